/*
 * Connects OrderVoiceActivity's annotated fields to views in its layout and routes taps on the
 * appointment status text to clickAppointmentStatus through a debouncing listener. The constructor
 * fills the fields and unbind clears them and the listener, so binding must come first and unbind
 * may run only once.
 */
package com.meltavex.tata.activity.user.voice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderVoiceActivity_ViewBinding extends ToolbarBaseActivity_ViewBinding {
    public OrderVoiceActivity target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    public View appointmentStatusView;

    @UiThread
    public OrderVoiceActivity_ViewBinding(OrderVoiceActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderVoiceActivity_ViewBinding(OrderVoiceActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        // findRequiredView throws if the id is missing; the description names both field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.tv_appointment_status, "field 'tv_appointment_status' and method 'clickAppointmentStatus'");
        target.tv_appointment_status = Utils.castView(view, R.id.tv_appointment_status, "field 'tv_appointment_status'", TextView.class);
        appointmentStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAppointmentStatus(v);
            }
        });
    }

    @Override
    public void unbind() {
        OrderVoiceActivity target = this.target;
        // A second unbind throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.tv_appointment_status = null;

        appointmentStatusView.setOnClickListener(null);
        appointmentStatusView = null;

        super.unbind();
    }
}
