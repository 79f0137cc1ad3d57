/*
 * Connects RingtoneSystemFragment to its views for ButterKnife. The constructor looks up the
 * refresh layout and the recycler view in the given root and stores them on the fragment. unbind
 * drops the target and nulls both fields; calling unbind a second time throws.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class RingtoneSystemFragment_ViewBinding implements Unbinder {
    public RingtoneSystemFragment target;

    @UiThread
    public RingtoneSystemFragment_ViewBinding(RingtoneSystemFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type, so the layout
        // must contain both views.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RingtoneSystemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
