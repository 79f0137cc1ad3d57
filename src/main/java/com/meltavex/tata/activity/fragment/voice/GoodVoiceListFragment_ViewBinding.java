/*
 * Assigns the refresh layout and list views of GoodVoiceListFragment from the given view in the
 * constructor, and unbind clears them.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class GoodVoiceListFragment_ViewBinding implements Unbinder {
  public GoodVoiceListFragment target;

  @UiThread
  public GoodVoiceListFragment_ViewBinding(GoodVoiceListFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under that id, or binding throws at
    // construction.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVoiceListFragment target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
