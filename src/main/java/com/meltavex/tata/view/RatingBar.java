/*
 * Draws STAR_COUNT stars in equal cells, grey underneath with an orange part clipped to the fill
 * fraction of each, so setStar can show fractional ratings. When touch is enabled, pressing or
 * dragging sets a whole number of stars from the touched cell, and the listener hears each change.
 */
package com.meltavex.tata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 星级评分：五颗星，可点选或拖动整颗星打分
 */
public class RatingBar extends View {

    public static final int STAR_COUNT = 5;

    /**
     * Held in 0..5; setStar may store fractions, while touch stores only 1 to 5.
     */
    private float star;
    private boolean mClickable;
    private OnRatingChangeListener onRatingChangeListener;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        // Clamped, so 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 20 dp square stars: at density 3 that is 60 px each, a 300 px wide row plus
        // padding.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = starCellWidth();
        // Stars take the smaller of cell width and content height, so they stay square whatever
        // size the view is given.
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        float cy = getPaddingTop() + size / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            buildStar(cx, cy, size / 2f);
            canvas.drawPath(starPath, emptyPaint);
            // With star 3.5, the fourth star (i = 3) gets 0.5 and only its left half is painted
            // orange.
            float filled = Math.max(0, Math.min(1, star - i));
            if (filled > 0) {
                // Saved and restored so each star's clip does not limit the stars drawn after it.
                int save = canvas.save();
                canvas.clipRect(cx - size / 2f, cy - size / 2f, cx - size / 2f + size * filled, cy + size / 2f);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Ceil maps each cell to its star count. With 60 px cells, x = 130 past the
                // padding gives ceil(2.17) = 3. Touches left of the first cell give 0 or less and
                // are clamped to 1.
                int count = (int) Math.ceil((event.getX() - getPaddingLeft()) / starCellWidth());
                count = Math.max(1, Math.min(STAR_COUNT, count));
                if (count != star) {
                    setStar(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChange(count);
                    }
                }
                // Consuming DOWN is what makes MOVE and UP reach this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float starCellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
    }

    private void buildStar(float cx, float cy, float radius) {
        starPath.reset();
        // The inner points sit at 0.4 of the outer radius.
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up, alternating outer and inner
            // radius.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }
}
