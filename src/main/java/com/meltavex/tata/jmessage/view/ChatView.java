/*
 * Lays out the chat page as a vertical LinearLayout, message list above the input bar, and adds
 * nothing except its orientation.
 */
package com.meltavex.tata.jmessage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天页的主体：上面是消息列表，下面是输入栏
 */
public class ChatView extends LinearLayout {

    public ChatView(Context context) {
        // The one-argument constructor delegates, so both paths set the orientation.
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
