/*
 * Wires up the report screen: it binds the list, loads the reason titles from resources and routes
 * confirm clicks to clickConfirm. It keeps a reference to the confirm view so unbind can remove
 * that listener.
 */
package com.meltavex.tata.activity.frame;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity target;

  public View confirmView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
    // Stored because unbind must detach the listener from this same view.
    confirmView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap does not send two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm(v);
      }
    });
    Context context = source.getContext();
    // Reads the same array that the BindArray annotation on the field names.
    target.reports = context.getResources().getStringArray(R.array.report_titles);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener stops later clicks from reaching the released activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
