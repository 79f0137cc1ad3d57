/*
 * Connects ClockActivity to its layout. It looks up the hour and minute fields and the list by id,
 * stores them in the activity's public fields, and wires the setting and add buttons to
 * clickSetting and addClock through debouncing listeners. super(target, source) binds the toolbar
 * base class's views first, and unbind hands back to the base class last. unbind works once; a
 * second call throws.
 */
package com.meltavex.tata.activity.clock;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClockActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public ClockActivity target;

  public View settingButton;

  public View addClockButton;

  @UiThread
  public ClockActivity_ViewBinding(ClockActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockActivity_ViewBinding(final ClockActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText. The quoted
    // text names the field in that error.
    target.vTimeHour = Utils.findRequiredViewAsType(source, R.id.vTimeHour, "field 'vTimeHour'", EditText.class);
    target.vTimeMinute = Utils.findRequiredViewAsType(source, R.id.vTimeMinute, "field 'vTimeMinute'", EditText.class);
    target.vListView = Utils.findRequiredViewAsType(source, R.id.vListView, "field 'vListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'clickSetting'");
    settingButton = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after the first
    // click has run. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addclock, "method 'addClock'");
    addClockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addClock(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClockActivity target = this.target;
    // Makes unbind single-use: target is nulled right after this check, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTimeHour = null;
    target.vTimeMinute = null;
    target.vListView = null;

    // Each listener is detached before its view reference is dropped, so the buttons no longer
    // hold callbacks into the activity.
    settingButton.setOnClickListener(null);
    settingButton = null;
    addClockButton.setOnClickListener(null);
    addClockButton = null;

    // Runs last, after this class has released its own views.
    super.unbind();
  }
}
