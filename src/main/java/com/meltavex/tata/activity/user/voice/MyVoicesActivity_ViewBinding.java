/*
 * Butter Knife binding for the recordings screen. It finds the tab layout and the ViewPager under
 * a root view and stores them in the activity's fields, after the toolbar base binding has run.
 * unbind clears these fields.
 */
package com.meltavex.tata.activity.user.voice;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MyVoicesActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public MyVoicesActivity target;

  @UiThread
  public MyVoicesActivity_ViewBinding(MyVoicesActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVoicesActivity_ViewBinding(MyVoicesActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type throws, with the quoted field name in the message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyVoicesActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
