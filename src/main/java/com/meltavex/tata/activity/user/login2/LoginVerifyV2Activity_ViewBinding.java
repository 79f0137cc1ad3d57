/*
 * Wires the verification-code login screen's views and click handlers into a
 * LoginVerifyV2Activity, and undoes that wiring on unbind. The constructor finds each required
 * view in the source tree and assigns it to the activity's fields. It attaches debouncing click
 * listeners that forward to clickSendVerify and clickLogin, and keeps both clickable views so
 * unbind can detach them. unbind may run only once; afterwards the activity's view fields are
 * null.
 */
package com.meltavex.tata.activity.user.login2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginVerifyV2Activity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public LoginVerifyV2Activity target;

  public View viewSendVerify;

  public View viewLogin;

  @UiThread
  public LoginVerifyV2Activity_ViewBinding(LoginVerifyV2Activity target) {
    // The window's decor view is the search root, so the content view must already be set when
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginVerifyV2Activity_ViewBinding(final LoginVerifyV2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btn_send_verify' and method 'clickSendVerify'");
    target.btn_send_verify = Utils.castView(view, R.id.btn_send_verify, "field 'btn_send_verify'", TextView.class);
    // The raw view is kept here because unbind clears the activity's field before it removes this
    // view's listener.
    this.viewSendVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.clickSendVerify(p0);
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
    this.viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
            target.clickLogin(p0);
        }
    });
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
  }

  @Override
  public void unbind() {
    final LoginVerifyV2Activity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_content = null;
    target.btn_send_verify = null;
    target.btn_login = null;
    target.et_phone_number = null;
    target.et_verify_code = null;

    // Removing the listeners drops the anonymous classes that capture the activity; this must
    // happen before the views are nulled, while the references still exist.
    this.viewSendVerify.setOnClickListener(null);
    this.viewSendVerify = null;
    this.viewLogin.setOnClickListener(null);
    this.viewLogin = null;

    super.unbind();
  }
}
