/*
 * Carries the id of the post to delete; it is given at construction and can be changed with setId.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：删除动态
 */
public class DeleteDiscoverRequest {
    public long id;

    public DeleteDiscoverRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
