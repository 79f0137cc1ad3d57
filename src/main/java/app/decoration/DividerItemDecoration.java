/*
 * Draws a divider after each item of a RecyclerView, below it in vertical lists and to its right
 * in horizontal ones. getItemOffsets reserves dividerHeight pixels on that side of every item, and
 * onDraw fills the same strip with the divider drawable, a solid paint rectangle, or both when
 * both are set. The constructor chosen sets the source: the theme's listDivider, a given drawable
 * resource, or a colour with explicit thickness.
 */
package app.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * 列表分割线，水平和垂直
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One theme attribute, read at index 0 below.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * 缺省的分隔线高度
     */
    public int dividerHeight = 2;

    /**
     * 方向，1 为垂直，0 为水平
     */
    public int orientation;

    /**
     * 用来分隔列表的 Drawable；如果没有指定，则用系统默认的
     */
    public Drawable divider;

    /**
     * 分隔画笔；如果没有指定 Drawable，则用该画笔绘制一条线
     */
    public Paint dividerPaint;

    public DividerItemDecoration(Context context, int orientation) {
        // Only 1 (vertical) and 0 (horizontal) are accepted; other values throw.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        // 获取系统缺省的分隔线 Drawable
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // recycle hands the TypedArray back for reuse, so it is read before this call.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // 获取用户指定的分隔线 Drawable
        divider = ContextCompat.getDrawable(context, drawableId);
        // The offset follows the drawable's own height, if it has one, instead of the default of 2 px.
        dividerHeight = divider.getIntrinsicHeight() >= 0 ? divider.getIntrinsicHeight() : dividerHeight;
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        // The theme divider loaded by the delegated constructor stays set, so if the theme
        // supplies one, onDraw draws it and then paints the colour over the same strip.
        this.dividerHeight = dividerHeight;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * 获取分隔线尺寸
     *
     * @param view       分隔线绘制到的 view
     * @param parent     RecyclerView
     * @param state      瞬间的状态类
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Every item, the last included, gets the offset, so the list also ends with a gap.
        if (orientation == 1) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            // 水平方向的分隔线在条目右侧
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    /**
     * 绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Decorations drawn here go beneath the items, into the gaps reserved by getItemOffsets.
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制垂直方向的分割线
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // 分隔线的左边坐标
        int left = parent.getPaddingLeft();
        // 分隔线的右边坐标
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // 孩子数量
        final int childCount = parent.getChildCount();
        // Each child's strip starts at its bottom edge plus bottom margin: a child ending at 400
        // px with an 8 px margin and the default height of 2 gets 408 to 410, across the list's
        // width inside its padding.
        for (int i = 0; i < childCount; i++) {
            // 孩子
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // 分隔线的顶边坐标
            final int top = child.getBottom() + params.bottomMargin;
            // 分隔线的底边坐标
            final int bottom = top + dividerHeight;
            // 画分隔线
            if (null != divider) {
                // 对图片进行拉伸
                divider.setBounds(left, top, right, bottom);
                // The drawable is stretched to the strip whatever its intrinsic size.
                divider.draw(c);
            }
            if (null != dividerPaint) {
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制水平方向的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // 分隔线的顶边坐标
        int top = parent.getPaddingTop();
        // 分隔线的底边坐标
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        // 孩子数量
        final int childCount = parent.getChildCount();
        // The vertical case turned sideways: each strip starts at the child's right edge plus
        // right margin and spans the list's height inside its padding.
        for (int i = 0; i < childCount; i++) {
            // 孩子
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // 分隔线的左边坐标
            final int left = child.getRight() + params.rightMargin;
            // 分隔线的右边坐标
            final int right = left + dividerHeight;
            // 画分隔线
            if (null != divider) {
                // 对图片进行拉伸
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (null != dividerPaint) {
                // With both a drawable and a paint, the rectangle covers the drawable.
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

}
