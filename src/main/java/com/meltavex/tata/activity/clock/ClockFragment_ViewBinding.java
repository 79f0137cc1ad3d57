/*
 * Binds ClockFragment to a view hierarchy. It fills the hour, minute and list fields and routes
 * the setting and add buttons to clickSetting and clickAddClock with debouncing listeners. The
 * root view to search comes from the caller, since this class has no single-argument constructor.
 * unbind nulls the fragment's view fields and detaches both listeners, and throws if called twice.
 */
package com.meltavex.tata.activity.clock;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClockFragment_ViewBinding implements Unbinder {
  public ClockFragment target;

  public View settingButton;

  public View addClockButton;

  @UiThread
  public ClockFragment_ViewBinding(final ClockFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type. The quoted text names the field
    // in that error.
    target.vTimeHour = Utils.findRequiredViewAsType(source, R.id.vTimeHour, "field 'vTimeHour'", EditText.class);
    target.vTimeMinute = Utils.findRequiredViewAsType(source, R.id.vTimeMinute, "field 'vTimeMinute'", EditText.class);
    target.vListView = Utils.findRequiredViewAsType(source, R.id.vListView, "field 'vListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'clickSetting'");
    settingButton = view;
    // Debouncing ignores further clicks until the reset posted after the first has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addclock, "method 'clickAddClock'");
    addClockButton = view;
    // Same debouncing, so one double tap triggers clickAddClock once.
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
    ClockFragment target = this.target;
    // Single-use guard: target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no view references after unbind, so any click handler running later would
    // find these fields null.
    target.vTimeHour = null;
    target.vTimeMinute = null;
    target.vListView = null;

    // Listeners are removed before the references are dropped, so the buttons stop calling into
    // the fragment.
    settingButton.setOnClickListener(null);
    settingButton = null;
    addClockButton.setOnClickListener(null);
    addClockButton = null;
  }
}
