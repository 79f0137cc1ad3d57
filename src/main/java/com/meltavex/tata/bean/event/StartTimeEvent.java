/*
 * Turns a time string into integer hour and minute values as soon as it is constructed.
 */
package com.meltavex.tata.bean.event;

import app.util2.TimeUtils;

public class StartTimeEvent {
    public int hour;
    public int minute;

    /**
     * Each part is taken by TimeUtils.getTimePart using TimeUtils.FORMAT, so a part like "21"
     * becomes 21; parseInt throws on non-numeric text.
     */
    public StartTimeEvent(String time) {
        this.hour = Integer.parseInt(TimeUtils.getTimePart(time, TimeUtils.FORMAT, "HH"));
        this.minute = Integer.parseInt(TimeUtils.getTimePart(time, TimeUtils.FORMAT, "mm"));
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
