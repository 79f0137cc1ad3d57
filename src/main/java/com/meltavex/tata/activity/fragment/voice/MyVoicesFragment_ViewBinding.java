/*
 * Binds the refresh layout, list and empty-state views of MyVoicesFragment from its inflated
 * layout, and clears all three in unbind.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class MyVoicesFragment_ViewBinding implements Unbinder {
  public MyVoicesFragment target;

  @UiThread
  public MyVoicesFragment_ViewBinding(MyVoicesFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Like the other two lookups, this throws if layout_empty is absent or is not a LinearLayout.
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoicesFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;
  }
}
