/*
 * Binds LoginVerifyActivity's views on top of the toolbar bindings. The superclass constructor
 * runs first. Then the content layout, both edit texts and the two buttons are looked up, and
 * debounced listeners route the buttons to clickSendVerify and clickLogin. unbind clears this
 * class's fields and listeners before calling super.unbind, and throws if called a second time.
 */
package com.meltavex.tata.activity.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 验证码登录
 */

public class LoginVerifyActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public LoginVerifyActivity target;

    public View sendVerifyView;
    public View loginView;

    @UiThread
    public LoginVerifyActivity_ViewBinding(LoginVerifyActivity target) {
        // Searches the whole window by using its decor view as the source.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginVerifyActivity_ViewBinding(final LoginVerifyActivity target, View source) {
        // The toolbar views are bound by the superclass before this class's own views.
        super(target, source);
        this.target = target;
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
        // Fails if the id is missing; the string describes the field and method for that error.
        View view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btn_send_verify' and method 'clickSendVerify'");
        target.btn_send_verify = Utils.castView(view, R.id.btn_send_verify, "field 'btn_send_verify'", TextView.class);
        sendVerifyView = view;
        // Debouncing drops rapid repeat taps, so one press sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSendVerify(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", TextView.class);
        loginView = view;
        // Routes taps on the login button to clickLogin.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickLogin(v);
            }
        });

        // The edit texts only get fields, with no listeners, so unbind just sets them to null.
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    }


    @Override
    public void unbind() {
        LoginVerifyActivity target = this.target;
        // A cleared target means bindings were already removed, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_content = null;
        target.btn_send_verify = null;
        target.btn_login = null;
        target.et_phone_number = null;
        target.et_verify_code = null;
        // Listeners are detached before the stored views are dropped.
        sendVerifyView.setOnClickListener(null);
        sendVerifyView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        // The superclass unbinds the toolbar views last, after this class's own fields are
        // cleared.
        super.unbind();
    }
}
