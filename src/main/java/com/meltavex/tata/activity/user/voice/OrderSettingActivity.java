/*
 * Edits the anchor's appointment settings: an on/off switch, start and end times, and a unit price
 * picked from a two-column grid. The starting values come from the "GetsetsResponse" and
 * "UnitPrice" intent extras. The first start and end times are posted over EventBus, and later
 * changes come back as callback events that overwrite startTime and endTime. The confirm button
 * builds a GetSetsRequest and sends it through the presenter. On success, onGetSets returns the
 * saved response to the caller with RESULT_OK and closes the screen.
 */
package com.meltavex.tata.activity.user.voice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.EndTimeCallbackEvent;
import com.meltavex.tata.bean.event.EndTimeEvent;
import com.meltavex.tata.bean.event.StartTimeCallbackEvent;
import com.meltavex.tata.bean.event.StartTimeEvent;
import com.meltavex.tata.bean.request.GetSetsRequest;
import com.meltavex.tata.bean.response.GetsetsResponse;

import app.adapter.UnitPriceAdapter;
import app.contract.GetSets;
import app.presenter.AnchorSetsPresenter;
import app.util.ActivityStack;
import app.util2.TimeUtils;
import app.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约设置
 *
 */
public class OrderSettingActivity extends BaseActivity<AnchorSetsPresenter> implements GetSets.View2 {
    @BindView(R.id.cb_switch_status)
    public CheckBox cb_switch_status;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Never null once initializationLayout has run, because a missing extra is replaced by an
     * empty response.
     */
    public GetsetsResponse settingResponse;
    /**
     * Replaced by the "UnitPrice" extra. Its indexes line up with the adapter positions, which
     * clickConfirm relies on.
     */
    public List<String> unitPrices = new ArrayList<>();
    public UnitPriceAdapter adapter;
    /**
     * Hold the times currently chosen. They start from the saved settings and are updated by the
     * EventBus callback events.
     */
    public String startTime, endTime;

    @Override
    public AnchorSetsPresenter loadPresenter() {
        return new AnchorSetsPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_order_setting;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // 获取传递过来的参数
        Bundle extras = getIntent().getExtras();
        settingResponse = (GetsetsResponse) extras.getSerializable("GetsetsResponse");
        if (settingResponse == null) {
            settingResponse = new GetsetsResponse();
        }
        unitPrices = extras.getStringArrayList("UnitPrice");
        // A status of 1 turns the switch on, and any other value leaves it off.
        cb_switch_status.setChecked(settingResponse != null && settingResponse.getStatus() == 1);
        if (!TextUtils.isEmpty(settingResponse.getStart())) {
            startTime = settingResponse.getStart();
        } else {
            // When no start time is saved, the fallback comes from TimeUtils.formatDate using
            // DATE_PATTERN.
            startTime = TimeUtils.formatDate(TimeUtils.DATE_PATTERN);
        }
        // Tells StartTimeEvent subscribers the initial value; changes come back to this class as
        // StartTimeCallbackEvent.
        EventBus.getDefault().post(new StartTimeEvent(startTime));
        if (!TextUtils.isEmpty(settingResponse.getEnd())) {
            endTime = settingResponse.getEnd();
        } else {
            endTime = TimeUtils.formatDate(TimeUtils.DATE_PATTERN);
        }
        EventBus.getDefault().post(new EndTimeEvent(endTime));

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartTimeCallbackEvent callbackEvent) {
        if (callbackEvent != null) {
            startTime = callbackEvent.getStartTime();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EndTimeCallbackEvent callbackEvent) {
        if (callbackEvent != null) {
            endTime = callbackEvent.getEndTime();
        }
    }

    private void initRecyclerView() {
        // Two columns, laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 30 px between cells. The true flag also applies the spacing at the outer edges.
        int spacing = 60 / 2; // 间距，单位 px
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, spacing, true));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter also receives the saved pre_price along with the price list.
        adapter = new UnitPriceAdapter(this, unitPrices, settingResponse.getPre_price());
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.tv_confirm})
    public void clickConfirm(View view) {
        if (adapter == null) {
            ToastUtils.show("请选择预约单价");
            return;
        }
        // A negative position means no price has been chosen yet.
        if (adapter.getSelectedPosition() < 0) {
            ToastUtils.show("请选择预约单价");
            return;
        }
        showLoading();
        GetSetsRequest Request = new GetSetsRequest();
        Request.setStatus(cb_switch_status.isChecked() ? 1 : 0);
        Request.setStart(startTime);
        Request.setEnd(endTime);
        // The price sent is the string at the chosen index of the same list the adapter shows.
        Request.setPre_price(unitPrices.get(adapter.getSelectedPosition()));
        mPresenter.requestGetSets(Request);
    }

    @Override
    public void onGetSets(boolean isSuccess, GetsetsResponse responses, String msg) {
        hideLoading();
        if (isSuccess) {
            Intent intent = new Intent();
            // The saved response goes back under the same key this screen reads its input from.
            intent.putExtra("GetsetsResponse", responses);
            setResult(RESULT_OK, intent);
            // Closing goes through ActivityStack. The finish override below then turns off the
            // exit animation.
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onGetSetsNames(boolean isSuccess, List<String> responses, String msg) {
        hideLoading();
        if (isSuccess) {
            if (!responses.isEmpty()) {
                // Extra prices are appended to the current list and the grid is built again over
                // it.
                unitPrices.addAll(responses);
                initRecyclerView();
            }
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 禁用过渡动画
        overridePendingTransition(0, 0);
    }
}
