/*
 * Connects UploadVoiceActivity to its layout. It looks up the duration text and the play image and
 * stores them in the activity's fields. Clicks on the play image and the confirm view are routed
 * to clickPlay and clickConfirm through debouncing listeners. The two clickable views are kept so
 * that unbind can detach their listeners and clear the activity's fields.
 */
package com.meltavex.tata.activity.voice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class UploadVoiceActivity_ViewBinding implements Unbinder {
  public UploadVoiceActivity target;

  public View confirmView;

  public View imagePlayView;

  @UiThread
  public UploadVoiceActivity_ViewBinding(UploadVoiceActivity target) {
    // Uses the window's decor view as the root, so the required views must already be in the
    // window or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVoiceActivity_ViewBinding(final UploadVoiceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    // The play image is looked up once and serves both as a bound field and as a click source.
    view = Utils.findRequiredView(source, R.id.image_play, "field 'image_play' and method 'clickPlay'");
    target.image_play = Utils.castView(view, R.id.image_play, "field 'image_play'", ImageView.class);
    imagePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVoiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_duration = null;
    target.image_play = null;

    // Listeners are detached so the views no longer call back into the released activity.
    imagePlayView.setOnClickListener(null);
    imagePlayView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
