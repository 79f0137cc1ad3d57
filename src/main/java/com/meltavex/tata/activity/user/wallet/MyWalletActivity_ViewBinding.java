/*
 * Binds MyWalletActivity's balance text and withdraw button and routes taps on the withdraw and
 * recharge buttons to clickWithdraw and clickRecharge through debouncing listeners. The recharge
 * button is looked up only for its listener and goes into no activity field. unbind clears the
 * fields and both listeners, and throws if called a second time.
 */
package com.meltavex.tata.activity.user.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyWalletActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public MyWalletActivity target;

    /**
     * Kept so unbind can detach the listeners set in the constructor.
     */
    public View withdrawView;
    public View rechargeView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_brick = Utils.findRequiredViewAsType(source, R.id.tv_brick, "field 'tv_brick'", TextView.class);
        // The description names both the field and the method, so a missing view produces a clear
        // error.
        view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btn_withdraw' and method 'clickWithdraw'");
        target.btn_withdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btn_withdraw'", Button.class);
        withdrawView = view;
        // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap opens the
        // withdraw screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWithdraw(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'clickRecharge'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRecharge(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_brick = null;
        target.btn_withdraw = null;

        // Listeners are detached before the references are dropped so later taps cannot reach the
        // released activity.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;

        super.unbind();
    }
}
