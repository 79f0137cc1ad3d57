/*
 * Connects AlarmClockAddActivity's annotated fields and handlers to its layout. The constructor
 * looks up each view by id, stores it in the activity, and adds click listeners that call
 * clickChoiceTime, clickRepeat, clickRingtone, clickAdd and clickDelete, plus a checked-change
 * listener that calls onVibrateCheck. The views with listeners are kept in fields so unbind can
 * remove the listeners, clear the activity's fields and then call the superclass unbind.
 */
package com.meltavex.tata.activity.alarmclock;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlarmClockAddActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public AlarmClockAddActivity target;

  /**
   * Views kept only so unbind can remove their listeners.
   */
  public View layoutTimeView;
  public View layoutRepeatView;
  public View layoutRingtoneView;
  public View addClockView;
  public View deleteClockView;
  public View vibrateCheckView;

  @UiThread
  public AlarmClockAddActivity_ViewBinding(AlarmClockAddActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmClockAddActivity_ViewBinding(final AlarmClockAddActivity target, View source) {
    // The superclass binds its own toolbar views before this class binds the form views.
    super(target, source);

    this.target = target;

    View view;
    // Throws an exception naming the field when the id is missing from the layout or the view has
    // a different type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.vRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'vRepeat'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_ringtone = Utils.findRequiredViewAsType(source, R.id.tv_ringtone, "field 'tv_ringtone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layout_time' and method 'clickChoiceTime'");
    target.layout_time = Utils.castView(view, R.id.layout_time, "field 'layout_time'", LinearLayout.class);
    layoutTimeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickChoiceTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_repeat, "field 'layout_repeat' and method 'clickRepeat'");
    target.layout_repeat = Utils.castView(view, R.id.layout_repeat, "field 'layout_repeat'", LinearLayout.class);
    layoutRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRepeat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ringtone, "field 'layout_ringtone' and method 'clickRingtone'");
    target.layout_ringtone = Utils.castView(view, R.id.layout_ringtone, "field 'layout_ringtone'", LinearLayout.class);
    layoutRingtoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRingtone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addclock, "field 'btn_addclock' and method 'clickAdd'");
    target.btn_addclock = Utils.castView(view, R.id.btn_addclock, "field 'btn_addclock'", Button.class);
    addClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delclock, "field 'btn_delclock' and method 'clickDelete'");
    target.btn_delclock = Utils.castView(view, R.id.btn_delclock, "field 'btn_delclock'", Button.class);
    deleteClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_open_vibrate, "field 'cbVibrate' and method 'onVibrateCheck'");
    target.cbVibrate = Utils.castView(view, R.id.cb_open_vibrate, "field 'cbVibrate'", CheckBox.class);
    vibrateCheckView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onVibrateCheck(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmClockAddActivity target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.vRepeat = null;
    target.et_remark = null;
    target.tv_ringtone = null;
    target.layout_time = null;
    target.layout_repeat = null;
    target.layout_ringtone = null;
    target.btn_addclock = null;
    target.btn_delclock = null;
    target.cbVibrate = null;

    // Each listener is removed before its view reference is dropped.
    layoutTimeView.setOnClickListener(null);
    layoutTimeView = null;
    layoutRepeatView.setOnClickListener(null);
    layoutRepeatView = null;
    layoutRingtoneView.setOnClickListener(null);
    layoutRingtoneView = null;
    addClockView.setOnClickListener(null);
    addClockView = null;
    deleteClockView.setOnClickListener(null);
    deleteClockView = null;
    ((CompoundButton) vibrateCheckView).setOnCheckedChangeListener(null);
    vibrateCheckView = null;

    // The superclass unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
