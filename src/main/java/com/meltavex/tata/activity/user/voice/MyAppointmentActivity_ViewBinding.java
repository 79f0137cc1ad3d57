/*
 * Butter Knife binding for the appointment list. It looks up the refresh layout, the RecyclerView
 * and the empty-state view under a root view and stores them in the activity's public fields,
 * after the toolbar base binding has done its own lookups. unbind sets these fields back to null.
 */
package com.meltavex.tata.activity.user.voice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MyAppointmentActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public MyAppointmentActivity target;

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
    // With no root view given, the search starts from the window's decor view, so any view in the
    // activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing or of the wrong type makes this throw, and the quoted field name
    // appears in the message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAppointmentActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;

    // The base binding's views are released after this class's own three fields.
    super.unbind();
  }
}
