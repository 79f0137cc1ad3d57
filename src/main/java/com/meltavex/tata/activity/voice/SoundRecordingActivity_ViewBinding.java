/*
 * Connects the views in SoundRecordingActivity's layout to the activity's public fields and routes
 * clicks on three of them to clickRecording, clickAddCover and clickChange. The constructor looks
 * up every view by id from the given root and attaches a debouncing click listener to each
 * clickable view. unbind reverses this by nulling all fields, detaching the listeners and dropping
 * the target, and it throws if called twice.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.view.BGAProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundRecordingActivity_ViewBinding implements Unbinder {
  public SoundRecordingActivity target;

  /**
   * These three clickable views are kept only so unbind can detach their listeners; the matching
   * activity fields are nulled separately.
   */
  public View recordingView;

  public View addCoverView;

  public View changeView;

  @UiThread
  public SoundRecordingActivity_ViewBinding(SoundRecordingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoundRecordingActivity_ViewBinding(final SoundRecordingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout change surfaces here at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_addcover = Utils.findRequiredViewAsType(source, R.id.tv_addcover, "field 'tv_addcover'", TextView.class);
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
    target.tv_duration_des = Utils.findRequiredViewAsType(source, R.id.tv_duration_des, "field 'tv_duration_des'", TextView.class);
    // For a view that is both a field and a click target, it is found once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.image_recording, "field 'image_recording' and method 'clickRecording'");
    target.image_recording = Utils.castView(view, R.id.image_recording, "field 'image_recording'", ImageView.class);
    recordingView = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a double tap does not start and stop recording in one go.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickRecording(clickedView);
      }
    });
    target.pb_recording = Utils.findRequiredViewAsType(source, R.id.pb_recording, "field 'pb_recording'", BGAProgressBar.class);
    target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tv_recording_duration'", TextView.class);
    target.cb_syn = Utils.findRequiredViewAsType(source, R.id.cb_syn, "field 'cb_syn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.layout_addcover, "field 'layout_addcover' and method 'clickAddCover'");
    target.layout_addcover = Utils.castView(view, R.id.layout_addcover, "field 'layout_addcover'", RelativeLayout.class);
    addCoverView = view;
    // Clicks on the cover area open the photo picker through clickAddCover.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickAddCover(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'clickChange'");
    target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
    changeView = view;
    // Clicks on the change label post the page-change event through clickChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickChange(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundRecordingActivity target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled, so any later code that reads them gets null.
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.tv_addcover = null;
    target.image_cover = null;
    target.tv_duration_des = null;
    target.image_recording = null;
    target.pb_recording = null;
    target.tv_recording_duration = null;
    target.cb_syn = null;
    target.layout_addcover = null;
    target.tv_change = null;

    // Removing the listeners stops clicks from calling into the activity after unbind.
    recordingView.setOnClickListener(null);
    recordingView = null;
    addCoverView.setOnClickListener(null);
    addCoverView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
