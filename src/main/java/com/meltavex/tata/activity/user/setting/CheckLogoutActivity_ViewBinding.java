/*
 * Butter Knife binding for CheckLogoutActivity. The constructor looks up five views under a root
 * view and stores them in the activity's fields. Taps on the send and confirm buttons are routed
 * through debouncing listeners to clickSendVerify and clickConfirm. unbind reverses this once,
 * clearing the fields and detaching both listeners.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class CheckLogoutActivity_ViewBinding implements Unbinder {
    public CheckLogoutActivity target;

    @UiThread
    public CheckLogoutActivity_ViewBinding(CheckLogoutActivity target) {
        // Without an explicit root, the activity window's decor view is searched, so the content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckLogoutActivity_ViewBinding(final CheckLogoutActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the id is missing from the
        // layout, instead of leaving the field null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send_verify, "field 'btn_send_verify' and method 'clickSendVerify'");
        target.btn_send_verify = Utils.castView(view, R.id.btn_send_verify, "field 'btn_send_verify'", TextView.class);
        // The raw view is kept here so unbind can still remove the listener after the activity
        // field has been cleared.
        sendVerifyView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a burst of
        // taps reaches clickSendVerify once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSendVerify(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vConfirm, "field 'vConfirm' and method 'clickConfirm'");
        target.vConfirm = Utils.castView(view, R.id.vConfirm, "field 'vConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm(v);
            }
        });
    }

    public View sendVerifyView;
    public View confirmView;

    @Override
    @CallSuper
    public void unbind() {
        CheckLogoutActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.et_phone_number = null;
        target.et_verify_code = null;
        target.btn_send_verify = null;
        target.vConfirm = null;

        // Detaching the listeners drops their references to the activity.
        sendVerifyView.setOnClickListener(null);
        sendVerifyView = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
