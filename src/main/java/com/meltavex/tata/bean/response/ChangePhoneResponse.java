/*
 * Carries three strings for a phone rebind result: the phone, a pass key and an expiry, stored as
 * set with no parsing. It is Serializable without a declared serialVersionUID, so changing its
 * fields changes the computed ID.
 */
package com.meltavex.tata.bean.response;

import java.io.Serializable;

/**
 * 说明：重新绑定手机返回类
 */
public class ChangePhoneResponse implements Serializable {

    public String phone;
    public String phone_pass_key;
    public String expired_at;

    public String getPhone() {
        return phone;
    }

    public String getPhone_pass_key() {
        return phone_pass_key;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_pass_key(String phone_pass_key) {
        this.phone_pass_key = phone_pass_key;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }
}
