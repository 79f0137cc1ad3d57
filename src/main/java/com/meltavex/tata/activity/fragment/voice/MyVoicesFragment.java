/*
 * Lists the user's own voices in a plain vertical list with load-more paging only.
 * initializationData asks MyVoicePresenter for page 1 with the fragment's type, and the load-more
 * listener requests the next page. onMyVoice merges each result into voiceList, which the adapter
 * shares. Playback belongs to the adapter, and this fragment only tells it to stop when hidden or
 * destroyed.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.os.Bundle;
import android.view.View;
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
import com.meltavex.tata.bean.response.MyVoiceResponse;

import app.adapter.VoiceAdapter;
import base.ui.MvpFragment;
import app.contract.MyVoice;
import app.presenter.MyVoicePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyVoicesFragment extends MvpFragment<MyVoicePresenter> implements MyVoice.View2 {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;
    public VoiceAdapter adapter;
    public List<MyVoiceResponse.DataBean> voiceList = new ArrayList<>();
    /**
     * Read from the "type" argument in onCreate and passed to both the adapter and every presenter
     * request.
     */
    public int fragmentType;

    /**
     * Layout passed to onLoadMore, held so onMyVoice can end its spinner.
     */
    public RefreshLayout pendingLoadMoreLayout;

    public int page = 1;

    public boolean loadingMore = false;


    @Override
    public MyVoicePresenter createPresenter() {
        return new MyVoicePresenter();
    }

    public void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        // The adapter holds voiceList itself, so onMyVoice changes it in place and then notifies.
        adapter = new VoiceAdapter(activity, voiceList, fragmentType);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public int getContentViewResId() {
        return R.layout.fragment_my_voices;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
        }
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initializationData() {
        presenter.requestMyVoice(page, fragmentType);
    }

    private void initRefreshLayout() {
        // Only load-more is enabled; the list is never reset from this screen after the first
        // page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                pendingLoadMoreLayout = refreshLayout;
                page++;
                presenter.requestMyVoice(page, fragmentType);
            }
        });
    }

    @Override
    public void onMyVoice(boolean isSuccess, MyVoiceResponse data, String msg) {
        if (loadingMore) {
            pendingLoadMoreLayout.finishLoadMore();
            loadingMore = false;
            // A failed load-more undoes the increment, e.g. page 4 goes back to 3 so the same page
            // is asked for next time.
            if (!isSuccess)
                page--;
        }
        if (isSuccess) {
            if (data.getData().isEmpty()) {
                // The empty view is shown only when the first page is empty; an empty later page
                // returns without touching the list.
                if (page == 1)
                    layout_empty.setVisibility(View.VISIBLE);
                return;
            }

            // Page 1 replaces the list and later pages append to it.
            if (page == 1)
                voiceList.clear();
            voiceList.addAll(data.getData());
            adapter.notifyDataChanged();
        } else {
            ToastUtils.show(msg);
        }
    }

    public static MyVoicesFragment newInstance(int type) {
        MyVoicesFragment fragment = new MyVoicesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops adapter playback after the base teardown.
        adapter.stopPlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // adapter is null until initRecyclerView runs, so early visibility changes only reach
        // super.
        if (adapter == null) {
            super.setUserVisibleHint(isVisibleToUser);
            return;
        }
        // Playback stops only when the fragment becomes hidden while added.
        if (!isVisibleToUser && isAdded()) {
            adapter.stopPlayback();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
