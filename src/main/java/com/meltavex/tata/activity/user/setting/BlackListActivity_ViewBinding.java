/*
 * Binds the blacklist screen's refresh layout, list and empty-state view on top of the toolbar
 * bindings of the base class. The constructor calls super first, so the toolbar views are bound
 * before these three. unbind() clears these fields first and calls super.unbind() at the end.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BlackListActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * This reference is separate from the base class's own. It is cleared here so that this class's
   * guard works independently.
   */
  private BlackListActivity activity;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity activity, View view) {
    // The base binding has to run first, because a Java constructor must call super before
    // anything else.
    super(activity,view);
    this.activity = activity;

    activity.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.layout_empty = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BlackListActivity target = activity;
    // A second unbind() throws here before reaching super.unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;

    // The base toolbar bindings are released last, after this class's own fields.
    super.unbind();
  }
}
