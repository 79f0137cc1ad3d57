/*
 * Pairs a recipient id and a message, both as strings. Here the id is text, unlike the long
 * to_user_id used in GiveGiftRequest.
 */
package com.meltavex.tata.bean.request;

public class SendUserMsgRequest {
    public String to_user_id;
    public String msg;

    public SendUserMsgRequest(String to_user_id, String msg) {
        this.to_user_id = to_user_id;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }
}
