/*
 * A Serializable holder for phone_code, phone_key, ditch_id and mac. Each field has a getter and
 * setter, and they are filled after the implicit constructor runs.
 */
package com.meltavex.tata.bean.request;

import java.io.Serializable;

public class UserRequest implements Serializable{
    /**
     * A fixed serialVersionUID keeps serialized forms compatible across edits until this value is
     * changed.
     */
    public static final long serialVersionUID = -2158959098333902745L;
    public String phone_code;
    public String phone_key;
    /**
     * Defaults to 1, not 0, until setDitch_id runs.
     */
    public int ditch_id = 1;
    public String mac;

    public int getDitch_id() {
        return ditch_id;
    }

    public String getMac() {
        return mac;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getPhone_key() {
        return phone_key;
    }

    public void setDitch_id(int ditch_id) {
        this.ditch_id = ditch_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_key(String phone_key) {
        this.phone_key = phone_key;
    }
}
