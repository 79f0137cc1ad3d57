/*
 * Shows a single-page, pull-to-refresh list of voice items whose source is chosen by the integer
 * type passed to newInstance, and forwards like and collect taps to GoodVoicePresenter.
 * initializationLayout must run first, because it wires the refresh listener and builds the
 * adapter that every result callback writes into. A pull resets page to 1 and asks the presenter
 * for data, and onVoiceListResult closes the refresh animation and replaces the adapter contents.
 * Like and collect results come back with the row position they were issued for, and the row at
 * that position is updated in place.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import app.adapter.GoodVoiceAdapter;
import app.contract.VoiceContract;
import app.presenter.GoodVoicePresenter;
import base.ui.MvpFragment;
import app.adapter2.FocusResizeScrollListener;

public class GoodVoiceListFragment extends MvpFragment<GoodVoicePresenter>
        implements VoiceContract.VoiceView, GoodVoiceAdapter.OnVoiceActionListener {
    /**
     * Zero when the fragment is built without arguments, and zero matches no case in
     * initializationData, so no request is sent.
     */
    public int type;
    public GoodVoiceAdapter adapter;
    /**
     * Set only by the refresh callback and finished only while refreshing is true, so a result
     * that did not come from a pull never touches it.
     */
    public RefreshLayout refreshLayoutHandle;
    /**
     * Only the refresh listener assigns page, always to 1, so each successful non-empty result
     * replaces the list rather than appending to it.
     */
    public int page = 1;
    public boolean refreshing = false;


    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public static GoodVoiceListFragment newInstance(int type) {
        GoodVoiceListFragment fragment = new GoodVoiceListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayoutHandle = refreshLayout;
                refreshing = true;
                page = 1;
                initializationData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_good_voice_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public GoodVoicePresenter createPresenter() {
        return new GoodVoicePresenter();
    }

    @Override
    public void onVoiceListResult(boolean success, GoodVoiceResponse bean, String message) {
        if (refreshing) {
            refreshLayoutHandle.finishRefresh();
            refreshing = false;
        }
        if (success) {
            // An empty page returns before the clear, so the rows already shown stay on screen.
            if (bean.getData().isEmpty()) {
                return;
            }
            if (page == 1) {
                adapter.getData().clear();
            }
            adapter.addData(bean.getData());
        }
    }

    @Override
    public void onVoiceDetailResult(boolean success, GetsetsResponse bean, String message
            , GoodVoiceResponse.DataBean dataBean) {

    }


    @Override
    public void onPraise(int position, GoodVoiceResponse.DataBean dataBean) {
        showLoading();
        presenter.likeVoice(dataBean.getId(), position);
    }

    @Override
    public void onCollect(int position, GoodVoiceResponse.DataBean dataBean) {
        showLoading();
        // Passes true when the item is not yet collected (sound_collect 0) and false otherwise, so
        // one tap handler both adds and removes.
        presenter.setVoiceFollow(dataBean.getSound_collect() == 0, dataBean.getId(), position);
    }


    @Override
    public void onVoiceReportResult(boolean success, String message, String error, int position) {
        hideLoading();
        if (success) {
            // position is the index captured at tap time, and the like count at that row is raised
            // by one locally instead of reloading the list.
            adapter.getData().get(position).setZan_num(adapter.getData().get(position).getZan_num() + 1);
            adapter.notifyItemChanged(position);
        } else {
            ToastUtils.show(error);
        }
    }

    @Override
    public void onVoiceCommentResult(boolean success, String message, String error, int position) {
        hideLoading();
        if (success) {
            // Toggles locally: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
            adapter.getData().get(position).setSound_collect(adapter.getData().get(position).getSound_collect() == 0 ? 1 : 0);
            adapter.notifyItemChanged(position);
        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * Builds the list and creates the adapter, and every result callback dereferences that
     * adapter, so this must run before any result arrives; the FocusResizeScrollListener is given
     * the same adapter and manager.
     */
    public void attachPresenter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        adapter = new GoodVoiceAdapter(activity, (int) getResources().getDimension(R.dimen.custom_item_height));
        adapter.setListener(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(12.0F), 0));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new FocusResizeScrollListener<>(adapter, manager));
    }

    @Override
    public void initializationData() {
        // Type 1 and type 2 call loadVoicesByType with 0 and 1 as the second argument, and type 3
        // calls loadVoices; there is no default branch.
        switch (type) {
            case 1:
                presenter.loadVoicesByType(page, 0);
                break;
            case 2:
                presenter.loadVoicesByType(page, 1);
                break;
            case 3:
                presenter.loadVoices(page);
                break;

        }
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        attachPresenter();
    }
}
