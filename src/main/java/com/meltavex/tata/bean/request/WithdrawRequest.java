/*
 * Carries an int coin amount and an int out_type, both required by the constructor.
 */
package com.meltavex.tata.bean.request;

public class WithdrawRequest {
    public int coin;
    public int out_type;

    /**
     * Both are int in coin, out_type order, so arguments passed in swapped order still compile.
     */
    public WithdrawRequest(int coin, int out_type) {
        this.coin = coin;
        this.out_type = out_type;
    }

    public int getCoin() {
        return coin;
    }

    public int getOut_type() {
        return out_type;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setOut_type(int out_type) {
        this.out_type = out_type;
    }
}
