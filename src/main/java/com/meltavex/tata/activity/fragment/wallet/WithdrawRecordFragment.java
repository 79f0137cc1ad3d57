/*
 * Shows withdrawal records as a paged list in the bill-record layout. initializationData requests
 * page 1, and the footer's load-more raises pageNo and requests the next page. onWithdrawRecords
 * handles each answer: it stops the footer, replaces dataList on page 1 or appends to it
 * otherwise, and refreshes the adapter. loadingMore and loadMoreLayout carry the load-more state
 * between the listener and the callback.
 */
package com.meltavex.tata.activity.fragment.wallet;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.BillRecordAdapter2;
import app.contract.WithdrawRecord;
import app.presenter.WithdrawRecordPresenter;
import base.ui.MvpFragment;
import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
public class WithdrawRecordFragment extends MvpFragment<WithdrawRecordPresenter>  implements OnItemClickListener, WithdrawRecord.View2 {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * Created in attachPresenter, which must precede a successful onWithdrawRecords because that
     * method refreshes it.
     */
    public BillRecordAdapter2 adapter;
    public List<WithdrawRecordResponse.DataBean> dataList =  new ArrayList<>();

    /**
     * Page last requested, starting at 1. It is raised on each pull-up and lowered after a failed
     * later page.
     */
    public int pageNo = 1;

    /**
     * Set when a load-more request starts and cleared once its answer has finished the footer.
     */
    public boolean loadingMore = false;
    public RefreshLayout loadMoreLayout;

    public static WithdrawRecordFragment newInstance() {
        return new WithdrawRecordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initRefreshLayout() {

        // Only pull-up loading stays enabled, because pull-down refresh is switched off.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout2) {

                loadingMore = true;
                // Kept so that the callback can end this footer's loading state.
                loadMoreLayout = refreshLayout2;
                pageNo++;
                presenter.requestWithdrawRecords(pageNo);
            }
        });
    }

    public void attachPresenter() {

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12f), 0));

        adapter = new BillRecordAdapter2(activity, dataList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_bill_record;
    }

    @Override
    public void initializationData() {

        presenter.requestWithdrawRecords(pageNo);
    }

    @Override
    public void initializationLayout() {

        initRefreshLayout();
        attachPresenter();
    }


    @Override
    public void onWithdrawRecords(boolean isSuccess, WithdrawRecordResponse infoBean, String describe) {
        // The footer is finished before the result is checked, so it stops on success and on
        // failure alike.
        if (loadingMore) {
            loadMoreLayout.finishLoadMore();
            loadingMore = false;
        }
        if (isSuccess) {
            // An empty page leaves the list as it is, and only on page 1 does it show the
            // empty-state layout.
            if (infoBean.getData().isEmpty()){
                if (pageNo == 1){
                    layout_empty.setVisibility(View.VISIBLE);
                }
                return;
            }
            // Page 1 replaces the rows and later pages append. Example: 10 rows followed by a page
            // 2 of 5 rows gives 15 rows.
            if (pageNo == 1) dataList.clear();
            dataList.addAll(infoBean.getData());
            adapter.notifyDataChanged();
        }else{
            // Past page 1 a failure steps pageNo back, so the next pull-up asks for the same page
            // again. Example: a failed page 3 leaves pageNo at 2, and the next pull-up requests
            // page 3.
            if (pageNo > 1) pageNo--;
            ToastUtils.show(describe);
        }
    }

    @Override
    public WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter();
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {

    }
}
