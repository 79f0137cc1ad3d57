/*
 * Builds a horizontal input bar in code, with a text box and a send button. Sending is not handled
 * here; ChatActivity reads and clears the text box and attaches the button's click.
 */
package com.meltavex.tata.jmessage.view.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 聊天输入栏：文字输入框和发送按钮
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {

    private final EditText etChat;
    private final Button btnSend;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        etChat = new EditText(context);
        etChat.setHint("输入消息");
        // The box grows to four lines and then scrolls.
        etChat.setMaxLines(4);
        // Zero width with weight 1 makes the box take whatever space the button leaves.
        addView(etChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        btnSend = new Button(context);
        btnSend.setText("发送");
        addView(btnSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }
}
