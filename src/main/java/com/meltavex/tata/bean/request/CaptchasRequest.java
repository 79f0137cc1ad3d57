/*
 * A request body carrying the phone number that an SMS verification code is requested for.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：请求短信验证码
 */
public class CaptchasRequest {
    public String phone;

    /**
     * Leaves phone null until setPhone is called.
     */
    public CaptchasRequest() {
    }

    public CaptchasRequest(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
