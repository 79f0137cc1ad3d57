/*
 * Binds SystemSettingActivity's views by id and wires its three click handlers, in the ButterKnife
 * generated-binding style. The constructor fills the activity's fields and keeps the clickable
 * views so unbind can detach their listeners. unbind then nulls everything and may be called only
 * once.
 */
package com.meltavex.tata.activity.user.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SystemSettingActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
  /**
   * unbind clears this field, and a null here marks the binding as already released.
   */
  public SystemSettingActivity target;

  public View viewSettingWhiteList;

  public View viewSettingUnlimited;

  public View viewSettingSelfStart;

  @UiThread
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // The single-argument form binds against the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookup fails for a missing id. The same view is cast into the field and also
    // kept so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.vSettingWhiteList, "field 'vSettingWhiteList' and method 'clickWhiteList'");
    target.vSettingWhiteList = Utils.castView(view, R.id.vSettingWhiteList, "field 'vSettingWhiteList'", TextView.class);
    viewSettingWhiteList = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWhiteList(v);
      }
    });
    target.vTitle_2 = Utils.findRequiredViewAsType(source, R.id.vTitle_2, "field 'vTitle_2'", TextView.class);
    target.vTitle_2_des = Utils.findRequiredViewAsType(source, R.id.vTitle_2_des, "field 'vTitle_2_des'", TextView.class);
    target.vTitle_3 = Utils.findRequiredViewAsType(source, R.id.vTitle_3, "field 'vTitle_3'", TextView.class);
    target.vTitle_3_des = Utils.findRequiredViewAsType(source, R.id.vTitle_3_des, "field 'vTitle_3_des'", TextView.class);
    target.vTitle_4 = Utils.findRequiredViewAsType(source, R.id.vTitle_4, "field 'vTitle_4'", TextView.class);
    target.vTitle_4_des = Utils.findRequiredViewAsType(source, R.id.vTitle_4_des, "field 'vTitle_4_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vSettingUnlimited, "field 'vSettingUnlimited' and method 'clickUnlimited'");
    target.vSettingUnlimited = Utils.castView(view, R.id.vSettingUnlimited, "field 'vSettingUnlimited'", TextView.class);
    viewSettingUnlimited = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUnlimited(v);
      }
    });
    target.vTitle_5 = Utils.findRequiredViewAsType(source, R.id.vTitle_5, "field 'vTitle_5'", TextView.class);
    target.vTitle_5_des = Utils.findRequiredViewAsType(source, R.id.vTitle_5_des, "field 'vTitle_5_des'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This view only gets a listener; the activity has no field for it, so nothing is cast.
    view = Utils.findRequiredView(source, R.id.vSettingSelfStart, "method 'clickSelfStart'");
    viewSettingSelfStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelfStart(v);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSettingWhiteList = null;
    target.vTitle_2 = null;
    target.vTitle_2_des = null;
    target.vTitle_3 = null;
    target.vTitle_3_des = null;
    target.vTitle_4 = null;
    target.vTitle_4_des = null;
    target.vSettingUnlimited = null;
    target.vTitle_5 = null;
    target.vTitle_5_des = null;
    target.recyclerView = null;

    // Listeners are removed from the stored views so those views no longer reference the activity.
    viewSettingWhiteList.setOnClickListener(null);
    viewSettingWhiteList = null;
    viewSettingUnlimited.setOnClickListener(null);
    viewSettingUnlimited = null;
    viewSettingSelfStart.setOnClickListener(null);
    viewSettingSelfStart = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
