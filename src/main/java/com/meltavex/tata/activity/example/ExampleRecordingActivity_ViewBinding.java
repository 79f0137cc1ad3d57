/*
 * Looks up thirteen views of ExampleRecordingActivity under one root view, casts each to the type
 * of the activity's field, and stores it there. Five of those views also get click handlers that
 * forward the clicked view to five of the activity's methods. The clicked views are kept again in
 * this object's own fields, because unbind nulls the activity's fields first and still has to
 * reach those views to remove their listeners. The constructor can only run once the layout
 * holding every id is in place.
 */
package com.meltavex.tata.activity.example;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.BGAProgressBar;

/**
 * This binds the activity's fields to views from the layout and wires the five click handlers.
 * unbind undoes both.
 */
public class ExampleRecordingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It stays set until unbind, which reads it to clear those
   * fields.
   */
  public ExampleRecordingActivity target;

  /**
   * This field and the four below each hold one clicked view independently of the activity, so
   * unbind can still detach its listener.
   */
  public View tvChangeView;

  public View layoutCoverView;

  public View layoutReRecordingView;

  public View layoutReleaseView;

  public View imageRecordingView;

  @UiThread
  public ExampleRecordingActivity_ViewBinding(ExampleRecordingActivity target) {
    // The window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Each required lookup throws when the id is absent,
   * and the quoted text names the field (and method) in the error, so a layout that lacks any of
   * these ids fails here rather than later with a null.
   */
  @UiThread
  public ExampleRecordingActivity_ViewBinding(final ExampleRecordingActivity target, View source) {
    this.target = target;

    // Reused for each clicked view. It is found untyped first, so that one reference can be cast
    // for the field, saved for unbind and given the listener.
    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'clickChange'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    tvChangeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive right after one another, so a
    // quick double tap cannot step state twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, passed straight through to the activity's handler.
        target.clickChange(p0);
      }
    });
    // These three text views only get fields and no click handler.
    target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tv_recording_duration'", TextView.class);
    target.tv_error_des = Utils.findRequiredViewAsType(source, R.id.tv_error_des, "field 'tv_error_des'", TextView.class);
    target.tv_duration_des = Utils.findRequiredViewAsType(source, R.id.tv_duration_des, "field 'tv_duration_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cover, "field 'layout_cover' and method 'clickCover'");
    target.layout_cover = Utils.castView(view, R.id.layout_cover, "field 'layout_cover'", LinearLayout.class);
    layoutCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCover(p0);
      }
    });
    // castView checks the view against CircleImageView; any other type there makes binding throw.
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_re_recording, "field 'layout_re_recording' and method 'clickReRecord'");
    target.layout_re_recording = Utils.castView(view, R.id.layout_re_recording, "field 'layout_re_recording'", LinearLayout.class);
    layoutReRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReRecord(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_release, "field 'layout_release' and method 'clickRelease'");
    target.layout_release = Utils.castView(view, R.id.layout_release, "field 'layout_release'", LinearLayout.class);
    layoutReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRelease(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_recording, "field 'image_recording' and method 'clickRecording'");
    target.image_recording = Utils.castView(view, R.id.image_recording, "field 'image_recording'", ImageView.class);
    imageRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecording(p0);
      }
    });
    // The progress bar is bound last and, like the text views, only gets a field.
    target.pb_recording = Utils.findRequiredViewAsType(source, R.id.pb_recording, "field 'pb_recording'", BGAProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target is nulled.
    ExampleRecordingActivity target = this.target;
    // A second unbind throws. target is cleared before the fields so that the check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity no longer holds any of
    // the bound views.
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tv_change = null;
    target.tv_recording_duration = null;
    target.tv_error_des = null;
    target.tv_duration_des = null;
    target.layout_cover = null;
    target.image_cover = null;
    target.layout_re_recording = null;
    target.layout_release = null;
    target.image_recording = null;
    target.pb_recording = null;

    // Removing the listeners drops their references to the activity held through target.
    tvChangeView.setOnClickListener(null);
    // Cleared once the listener is removed, and the same is done for each of the other four views
    // below.
    tvChangeView = null;
    layoutCoverView.setOnClickListener(null);
    layoutCoverView = null;
    layoutReRecordingView.setOnClickListener(null);
    layoutReRecordingView = null;
    layoutReleaseView.setOnClickListener(null);
    layoutReleaseView = null;
    imageRecordingView.setOnClickListener(null);
    imageRecordingView = null;
  }
}
