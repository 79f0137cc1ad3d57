/*
 * Connects AppointmentTimesFragment to its slot grid and empty-state view for ButterKnife. The
 * constructor looks both up in the root view and stores them on the fragment. unbind nulls both
 * fields and the target, and a second call throws.
 */
package com.meltavex.tata.activity.fragment.appointment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavex.tata.R;

public class AppointmentTimesFragment_ViewBinding implements Unbinder {
    public AppointmentTimesFragment target;

    @UiThread
    public AppointmentTimesFragment_ViewBinding(AppointmentTimesFragment target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id, or holding a view of another
        // type, fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppointmentTimesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.layout_empty = null;
    }
}
