/*
 * A pill-shaped track with a round thumb the user drags to one end to pick that side. Which
 * listeners are set decides the thumb's rest spot and how far it may move. On release near an end,
 * the thumb snaps there and that side's listener runs. The listener returns how long the thumb
 * stays there before animating back to rest. Touches that start away from the thumb, or while the
 * return animation is pending or running, are refused.
 */
package com.meltavex.tata.view.tsbutton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动选择按钮：拖动滑块到左端或右端即选中该侧。
 * 滑块停靠位置：两侧都有监听时在中间，只有右侧监听时在左端，只有左侧监听时在右端。
 * 监听返回的毫秒数过后滑块回到停靠位置。
 */
public class TouchSwitchButton extends View {

    private OnSelectedListener onToLeftSelectedListener;
    private OnSelectedListener onToRightSelectedListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    /** 滑块中心的横坐标；小于 0 表示还在停靠位置 */
    private float thumbX = -1;
    /**
     * Distance from the touch point to the thumb centre at DOWN, so the thumb does not jump under
     * the finger.
     */
    private float downOffset;
    private boolean dragging;
    private ValueAnimator backAnimator;

    public TouchSwitchButton(Context context) {
        this(context, null);
    }

    public TouchSwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnToLeftSelectedListener(OnSelectedListener listener) {
        this.onToLeftSelectedListener = listener;
        invalidate();
    }

    public void setOnToRightSelectedListener(OnSelectedListener listener) {
        this.onToRightSelectedListener = listener;
        invalidate();
    }

    /**
     * Half the content height; the thumb's circle and the track's rounded ends use it.
     */
    private float radius() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    /**
     * minX and maxX are thumb centres touching the left and right ends of the track.
     */
    private float minX() {
        return getPaddingLeft() + radius();
    }

    private float maxX() {
        return getWidth() - getPaddingRight() - radius();
    }

    /**
     * With neither listener set, the rest spot is the middle.
     */
    private float restX() {
        if (onToRightSelectedListener != null && onToLeftSelectedListener == null) {
            return minX();
        }
        if (onToLeftSelectedListener != null && onToRightSelectedListener == null) {
            return maxX();
        }
        return (minX() + maxX()) / 2f;
    }

    private float currentX() {
        return thumbX < 0 ? restX() : thumbX;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (240 * density), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        trackRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawRoundRect(trackRect, r, r, trackPaint);
        canvas.drawCircle(currentX(), getPaddingTop() + r, r * 0.85f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // isStarted stays true during the start delay as well, so touches are refused
                // while the thumb holds at an end.
                if (backAnimator != null && backAnimator.isStarted()) {
                    return false;
                }
                // Only a press within one radius of the thumb centre, horizontally, starts a drag.
                if (Math.abs(event.getX() - currentX()) > radius()) {
                    return false;
                }
                dragging = true;
                downOffset = event.getX() - currentX();
                // Stops a scrolling parent from taking the gesture mid-drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    thumbX = clamp(event.getX() - downOffset);
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            // CANCEL releases the drag like UP but never selects a side.
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                onRelease(event.getAction() == MotionEvent.ACTION_UP);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clamp(float x) {
        // A side with no listener cannot be dragged past rest. E.g. with only a right listener the
        // rest spot is minX, so the range is minX..maxX.
        float min = onToLeftSelectedListener != null ? minX() : restX();
        float max = onToRightSelectedListener != null ? maxX() : restX();
        return Math.max(min, Math.min(max, x));
    }

    private void onRelease(boolean up) {
        float x = currentX();
        OnSelectedListener selected = null;
        // Selects within half a radius of an end. With a 28 px radius, a left pick needs x at most
        // minX + 14.
        if (up && onToLeftSelectedListener != null && x <= minX() + radius() / 2f) {
            selected = onToLeftSelectedListener;
        } else if (up && onToRightSelectedListener != null && x >= maxX() - radius() / 2f) {
            selected = onToRightSelectedListener;
        }
        if (selected == null) {
            animateBack(0);
            return;
        }
        thumbX = selected == onToLeftSelectedListener ? minX() : maxX();
        invalidate();
        // A negative return is treated as 0.
        animateBack(Math.max(0, selected.onSelected()));
    }

    private void animateBack(long delay) {
        // Starts from wherever the thumb is, either the snapped end or the spot where the drag was
        // let go.
        backAnimator = ValueAnimator.ofFloat(currentX(), restX());
        backAnimator.setStartDelay(delay);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        backAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the return animation so it no longer updates a detached view.
        if (backAnimator != null) {
            backAnimator.cancel();
        }
    }

    /**
     * 选中一侧时回调，返回滑块回位前停留的毫秒数
     */
    public interface OnSelectedListener {
        /**
         * Runs on the UI thread, from the touch handler.
         */
        int onSelected();
    }

    /**
     * 闹钟页使用的名称，与 OnSelectedListener 相同
     */
    public interface SwipeListener extends OnSelectedListener {
    }
}
