package com.meltavex.tata.view.viewpager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import core.common.app.ui.pager.OnCardPageListener;
import e.x.a.x;

/**
 * Linear layout manager that reports page events to an OnCardPageListener. Every listener call is
 * skipped while no listener is set.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    public static final String TAG = "ViewPagerLayoutManager";
    public x snapHelper;
    public OnCardPageListener pageListener;
    public RecyclerView attachedRecyclerView;
    /**
     * Last delta handed to either scroll override. Only its sign is read, to tell the direction.
     */
    public int scrollDelta;

    public RecyclerView.n_2 childAttachListener = new RecyclerView.n_2() {
        @Override
        public void a(View view) {

            // A zero or positive delta reports isNext true and a negative one reports false. The
            // value is whatever the most recent scroll left behind.
            if (scrollDelta >= 0) {
                //向下滚动
                if (pageListener != null) {
                    pageListener.onPageRelease(true, p(view));
                }
            } else {
                //向上滚动
                if (pageListener != null) {
                    pageListener.onPageRelease(false, p(view));
                }
            }
        }

        @Override
        public void b(View view) {

        }
    };


    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        // snapHelper must exist before b(RecyclerView) runs, because that override calls
        // snapHelper.a on it.
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        snapHelper = new x();
    }

    @Override
    public void b(RecyclerView view) {
        super.b(view);
        snapHelper.a(view);
        attachedRecyclerView = view;
        attachedRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void g(RecyclerView.x state) {
        super.g(state);
        if (pageListener != null) {
            pageListener.onInitComplete();
        }
    }

    @Override
    public int a(int delta, RecyclerView.s recycler, RecyclerView.x state) {
        scrollDelta = delta;
        return super.a(delta, recycler, state);
    }

    @Override
    public int b(int delta, RecyclerView.s recycler, RecyclerView.x state) {
        scrollDelta = delta;
        return super.b(delta, recycler, state);
    }

    @Override
    public void g(int state) {
        switch (state) {
            case 0:
                View viewIdle = snapHelper.c(this);
                if (viewIdle != null) {
                    int positionIdle = p(viewIdle);
                    // Selection is reported only when snapHelper.c returns a view and e() returns
                    // 1.
                    if (pageListener != null && e() == 1) {
                        // isBottom compares with j() - 1. With j() at 10, only position 9 gives
                        // true.
                        pageListener.onPageSelected(positionIdle, positionIdle == j() - 1);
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


    public void setPageListener(OnCardPageListener pageListener) {
        this.pageListener = pageListener;
    }
}
