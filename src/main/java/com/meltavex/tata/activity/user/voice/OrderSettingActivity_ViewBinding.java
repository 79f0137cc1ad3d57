/*
 * Butter Knife binding for the order settings screen. It finds the status checkbox and the price
 * grid under a root view, and wires the confirm view to clickConfirm through a debounced listener.
 * It implements Unbinder itself rather than extending a base binding. unbind clears the fields and
 * detaches the click listener.
 */
package com.meltavex.tata.activity.user.voice;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderSettingActivity_ViewBinding implements Unbinder {
  public OrderSettingActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  public View confirmView;

  @UiThread
  public OrderSettingActivity_ViewBinding(OrderSettingActivity target) {
    // With no root view given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettingActivity_ViewBinding(final OrderSettingActivity target, View source) {
    this.target = target;

    View view;
    target.cb_switch_status = Utils.findRequiredViewAsType(source, R.id.cb_switch_status, "field 'cb_switch_status'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // If the confirm view is missing this throws, and the message names the method it was meant to
    // call.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'clickConfirm'");
    confirmView = view;
    // The debouncing listener ignores further clicks until its re-enable step has run on the main
    // thread. A quick double tap therefore sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OrderSettingActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_switch_status = null;
    target.recyclerView = null;

    // The listener is removed so the confirm view no longer holds a reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
