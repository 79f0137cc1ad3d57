/*
 * Extends ListView with setToBottom, which ChatActivity calls after each reload so the newest
 * message shows.
 */
package com.meltavex.tata.jmessage.view.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 聊天消息列表，新消息到来时滚到最底部
 */
public class DropDownListView extends ListView {

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToBottom() {
        // With no adapter or no items nothing happens; with 10 items, position 9 is selected.
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setSelection(getAdapter().getCount() - 1);
        }
    }
}
