/*
 * Binds the three views of DynamicsFragment from its inflated root and clears them again. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which fails at bind time if a
 * view is missing or has another type. unbind nulls those fields and drops target, so a second
 * unbind throws.
 */
package com.meltavex.tata.activity.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class DynamicsFragment_ViewBinding implements Unbinder {
  public DynamicsFragment target;

  @UiThread
  public DynamicsFragment_ViewBinding(DynamicsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicsFragment target = this.target;
    // A null target means unbind already ran, so a repeated call is reported instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;
  }
}
