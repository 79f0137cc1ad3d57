/*
 * Shows text that collapses to MAX_COLLAPSED_LINES lines behind a toggle. setText loads the row's
 * saved state from the caller's SparseBooleanArray and flags a relayout. The next onMeasure first
 * measures the text with no line limit to count its lines, then applies the limit, shows the
 * toggle and records the collapsed height. A toggle click flips the state and writes it back to
 * the array. When collapsing from a taller height, it animates down to the recorded height before
 * applyState restores the line limit.
 */
package com.meltavex.tata.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.tata.R;

/**
 * 可展开文本：超过 MAX_COLLAPSED_LINES 行时折叠，并显示切换按钮（布局里的 expand_collapse，没有时用“全文/收起”文字）。
 * 列表中每行的展开状态按位置记在调用方给的 SparseBooleanArray 里。
 */
public class ExpandableV1TextView extends LinearLayout implements View.OnClickListener {

    public static final int MAX_COLLAPSED_LINES = 4;

    private TextView mTv;
    private View mToggle;
    /**
     * Only a layout requested by setText does the two-pass measuring. Other passes, such as those
     * during the collapse animation, measure normally.
     */
    private boolean mRelayout;
    private boolean mCollapsed = true;
    /**
     * Height of the whole view when collapsed, and the target of the collapse animation; while it
     * is 0 the collapse happens without animation.
     */
    private int mCollapsedHeight;
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;
    private OnExpandStateChangeListener mListener;

    public ExpandableV1TextView(Context context) {
        this(context, null);
    }

    public ExpandableV1TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Runs only once, from onFinishInflate or setText, so a view built in code without inflation
     * still gets its children.
     */
    private void findViews() {
        if (mTv != null) {
            return;
        }
        mTv = findViewById(R.id.expandable_text);
        if (mTv == null) {
            mTv = new TextView(getContext());
            mTv.setId(R.id.expandable_text);
            addView(mTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mToggle = findViewById(R.id.expand_collapse);
        if (mToggle == null) {
            TextView toggle = new TextView(getContext());
            toggle.setTextColor(0xFF5B6FB5);
            mToggle = toggle;
            addView(mToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mToggle.setOnClickListener(this);
        // The toggle stays hidden until onMeasure finds more lines than the limit.
        mToggle.setVisibility(GONE);
    }

    private void updateToggle() {
        if (mToggle instanceof TextView) {
            ((TextView) mToggle).setText(mCollapsed ? "全文" : "收起");
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Lets a caller preset a collapsed height, e.g. one reported earlier through
     * onCollapsedHeightChanged, so the animation has a target before this view has measured it.
     */
    public void setmCollapsedHeight(int collapsedHeight) {
        mCollapsedHeight = collapsedHeight;
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        findViews();
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // A position with no entry counts as collapsed.
        mCollapsed = collapsedStatus.get(position, true);
        updateToggle();
        mTv.setText(text);
        mRelayout = true;
        requestLayout();
    }

    public CharSequence getText() {
        return mTv == null ? "" : mTv.getText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || mTv == null || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        mToggle.setVisibility(GONE);
        // Lifting the line limit makes getLineCount report the full text: 3 lines keeps the toggle
        // hidden, while 6 lines is cut to 4 when collapsed and shows the toggle.
        mTv.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTv.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        if (mCollapsed) {
            mTv.setMaxLines(MAX_COLLAPSED_LINES);
        }
        mToggle.setVisibility(VISIBLE);
        // Measured again because the line limit and the toggle's visibility have both changed
        // since the first pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mCollapsed) {
            mCollapsedHeight = getMeasuredHeight();
            if (mListener != null) {
                mListener.onCollapsedHeightChanged(mCollapsedHeight);
            }
        }
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        updateToggle();
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        // Expanding, or collapsing without a known taller height, skips the animation and applies
        // the new state at once.
        if (mCollapsed && mCollapsedHeight > 0 && getHeight() > mCollapsedHeight) {
            // 收起时先把高度收到折叠高度，再改回按行数折叠
            ValueAnimator animator = ValueAnimator.ofInt(getHeight(), mCollapsedHeight);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Pins the layout height each frame, so the text is cut by the shrinking
                    // height rather than by a line count.
                    getLayoutParams().height = (int) animation.getAnimatedValue();
                    requestLayout();
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores wrap-content before applyState sets the 4-line limit, so the final
                    // height comes from the text again.
                    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    applyState();
                }
            });
            animator.start();
        } else {
            applyState();
        }
    }

    private void applyState() {
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        requestLayout();
        if (mListener != null) {
            mListener.onExpandStateChanged(mTv, !mCollapsed);
        }
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);

        void onCollapsedHeightChanged(int collapsedHeight);
    }
}
