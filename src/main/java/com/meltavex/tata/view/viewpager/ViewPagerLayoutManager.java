/*
 * Extends LinearLayoutManager so that a PagerSnapHelper, attached when the manager joins a
 * RecyclerView, snaps scrolling to whole pages. Page events go to an optional OnCardPageListener,
 * and every callback checks it for null first. The scroll overrides record the last scroll delta.
 * The child-detach listener uses the sign of that delta to tell whether a released page was left
 * forwards or backwards. onScrollStateChanged reports the snapped page as selected when scrolling
 * stops, and reports a scroll start while dragging or settling.
 */
package com.meltavex.tata.view.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.ui.pager.OnCardPageListener;
import androidx.recyclerview.widget.PagerSnapHelper;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    public static final String TAG = "ViewPagerLayoutManager";
    public PagerSnapHelper snapHelper;
    public OnCardPageListener pageListener;
    public RecyclerView attachedRecyclerView;
    /**
     * Last requested delta from scrollHorizontallyBy or scrollVerticallyBy, not the amount
     * actually consumed; read when a child detaches.
     */
    public int scrollDelta;

    /**
     * Fires when a page leaves the window; the page released is the detached view's adapter
     * position.
     */
    public RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewDetachedFromWindow(View view) {

            // A delta of 0 also counts as moving to the next page.
            if (scrollDelta >= 0) {
                //向下滚动
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view));
                }
            } else {
                //向上滚动
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewAttachedToWindow(View view) {

        }
    };


    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // snapHelper must exist before onAttachedToWindow(RecyclerView) runs, because that override calls
        // snapHelper.attachToRecyclerView on it.
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        attachedRecyclerView = view;
        // Removing before adding keeps one registration if the manager is attached again, so
        // onPageRelease is not delivered twice per detach.
        attachedRecyclerView.removeOnChildAttachStateChangeListener(childAttachListener);
        attachedRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        // onLayoutCompleted runs after every layout pass, so onInitComplete can fire repeatedly,
        // not only at first display.
        super.onLayoutCompleted(state);
        if (pageListener != null) {
            pageListener.onInitComplete();
        }
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before delegating so the detach callbacks raised during this scroll already see
        // the new direction.
        scrollDelta = delta;
        return super.scrollHorizontallyBy(delta, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = delta;
        return super.scrollVerticallyBy(delta, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // 0, 1 and 2 are RecyclerView's idle, dragging and settling scroll states.
        switch (state) {
            case 0:
                View viewIdle = snapHelper.findSnapView(this);
                if (viewIdle != null) {
                    int positionIdle = getPosition(viewIdle);
                    // Selection is reported only when snapHelper.findSnapView returns a view and getChildCount() returns
                    // 1.
                    if (pageListener != null && getChildCount() == 1) {
                        // isBottom compares with getItemCount() - 1. With getItemCount() at 10, only position 9 gives
                        // true.
                        pageListener.onPageSelected(positionIdle, positionIdle == getItemCount() - 1);
                    }
                }
                break;
            case 1:
                if (pageListener != null) {
                    pageListener.onPageScrollStart();
                }
                break;
            case 2:
                if (pageListener != null) {
                    pageListener.onPageScrollStart();
                }
                break;
        }
    }


    /**
     * Read at event time, so it can be set before or after the manager is attached.
     */
    public void setPageListener(OnCardPageListener pageListener) {
        this.pageListener = pageListener;
    }
}
