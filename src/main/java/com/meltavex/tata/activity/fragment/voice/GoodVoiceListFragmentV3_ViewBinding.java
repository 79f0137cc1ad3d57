/*
 * Binds the refresh layout and list views of GoodVoiceListFragmentV3 from its inflated layout, and
 * clears them again in unbind.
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

public class GoodVoiceListFragmentV3_ViewBinding implements Unbinder {
  public GoodVoiceListFragmentV3 target;

  @UiThread
  public GoodVoiceListFragmentV3_ViewBinding(GoodVoiceListFragmentV3 target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or has a different type, so layout
    // and field types must match.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodVoiceListFragmentV3 target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
