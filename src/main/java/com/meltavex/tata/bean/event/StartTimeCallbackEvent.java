/*
 * Wraps one start-time string, stored untouched by the constructor and returned by getStartTime.
 */
package com.meltavex.tata.bean.event;

public class StartTimeCallbackEvent {
    public String startTime;

    public StartTimeCallbackEvent(String startTime) {
        this.startTime = startTime;
    }

    public String getStartTime() {
        return startTime;
    }
}
