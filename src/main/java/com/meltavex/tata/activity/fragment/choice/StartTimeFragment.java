/*
 * Embeds hour and minute wheels in layout_parent so the user can pick a start time, and reports
 * that time over EventBus. Layout setup first posts the current time as a StartTimeCallbackEvent
 * and then builds the picker. Each wheel change posts the newly chosen time the same way. A
 * StartTimeEvent sets the wheels to a given hour and minute so another screen can preset them. The
 * subscription starts after the picker is built and ends in onDestroy.
 */
package com.meltavex.tata.activity.fragment.choice;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.event.StartTimeCallbackEvent;
import com.meltavex.tata.bean.event.StartTimeEvent;

import base.ui.BaseFragment;
import app.util2.TimeUtils;
import app.main.core.widget.picker.TimeWheelPicker;
import app.main.core.widget.picker.builder.TimeWheelPickerBuilder;
import app.main.core.widget.picker.listener.CustomLayoutListener;
import app.main.core.widget.picker.listener.TimeChangedListener;
import app.main.core.widget.picker.listener.TimePickedListener;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartTimeFragment extends BaseFragment {

    public TimeWheelPicker picker;

    @BindView(R.id.layout_start)
    @Nullable
    public FrameLayout layout_parent;

    private void showTimePicker() {
        final Calendar calendar = Calendar.getInstance();
        // Gives listeners a start value before any wheel change; hour and minute go in as plain
        // numbers joined by colons.
        EventBus.getDefault().post(new StartTimeCallbackEvent(calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":00"));
        // hour and minute wheels embedded in layout_parent; every change is posted right away
        picker = new TimeWheelPickerBuilder(mActivity, new TimePickedListener() {
            @Override
            public void onTimePicked(Date date, View v) {

            }
        }).setTimeChangedListener(new TimeChangedListener() {
            @Override
            public void onTimeChanged(Date date) {

                // The seconds part is fixed at :00, so each posted time is a whole minute.
                String complaintTime = DateFormat.format(TimeUtils.HOUR_MINUTE_FORMAT + ":00", date).toString();
                EventBus.getDefault().post(new StartTimeCallbackEvent(complaintTime));
            }
        }).setLayoutRes(R.layout.layout_choice_setting_time, new CustomLayoutListener() {
            @Override
            public void onLayoutCreated(View v) {

            }
        })
                .setType(new boolean[]{false, false, false, true, true, false}).setLabels("", "", "", "", "", "").setTextColor(ContextCompat.getColor(mActivity, R.color.purple)).setTextSize(15).setVisibleItemCount(3).setContainer(layout_parent).setBackgroundColor(0).setCancelable(false).build();
        // Cancelling is turned off both through the builder and on the built picker, so the
        // embedded wheels cannot be dismissed.
        picker.setKeyBackCancelable(false);
        picker.show();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_time_start;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout() {

        showTimePicker();

        // Registration follows showTimePicker, so incoming events find the picker built. The guard
        // prevents EventBus's double-registration error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartTimeEvent event) {
        if (event == null) return;

        final Calendar calendar = Calendar.getInstance();
        // Keeps today's date and the current seconds and replaces only hour and minute. An event
        // of 8 and 15 handled at 14:07:41 gives today 08:15:41.
        calendar.set(Calendar.HOUR_OF_DAY, event.getHour());
        calendar.set(Calendar.MINUTE, event.getMinute());

        // An event that arrives while there is no picker changes nothing.
        if (picker != null) {
            picker.setDate(calendar);
        }
    }
}
