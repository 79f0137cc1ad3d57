/*
 * Wraps a single time string unchanged, set by the constructor and read through getEndTime.
 */
package com.meltavex.tata.bean.event;

public class EndTimeCallbackEvent {
    public String endTime;

    public EndTimeCallbackEvent(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
