/*
 * Holds one sound id, given to the only constructor and changeable later through the public field
 * or its setter.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：声音打赏
 */
public class SoundTipRequest {
    public int sound_id;

    public SoundTipRequest(int sound_id) {
        this.sound_id = sound_id;
    }

    public int getSound_id() {
        return sound_id;
    }

    public void setSound_id(int sound_id) {
        this.sound_id = sound_id;
    }
}
