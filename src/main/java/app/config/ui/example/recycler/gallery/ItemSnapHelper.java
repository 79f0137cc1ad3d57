/*
 * A snap helper for vertical lists. findSnapView picks the visible child whose top edge is nearest
 * the offset, and calculateDistanceToFinalSnap gives the scroll that moves that top edge exactly
 * to the offset.
 */
package app.config.ui.example.recycler.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表停下时，让离顶部 offset 像素处最近的条目顶端对齐到 offset
 */
public class ItemSnapHelper extends LinearSnapHelper {

    private final int offset;

    public ItemSnapHelper(int offset) {
        this.offset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            // With offset 100 and a child top at 130, this gives 30, which scrolls the list by 30
            // pixels so the top lands at 100. A negative value scrolls the other way. For a
            // horizontal layout both entries stay 0.
            out[1] = layoutManager.getDecoratedTop(targetView) - offset;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // This stays null when the layout has no children.
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(layoutManager.getDecoratedTop(child) - offset);
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }
}
