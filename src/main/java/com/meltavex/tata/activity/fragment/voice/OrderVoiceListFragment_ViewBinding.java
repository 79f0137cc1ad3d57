/*
 * Binds the three views of OrderVoiceListFragment from its inflated layout and clears them again.
 * The constructor looks up each id in source, casts it to the field's type and fails when the view
 * is missing. unbind nulls those fields and the stored target.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

import butterknife.internal.Utils;

public class OrderVoiceListFragment_ViewBinding implements Unbinder {
    public OrderVoiceListFragment target;

    @UiThread
    public OrderVoiceListFragment_ViewBinding(OrderVoiceListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderVoiceListFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.layout_empty = null;
    }
}
