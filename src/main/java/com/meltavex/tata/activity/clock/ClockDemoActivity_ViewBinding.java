/*
 * Wires the snooze and dismiss buttons of ClockDemoActivity to its single onClick method, which
 * tells them apart by view id. No activity fields are filled. Only the two button references are
 * kept, so that unbind can detach their listeners. unbind works once and throws on a second call.
 */
package com.meltavex.tata.activity.clock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClockDemoActivity_ViewBinding implements Unbinder {
  public ClockDemoActivity target;

  public View snoozeButton;

  public View dismissButton;

  @UiThread
  public ClockDemoActivity_ViewBinding(ClockDemoActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockDemoActivity_ViewBinding(final ClockDemoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id. The quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.snooze, "method 'onClick'");
    snoozeButton = view;
    // Debouncing drops a second tap until the first click's reset has run, so snooze and dismiss
    // cannot both fire from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onClick'");
    dismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClockDemoActivity target = this.target;
    // The target is nulled right after this check, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    snoozeButton.setOnClickListener(null);
    snoozeButton = null;
    dismissButton.setOnClickListener(null);
    dismissButton = null;
  }
}
