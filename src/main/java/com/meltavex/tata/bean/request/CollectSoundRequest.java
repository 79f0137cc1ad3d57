/*
 * Wraps one sound_id long, set by the constructor and still replaceable through setSound_id or the
 * public field.
 */
package com.meltavex.tata.bean.request;

public class CollectSoundRequest {
    public long sound_id;

    public CollectSoundRequest(long sound_id) {
        this.sound_id = sound_id;
    }

    public long getSound_id() {
        return sound_id;
    }

    public void setSound_id(long sound_id) {
        this.sound_id = sound_id;
    }
}
