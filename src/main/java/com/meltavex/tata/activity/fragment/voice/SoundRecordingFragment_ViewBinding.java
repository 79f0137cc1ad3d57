/*
 * Binds SoundRecordingFragment's two text views and routes taps on tv_change to clickChange. The
 * taps go through a DebouncingOnClickListener, which drops clicks that arrive too close together.
 * unbind clears the fields, the target and the click listener.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SoundRecordingFragment_ViewBinding implements Unbinder {
    public SoundRecordingFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    public View tvChangeView;

    @UiThread
    public SoundRecordingFragment_ViewBinding(final SoundRecordingFragment target, View source) {
        this.target = target;

        View view;
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'clickChange'");
        target.tv_change = Utils.castView(view, R.id.tv_change, "field 'tv_change'", TextView.class);
        tvChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickChange(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundRecordingFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_content = null;
        target.tv_change = null;

        // Removing the listener stops a late tap from calling clickChange on a fragment whose
        // views are already null.
        tvChangeView.setOnClickListener(null);
        tvChangeView = null;
    }
}
