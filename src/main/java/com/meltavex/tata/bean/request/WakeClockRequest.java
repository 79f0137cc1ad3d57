/*
 * Pairs a clock id with a sound id, both long and both mutable.
 */
package com.meltavex.tata.bean.request;

public class WakeClockRequest {
    public long id;
    public long sound_id;

    /**
     * Both arguments are long, and the order is id then sound_id; swapped values still compile.
     */
    public WakeClockRequest(long id, long sound_id) {
        this.id = id;
        this.sound_id = sound_id;
    }

    public long getId() {
        return id;
    }

    public long getSound_id() {
        return sound_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSound_id(long sound_id) {
        this.sound_id = sound_id;
    }
}
