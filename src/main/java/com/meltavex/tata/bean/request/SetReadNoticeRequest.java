/*
 * Carries the int id of the notice to mark as read, set through the constructor or setId.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：通知已读
 */
public class SetReadNoticeRequest {
    public int id;

    public SetReadNoticeRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
