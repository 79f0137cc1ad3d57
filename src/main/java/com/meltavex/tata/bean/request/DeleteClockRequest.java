/*
 * Carries the id of the clock to delete; it is given at construction and can be changed with
 * setId.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：删除闹钟
 */
public class DeleteClockRequest {
    public long id;

    public DeleteClockRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
