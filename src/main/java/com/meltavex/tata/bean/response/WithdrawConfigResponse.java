/*
 * Holds the settings shown before a withdrawal: balance, remaining and total withdrawal counts,
 * handling charge and minimum amount. Every value is a String, including the counts. Comparing the
 * remaining count against the total, or an amount against min_coin, therefore needs parsing first,
 * and a value that is not numeric fails at that parse rather than here.
 */
package com.meltavex.tata.bean.response;

public class WithdrawConfigResponse {

    /**
     * balance : 零钱
     * out_alipay : 剩余提现次数
     * out_alipay_all : 可提现总次数
     * handling_charge : 手续费
     * min_coin : 最小提现金额
     */

    public String balance;
    public String out_alipay;
    public String out_alipay_all;
    public String handling_charge;
    public String min_coin;

    public String getBalance() {
        return balance;
    }

    public String getHandling_charge() {
        return handling_charge;
    }

    public String getMin_coin() {
        return min_coin;
    }

    public String getOut_alipay() {
        return out_alipay;
    }

    public String getOut_alipay_all() {
        return out_alipay_all;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setHandling_charge(String handling_charge) {
        this.handling_charge = handling_charge;
    }

    public void setMin_coin(String min_coin) {
        this.min_coin = min_coin;
    }

    public void setOut_alipay(String out_alipay) {
        this.out_alipay = out_alipay;
    }

    public void setOut_alipay_all(String out_alipay_all) {
        this.out_alipay_all = out_alipay_all;
    }
}
