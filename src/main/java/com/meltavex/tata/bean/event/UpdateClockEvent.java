/*
 * Carries one int type code from the constructor, with no validation.
 */
package com.meltavex.tata.bean.event;

public class UpdateClockEvent {
    public int type;

    public UpdateClockEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
