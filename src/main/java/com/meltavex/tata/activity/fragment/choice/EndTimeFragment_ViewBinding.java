/*
 * Connects EndTimeFragment to the container that hosts its time wheels, using ButterKnife. The
 * constructor stores the looked-up view on the fragment. unbind nulls it and the target, and a
 * second call throws.
 */
package com.meltavex.tata.activity.fragment.choice;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class EndTimeFragment_ViewBinding implements Unbinder {
    public EndTimeFragment target;

    @UiThread
    public EndTimeFragment_ViewBinding(EndTimeFragment target, View source) {
        this.target = target;

        // Optional lookup: if the layout has no layout_end, the field is left null, which matches
        // its @Nullable mark.
        target.layout_parent = Utils.findOptionalViewAsType(source, R.id.layout_end, "field 'layout_parent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EndTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_parent = null;
    }
}
