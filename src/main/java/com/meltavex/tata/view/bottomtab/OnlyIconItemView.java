/*
 * A bottom tab shown only as an icon, with a red dot for new messages. initialize loads the normal
 * and checked drawables, setChecked swaps between them, and both message setters just show or hide
 * the dot.
 */
package com.meltavex.tata.view.bottomtab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * 只有图标的底部 tab：选中/未选中两张图，右上角红点表示有新消息
 */
public class OnlyIconItemView extends BaseTabItem {

    private final ImageView mIcon;
    private final View mMessageDot;
    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    /**
     * Remembered so that initialize, if called after setChecked, still shows the matching
     * drawable.
     */
    private boolean mChecked;

    public OnlyIconItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;

        mIcon = new ImageView(context);
        addView(mIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF4040);
        mMessageDot = new View(context);
        mMessageDot.setBackground(dot);
        mMessageDot.setVisibility(GONE);
        int size = (int) (8 * density);
        // Centred, then moved by the margins: with centre gravity a left margin shifts right and a
        // bottom margin shifts up, so the dot sits 14 dp right and 14 dp above the icon's centre.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
        dotParams.leftMargin = (int) (14 * density);
        dotParams.bottomMargin = (int) (14 * density);
        addView(mMessageDot, dotParams);
    }

    /**
     * 设置未选中和选中时的图标
     */
    public void initialize(int drawableRes, int checkedDrawableRes) {
        mDefaultDrawable = getResources().getDrawable(drawableRes, getContext().getTheme());
        mCheckedDrawable = getResources().getDrawable(checkedDrawableRes, getContext().getTheme());
        mIcon.setImageDrawable(mChecked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        mIcon.setImageDrawable(checked ? mCheckedDrawable : mDefaultDrawable);
    }

    @Override
    public void setMessageNumber(int number) {
        // The count is never shown; any positive number shows the dot, while zero or negative
        // hides it.
        mMessageDot.setVisibility(number > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mMessageDot.setVisibility(hasMessage ? VISIBLE : GONE);
    }

    @Override
    public String getTitle() {
        // There is no title text, so an empty string is returned.
        return "";
    }
}
