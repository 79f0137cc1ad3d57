/*
 * Carries the id of the comment to delete; it is given at construction and can be changed with
 * setId.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：删除评论
 */
public class DeleteCommentRequest {
    public long id;

    public DeleteCommentRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
