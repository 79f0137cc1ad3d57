/*
 * Carries two ints, a pay type and a pay item id, both set by the constructor.
 */
package com.meltavex.tata.bean.request;

public class PayRequest {
    public int pay_type;
    public int pay_item_id;

    /**
     * The order is pay_type then pay_item_id; both are int, so swapped arguments still compile.
     */
    public PayRequest(int pay_type, int pay_item_id) {
        this.pay_type = pay_type;
        this.pay_item_id = pay_item_id;
    }

    public int getPay_item_id() {
        return pay_item_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_item_id(int pay_item_id) {
        this.pay_item_id = pay_item_id;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
