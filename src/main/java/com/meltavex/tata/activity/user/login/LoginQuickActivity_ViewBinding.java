/*
 * Wires LoginQuickActivity's views and click handlers. The constructor looks up each required view
 * in the source view, assigns the two TextView fields and attaches debouncing click listeners. It
 * keeps each clicked view so unbind can detach its listener. Tapping the agreement text calls
 * clickAgreement and then click, the button calls click, and the two images call their own
 * handlers. unbind works once; a second call throws IllegalStateException because target has
 * already been cleared.
 */
package com.meltavex.tata.activity.user.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 一键登录
 */

public class LoginQuickActivity_ViewBinding implements Unbinder {

    public LoginQuickActivity target;

    /**
     * Held only so unbind can remove the listeners it attached.
     */
    public View agreementView;
    public View verifyLoginView;
    public View customerServiceView;
    public View quickLoginView;


    @UiThread
    public LoginQuickActivity_ViewBinding(LoginQuickActivity target) {
        // Uses the window's decor view as the source, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginQuickActivity_ViewBinding(final LoginQuickActivity target, View source) {
        this.target = target;

        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);

        // findRequiredView fails when the id is absent; the description string names the field and
        // methods for that error.
        View view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tv_user_agreement', method 'clickAgreement', and method 'click'");
        target.tv_user_agreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tv_user_agreement'", TextView.class);
        agreementView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgreement();
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.image_verify_login, "method 'clickVerifyLogin'");
        verifyLoginView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               // Opens the SMS-code login screen.
               target.clickVerifyLogin();
            }
        });

        view = Utils.findRequiredView(source, R.id.image_customer_service, "method 'clickCustomerService'");
        customerServiceView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCustomerService();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login_quick, "method 'click'");
        quickLoginView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The quick-login button's only route into requestQuickLogin.
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginQuickActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails here instead of
        // touching views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone_number = null;
        target.tv_user_agreement = null;
        // Listeners are removed before the view references are dropped.
        agreementView.setOnClickListener(null);
        agreementView=null;
        verifyLoginView.setOnClickListener(null);
        verifyLoginView=null;
        customerServiceView.setOnClickListener(null);
        customerServiceView=null;
        quickLoginView.setOnClickListener(null);
        quickLoginView=null;
    }
}
