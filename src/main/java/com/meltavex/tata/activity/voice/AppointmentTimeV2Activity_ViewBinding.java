/*
 * Connects the views in AppointmentTimeV2Activity's layout to its tabLayout and viewPager fields
 * and routes clicks on vConfirm to clickConfirm. unbind nulls the fields, removes the click
 * listener, and throws if it is called a second time.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppointmentTimeV2Activity_ViewBinding implements Unbinder {
  public AppointmentTimeV2Activity target;

  public View confirmView;

  @UiThread
  public AppointmentTimeV2Activity_ViewBinding(AppointmentTimeV2Activity target) {
    // Uses the window's decor view as the root for looking up the views, so it must run after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTimeV2Activity_ViewBinding(final AppointmentTimeV2Activity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
    // The confirm view is kept only so unbind can detach its listener; the activity has no field
    // for it.
    confirmView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so clickConfirm does not post duplicate events from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickConfirm(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeV2Activity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind call fails here instead
    // of acting on nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
