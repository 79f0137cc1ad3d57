/*
 * Binds the three views of UserReviewsFragment from its inflated root and clears them again. Each
 * id is found with Utils.findRequiredViewAsType, which fails at bind time when a view is missing
 * or has the wrong type. unbind nulls the fields and drops target, so calling it again throws
 * instead of doing nothing.
 */
package com.meltavex.tata.activity.fragment.personal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;

public class UserReviewsFragment_ViewBinding implements Unbinder {
  public UserReviewsFragment target;

  @UiThread
  public UserReviewsFragment_ViewBinding(UserReviewsFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReviewsFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.layout_empty = null;
  }
}
