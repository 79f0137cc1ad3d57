/*
 * Holds one int index supplied at construction; its range is not checked here.
 */
package com.meltavex.tata.bean.event;

public class ShowMenuEvent {

    public int showIndex;

    public ShowMenuEvent(int showIndex) {
        this.showIndex = showIndex;
    }

    public int getShowIndex() {
        return showIndex;
    }
}
