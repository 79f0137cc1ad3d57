/*
 * Binds AlarmClockFragment to its inflated layout. The constructor finds the tab layout, pager and
 * avatar by id, writes them into the fragment's fields, and routes clicks on the avatar and the
 * add button to clickHead and clickAddClock. The two clicked views are kept so that unbind can
 * remove their listeners, clear the fragment's fields, and refuse a second call.
 */
package com.meltavex.tata.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;

public class AlarmClockFragment_ViewBinding implements Unbinder {
  public AlarmClockFragment target;

  public View headView;

  public View addClockView;

  @UiThread
  public AlarmClockFragment_ViewBinding(final AlarmClockFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the image_head field and the clickHead handler.
    view = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
    target.image_head = Utils.castView(view, R.id.image_head, "field 'image_head'", CircleImageView.class);
    headView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass
    // re-enables it, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_clock, "method 'clickAddClock'");
    addClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddClock(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmClockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.image_head = null;

    headView.setOnClickListener(null);
    headView = null;
    addClockView.setOnClickListener(null);
    addClockView = null;
  }
}
