/*
 * Holds a phone string and a phone_pass_key string. Both are public, stay null until set, and have
 * matching getters and setters.
 */
package com.meltavex.tata.bean.request;

public class ChangeNewPhoneRequest {
    public String phone;
    public String phone_pass_key;

    public String getPhone() {
        return phone;
    }

    public String getPhone_pass_key() {
        return phone_pass_key;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_pass_key(String phone_pass_key) {
        this.phone_pass_key = phone_pass_key;
    }
}
