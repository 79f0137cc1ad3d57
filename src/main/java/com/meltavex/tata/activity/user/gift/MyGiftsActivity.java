/*
 * Shows the user's gift log as a paged list that only grows through load-more. initializationData
 * requests page 1, and each load-more gesture advances pageIndex and requests that page. onGiftLog
 * is the single result handler: it ends any load-more animation and then replaces the list on page
 * 1 or appends on later pages. On page 1 an empty result shows the empty layout. A failure rolls
 * pageIndex back and shows the message.
 */
package com.meltavex.tata.activity.user.gift;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.GiftLogResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import app.adapter.GiftAdapter2;
import app.contract.GiftLog;
import app.presenter.GiftLogPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyGiftsActivity extends ToolbarBaseActivity<GiftLogPresenter> implements GiftLog.View2 {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    public GiftAdapter2 giftAdapter;
    public List<GiftLogResponse.DataBean> gifts = new ArrayList<>();
    public RefreshLayout loadMoreLayout;
    /**
     * One-based page number of the last request; onGiftLog uses its value to decide between
     * replace and append.
     */
    public int pageIndex = 1;
    /**
     * Together with loadMoreLayout, tells onGiftLog that a load-more animation is running and must
     * be finished.
     */
    public boolean loadingMore = false;

    @Override
    public GiftLogPresenter loadPresenter() {
        return new GiftLogPresenter();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_gifts;
    }

    @Override
    public String getSubTitle() {
        return "我的礼品";
    }

    @Override
    public void initializationData() {
        showLoading();
        mPresenter.requestGiftLog(pageIndex, 1);
    }

    @Override
    public void initializationLayout(Bundle bundle) {
        initRefresh();
        initRecyclerView();
    }

    private void initRefresh() {
        // Pull-down refresh is off, so page 1 is only requested once, from initializationData.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                loadMoreLayout = refreshLayout;
                // Advanced before the request; onGiftLog steps it back if the request fails.
                pageIndex++;
                mPresenter.requestGiftLog(pageIndex, 1);
            }
        });
    }


    public void initRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12f), 0));
        //创建并设置Adapter
        giftAdapter = new GiftAdapter2(mActivity, gifts);
        recyclerView.setAdapter(giftAdapter);

    }

    @Override
    public void onGiftLog(boolean success, GiftLogResponse response, String message) {
        hideLoading();
        if (loadingMore) {
            loadMoreLayout.finishLoadMore();
            loadingMore = false;
        }
        if (success) {
            // An empty later page leaves the list and pageIndex unchanged; only an empty first
            // page shows the empty layout.
            if (response.getData().isEmpty()) {
                if (pageIndex == 1) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Page 1 replaces the list rather than appending to it.
            if (pageIndex == 1) {
                gifts.clear();
            }
            gifts.addAll(response.getData());
            giftAdapter.notifyDataSetChanged();
        } else {
            // Example: a failed page 3 returns pageIndex to 2, so the next load-more asks for page
            // 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            ToastUtils.show(message);
        }
    }
}
