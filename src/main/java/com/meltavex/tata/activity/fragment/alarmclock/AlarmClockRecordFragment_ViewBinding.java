/*
 * ButterKnife-style binder for AlarmClockRecordFragment. The constructor finds each view by id,
 * stores it in the fragment's public fields, and routes clicks on the add-clock image to
 * clickAddClock. unbind clears those fields and the click listener. It can run only once per
 * binder.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class AlarmClockRecordFragment_ViewBinding implements Unbinder {
  public AlarmClockRecordFragment target;

  public View addClockView;

  @UiThread
  public AlarmClockRecordFragment_ViewBinding(final AlarmClockRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // and the quoted description names the field in the error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_norecord = Utils.findRequiredViewAsType(source, R.id.layout_norecord, "field 'layout_norecord'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The add-clock view is kept so unbind can detach its listener. DebouncingOnClickListener drops
    // rapid repeated clicks.
    view = Utils.findRequiredView(source, R.id.image_add_clock, "method 'clickAddClock'");
    addClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddClock(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmClockRecordFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_norecord = null;
    target.tv_content = null;

    // The anonymous listener captures the fragment. Removing it stops the view from holding a
    // reference to the fragment after unbinding.
    addClockView.setOnClickListener(null);
    addClockView = null;
  }
}
