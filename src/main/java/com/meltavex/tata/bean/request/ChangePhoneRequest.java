/*
 * Holds a phone_key and phone_code pair of strings. Both stay null until their setters run or the
 * fields are written directly.
 */
package com.meltavex.tata.bean.request;

public class ChangePhoneRequest {
    public String phone_key;
    public String phone_code;

    public String getPhone_code() {
        return phone_code;
    }

    public String getPhone_key() {
        return phone_key;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_key(String phone_key) {
        this.phone_key = phone_key;
    }
}
