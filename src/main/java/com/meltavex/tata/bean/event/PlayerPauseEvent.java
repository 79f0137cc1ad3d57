/*
 * Carries a single boolean set by the constructor and returned by isPause().
 */
package com.meltavex.tata.bean.event;

public class PlayerPauseEvent {
    public boolean isPause;

    public PlayerPauseEvent(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isPause() {
        return isPause;
    }
}
