/*
 * Carries the id of the order to accept and get the other party's phone number for.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：接单，取对方电话
 */
public class GetsetorderRequest {
    public long id;

    public GetsetorderRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
