/*
 * Shows the bookable time slots of one user on one date in a five-column grid and turns the chosen
 * slots into an appointment event. newInstance stores the date and user id as arguments, onCreate
 * reads them back, and initializationData requests that user's slots for that date. The reply
 * fills timeList; when the date is today, slots already past are dropped first. When a
 * GetAppintmentTimeEvent arrives while this page is visible, the selection is checked, sorted and
 * posted as an AppointmentTimeEvent, and then the host activity is finished.
 */
package com.meltavex.tata.activity.fragment.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.event.AppointmentTimeEvent;
import com.meltavex.tata.bean.event.GetAppintmentTimeEvent;
import com.meltavex.tata.bean.response.TimesResponse;

import app.adapter.AppointmentTimeAdapter;
import base.ui.MvpFragment;
import app.util2.TimeUtils;
import app.contract.Times;
import app.presenter.TimesPresenter;
import app.util.ActivityStack;
import app.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentTimesFragment extends MvpFragment<TimesPresenter> implements Times.View2 {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * Date text of this page, compared in TimeUtils.DATE_FORMAT. It is set only from the arguments
     * in onCreate.
     */
    public String date;
    public long userId;
    public AppointmentTimeAdapter timeAdapter;
    /**
     * Filled by onTimes and given to the adapter when the grid is built.
     */
    public List<TimesResponse.DataBean> timeList = new ArrayList<>();

    public static AppointmentTimesFragment newInstance(String date, long userId) {
        AppointmentTimesFragment fragment = new AppointmentTimesFragment();

        Bundle args = new Bundle();
        args.putString("date", date);
        args.putLong("userId", userId);
        fragment.setArguments(args);

        return fragment;
    }

    private void attachPresenter() {
        // Five columns. The first argument of the spacing decoration matches this span count.
        LinearLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 8, true));

        timeAdapter = new AppointmentTimeAdapter(activity, timeList);
        recyclerView.setAdapter(timeAdapter);

    }

    @Override
    public void onTimes(boolean success, TimesResponse response, String message) {
        if (success) {
            // An empty reply only shows a toast; neither the grid nor layout_empty changes.
            if (response.getData().isEmpty()) {
                ToastUtils.show("主播未设置接单时间");
                return;
            }

            // for today only the slots still ahead of now are offered
            if (TimeUtils.compareDate(TimeUtils.currentDate(), date, TimeUtils.DATE_FORMAT) == 0) {
                for (TimesResponse.DataBean dataBean : response.getData()) {
                    // each slot's date (its full start time) is compared with now in
                    // DATE_TIME_FORMAT; only a result of 1 keeps the slot, so a slot equal to now
                    // is dropped
                    if (TimeUtils.compareDate(dataBean.getDate(), TimeUtils.formatNow(TimeUtils.DATE_TIME_FORMAT), TimeUtils.DATE_TIME_FORMAT) == 1) {
                        timeList.add(dataBean);
                    }
                }
            } else {
                // Any other date keeps every slot as returned.
                timeList.addAll(response.getData());
            }

            // If today's filtering removed every slot, the empty view is shown in place of the
            // grid.
            if (!timeList.isEmpty()) {
                timeAdapter.notifyDataSetChanged();
            } else {
                layout_empty.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.show("获取预约时间表失败");
        }
    }

    @Override
    public void initializationData() {
        presenter.requestTimes(userId, date);
    }

    @Override
    public void initializationLayout() {
        attachPresenter();
        // Guarded so that repeating layout setup does not register twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            date = getArguments().getString("date");
            // Without arguments, date stays null and userId stays 0, and those are the values
            // initializationData sends.
            userId = getArguments().getLong("userId");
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
    public void onEvent(GetAppintmentTimeEvent event) {
        if (event == null) return;
        // Each page registers its own instance, so hidden pages ignore the request and only the
        // visible page answers it.
        if (!userVisible) return;
        if (timeAdapter == null) return;

        // The selected slots are a map from grid position to slot. An empty map stops here with a
        // toast.
        if (timeAdapter.getSelectedTimes().size() == 0) {
            ToastUtils.show("请选择预约时间段");
            return;
        }

        // More than 12 selected slots are refused with a toast.
        if (timeAdapter.getSelectedTimes().size() > 12) {
            ToastUtils.show("最多只能选择12个连续时间段");
            return;
        }

        // order the selected slots by position so the first one is the start time
        List<Map.Entry<Integer, TimesResponse.DataBean>> list = new ArrayList<>(timeAdapter.getSelectedTimes().entrySet());
        Collections.sort(list, new Comparator<Map.Entry<Integer, TimesResponse.DataBean>>() {
            @Override
            public int compare(Map.Entry<Integer, TimesResponse.DataBean> o1, Map.Entry<Integer, TimesResponse.DataBean> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });

        // sends the first slot, the number of slots and the start as the first slot's date (date
        // and time); selecting positions 4, 5 and 6 sends position 4, a count of 3 and its start
        EventBus.getDefault().post(new AppointmentTimeEvent(list.get(0).getValue(), list.size(), list.get(0).getValue().getDate()));

        // The host activity is closed only after the event has been posted.
        ActivityStack.getInstance().finishActivity(activity);
    }

    /**
     * Starts false, so events are ignored until setUserVisibleHint reports this page as visible.
     */
    public boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;

        // Hiding the page drops its selection, so a selection never carries over to another page.
        if (!isVisibleToUser) {
            if (timeAdapter != null) {
                timeAdapter.getSelectedTimes().clear();
                timeAdapter.notifyDataSetChanged();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public int getContentViewResId() {
        return R.layout.fragment_appointment_times;
    }

    @Override
    public TimesPresenter createPresenter() {
        return new TimesPresenter();
    }
}
