/*
 * Holds one data string, read and written unchanged through the field or its accessors.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：支付宝下单，data 为支付串
 */
public class PayAlipayResponse {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
