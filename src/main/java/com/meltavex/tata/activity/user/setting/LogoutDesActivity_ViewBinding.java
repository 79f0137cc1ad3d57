/*
 * Binds LogoutDesActivity's description text and routes taps on btn_confirm to clickConfirm. The
 * toolbar base binding binds its own views first. unbind clears this class's field and listener
 * before handing over to the base unbind.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

public class LogoutDesActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public LogoutDesActivity target;

    public View confirmView;

    @UiThread
    public LogoutDesActivity_ViewBinding(LogoutDesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogoutDesActivity_ViewBinding(final LogoutDesActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before the views of this
        // screen.
        super(target, source);

        this.target = target;

        View view;
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
        // Only a click method is bound for btn_confirm and no activity field receives this view,
        // so it is kept in confirmView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm(v);
            }
        });
    }

    @Override
    public void unbind() {
        LogoutDesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_des = null;

        confirmView.setOnClickListener(null);
        confirmView = null;

        // Called last, after this class has cleared its own field and listener.
        super.unbind();
    }
}
