/*
 * A determinate horizontal ProgressBar. The two shorter constructors pass the platform horizontal
 * progress-bar style attribute, and the full constructor switches indeterminate mode off.
 */
package com.meltavex.tata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 录音进度条：水平进度条，默认最大值 100
 */
public class BGAProgressBar extends ProgressBar {

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
    }
}
