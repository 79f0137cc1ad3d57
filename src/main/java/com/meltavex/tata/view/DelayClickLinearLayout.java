/*
 * Delays each click by CLICK_DELAY milliseconds so the pressed state can be seen first, and drops
 * any tap that arrives while a delayed click is still waiting.
 */
package com.meltavex.tata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 延迟点击：按下效果显示完后再回调，回调前的重复点击被忽略
 */
public class DelayClickLinearLayout extends LinearLayout {

    /**
     * Milliseconds between the tap and the listener call.
     */
    public static final long CLICK_DELAY = 200;

    /**
     * Set by a tap and cleared just before the listener runs; both happen on the UI thread, since
     * onClick and postDelayed runnables run there.
     */
    private boolean pending;

    public DelayClickLinearLayout(Context context) {
        super(context);
    }

    public DelayClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelayClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelayOnClickListener(final OnClickListener listener) {
        if (listener == null) {
            setOnClickListener(null);
            return;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // E.g. taps at 0 ms and 150 ms give a single callback at 200 ms; a further tap at
                // 250 ms schedules another one at 450 ms.
                if (pending) {
                    return;
                }
                pending = true;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pending = false;
                        listener.onClick(v);
                    }
                }, CLICK_DELAY);
            }
        });
    }
}
