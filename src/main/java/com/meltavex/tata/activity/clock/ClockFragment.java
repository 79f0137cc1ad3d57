/*
 * Fragment form of the alarm entry screen. It parses hour and minute, replaces the stored alarms
 * with one row, schedules what is stored and lists it. The host activity in mActivity is the
 * context for scheduling, the service helper and the adapter. The alarms list is shared with
 * ClockAdapter, so it is changed in place and the adapter is notified.
 */
package com.meltavex.tata.activity.clock;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.alarm.model.AlarmClockTable;
import base.ui.BaseFragment;
import app.clock.adapter.ClockAdapter;
import app.daemon.ServiceHelper;
import app.db.AlarmClockManager;
import app.toast.ToastUtil;
import app.util.ClockScheduler;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockFragment extends BaseFragment {
    @BindView(R.id.vTimeHour)
    public EditText vTimeHour;
    @BindView(R.id.vTimeMinute)
    public EditText vTimeMinute;
    @BindView(R.id.vListView)
    public RecyclerView vListView;

    /**
     * ClockAdapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    public List<AlarmClockTable> alarms = new ArrayList<>();
    public ClockAdapter adapter;

    /**
     * Clears all existing schedules and rows before parsing. Invalid hour or minute text therefore
     * leaves nothing scheduled and the list empty, and the error is shown as a toast.
     */
    @OnClick(R.id.btn_addclock)
    public void clickAddClock(View view) {
        try {
            //取消所有定时
            ClockScheduler.cancelAll(this.mActivity);
            //删除表中数据
            AlarmClockManager.getInstance().deleteAll();
            String hourStr = vTimeHour.getText().toString().trim();
            String minuteStr = vTimeMinute.getText().toString().trim();
            // An empty field throws NumberFormatException here, and its message becomes the toast.
            int hour = Integer.parseInt(hourStr);
            int minute = Integer.parseInt(minuteStr);
            AlarmClockTable alarm = new AlarmClockTable();
            // Constant id, 10086, for the single row written on each add.
            alarm.setId(10086L);
            alarm.setHour(hour);
            alarm.setMinute(minute);
            alarm.setType(1);
            // Seven comma-separated values, 0 to 6, stored as the reports field.
            alarm.setReports("0,1,2,3,4,5,6");
            alarm.setOpen(true);
            // Interval 10 here, against 5 in ClockActivity.
            alarm.setInterval(10);
            //添加
            AlarmClockManager.getInstance().insertAlarm(alarm);
            //取出最新数据
            alarms.clear();
            // Refilled from the table, so the list shows the stored rows rather than the local
            // object.
            alarms.addAll(AlarmClockManager.getInstance().loadAll());
            //进行设置
            for (AlarmClockTable a : alarms) {
                ClockScheduler.schedule(a, this.mActivity);
            }
            // Must follow the refill, because the adapter reads the same list.
            adapter.notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
            alarms.clear();
            adapter.notifyDataChanged();
            ToastUtil.showAltToast(e.getMessage());
        }
    }

    @Override
    public int getContentViewResId() {
        // Shares the activity_clock layout, so its view ids match those bound for ClockActivity.
        return R.layout.activity_clock;
    }

    @Override
    public void initializationLayout() {
        setupRecyclerView();
    }

    @OnClick(R.id.btn_setting)
    public void clickSetting(View view) {
        ServiceHelper.startService(this.mActivity, "轨迹跟踪服务的持续运行");
    }

    @Override
    public void initializationData() {
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        vListView.setLayoutManager(linearLayoutManager);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(12.0F), 0);
        vListView.addItemDecoration(itemDecoration);
        // The adapter is built over the alarms field itself, which is why later updates only
        // mutate that list.
        adapter = new ClockAdapter(mActivity, alarms);
        vListView.setAdapter(adapter);
    }

}
