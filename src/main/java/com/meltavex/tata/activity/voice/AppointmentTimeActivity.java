/*
 * Lets the user pick appointment time slots for one user id and sends the choice back by posting
 * an event. When data loads, the presenter requests today's slots, and onTimes keeps only the
 * slots that pass a comparison with the current date-time. It puts them in displayedTimes, which
 * is the list the adapter shows, and also sorts them into morning and afternoon lists. The AM/PM
 * radio buttons replace the contents of displayedTimes in place. Confirm checks how many slots are
 * selected, finds the lowest-keyed one, posts it with the count, and closes the screen.
 */
package com.meltavex.tata.activity.voice;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.AppointmentTimeEvent;
import com.meltavex.tata.bean.response.TimesResponse;

import app.adapter.AppointmentTimeAdapter;
import app.util.ActivityStack;
import app.contract.Times;
import app.presenter.TimesPresenter;
import app.util2.TimeUtils;
import app.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 预约时间界面
 *
 */
public class AppointmentTimeActivity extends BaseActivity<TimesPresenter> implements Times.View2 {
    public long userId;
    /**
     * This same list object is handed to the adapter, so it is only ever changed in place and
     * never reassigned.
     */
    public List<TimesResponse.DataBean> displayedTimes = new ArrayList<>();
    /**
     * These two lists split the kept slots by half-day. Each kept slot goes into exactly one of
     * them.
     */
    public List<TimesResponse.DataBean> morningTimes = new ArrayList<>();
    public List<TimesResponse.DataBean> afternoonTimes = new ArrayList<>();

    @BindView(R.id.rg_apm)
    public RadioGroup rg_apm;

    @BindView(R.id.view_line)
    public View view_line;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.rb_am)
    public RadioButton rb_am;

    public AppointmentTimeAdapter timeAdapter;

    @Override
    public TimesPresenter loadPresenter() {
        return new TimesPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_appointment_time;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // getLong throws if the intent has no extras; this screen expects userId to be passed in.
        userId = getIntent().getExtras().getLong("userId");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // A GridLayoutManager with 5 columns. The span count given to the item decoration below is
        // also 5 and has to match it.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this, 5);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 8, true));
        timeAdapter = new AppointmentTimeAdapter(this, displayedTimes);
        recyclerView.setAdapter(timeAdapter);
    }

    /**
     * 点击确认
     *
     */
    @OnClick(R.id.vConfirm)
    public void clickConfirm(View v) {
        // At least one slot must be selected and no more than 12. Only the number of slots is
        // checked here.
        if (timeAdapter.getSelectedTimes().size() == 0) {
            ToastUtils.show("请选择预约时间段");
            return;
        }
        if (timeAdapter.getSelectedTimes().size() > 12) {
            ToastUtils.show("最多只能选择12个连续时间段");
            return;
        }
        //转换Map至List以便对key进行排序,顺序从小到大
        List<Map.Entry<Integer, TimesResponse.DataBean>> entryList = new ArrayList<>(timeAdapter.getSelectedTimes().entrySet());
        // The keys are sorted in ascending order, so entry 0 holds the lowest key. For example,
        // keys {7, 3, 5} give the order 3, 5, 7, and the slot for key 3 is sent.
        Collections.sort(entryList, new Comparator<Map.Entry<Integer, TimesResponse.DataBean>>() {
            @Override
            public int compare(Map.Entry<Integer, TimesResponse.DataBean> o1, Map.Entry<Integer, TimesResponse.DataBean> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        //发布约定点击事件
        EventBus.getDefault().post(new AppointmentTimeEvent(entryList.get(0).getValue(), entryList.size(), null));
        //关闭当前页面
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public void initializationData() {
        showLoading();
        // Slots are requested for the current date, formatted with FORMAT_DATE.
        mPresenter.requestTimes(userId, TimeUtils.getCurrentTime(TimeUtils.FORMAT_DATE));
    }

    @Override
    public void onTimes(boolean isSuccess, TimesResponse response, String message) {
        hideLoading();
        if (isSuccess) {
            // If the server returns no slots, a toast is shown and the lists stay empty.
            if (response.getData().isEmpty()) {
                //无时间段
                ToastUtils.show("主播未设置接单时间");
                return;
            }
            //筛选时间段
            for (TimesResponse.DataBean dataBean : response.getData()) {
                // Only slots for which TimeUtils.compare returns 1 against the current date-time
                // are kept. Until an AM/PM button is checked, displayedTimes holds the kept slots
                // from both halves of the day.
                if (TimeUtils.compare(dataBean.getDate(), TimeUtils.getCurrentTime(TimeUtils.FORMAT_DATE_TIME), TimeUtils.FORMAT_DATE_TIME) == 1) {
                    displayedTimes.add(dataBean);
                    if (getAmPmOf(dataBean.getDate()) == Calendar.AM) {
                        morningTimes.add(dataBean);
                    } else {
                        afternoonTimes.add(dataBean);
                    }
                }
            }
            // The adapter is refreshed only when at least one slot was kept.
            if (!displayedTimes.isEmpty()) {
                timeAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.show("获取预约时间表失败");
        }
    }

    @OnCheckedChanged({R.id.rb_am, R.id.rb_pm})
    public void onGenderCheck(CompoundButton view, boolean checked) {
        // Switching buttons fires both the uncheck and the check event. Only the checked branch
        // acts, so each switch reloads the grid once.
        switch (view.getId()) {
            case R.id.rb_am:
                if (checked)
                    replaceTimes(morningTimes);
                break;
            case R.id.rb_pm:
                if (checked)
                    replaceTimes(afternoonTimes);
                break;
        }
    }

    private void replaceTimes(List<TimesResponse.DataBean> dataBeans) {
        // Clearing the selection means no choice made in the other half of the day carries over
        // into the new list.
        timeAdapter.getSelectedTimes().clear();
        displayedTimes.clear();
        displayedTimes.addAll(dataBeans);
        timeAdapter.notifyDataSetChanged();
    }

    /**
     * Only the hour and minute are copied onto a Calendar for today, and AM_PM follows from the
     * hour. For example, 11:59 gives AM and 13:30 gives PM.
     */
    private int getAmPmOf(String dateFormatTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(TimeUtils.convert(dateFormatTime, TimeUtils.FORMAT_DATE_TIME, "HH")));
        calendar.set(Calendar.MINUTE, Integer.parseInt(TimeUtils.convert(dateFormatTime, TimeUtils.FORMAT_DATE_TIME, "mm")));
        return calendar.get(Calendar.AM_PM);
    }

    @Override
    public void finish() {
        super.finish();
        // 关闭窗体动画显示
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
