/*
 * A vertical, non-reversed LinearLayoutManager with predictive item animations turned off.
 */
package com.meltavex.tata.activity.example.snaphelper1;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 竖直列表；条目高度在滚动中变化，所以关闭预测动画
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Returning false makes RecyclerView skip its predictive pre-layout pass.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
