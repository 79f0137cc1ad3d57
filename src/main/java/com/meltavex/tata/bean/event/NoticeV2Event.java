/*
 * Carries one boolean flag, fixed at construction and read via isShowTag().
 */
package com.meltavex.tata.bean.event;

public class NoticeV2Event {
    public boolean isShowTag;

    public NoticeV2Event(boolean isShowTag) {
        this.isShowTag = isShowTag;
    }

    public boolean isShowTag() {
        return isShowTag;
    }
}
