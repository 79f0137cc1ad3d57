/*
 * Binds DiscoverFragment to its inflated layout. The constructor looks up the tab layout, pager
 * and avatar and stores them in the fragment's fields, then routes clicks on the avatar to
 * clickHead and clicks on the release button to clickRelease. It keeps both clicked views, which
 * unbind needs to detach their listeners. unbind also nulls the fragment's view fields and throws
 * when bindings are already cleared.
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

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  public View headView;

  public View releaseView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws IllegalStateException with the quoted field
    // description.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.image_head, "field 'image_head' and method 'clickHead'");
    target.image_head = Utils.castView(view, R.id.image_head, "field 'image_head'", CircleImageView.class);
    headView = view;
    // The debouncing listener drops clicks until the main thread's next pass re-enables it, so
    // rapid taps start one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_release, "method 'clickRelease'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickRelease(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the null check instead of touching views
    // that are already released.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.image_head = null;

    headView.setOnClickListener(null);
    headView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
