/*
 * Binds AppointmentTimeActivity's views and handlers by hand, and implements Unbinder directly.
 * The constructor finds each required view under a root view and casts it into the activity's
 * field. Both AM/PM radio buttons get checked-change listeners that route to the shared
 * onGenderCheck handler, and the confirm view gets a debounced click that calls clickConfirm.
 * Those three views are kept here so unbind can detach their listeners.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentTimeActivity_ViewBinding implements Unbinder {
  public AppointmentTimeActivity target;

  public View viewAm;

  public View viewPm;

  public View viewConfirm;

  @UiThread
  public AppointmentTimeActivity_ViewBinding(AppointmentTimeActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTimeActivity_ViewBinding(final AppointmentTimeActivity target, View source) {
    this.target = target;

    View view;
    target.rg_apm = Utils.findRequiredViewAsType(source, R.id.rg_apm, "field 'rg_apm'", RadioGroup.class);
    // view_line is stored as a plain View, so no cast is needed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the rb_am field and its checked-change listener.
    view = Utils.findRequiredView(source, R.id.rb_am, "field 'rb_am' and method 'onGenderCheck'");
    target.rb_am = Utils.castView(view, R.id.rb_am, "field 'rb_am'", RadioButton.class);
    viewAm = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The checked-change listener is not debounced. Every check or uncheck reaches
        // onGenderCheck with the button and its new state.
        target.onGenderCheck(button, checked);
      }
    });
    // rb_pm is bound only for its listener; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.rb_pm, "method 'onGenderCheck'");
    viewPm = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onGenderCheck(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeActivity target = this.target;
    // Calling unbind a second time throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_apm = null;
    target.view_line = null;
    target.recyclerView = null;
    target.rb_am = null;

    ((CompoundButton) viewAm).setOnCheckedChangeListener(null);
    viewAm = null;
    ((CompoundButton) viewPm).setOnCheckedChangeListener(null);
    viewPm = null;
    // Listeners are removed so that the views no longer keep the activity reachable after unbind.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
