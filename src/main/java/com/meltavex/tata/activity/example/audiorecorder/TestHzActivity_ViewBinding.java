/*
 * Wires the views of a TestHzActivity screen into its fields and sends clicks on the record and
 * stop buttons to its onViewClicked handler. The constructor finds each required view under a
 * source view, casts it to the field's type and stores it on the target. Only the two buttons are
 * also kept here, because unbind must later remove their listeners. unbind may run once: it clears
 * the target's six view fields and both listeners, and a second call throws.
 */
package com.meltavex.tata.activity.example.audiorecorder;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

/**
 * TestHzActivity_ViewBinding 绑定视图
 */
public class TestHzActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there depends on it.
   */
  public TestHzActivity target;

  public View btRecordView;

  public View btStopView;

  @UiThread
  public TestHzActivity_ViewBinding(TestHzActivity target) {
    // Looks up views in the whole window through its decor view, so every id must be present in
    // that hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestHzActivity_ViewBinding(final TestHzActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field and method if the id is not found under source.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btRecord, "field 'btRecord' and method 'onViewClicked'");
    target.btRecord = butterknife.internal.Utils.castView(view, R.id.btRecord, "field 'btRecord'", Button.class);
    btRecordView = view;
    // The debouncing listener ignores a click that comes too soon after another; both buttons call
    // the same handler with the clicked view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btStop, "field 'btStop' and method 'onViewClicked'");
    target.btStop = butterknife.internal.Utils.castView(view, R.id.btStop, "field 'btStop'", Button.class);
    btStopView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are only looked up and cast; none gets a listener.
    target.tvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.audioView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.spUpStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spUpStyle, "field 'spUpStyle'", Spinner.class);
    target.spDownStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spDownStyle, "field 'spDownStyle'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestHzActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btRecord = null;
    target.btStop = null;
    target.tvState = null;
    target.audioView = null;
    target.spUpStyle = null;
    target.spDownStyle = null;

    // Removing the listeners releases their captured reference to the screen.
    btRecordView.setOnClickListener(null);
    btRecordView = null;
    btStopView.setOnClickListener(null);
    btStopView = null;
  }
}
