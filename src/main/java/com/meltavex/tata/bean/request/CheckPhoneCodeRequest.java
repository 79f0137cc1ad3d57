/*
 * Holds the phone number for sending a phone verification code, set through the constructor or
 * setPhone.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：发送手机验证码
 */
public class CheckPhoneCodeRequest {
    public String phone;

    public CheckPhoneCodeRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
