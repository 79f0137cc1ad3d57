/*
 * Wires DiscoverDetailVoiceActivity to its layout. The constructor first lets the base binding
 * handle the toolbar views, then looks up each bound view by id and stores it in the activity's
 * field. The praise, comment, more and send views get debounced listeners that call the matching
 * activity method. Each clickable view is also kept in a field, so unbind can remove its listener,
 * clear the activity fields and then hand off to the base class; it works only once.
 */
package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class DiscoverDetailVoiceActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  public DiscoverDetailVoiceActivity target;

  public View view2131362694;

  public View view2131362648;

  public View view2131362153;

  public View view2131362756;

  @UiThread
  public DiscoverDetailVoiceActivity_ViewBinding(DiscoverDetailVoiceActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverDetailVoiceActivity_ViewBinding(final DiscoverDetailVoiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Butterknife's Utils throws if the layout has no view with this id or the view has the wrong
    // type, so a layout change fails here rather than later.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vCommentList = Utils.findRequiredViewAsType(source, R.id.vCommentList, "field 'vCommentList'", RecyclerView.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // tv_praise is both a field and a click target, so the view is found once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_praise, "field 'tv_praise' and method 'clickPraise'");
    target.tv_praise = Utils.castView(view, R.id.tv_praise, "field 'tv_praise'", TextView.class);
    view2131362694 = view;
    // Butterknife's DebouncingOnClickListener ignores a click that arrives while a previous one is
    // still pending, so a rapid double tap calls clickPraise once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPraise(p0);
      }
    });
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.expand_text_view = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expand_text_view'", ExpandableTextView.class);
    target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'clickComment'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    view2131362648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // image_more and vConfirm have no activity field. They are kept only in these view fields so
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.image_more, "method 'clickMore'");
    view2131362153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfiry'");
    view2131362756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfiry(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoverDetailVoiceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.vCommentList = null;
    target.image_head = null;
    target.tv_nickname = null;
    target.tv_praise = null;
    target.tv_date = null;
    target.expand_text_view = null;
    target.image_cover = null;
    target.tv_comment = null;
    target.et_content = null;

    // Removing the listeners drops their references to the activity.
    view2131362694.setOnClickListener(null);
    view2131362694 = null;
    view2131362648.setOnClickListener(null);
    view2131362648 = null;
    view2131362153.setOnClickListener(null);
    view2131362153 = null;
    view2131362756.setOnClickListener(null);
    view2131362756 = null;

    // The base binding's views are cleared last, after this class's own.
    super.unbind();
  }
}
