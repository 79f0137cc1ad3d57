/*
 * Carries the id of the sound being shared, given at construction.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：分享声音
 */
public class SoundShareRequest {
    public long id;

    public SoundShareRequest(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
