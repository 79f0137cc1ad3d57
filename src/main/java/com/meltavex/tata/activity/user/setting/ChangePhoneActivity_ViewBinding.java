/*
 * Binds the phone-change screen's title, number and code fields and its send-code button, and
 * sends taps on the send and confirm views to clickSendVerify and clickConfirm. The send button is
 * both a field and a click target, so it is found once and cast. The confirm view is only a click
 * target and stays untyped. Both tapped views are kept here so unbind() can remove their listeners
 * after it has nulled the activity's fields. unbind() clears the activity reference first, so it
 * works only once.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity activity;

  /**
   * These references keep the tapped views reachable for listener removal. Only sendVerifyView
   * also has a matching activity field, and that field is nulled first.
   */
  private View sendVerifyView;

  private View confirmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity activity, View view) {
    this.activity = activity;

    activity.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.et_phone_number = Utils.findRequiredViewAsType(view, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    activity.et_verify_code = Utils.findRequiredViewAsType(view, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);

    // findRequiredView throws if btn_send_verify is missing; castView then checks that it is a
    // TextView before storing it on the activity.
    View v1 = Utils.findRequiredView(view, R.id.btn_send_verify, "field 'btn_send_verify' and method 'clickSendVerify'");
    activity.btn_send_verify = Utils.castView(v1, R.id.btn_send_verify, "field 'btn_send_verify'", TextView.class);
    sendVerifyView = v1;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two code
    // requests.
    v1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickSendVerify(v);
      }
    });

    // vConfirm has no activity field, so only its listener is attached and the view is kept solely
    // for unbind().
    View v2 = Utils.findRequiredView(view, R.id.vConfirm, "method 'clickConfirm'");
    confirmView = v2;
    v2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickConfirm(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChangePhoneActivity target = activity;
    // A second unbind() throws here, because the first call already set activity to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tv_title = null;
    target.et_phone_number = null;
    target.et_verify_code = null;
    target.btn_send_verify = null;

    // The listeners are detached so the views no longer reach the activity through the anonymous
    // listener classes.
    sendVerifyView.setOnClickListener(null);
    sendVerifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
