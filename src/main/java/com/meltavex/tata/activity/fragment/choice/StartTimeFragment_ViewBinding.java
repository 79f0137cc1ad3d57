/*
 * Connects StartTimeFragment to the container for its time wheels, using ButterKnife. The
 * constructor stores the looked-up view on the fragment. unbind clears the field and the target,
 * and a second unbind throws.
 */
package com.meltavex.tata.activity.fragment.choice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class StartTimeFragment_ViewBinding implements Unbinder {
    public StartTimeFragment target;

    @UiThread
    public StartTimeFragment_ViewBinding(StartTimeFragment target, View source) {
        this.target = target;

        // Optional lookup: a layout without layout_start leaves the field null, as its @Nullable
        // mark allows.
        target.layout_parent = Utils.findOptionalViewAsType(source, R.id.layout_start, "field 'layout_parent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StartTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_parent = null;
    }
}
