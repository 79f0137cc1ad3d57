/*
 * Connects UpdateDialogFragment's view fields and click handlers to an inflated layout and undoes
 * this in unbind. The constructor looks up each required view by id and casts it, failing with the
 * given description if a view is absent or has the wrong type. The close icon and the update
 * button get debounced listeners that forward to clickClose and clickUpdate. Both views are kept
 * in fields so unbind can detach their listeners after the target's fields are set to null.
 */
package com.meltavex.tata.activity.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdateDialogFragment_ViewBinding implements Unbinder {

    public UpdateDialogFragment target;

    /**
     * Kept so unbind can remove the listeners after the target's own fields have been set to null.
     */
    public View viewImageClose;
    public View viewBtnUpdate;

    @UiThread
    public UpdateDialogFragment_ViewBinding(UpdateDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the click method, for the error message
        // thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.image_close, "field 'image_close' and method 'clickClose'");

        target.image_close = Utils.castView(view, R.id.image_close, "field 'image_close'", ImageView.class);
        viewImageClose = view;
        // DebouncingOnClickListener ignores a further click that arrives before the previous one
        // has been handled, so a double tap cannot call clickClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
        target.tv_versioncotent = Utils.findRequiredViewAsType(source, R.id.tv_versioncotent, "field 'tv_versioncotent'", TextView.class);
        target.layout_progress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layout_progress'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'clickUpdate'");
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        viewBtnUpdate = view;
        // The same debouncing keeps a quick double tap from calling clickUpdate twice and starting
        // two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickUpdate(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateDialogFragment target1 = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (target1 == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target1.image_close = null;
        target1.tv_title = null;
        target1.tv_version = null;
        target1.tv_version_name = null;
        target1.tv_versioncotent = null;
        target1.layout_progress = null;
        target1.progressBar = null;
        target1.tv_progress = null;
        target1.btn_update = null;

        // Detaching the listeners drops the views' references to the target through the anonymous
        // click handlers.
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;

        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;

    }
}
