/*
 * Connects GiftsActivity's refreshLayout and recyclerView fields to the views with those ids under
 * a root view, and unbind clears them before releasing the parent bindings.
 */
package com.meltavex.tata.activity.message;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class GiftsActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public GiftsActivity target;

    @UiThread
    public GiftsActivity_ViewBinding(GiftsActivity target) {
        // With no root given, lookups start from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftsActivity_ViewBinding(GiftsActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GiftsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call fail with the exception above.
        this.target = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        super.unbind();
    }
}
