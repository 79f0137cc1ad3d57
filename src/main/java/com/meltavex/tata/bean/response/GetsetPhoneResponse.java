/*
 * Holds a single phone string, readable through the public field or its getter and setter.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：预约订单对方电话
 */
public class GetsetPhoneResponse {

    public String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
