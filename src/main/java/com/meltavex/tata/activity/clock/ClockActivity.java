/*
 * Lets the user type an hour and minute, stores them as one alarm row, schedules every stored row
 * and lists the rows on screen. The binding class fills the three view fields and routes the two
 * buttons to addClock and clickSetting. setupRecyclerView then needs vListView to be set already.
 * The alarms list is shared with ClockAdapter by reference, so it is cleared and refilled in place
 * and the adapter is told to redraw.
 */
package com.meltavex.tata.activity.clock;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.clock.adapter.ClockAdapter;
import app.alarm.model.AlarmClockTable;
import base.ui.BasePresenter;
import app.daemon.ServiceHelper;
import app.db.AlarmClockManager;
import app.toast.ToastUtil;
import app.util.ClockScheduler;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ClockActivity extends ToolbarBaseActivity {
    @BindView(R.id.vTimeHour)
    public EditText vTimeHour;
    @BindView(R.id.vTimeMinute)
    public EditText vTimeMinute;
    @BindView(R.id.vListView)
    public RecyclerView vListView;

    /**
     * ClockAdapter holds this same list object. Assigning a new list here would leave the adapter
     * showing the old one, which is why the code only calls clear and addAll on it.
     */
    public List<AlarmClockTable> alarms = new ArrayList<>();
    public ClockAdapter adapter;

    /**
     * Replaces every stored alarm with one new alarm. The old schedules are cancelled and the
     * table is emptied before the input is parsed. Empty or non-numeric text therefore leaves no
     * alarm at all: the list is emptied with the table, and the exception message is shown as a
     * toast.
     */
    @OnClick(R.id.btn_addclock)
    public void addClock(View view) {
        try {
            //取消所有定时
            ClockScheduler.cancelAll(this);
            //删除表中数据
            AlarmClockManager.getInstance().deleteAll();
            String hourStr = vTimeHour.getText().toString().trim();
            String minuteStr = vTimeMinute.getText().toString().trim();
            // Integer.parseInt throws NumberFormatException for "" or text such as "7a", which
            // sends control to the catch block. Range is not checked here, so 25 or 61 are stored
            // as typed.
            int hour = Integer.parseInt(hourStr);
            int minute = Integer.parseInt(minuteStr);
            AlarmClockTable alarm = new AlarmClockTable();
            // The id is a constant, so every add writes a row with the same key, 999.
            alarm.setId(999L);
            alarm.setHour(hour);
            alarm.setMinute(minute);
            alarm.setType(1);
            alarm.setOpen(true);
            // Interval 5 here. The fragment version of this screen uses 10 and also sets a reports
            // string.
            alarm.setInterval(5);
            //添加
            AlarmClockManager.getInstance().insertAlarm(alarm);
            //取出最新数据
            alarms.clear();
            // The list is refilled from the table rather than from the local object, so it shows
            // what the table holds after the insert.
            alarms.addAll(AlarmClockManager.getInstance().loadAll());
            //进行设置
            for (AlarmClockTable a : alarms) {
                ClockScheduler.schedule(a, this);
            }
            // Must follow the refill, because the adapter reads the same list object.
            adapter.notifyDataChanged();
        } catch (Exception e) {
            e.printStackTrace();
            // Also reached when insertAlarm, loadAll or scheduling throws, not only on bad input.
            // The toast text is the exception message, which some exceptions leave null.
            alarms.clear();
            adapter.notifyDataChanged();
            ToastUtil.showAltToast(e.getMessage());
        }
    }

    @Override
    public BasePresenter loadPresenter() {
        // No presenter for this screen.
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_clock;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        setupRecyclerView();
        // getMemoryClass gives the per-app heap limit in megabytes, shown as a toast each time the
        // layout is set up.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        int maxMemory = activityManager.getMemoryClass();
        ToastUtils.show("最大分配内存:" + maxMemory);
    }

    @OnClick(R.id.btn_setting)
    public void clickSetting(View view) {
        ServiceHelper.startService(this, "轨迹跟踪服务的持续运行");
    }

    @Override
    public void initializationData() {
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        vListView.setLayoutManager(linearLayoutManager);
        // 12dp is converted to pixels for the spacing argument, with 0 passed as the second
        // argument.
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(DensityUtils.dpToPx(12.0F), 0);
        vListView.addItemDecoration(itemDecoration);
        adapter = new ClockAdapter(mActivity, alarms);
        vListView.setAdapter(adapter);
    }

}
