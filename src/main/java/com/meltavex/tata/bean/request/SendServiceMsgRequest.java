/*
 * Carries the text of one message sent to customer service, set through the constructor or setMsg.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：发送客服消息
 */
public class SendServiceMsgRequest {
    public String msg;

    public SendServiceMsgRequest(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
