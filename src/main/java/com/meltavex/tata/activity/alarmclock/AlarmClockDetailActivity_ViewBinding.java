/*
 * Connects the detail activity's fields and click handlers to views found by id under a root view,
 * and undoes that in unbind. The constructor assigns every annotated field on the target and
 * attaches debouncing listeners that forward to clickSendMsg, clickPlay and clickComment. Each
 * clickable view is kept in a field so that unbind can detach its listener. unbind nulls the
 * target's fields and listeners, and it can run only once.
 */
package com.meltavex.tata.activity.alarmclock;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.RatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AlarmClockDetailActivity_ViewBinding implements Unbinder {
  public AlarmClockDetailActivity target;

  public View viewSendMsg;

  public View viewPlay;

  public View viewConfirm;

  @UiThread
  public AlarmClockDetailActivity_ViewBinding(AlarmClockDetailActivity target) {
    // Using the window's decor view as the root means views are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmClockDetailActivity_ViewBinding(final AlarmClockDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws, naming the field, when the id is missing or the view has another
    // type, so the layout and the field types must match.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    View view;
    // The view is fetched once so that the same instance both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_sendmsg, "field 'btn_sendmsg' and method 'clickSendMsg'");
    target.btn_sendmsg = Utils.castView(view, R.id.btn_sendmsg, "field 'btn_sendmsg'", Button.class);
    viewSendMsg = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so fast double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSendMsg(p0);
      }
    });
    target.layout_comment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layout_comment'", LinearLayout.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", CircleImageView.class);
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_play, "field 'image_play' and method 'clickPlay'");
    target.image_play = Utils.castView(view, R.id.image_play, "field 'image_play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay(p0);
      }
    });
    target.image_record_disc = Utils.findRequiredViewAsType(source, R.id.image_record_disc, "field 'image_record_disc'", ImageView.class);
    // vConfirm has no field on the target; only its view is kept here, so that unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickComment'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmClockDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.flowLayout = null;
    target.btn_sendmsg = null;
    target.layout_comment = null;
    target.et_content = null;
    target.image_head = null;
    target.image_cover = null;
    target.tv_nickname = null;
    target.image_play = null;
    target.image_record_disc = null;

    // Listeners are removed so that the views no longer hold handlers that reach the activity.
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
