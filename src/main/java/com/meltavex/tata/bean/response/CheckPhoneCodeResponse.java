/*
 * Holds a phone key and its expiry as plain strings from a code check; neither is parsed or
 * validated here.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：校验手机验证码返回类
 */
public class CheckPhoneCodeResponse {

    public String phone_key;
    public String expired_at;

    public String getPhone_key() {
        return phone_key;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setPhone_key(String phone_key) {
        this.phone_key = phone_key;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }
}
