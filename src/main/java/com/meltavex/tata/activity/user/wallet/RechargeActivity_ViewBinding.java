/*
 * ButterKnife binding for RechargeActivity. It looks up the two RecyclerViews by id and assigns
 * them to the activity's fields. In unbind it clears them again before delegating to the toolbar
 * base binding.
 */
package com.meltavex.tata.activity.user.wallet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class RechargeActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {

    public RechargeActivity activity;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity activity) {
        // The one-argument form searches the whole window through its decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity activity, View view) {
        super(activity, view);
        this.activity = activity;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // description string is used in that error.
        activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        activity.vListRechargeType = Utils.findRequiredViewAsType(view, R.id.vListRechargeType, "field 'vListRechargeType'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        RechargeActivity activity = this.activity;
        // A second unbind fails fast, because the first call nulls the activity reference.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        activity.recyclerView = null;
        activity.vListRechargeType = null;

        super.unbind();
    }

}
