/*
 * Fills BillRecordActivity's tab layout and pager fields from the given view tree and clears them
 * again in unbind; it sets no click listeners. The one-argument constructor searches the window's
 * decor view, so the content view must be set first, and a second unbind throws because target is
 * cleared on the first.
 */
package com.meltavex.tata.activity.user.wallet;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class BillRecordActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public BillRecordActivity target;

    @UiThread
    public BillRecordActivity_ViewBinding(BillRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillRecordActivity_ViewBinding(BillRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BillRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;

        super.unbind();
    }
}
