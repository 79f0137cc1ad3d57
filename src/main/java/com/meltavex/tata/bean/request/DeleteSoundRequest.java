/*
 * Carries the id of the sound to delete; it is given at construction and can be changed with
 * setId.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：删除声音
 */
public class DeleteSoundRequest {
    public long id;

    public DeleteSoundRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
