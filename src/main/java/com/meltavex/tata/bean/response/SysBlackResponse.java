/*
 * Carries a boolean is_black result with a message; the getter is isIs_black because the bean
 * prefix is joined to the field name as it stands.
 */
package com.meltavex.tata.bean.response;

public class SysBlackResponse {

    public String msg;
    public boolean is_black;

    public String getMsg() {
        return msg;
    }

    public boolean isIs_black() {
        return is_black;
    }

    public void setIs_black(boolean is_black) {
        this.is_black = is_black;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
