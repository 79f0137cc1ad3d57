/*
 * Connects the fragment to its inflated layout. The constructor looks up the three required views,
 * stores them in the fragment's fields, and attaches a debouncing click listener that calls
 * clickAddClock. unbind clears those fields and the listener.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class AlarmClockListFragment_ViewBinding implements Unbinder {
  public AlarmClockListFragment target;

  public View imageAddClockView;

  @UiThread
  public AlarmClockListFragment_ViewBinding(final AlarmClockListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has a different type, so the layout must
    // contain all of these ids.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_norecord = Utils.findRequiredViewAsType(source, R.id.layout_norecord, "field 'layout_norecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_add_clock, "method 'clickAddClock'");
    imageAddClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddClock(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmClockListFragment target = this.target;
    // target is cleared here, so the first unbind succeeds and any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_norecord = null;

    imageAddClockView.setOnClickListener(null);
    imageAddClockView = null;
  }
}
