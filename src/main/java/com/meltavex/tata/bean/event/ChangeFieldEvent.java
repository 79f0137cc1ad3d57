/*
 * Pairs an int identifier with a field-name string. The constructor sets both, but the fields stay
 * public and writable.
 */
package com.meltavex.tata.bean.event;

public class ChangeFieldEvent {
    public int changeId;
    public String field;

    public ChangeFieldEvent(int changeId, String field) {
        this.changeId = changeId;
        this.field = field;
    }

    public int getChangeId() {
        return changeId;
    }

    public String getField() {
        return field;
    }
}
