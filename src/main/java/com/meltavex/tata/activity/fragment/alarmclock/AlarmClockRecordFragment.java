/*
 * Shows the user's alarm-clock records in a paged, pull-to-refresh list, and opens a chat with a
 * record's user. The first load, becoming visible, refresh and load-more each set page and call
 * presenter.requestClockRecords. The presenter answers through onClockRecords, which closes any
 * pending refresh or load-more animation, rolls page back after a failed load-more, and rebuilds
 * records in place. The adapter holds that same records list, so it sees the changes. A click on a
 * record with a user id calls requestClockRecordDetail. Its answer, onRecordItem, checks the
 * blacklist flag, then fetches the chat user, stores it and an avatar bitmap in InfoModel, and
 * starts the chat.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.ClockRecordAdapter;
import base.ui.MvpFragment;
import app.contract.ClockRecord;
import app.presenter.ClockRecordPresenter;
import app.util2.IntentUtils;
import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlarmClockRecordFragment extends MvpFragment<ClockRecordPresenter> implements OnItemClickListener, ClockRecord.View2, ClockRecordAdapter.OnRecordClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_norecord)
    public LinearLayout layout_norecord;
    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * Created in attachPresenter and wrapping records, so it must exist before any onClockRecords
     * callback; that method calls notifyDataChanged without a null check.
     */
    public ClockRecordAdapter adapter;
    public List<ClockRecordResponse.DataBean> records = new ArrayList<>();
    /**
     * One-based page number for the next request; reset to 1 on refresh and on becoming visible,
     * raised by load-more.
     */
    public int page = 1;

    public boolean visibleToUser;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_alarm_clock_record;
    }

    @Override
    public void initializationData() {
        presenter.requestClockRecords(page);
    }

    @Override
    public void initializationLayout() {
        // Sets the message shown in the empty-state layout that onClockRecords reveals when the
        // first page is empty.
        tv_content.setText("暂无相关记录~");
        initRefreshLayout();
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;

        // The isAdded check skips visibility hints that arrive before the fragment is attached;
        // each time the tab becomes visible, the list reloads from page 1.
        if (isVisibleToUser && isAdded()) {
            page = 1;
            presenter.requestClockRecords(page);
        }
    }

    /**
     * The layout objects handed to the listener, kept so that onClockRecords can stop the matching
     * spinner when the response arrives.
     */
    public RefreshLayout pendingRefresh, pendingLoadMore;
    /**
     * Tell onClockRecords which spinner, if any, is waiting to be finished; each is cleared once
     * its spinner is finished.
     */
    public boolean refreshing = false, loadingMore = false;

    @Override
    public ClockRecordPresenter createPresenter() {
        return new ClockRecordPresenter();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pendingLoadMore = refreshLayout;
                loadingMore = true;

                // Worked example: on page 2, a load-more requests page 3. If that request fails,
                // onClockRecords sets page back to 2, so the next load-more asks for page 3 again.
                page++;
                presenter.requestClockRecords(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pendingRefresh = refreshLayout;
                refreshing = true;

                page = 1;
                presenter.requestClockRecords(page);
            }
        });
    }

    @Override
    public void onClockRecords(boolean success, ClockRecordResponse response, String message) {
        // Spinners are finished before success is checked, so a failed request still stops the
        // animation.
        if (refreshing) {
            pendingRefresh.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            pendingLoadMore.finishLoadMore();
            loadingMore = false;
            // A failed refresh needs no rollback, because page is already 1.
            if (!success) {
                page--;
            }
        }
        if (success) {
            // Page 1 replaces the list; later pages append to it. An empty page 1 shows the
            // no-record layout and returns without adding the trailing empty entry.
            if (page == 1) {
                records.clear();

                if (response.getData().isEmpty()) {
                    layout_norecord.setVisibility(View.VISIBLE);
                    adapter.notifyDataChanged();
                    return;
                } else {
                    layout_norecord.setVisibility(View.GONE);
                }
            }
            // Drop the trailing placeholder entry before appending the next page
            if (!records.isEmpty() && records.get(records.size() - 1).getGet_up_sound_id() == 0) {
                records.remove(records.size() - 1);
            }

            records.addAll(response.getData());
            // An empty DataBean always ends a non-empty list; the check above removes it again
            // before the next page is added.
            records.add(new ClockRecordResponse.DataBean());
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onRecordClick(int position, ClockRecordResponse.DataBean dataBean) {
        // Records without a user id are ignored, so no loading indicator is shown and no request
        // is made for them.
        if (TextUtils.isEmpty(dataBean.getGet_up_sound_user_id())) {
            return;
        }
        showLoading();
        presenter.requestClockRecordDetail(dataBean);
    }

    @Override
    public void onRecordItem(boolean success, SysBlackResponse response, String message, ClockRecordResponse.DataBean dataBean) {
        // Hides the indicator that onRecordClick or onItemClick showed before requesting the
        // detail.
        hideLoading();

        if (success) {
            if (response.isIs_black()) {
                ToastUtils.show("您已被放入系统黑名单");
                return;
            }

            // A second loading indicator covers the chat-user lookup and is hidden in its
            // callback, whatever the result.
            showLoading();
            // The chat user name is the record's user id prefixed with "meltavex@".
            JMessageClient.getUserInfo("meltavex@" + dataBean.getGet_up_sound_user_id(), new GetUserInfoCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                    hideLoading();
                    // A response code of 0 is success. Any other code shows an "offline" toast
                    // with the nickname, and adds the SDK message only in debug builds.
                    if (responseCode == 0) {
                        InfoModel.getInstance().friendInfo = userInfo;

                        File file = userInfo.getAvatarFile();
                        // Uses the user's downloaded avatar file if there is one; otherwise it
                        // falls back to the round launcher icon.
                        if (file != null) {
                            InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                        } else {
                            InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                        }

                        JMClientUtils.startChat(activity, userInfo);
                    } else
                        ToastUtils.show(dataBean.getGet_up_sound_user_nickname() + "不在线" + (MyApplication.isDebug() ? responseMessage : ""));
                }
            });
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object model, int position) {
        // Does the same as onRecordClick, but looks the record up in records by adapter position.
        final ClockRecordResponse.DataBean dataBean = records.get(position);
        if (TextUtils.isEmpty(dataBean.getGet_up_sound_user_id())) {
            return;
        }
        showLoading();
        presenter.requestClockRecordDetail(dataBean);
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, Object model, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    @OnClick(R.id.image_add_clock)
    public void clickAddClock(View v) {
        IntentUtils.startActivity(activity, AlarmClockAddActivity.class);
    }

    public void attachPresenter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Stacks the list vertically with a 12dp gap from SpaceItemDecoration. The adapter shares
        // the records list, and record clicks come back to onRecordClick.
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        adapter = new ClockRecordAdapter(activity, records);
        adapter.setOnRecordClickListener(this);
        recyclerView.setAdapter(adapter);
    }
}
