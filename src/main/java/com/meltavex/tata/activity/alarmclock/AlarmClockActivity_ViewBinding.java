/*
 * Connects AlarmClockActivity's cover image and swipe button to their layout views and clears both
 * on unbind.
 */
package com.meltavex.tata.activity.alarmclock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meltavex.tata.R;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.tsbutton.TouchSwitchButton;

import butterknife.internal.Utils;

public class AlarmClockActivity_ViewBinding implements Unbinder {
    public AlarmClockActivity target;

    @UiThread
    public AlarmClockActivity_ViewBinding(AlarmClockActivity target) {
        // With no explicit root, both views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmClockActivity_ViewBinding(AlarmClockActivity target, View source) {
        this.target = target;

        // Both lookups are required: ButterKnife throws when an id is missing or has the wrong
        // view type. That is why initializationLayout uses image_cover and twoWay without null
        // checks.
        target.image_cover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'image_cover'", CircleImageView.class);
        target.twoWay = Utils.findRequiredViewAsType(source, R.id.two_way, "field 'twoWay'", TouchSwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmClockActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image_cover = null;
        // After unbinding, the activity's fields are null, so swipe or animation code must not run
        // past this point.
        target.twoWay = null;
    }
}
