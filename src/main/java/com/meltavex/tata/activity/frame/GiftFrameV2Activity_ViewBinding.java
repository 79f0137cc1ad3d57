/*
 * Attaches and detaches the three views of the second gift popup layout. It mirrors the first
 * popup's binding without the container view, which this activity never touches.
 */
package com.meltavex.tata.activity.frame;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class GiftFrameV2Activity_ViewBinding implements Unbinder {
  public GiftFrameV2Activity target;

  @UiThread
  public GiftFrameV2Activity_ViewBinding(GiftFrameV2Activity target) {
    // Looks up views from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftFrameV2Activity_ViewBinding(GiftFrameV2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.image_gift = Utils.findRequiredViewAsType(source, R.id.image_gift, "field 'image_gift'", ImageView.class);
    target.tv_giftname = Utils.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tv_giftname'", TextView.class);
    target.tv_direct = Utils.findRequiredViewAsType(source, R.id.tv_direct, "field 'tv_direct'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftFrameV2Activity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_gift = null;
    target.tv_giftname = null;
    target.tv_direct = null;
  }
}
