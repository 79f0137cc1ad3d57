/*
 * Binds WithdrawActivity's views for ButterKnife. Each required view is found by id and assigned
 * to its activity field. The three clickable views also get listeners that call clickService,
 * clickSubmit and clickAllWithdraw. Those views are kept in fields so unbind can remove their
 * listeners before nulling every field and unbinding the base.
 */
package com.meltavex.tata.activity.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the withdrawal views and wires three click handlers. Each handler goes through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks.
 */
public class WithdrawActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public WithdrawActivity activity;

    /**
     * Held so that unbind can detach the listeners; withdrawAllView has no matching activity
     * field.
     */
    public View serviceView;
    public View submitView;
    public View withdrawAllView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity activity) {
        // Without an explicit view, the whole window is searched through its decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        activity.et_balance = Utils.findRequiredViewAsType(view, R.id.et_balance, "field 'et_balance'", EditText.class);
        activity.tv_service_charge = Utils.findRequiredViewAsType(view, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
        activity.tv_brick_number = Utils.findRequiredViewAsType(view, R.id.tv_brick_number, "field 'tv_brick_number'", TextView.class);
        activity.tv_money = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tv_money'", TextView.class);
        activity.tv_out = Utils.findRequiredViewAsType(view, R.id.tv_out, "field 'tv_out'", TextView.class);
        // One lookup serves both the field and the click handler. findRequiredView throws if the
        // id is absent, naming the field and the method from this string, and castView then checks
        // the type.
        View s = Utils.findRequiredView(view, R.id.tv_service, "field 'tv_service' and method 'clickService'");
        activity.tv_service = Utils.castView(s, R.id.tv_service, "field 'tv_service'", TextView.class);
        serviceView = s;
        s.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickService(v);
            }
        });
        View s1 = Utils.findRequiredView(view, R.id.btn_submit, "field 'btn_submit' and method 'clickSubmit'");
        activity.btn_submit = Utils.castView(s1, R.id.btn_submit, "field 'btn_submit'", Button.class);
        submitView = s1;
        s1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickSubmit(v);
            }
        });
        // tv_withdraw_all is bound only for its click handler, so no activity field is set.
        View view1 = Utils.findRequiredView(view, R.id.tv_withdraw_all, "method 'clickAllWithdraw'");
        withdrawAllView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.clickAllWithdraw(v);
            }
        });
    }

    @Override
    public void unbind() {

        WithdrawActivity activity = this.activity;
        // The first call clears the activity reference, so a second unbind fails here.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        activity.et_balance = null;
        activity.tv_service_charge = null;
        activity.tv_brick_number = null;
        activity.tv_money = null;
        activity.tv_out = null;
        activity.tv_service = null;
        activity.btn_submit = null;

        // Removing the listeners stops these views from calling back into the released activity
        // after the fields are nulled.
        serviceView.setOnClickListener(null);
        serviceView = null;

        submitView.setOnClickListener(null);
        submitView = null;

        withdrawAllView.setOnClickListener(null);
        withdrawAllView = null;

        super.unbind();
    }

}
