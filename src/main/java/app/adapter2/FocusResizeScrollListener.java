/*
 * Resizes the rows of a vertical list so that one row stands enlarged while the user drags. During
 * a drag, onScrolled grows the child at index scrollDirection toward enlargedHeight and shrinks
 * the other children toward normalHeight, handing each holder to the adapter's bind callbacks.
 * When scrolling goes idle, onScrollStateChanged picks the taller of two neighbouring children as
 * the focus, scrolls a position to the top with zero offset and sets final heights. Both callbacks
 * share scrollDirection and scrollDistance, so the idle pass uses the values left by the last drag
 * event.
 */
package app.adapter2;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 形心缩放滑动监听者
 *
 */
public class FocusResizeScrollListener<T extends FooterAdapter> extends RecyclerView.OnScrollListener {
    public final String TAG = FocusResizeScrollListener.class.getSimpleName();

    /**
     * Set to 0 when the last drag moved by dy <= 0 and to 1 when dy > 0; the same value is used as
     * a child index, so the growing row is visible child 0 or child 1.
     */
    public int scrollDirection;

    public int scrollDistance;
    /**
     * 普通的条目高度
     */
    public int normalHeight;
    /**
     * 扩大的条目高度
     */
    public int enlargedHeight;

    public LinearLayoutManager layoutManager;
    public T adapter;
    public boolean firstItemResized = false;

    public FocusResizeScrollListener(T adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.normalHeight = adapter.getItemHeight();
        // Three normal heights, the same as the footer, so 100 px rows give 300 px.
        this.enlargedHeight = normalHeight * 3;
        this.layoutManager = layoutManager;
    }

    private void enlargeFirstItem(RecyclerView recyclerView) {
        // Nothing here clears the flag, so only the first drag event enlarges child 0 and calls
        // onViewRecycledItem.
        if (!firstItemResized) {
            firstItemResized = true;
            View view = recyclerView.getChildAt(0);
            view.getLayoutParams().height = enlargedHeight;
            adapter.onViewRecycledItem(recyclerView.getChildViewHolder(view));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        try {
            int state = recyclerView.getScrollState();
            // Only finger drags resize rows; flings and settling leave heights alone until the
            // idle pass.
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                scrollDistance = Math.abs(dy);
                // The adapter count includes the footer, and the loop stops one index short of it.
                int loopEnd = layoutManager.getItemCount();
                scrollDirection = dy <= 0 ? 0 : 1;
                enlargeFirstItem(recyclerView);
                // 更新条目大小
                updateItemHeights(loopEnd, recyclerView);
            }
        } catch (Exception e) {
            // Exceptions, such as a null child when no views are attached, are logged and that
            // event is skipped.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * item 应用条目高度
     */
    private void applyItemHeight(RecyclerView recyclerView, View v, int i, int focusItem) {
        if (!(recyclerView.getChildViewHolder(v) instanceof FooterAdapter.FooterViewHolder)) {
            if (i == focusItem) {
                v.getLayoutParams().height = enlargedHeight;
                adapter.bindEmptyItem(recyclerView.getChildViewHolder(v), scrollDirection, scrollDistance);
            } else if (layoutManager.findFirstVisibleItemPosition() == layoutManager.getItemCount() - 1 || layoutManager.findFirstVisibleItemPosition() == -1) {
                v.getLayoutParams().height = enlargedHeight;
                adapter.bindEmptyItem(recyclerView.getChildViewHolder(v), scrollDirection, scrollDistance);
            } else {
                v.getLayoutParams().height = normalHeight;
                adapter.bindContentItem(recyclerView.getChildViewHolder(v), scrollDirection, scrollDistance);
            }
        }
    }

    /**
     * 定位接近缓慢的条目
     */
    private int resolveIdleIndex(RecyclerView recyclerView) {
        int focusItem;
        // Here scrollDirection is 1, so scrollDirection - 1 is child 0; when the last item is
        // first visible, child 0 becomes the focus without comparing heights.
        if (layoutManager.findFirstVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            focusItem = scrollDirection - 1;
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstCompletelyVisibleItemPosition(), 0);
        } else if (recyclerView.getChildAt(scrollDirection).getHeight() > recyclerView.getChildAt(scrollDirection - 1).getHeight()) {
            focusItem = scrollDirection;
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition(), 0);
        } else {
            focusItem = scrollDirection - 1;
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstCompletelyVisibleItemPosition(), 0);
        }
        return focusItem;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            try {
                if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    int focusItem;
                    if (scrollDirection == 1) {
                        focusItem = resolveIdleIndex(recyclerView);
                    } else {
                        focusItem = resolveSnapIndex(recyclerView);
                    }

                    // Same bound as the drag loop; null children past the attached count are
                    // skipped.
                    for (int i = 0; i < layoutManager.getItemCount() - 1; i++) {
                        View v = recyclerView.getChildAt(i);
                        if (v != null) {
                            applyItemHeight(recyclerView, v, i, focusItem);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    private void updateItemHeights(int loopEnd, RecyclerView recyclerView) {
        // On a forward drag, direction 1, child 1 grows and child 0 and the rest shrink.
        for (int i = 0; i < loopEnd - 1; i++) {
            View v = recyclerView.getChildAt(i);
            if (v != null && !(recyclerView.getChildViewHolder(v) instanceof FooterAdapter.FooterViewHolder)) {
                if (i == scrollDirection) {
                    enlargeItem(v, recyclerView);
                } else {
                    shrinkItem(v, recyclerView);
                }
                // The height is changed on the existing LayoutParams object, so requestLayout is
                // needed for it to be measured again.
                v.requestLayout();
            }
        }
    }

    private void enlargeItem(View v, RecyclerView recyclerView) {
        // Grows by twice the drag distance per event and clamps once height plus distance reaches
        // enlargedHeight: with 100 and 300 px, a 10 px event turns 100 into 120, and 295 into 300.
        if (v.getLayoutParams().height + scrollDistance >= enlargedHeight) {
            v.getLayoutParams().height = enlargedHeight;
        } else {
            v.getLayoutParams().height += scrollDistance * 2;
        }
        adapter.bindLoadingItem(recyclerView.getChildViewHolder(v), scrollDirection, scrollDistance);
    }

    private void shrinkItem(View v, RecyclerView recyclerView) {
        // Shrinks by twice the distance and clamps at normalHeight: a 10 px event turns 300 into
        // 280 and 110 into 100.
        if (v.getLayoutParams().height - scrollDistance * 2 <= normalHeight) {
            v.getLayoutParams().height = normalHeight;
        } else if (v.getLayoutParams().height >= normalHeight) {
            v.getLayoutParams().height -= scrollDistance * 2;
        }
        adapter.bindNormalItem(recyclerView.getChildViewHolder(v), scrollDirection, scrollDistance);
    }

    private int resolveSnapIndex(RecyclerView recyclerView) {
        int snapItem;
        // For a backward drag, child 0 wins only when strictly taller than child 1; otherwise
        // child 1 becomes the focus.
        if (recyclerView.getChildAt(scrollDirection).getHeight() > recyclerView.getChildAt(scrollDirection + 1).getHeight()) {
            snapItem = scrollDirection;
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstCompletelyVisibleItemPosition(), 0);
        } else {
            snapItem = scrollDirection + 1;
            layoutManager.scrollToPositionWithOffset(layoutManager.findFirstVisibleItemPosition(), 0);
        }
        return snapItem;
    }
}
