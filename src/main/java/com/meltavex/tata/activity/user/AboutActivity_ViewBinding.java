/*
 * Binds AboutActivity's tv_version and puts click listeners on the two agreement views, each
 * calling clickAgreement with the clicked view. Both views are kept in fields so unbind can detach
 * their listeners before clearing the parent bindings.
 */
package com.meltavex.tata.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class AboutActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public AboutActivity target;

    /**
     * Held only so unbind can remove the listener that references the activity.
     */
    public View agreementView;
    public View privacyView;


    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        super(target, source);
        this.target = target;

        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickAgreement'");
        agreementView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not open the agreement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so clickAgreement can tell the two links apart by
                // id.
                target.clickAgreement(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'clickAgreement'");
        privacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAgreement(p0);
            }
        });


    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_version = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        agreementView.setOnClickListener(null);
        agreementView = null;

        privacyView.setOnClickListener(null);
        privacyView = null;

        super.unbind();
    }
}
