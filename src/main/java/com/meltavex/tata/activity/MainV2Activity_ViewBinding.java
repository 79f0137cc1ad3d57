/*
 * Binds the tab field of MainV2Activity to the R.id.tab PageNavigationView and clears it again on
 * unbind; the one-argument constructor searches under the window's decor view.
 */
package com.meltavex.tata.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class MainV2Activity_ViewBinding implements Unbinder {
  public MainV2Activity target;

  @UiThread
  public MainV2Activity_ViewBinding(MainV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainV2Activity_ViewBinding(MainV2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or is not a PageNavigationView.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainV2Activity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
  }
}
