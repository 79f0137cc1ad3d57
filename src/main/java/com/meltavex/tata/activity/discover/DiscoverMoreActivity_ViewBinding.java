/*
 * Binds DiscoverMoreActivity's views by id and sends clicks on delete, report and share through
 * debounced listeners to clickDelete, clickReport and clickShare. It has no base binding class, so
 * it implements Unbinder itself, and unbind clears every field and listener directly. unbind can
 * run only once per binding.
 */
package com.meltavex.tata.activity.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meltavex.tata.R;

import butterknife.internal.Utils;

public class DiscoverMoreActivity_ViewBinding implements Unbinder {
  public DiscoverMoreActivity target;

  public View view2131362654;

  public View view2131362705;

  public View view2131362721;

  @UiThread
  public DiscoverMoreActivity_ViewBinding(DiscoverMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverMoreActivity_ViewBinding(final DiscoverMoreActivity target, View source) {
    this.target = target;

    // view_line is only shown or hidden, so it is kept as a plain View with no cast.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'clickDelete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete(p0);
      }
    });
    target.layout_handler = Utils.findRequiredViewAsType(source, R.id.layout_handler, "field 'layout_handler'", LinearLayout.class);
    target.layout_cancel = Utils.findRequiredViewAsType(source, R.id.layout_cancel, "field 'layout_cancel'", LinearLayout.class);
    // Report and share have no activity field. These view fields exist only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'clickReport'");
    view2131362705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickReport(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'clickShare'");
    view2131362721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMoreActivity target = this.target;
    // A second call throws, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_line = null;
    target.tv_delete = null;
    target.layout_handler = null;
    target.layout_cancel = null;

    // Removing each listener drops its reference to the activity.
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362705.setOnClickListener(null);
    view2131362705 = null;
    view2131362721.setOnClickListener(null);
    view2131362721 = null;
  }
}
