/*
 * Draws eight white bars whose heights rise and fall with transY and redraws on each setTransY.
 * onDraw derives every bar from the view's size, so nothing is drawn until the view is laid out.
 */
package com.meltavex.tata.activity.example.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 频谱条：一排高低不同的竖条，transY 让竖条整体上下循环移动（供属性动画 "transY" 使用）
 */
public class SpectrumView extends View {

    /**
     * The peak height of each bar as a fraction of the view height; the array length sets the bar
     * count.
     */
    private static final float[] BAR_HEIGHTS = {0.3f, 0.6f, 0.9f, 0.5f, 0.75f, 0.4f, 0.85f, 0.55f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float transY;

    public SpectrumView(Context context) {
        this(context, null);
    }

    public SpectrumView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpectrumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
    }

    public float getTransY() {
        return transY;
    }

    public void setTransY(float transY) {
        this.transY = transY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        if (height == 0) {
            return;
        }
        // The width is split into 16 slots, a bar and a gap per entry, and each bar starts half a
        // slot into its pair.
        float barWidth = getWidth() / (BAR_HEIGHTS.length * 2f);
        for (int i = 0; i < BAR_HEIGHTS.length; i++) {
            // 每根竖条的高度随 transY 在一个周期内起伏，相邻竖条错开
            float phase = (transY / height + i / (float) BAR_HEIGHTS.length) % 1f;
            // A transY equal to the height advances the phase one full cycle. At transY 0, bar 2
            // has phase 0.25, sin gives 0.707, and level is 0.9 × 0.854 ≈ 0.77 of the height.
            float level = BAR_HEIGHTS[i] * (0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * phase)));
            float left = barWidth * (2 * i + 0.5f);
            canvas.drawRect(left, height * (1 - level), left + barWidth, height, paint);
        }
    }
}
