/*
 * Connects UpdateActivity to its layout. The constructor looks up each required view by id, casts
 * it to the field's type and stores it in the activity's public fields. It also attaches
 * debouncing click listeners that forward taps on the close image and the update button to
 * clickClose and clickUpdate. unbind undoes all of this once; a second call throws.
 */
package com.meltavex.tata.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class UpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public UpdateActivity target;
    /**
     * Kept so unbind can detach the close listener after the activity's field has been cleared.
     */
    public View imageCloseView;
    public View btnUpdateView;

    @UiThread
    public UpdateActivity_ViewBinding(UpdateActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
        this.target = target;

        View view;
        // The description names the field and the method for the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'image_close' and method 'clickClose'");
        target.image_close = Utils.castView(view, R.id.image_close, "field 'image_close'", ImageView.class);
        imageCloseView = view;
        // Ignores rapid repeat clicks, so one tap calls clickClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
        target.tv_versioncotent = Utils.findRequiredViewAsType(source, R.id.tv_versioncotent, "field 'tv_versioncotent'", TextView.class);
        target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        // Same lookup as for the close image, with the view kept in btnUpdateView for the same
        // reason.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'clickUpdate'");
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        btnUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpdate(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UpdateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind reach the exception above.
        this.target = null;

        target.image_close = null;
        target.tv_title = null;
        target.tv_version = null;
        target.tv_version_name = null;
        target.tv_versioncotent = null;
        target.layout_progress = null;
        target.progressBar = null;
        target.tv_progress = null;
        target.btn_update = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // nulled above.
        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
        btnUpdateView.setOnClickListener(null);
        btnUpdateView = null;
    }
}
