/*
 * Connects the personal home screen's layout views to the activity's fields and sends taps on five
 * of them to the activity's click handlers. The constructor looks up each view by id under a root
 * view, casts it to the type the field expects, and keeps the five tapped views in its own fields.
 * unbind() undoes this. It first drops the activity reference, so a second call fails. Then it
 * nulls every view field on the activity and removes the five click listeners.
 */
package com.meltavex.tata.activity.user.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind(); null means the bindings are already
   * cleared.
   */
  private PersonalHomeActivity activity;

  /**
   * Each tapped view is held here as well as on the activity, because unbind() nulls the activity
   * fields first and still has to detach these listeners afterwards.
   */
  private View sendMsgView;

  private View followView;

  private View reportView;

  private View coverView;

  private View appointmentView;

  @UiThread
  public PersonalHomeActivity_ViewBinding(PersonalHomeActivity activity) {
    // With no explicit root, the window's decor view is searched, which covers the whole view
    // hierarchy of the activity.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PersonalHomeActivity_ViewBinding(final PersonalHomeActivity activity, View view) {
    this.activity = activity;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    activity.mAppbar = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'mAppbar'", AppBarLayout.class);
    activity.layout_content = Utils.findRequiredViewAsType(view, R.id.layout_content, "field 'layout_content'", LinearLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    activity.toolbar_title = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    activity.layout_userinfo = Utils.findRequiredViewAsType(view, R.id.layout_userinfo, "field 'layout_userinfo'", RelativeLayout.class);
    activity.tv_profile = Utils.findRequiredViewAsType(view, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    activity.tv_data = Utils.findRequiredViewAsType(view, R.id.tv_data, "field 'tv_data'", TextView.class);

    // The untyped view is found once and then used twice: it is cast for the activity field and
    // kept raw here so the listener can be removed later.
    View v1 = Utils.findRequiredView(view, R.id.img_sendmsg, "field 'img_sendmsg' and method 'clickSendChat'");
    activity.img_sendmsg = Utils.castView(v1, R.id.img_sendmsg, "field 'img_sendmsg'", ImageView.class);
    sendMsgView = v1;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a quick double tap calls
    // clickSendChat only once.
    v1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickSendChat(v);
      }
    });

    View v2 = Utils.findRequiredView(view, R.id.img_follow, "field 'img_follow' and method 'clickFollow'");
    activity.img_follow = Utils.castView(v2, R.id.img_follow, "field 'img_follow'", ImageView.class);
    followView = v2;
    v2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickFollow(v);
      }
    });

    activity.tv_des = Utils.findRequiredViewAsType(view, R.id.tv_des, "field 'tv_des'", TextView.class);

    View v3 = Utils.findRequiredView(view, R.id.img_report, "field 'img_report' and method 'clickReport'");
    activity.img_report = Utils.castView(v3, R.id.img_report, "field 'img_report'", ImageView.class);
    reportView = v3;
    v3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickReport(v);
      }
    });

    View v4 = Utils.findRequiredView(view, R.id.image_cover, "field 'image_cover' and method 'clickCover'");
    activity.image_cover = Utils.castView(v4, R.id.image_cover, "field 'image_cover'", ImageView.class);
    coverView = v4;
    v4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickCover(v);
      }
    });

    activity.tv_nickname = Utils.findRequiredViewAsType(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    activity.image_head = Utils.findRequiredViewAsType(view, R.id.image_head, "field 'image_head'", CircleImageView.class);

    // The whole appointment row, a LinearLayout, is the tap target rather than a single icon.
    View v5 = Utils.findRequiredView(view, R.id.layout_appointment, "field 'layout_appointment' and method 'clickAppointment'");
    activity.layout_appointment = Utils.castView(v5, R.id.layout_appointment, "field 'layout_appointment'", LinearLayout.class);
    appointmentView = v5;
    v5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickAppointment(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PersonalHomeActivity target = activity;
    // A second unbind() call fails here because the first call already cleared the activity
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the field cleanup, so the guard above trips even if a later
    // step throws.
    activity = null;

    target.mAppbar = null;
    target.layout_content = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.toolbar_title = null;
    target.layout_userinfo = null;
    target.tv_profile = null;
    target.tv_data = null;
    target.img_sendmsg = null;
    target.img_follow = null;
    target.tv_des = null;
    target.img_report = null;
    target.image_cover = null;
    target.tv_nickname = null;
    target.image_head = null;
    target.layout_appointment = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener.
    sendMsgView.setOnClickListener(null);
    sendMsgView = null;
    followView.setOnClickListener(null);
    followView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
  }
}
