/*
 * Finds the fragment's tab layout, pager and avatar views in the given source view and stores them
 * on the fragment. It wires avatar clicks to clickHead, and unbind nulls the views again.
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

/**
 * Binds GoodVoiceFragment's views and the avatar click.
 */
public class GoodVoiceFragment_ViewBinding implements Unbinder {
  public GoodVoiceFragment target;

  /**
   * Kept so unbind can remove the click listener from the avatar.
   */
  public View headView;

  @UiThread
  public GoodVoiceFragment_ViewBinding(final GoodVoiceFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
    target.image_head = Utils.castView(view, R.id.image_head, "field 'image_head'", CircleImageView.class);
    headView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before passing one on
    // to clickHead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVoiceFragment target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.image_head = null;

    headView.setOnClickListener(null);
    headView = null;
  }
}
