/*
 * Binds the two views GoodVoiceListFragmentV2 needs from an inflated layout and clears them again
 * on unbind. findRequiredViewAsType fails when an id is missing or has the wrong type, so either
 * both views are set or construction fails.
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

public class GoodVoiceListFragmentV2_ViewBinding implements Unbinder {
  public GoodVoiceListFragmentV2 target;

  @UiThread
  public GoodVoiceListFragmentV2_ViewBinding(GoodVoiceListFragmentV2 target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVoiceListFragmentV2 target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
