/*
 * Carries one int, currItem, given to the constructor and returned unchanged.
 */
package com.meltavex.tata.bean.event;

public class RecordChangeEvent {
    public int currItem;

    public RecordChangeEvent(int currItem) {
        this.currItem = currItem;
    }

    public int getCurrItem() {
        return currItem;
    }
}
