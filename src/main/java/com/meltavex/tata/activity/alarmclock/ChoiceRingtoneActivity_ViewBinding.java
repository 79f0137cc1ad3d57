/*
 * Connects ChoiceRingtoneActivity to its layout. It finds the tab layout and view pager in the
 * window, assigns them to the activity, and sends clicks on the confirm button to clickConfirm. It
 * keeps the activity and the button so that unbind can detach the listener and clear both view
 * references, and unbind may run only once.
 */
package com.meltavex.tata.activity.alarmclock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * 选择铃声ActivityViewBinding
 */
public class ChoiceRingtoneActivity_ViewBinding implements Unbinder {
    public ChoiceRingtoneActivity activity;
    public View confirmView;

    @UiThread
    public ChoiceRingtoneActivity_ViewBinding(ChoiceRingtoneActivity activity) {
        // Using the decor view as the search root makes every view in the activity's window
        // reachable.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceRingtoneActivity_ViewBinding(final ChoiceRingtoneActivity activity, View source) {
        this.activity = activity;

        activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);

        confirmView = Utils.findRequiredView(source, R.id.vConfirm, "method 'clickConfirm'");
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a double tap confirms only once.
        confirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.clickConfirm(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceRingtoneActivity target = this.activity;
        // A second unbind fails here instead of acting on fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.tabLayout = null;
        target.viewPager = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
