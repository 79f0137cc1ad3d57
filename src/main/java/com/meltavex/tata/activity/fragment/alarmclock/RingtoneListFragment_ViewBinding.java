/*
 * ButterKnife-style binder for RingtoneListFragment. It finds the refresh layout and the list by
 * id and stores them in the fragment's fields; unbind sets them to null again. Each binder can
 * unbind only once.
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

public class RingtoneListFragment_ViewBinding implements Unbinder {
  public RingtoneListFragment target;

  @UiThread
  public RingtoneListFragment_ViewBinding(RingtoneListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneListFragment target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
