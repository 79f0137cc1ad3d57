/*
 * Holds a single phone string, readable and writable through the public field or plain accessors.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：更换手机号结果
 */
public class ChangeNewPhoneResponse {

    public String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
