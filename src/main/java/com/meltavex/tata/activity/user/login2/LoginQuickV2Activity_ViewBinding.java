/*
 * Binds LoginQuickV2Activity's views and clicks. The constructor writes the banner and the two
 * agreement text views into the target's fields and attaches debounced click listeners that
 * forward to clickAgreement or click, keeping each clicked view in a field of its own. unbind may
 * run only once; it nulls the target's bound fields and removes every listener the constructor
 * set.
 */
package com.meltavex.tata.activity.user.login2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginQuickV2Activity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already released.
     */
    public LoginQuickV2Activity target;

    /**
     * Clicked views are kept so that unbind can detach their listeners.
     */
    public View agreementView;
    public View privacyAgreementView;
    public View quickLoginView;
    public View verifyLoginView;

    @UiThread
    public LoginQuickV2Activity_ViewBinding(LoginQuickV2Activity target) {
        // Searches ids in the window's decor view, so they are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginQuickV2Activity_ViewBinding(final LoginQuickV2Activity target, View source) {
        this.target = target;

        // The findRequired* helpers throw when an id is missing, using the quoted description to
        // name the field or method.
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", BGABanner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'clickAgreement'");
        target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
        agreementView = view;
        // DebouncingOnClickListener ignores clicks arriving before its re-enable runnable, posted
        // to the main thread, has run, so a double tap cannot fire the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgreement(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement' and method 'clickAgreement'");
        target.tv_privacy_agreement = Utils.castView(view, R.id.tv_privacy_agreement, "field 'tv_privacy_agreement'", TextView.class);
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAgreement(v);
            }
        });

        // The login buttons have no field on the target; they are looked up only to attach
        // listeners.
        view = Utils.findRequiredView(source, R.id.btn_login_quick, "method 'click'");
        quickLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login_verify, "method 'click'");
        verifyLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginQuickV2Activity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerView = null;
        target.tv_agreement = null;
        target.tv_privacy_agreement = null;

        // Listeners are cleared so the views no longer hold this binding or the activity.
        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
        quickLoginView.setOnClickListener(null);
        quickLoginView = null;
        verifyLoginView.setOnClickListener(null);
        verifyLoginView = null;
    }
}
