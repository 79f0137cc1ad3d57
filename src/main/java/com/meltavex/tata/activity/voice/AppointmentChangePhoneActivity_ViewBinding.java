/*
 * Binds AppointmentChangePhoneActivity's three input fields and its two click actions by hand, and
 * implements Unbinder directly, with no base binding. Each bound view is found under a root view
 * and cast into the matching activity field. The send and confirm views get debounced click
 * listeners that call clickSendVerify and clickConfirm, and they are kept here so unbind can
 * remove those listeners.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentChangePhoneActivity_ViewBinding implements Unbinder {
  public AppointmentChangePhoneActivity target;

  public View viewSendVerify;

  public View viewConfirm;

  @UiThread
  public AppointmentChangePhoneActivity_ViewBinding(AppointmentChangePhoneActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentChangePhoneActivity_ViewBinding(final AppointmentChangePhoneActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    // One lookup feeds both the typed btn_send_verify field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btn_send_verify' and method 'clickSendVerify'");
    target.btn_send_verify = Utils.castView(view, R.id.btn_send_verify, "field 'btn_send_verify'", TextView.class);
    viewSendVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendVerify(v);
      }
    });
    // The confirm view is bound only for its click; the activity gets no field for it.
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
    AppointmentChangePhoneActivity target = this.target;
    // Calling unbind a second time throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone_number = null;
    target.et_verify_code = null;
    target.btn_send_verify = null;

    // Removing the listeners releases the activity that they reference.
    viewSendVerify.setOnClickListener(null);
    viewSendVerify = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
