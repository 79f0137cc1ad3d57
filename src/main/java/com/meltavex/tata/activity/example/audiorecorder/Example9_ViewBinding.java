/*
 * Wires the views of an Example9 screen into its fields and sends their clicks to its
 * onViewClicked handler. The constructor looks up each required view under a source view and
 * stores it, cast to the declared widget type, in the target's field. For the record, stop and
 * jump-test views it also keeps the view here and installs a click listener that forwards to the
 * target. unbind undoes this once: it clears the target's view fields, then removes and forgets
 * the three listeners; calling it a second time throws.
 */
package com.meltavex.tata.activity.example.audiorecorder;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

/**
 * Example9_ViewBinding 绑定视图
 */
public class Example9_ViewBinding implements Unbinder {
  /**
   * Screen whose fields are filled; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  public Example9 target;

  /**
   * Held only so unbind can remove the click listener it installs on the record button.
   */
  public View btRecordView;

  public View btStopView;

  public View jumpTestActivityView;

  @UiThread
  public Example9_ViewBinding(Example9 target) {
    // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Example9_ViewBinding(final Example9 target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the description string names the field
    // and method in that error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btRecord, "field 'btRecord' and method 'onViewClicked'");
    // Checks that the found view is a Button before storing it, failing with the field description
    // otherwise.
    target.btRecord = butterknife.internal.Utils.castView(view, R.id.btRecord, "field 'btRecord'", Button.class);
    btRecordView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call this same handler, passing the clicked view as the
        // argument.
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
    // These views get no listener, so each is only found and cast in one step.
    target.tvState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvSoundSize = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSoundSize, "field 'tvSoundSize'", TextView.class);
    target.rgAudioFormat = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rgAudioFormat, "field 'rgAudioFormat'", RadioGroup.class);
    target.rgSimpleRate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rgSimpleRate, "field 'rgSimpleRate'", RadioGroup.class);
    target.tbEncoding = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tbEncoding, "field 'tbEncoding'", RadioGroup.class);
    target.audioView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.spUpStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spUpStyle, "field 'spUpStyle'", Spinner.class);
    target.spDownStyle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spDownStyle, "field 'spDownStyle'", Spinner.class);
    // This view only gets a listener; no field of the target receives it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.jumpTestActivity, "method 'onViewClicked'");
    jumpTestActivityView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Example9 target = this.target;
    // A null target means the bindings were already cleared, so a second call fails instead of
    // running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.btRecord = null;
    target.btStop = null;
    target.tvState = null;
    target.tvSoundSize = null;
    target.rgAudioFormat = null;
    target.rgSimpleRate = null;
    target.tbEncoding = null;
    target.audioView = null;
    target.spUpStyle = null;
    target.spDownStyle = null;

    // Each forwarding listener captured the screen as target, so removing them drops those
    // references too.
    btRecordView.setOnClickListener(null);
    btRecordView = null;
    btStopView.setOnClickListener(null);
    btStopView = null;
    jumpTestActivityView.setOnClickListener(null);
    jumpTestActivityView = null;
  }
}
