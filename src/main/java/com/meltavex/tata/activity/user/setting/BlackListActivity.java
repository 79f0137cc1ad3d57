/*
 * Shows the chat account's blacklist in a vertical list, with no refresh and no paging.
 * initializationLayout builds the adapter over userInfoList. initializationData asks
 * JMessageClient for the blacklist and shows a loading state. The callback appends the returned
 * users and notifies the adapter, or shows the empty layout when none come back. The callback uses
 * adapter, so initRecyclerView must have run before the result arrives.
 */
package com.meltavex.tata.activity.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.BlackListAdapter;
import base.ui.BasePresenter;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

public class BlackListActivity extends ToolbarBaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    LinearLayout layout_empty;

    private BlackListAdapter adapter;
    /**
     * Handed to BlackListAdapter at creation; the callback adds entries here and then tells the
     * adapter the data changed.
     */
    private List<UserInfo> userInfoList = new ArrayList<>();


    /**
     * Pull-to-refresh and load-more are both turned off, because the blacklist is fetched in a
     * single call.
     */
    private void disableRefreshAndLoadMore() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initializationData() {
        showLoading();
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> list) {
                hideLoading();
                // A responseCode of 0 is treated as success; any other code shows a toast with the
                // response message appended.
                if (responseCode == 0) {
                    // A null or empty list shows the empty-state layout and leaves userInfoList
                    // unchanged.
                    if (list != null && !list.isEmpty()) {
                        userInfoList.addAll(list);
                        adapter.notifyDataChanged();
                    }else{
                        layout_empty.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show("获取黑名单列表失败" + responseMessage);
                }
            }
        });
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        disableRefreshAndLoadMore();
        initRecyclerView();
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // Items are spaced 12dp apart, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        adapter = new BlackListAdapter(mActivity, userInfoList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public BasePresenter loadPresenter() {
        // This screen uses no presenter; it talks to JMessageClient directly.
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public String getSubTitle() {
        return "黑名单";
    }

}
