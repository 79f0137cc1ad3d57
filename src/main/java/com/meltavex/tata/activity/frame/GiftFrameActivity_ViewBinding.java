/*
 * Binds the four views of the gift popup to the activity's public fields, and clears them again.
 * Construction looks up each view by id under a root view; unbind nulls the fields and may run
 * only once per binding.
 */
package com.meltavex.tata.activity.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class GiftFrameActivity_ViewBinding implements Unbinder {
  public GiftFrameActivity target;

  @UiThread
  public GiftFrameActivity_ViewBinding(GiftFrameActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftFrameActivity_ViewBinding(GiftFrameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view has a different class; the
    // quoted field name goes into that error message.
    target.image_gift = Utils.findRequiredViewAsType(source, R.id.image_gift, "field 'image_gift'", ImageView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_direct = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tv_direct'", TextView.class);
    target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFrameActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_gift = null;
    target.tv_giftname = null;
    target.tv_direct = null;
    target.layout_gift = null;
  }
}
