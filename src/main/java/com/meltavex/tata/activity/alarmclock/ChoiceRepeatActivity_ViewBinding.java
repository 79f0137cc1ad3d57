/*
 * Connects ChoiceRepeatActivity to its layout. It finds the list view and the confirm button in
 * the window, sends confirm clicks to the activity's clickConfirm, and fills the activity's titles
 * and tags from two string array resources. The binding keeps the activity and the button so that
 * unbind can later detach the listener and drop the list reference, and unbind may run only once.
 */
package com.meltavex.tata.activity.alarmclock;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 选择重复ActivityViewBinding
 */
public class ChoiceRepeatActivity_ViewBinding implements Unbinder {
    public ChoiceRepeatActivity activity;
    public View confirmView;

    @UiThread
    public ChoiceRepeatActivity_ViewBinding(ChoiceRepeatActivity activity) {
        // Using the decor view as the search root makes every view in the activity's window
        // reachable.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceRepeatActivity_ViewBinding(final ChoiceRepeatActivity activity, View source) {
        this.activity = activity;

        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        confirmView = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap confirms once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.clickConfirm(view);
            }
        });

        Resources res = source.getContext().getResources();

        activity.titles = res.getStringArray(R.array.week_titles);
        activity.tags = res.getStringArray(R.array.week_tags);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceRepeatActivity target = this.activity;
        // A second unbind fails here instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.recyclerView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
