/*
 * ButterKnife-style binder for RingtoneRandomListFragment. It puts the list view found in source
 * into the fragment's recyclerView field, and unbind nulls that field. Calling unbind a second
 * time throws.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class RingtoneRandomListFragment_ViewBinding implements Unbinder {
  public RingtoneRandomListFragment target;

  @UiThread
  public RingtoneRandomListFragment_ViewBinding(RingtoneRandomListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneRandomListFragment target = this.target;
    // Throws if the bindings were already cleared, because the previous call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
