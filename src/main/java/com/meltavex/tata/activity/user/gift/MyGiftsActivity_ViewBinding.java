/*
 * Looks up the gift screen's refresh layout, list and empty-state layout in a view tree, after the
 * base binding runs, and nulls them on unbind.
 */
package com.meltavex.tata.activity.user.gift;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MyGiftsActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public MyGiftsActivity target;

  @UiThread
  public MyGiftsActivity_ViewBinding(MyGiftsActivity target) {
    // The decor view serves as the lookup root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGiftsActivity_ViewBinding(MyGiftsActivity target, View source) {
    // The base binding runs first, so toolbar views are bound before these three.
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each lookup is a required one by id and type, so the layout must contain all three views.
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyGiftsActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;

    // The base class clears its own fields after this class's three are cleared.
    super.unbind();
  }
}
