/*
 * Binds the reply screen's input field and sends taps on the confirm view to clickConfiry.
 * unbind() clears the activity reference first, so it can only run once. It then nulls the field
 * and removes the listener.
 */
package com.meltavex.tata.activity.user.personal;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserReviewsActivity_ViewBinding implements Unbinder {
  private UserReviewsActivity activity;

  /**
   * The confirm view has no field on the activity, so this reference is the only way unbind() can
   * reach it to detach the listener.
   */
  private View confirmView;

  @UiThread
  public UserReviewsActivity_ViewBinding(UserReviewsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserReviewsActivity_ViewBinding(final UserReviewsActivity activity, View view) {
    this.activity = activity;

    activity.et_content = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'et_content'", EditText.class);

    // Only a method is bound for vConfirm, so the view is kept as a plain View and never cast.
    View v1 = Utils.findRequiredView(view, R.id.vConfirm, "method 'clickConfiry'");
    confirmView = v1;
    v1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.clickConfiry(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UserReviewsActivity target = activity;
    // A repeated unbind() throws here because the reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.et_content = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
