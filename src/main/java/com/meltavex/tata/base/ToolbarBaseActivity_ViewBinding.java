/*
 * Connects ToolbarBaseActivity to its layout. The constructor finds the toolbar, the title, the
 * text menu and the image menu by id in the source view, stores them in the activity's fields, and
 * routes clicks on the two menus to the activity's click methods. unbind reverses every step and
 * may run only once. The one-argument constructor searches the window's whole decor view.
 */
package com.meltavex.tata.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ToolbarBaseActivity_ViewBinding implements Unbinder {
  public ToolbarBaseActivity target;

  public View tvMenuView;
  public View imageMenuView;

  @UiThread
  public ToolbarBaseActivity_ViewBinding(ToolbarBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToolbarBaseActivity_ViewBinding(final ToolbarBaseActivity target, View source) {
    this.target = target;

    // The required lookups throw if an id is missing from the layout or has the wrong view type,
    // naming the field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tv_menu' and method 'clickTextViewMenu'");
    target.tv_menu = Utils.castView(view, R.id.tv_menu, "field 'tv_menu'", TextView.class);
    tvMenuView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTextViewMenu(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_menu, "field 'image_menu' and method 'clickImageViewMenu'");
    target.image_menu = Utils.castView(view, R.id.image_menu, "field 'image_menu'", ImageView.class);
    imageMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickImageViewMenu(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolbarBaseActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
    target.mTitleName = null;
    target.tv_menu = null;
    target.image_menu = null;

    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
    imageMenuView.setOnClickListener(null);
    imageMenuView = null;
  }
}
