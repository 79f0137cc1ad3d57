/*
 * Fills DiscoverListFragment's five view fields from the given root view by resource id, and sets
 * them back to null in unbind. ButterKnife's findRequiredViewAsType throws when a view is missing
 * or has the wrong type, so the constructor fails rather than leave a field null.
 */
package com.meltavex.tata.activity.fragment.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 发现列表页面
 * DiscoverListFragment_ViewBinding
 */
public class DiscoverListFragment_ViewBinding implements Unbinder {
    public DiscoverListFragment target;

    @UiThread
    public DiscoverListFragment_ViewBinding(DiscoverListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_title_topic = Utils.findRequiredViewAsType(source, R.id.tv_title_topic, "field 'tv_title_topic'", TextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverListFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of running
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views after unbinding.
        target.refreshLayout = null;
        target.recyclerView = null;
        target.tv_title_topic = null;
        target.flowLayout = null;
        target.layout_empty = null;
    }
}
