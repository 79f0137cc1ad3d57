/*
 * Connects ChoiceRepeatTypeActivity to its layout. It finds the list view in the window, assigns
 * it to the activity, and loads the repeat_type string array, whose entries become the rows and
 * the names returned for most choices. unbind clears the list reference and refuses a second call.
 */
package com.meltavex.tata.activity.alarmclock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.Utils;

/**
 * 选择重复类型ActivityViewBinding
 */
public class ChoiceRepeatTypeActivity_ViewBinding implements Unbinder {
    public ChoiceRepeatTypeActivity activity;

    @UiThread
    public ChoiceRepeatTypeActivity_ViewBinding(ChoiceRepeatTypeActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceRepeatTypeActivity_ViewBinding(ChoiceRepeatTypeActivity activity, View source) {
        this.activity = activity;

        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        activity.repeat_type = source.getContext().getResources().getStringArray(R.array.repeat_type);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceRepeatTypeActivity target = this.activity;
        // A second unbind fails here instead of acting on a binding that is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.recyclerView = null;
    }
}
