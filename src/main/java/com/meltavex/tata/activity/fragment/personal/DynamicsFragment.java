/*
 * Shows a paged list of discover posts for the user id passed in arguments, with load-more but no
 * pull-to-refresh. initializationData asks the presenter for page 1, the load-more listener raises
 * pageIndex and asks for the next page, and onDiscoverList replaces or appends to discoverList,
 * which the adapter reads directly. A praise tap goes through the presenter, and onDiscoverSaved
 * then flips the local count through togglePraise. EventBus events remove an item or toggle its
 * praise when the item's id still matches the posted position; registration happens in
 * initializationLayout and is undone in onDestroy.
 */
package com.meltavex.tata.activity.fragment.personal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.meltavex.tata.bean.event.DeleteDiscoverEvent;
import com.meltavex.tata.bean.event.DiscoverDetailEvent;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;

import common.recycler.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import app.adapter.DiscoverAdapter;
import base.ui.MvpFragment;
import app.contract.DiscoverList;
import app.presenter.DiscoverPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态 fragment
 */
public class DynamicsFragment extends MvpFragment<DiscoverPresenter> implements OnItemClickListener, DiscoverList.View2, DiscoverAdapter.OnDiscoverActionListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * Read from arguments in onCreate; stays 0 when the fragment was created without arguments.
     */
    public long userId;
    /**
     * The same list instance is handed to the adapter in attachPresenter, so it is changed in
     * place with clear, addAll and remove and never reassigned.
     */
    public List<DiscoverResponse.DataBean> discoverList = new ArrayList<>();
    public DiscoverAdapter adapter;
    /**
     * 1-based number of the last page requested; page 1 replaces the list and later pages append.
     */
    public int pageIndex = 1;
    /**
     * Captured from the load-more callback so onDiscoverList can end the loading footer; it is
     * only set once a load-more has happened.
     */
    public RefreshLayout refreshLayoutHandle;
    /**
     * True between a load-more request and its response, telling onDiscoverList to finish the
     * footer and to roll pageIndex back on failure.
     */
    public boolean loadingMore = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
        }
    }

    /**
     * Stores userId in arguments so it survives fragment re-creation and is read back in onCreate.
     */
    public static DynamicsFragment newInstance(long userId) {
        DynamicsFragment fragment = new DynamicsFragment();
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public DiscoverPresenter createPresenter() {
        return new DiscoverPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_dynamics;
    }

    @Override
    public void initializationData() {
        // The first request runs with pageIndex still 1, so its response replaces the list.
        presenter.requestDiscoverList(pageIndex, userId);
    }

    @Override
    public void initializationLayout() {
        initRefreshLayout();
        attachPresenter();

        // The isRegistered check keeps a repeated initializationLayout from registering twice,
        // which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRefreshLayout() {
        // Only load-more is enabled; the list is never reloaded by pulling down.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout rl) {
                loadingMore = true;
                refreshLayoutHandle = rl;

                // Example: after page 1 loads, the first scroll to the bottom requests page 2; if
                // that fails, onDiscoverList steps back to 1, so the next attempt asks for page 2
                // again.
                pageIndex++;
                presenter.requestDiscoverList(pageIndex, userId);
            }
        });
    }

    public void attachPresenter() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        adapter = new DiscoverAdapter(activity, discoverList, false, true, 3);
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(int position, DiscoverResponse.DataBean bean) {

    }

    @Override
    public void onPraise(int position, DiscoverResponse.DataBean bean) {
        // The indicator stays up until onDiscoverSaved hides it, whether the save succeeded or
        // not.
        showLoading();
        // Passes whether the item is currently praised (flag equal to 1), its id and its position;
        // the position comes back in onDiscoverSaved to find the item again.
        presenter.requestDiscoverSave(bean.getUser_note_favour() == 1, bean.getId(), position);
    }

    @Override
    public void onPlayVoice(int position, DiscoverResponse.DataBean bean, ImageView imageView) {

    }

    /**
     * 点赞之后的处理(接口请求成功之后,改变数据,及ui)
     *
     * @param position 数据所在索引
     */
    private void togglePraise(int position) {
        // The count moves toward the new state before the flag flips: flag 0 with favour_num 5
        // becomes flag 1 with 6, and flag 1 with 6 goes back to flag 0 with 5. Any flag other than
        // 0 counts as praised and becomes 0.
        if (discoverList.get(position).getUser_note_favour() == 0) {
            discoverList.get(position).setFavour_num(discoverList.get(position).getFavour_num() + 1);
        }
        else {
            discoverList.get(position).setFavour_num(discoverList.get(position).getFavour_num() - 1);
        }
        discoverList.get(position).setUser_note_favour(discoverList.get(position).getUser_note_favour() == 0 ? 1 : 0);
        adapter.refreshItem(position, "praise");
    }

    @Override
    public void onDiscoverList(boolean result, DiscoverResponse response, String errMsg) {

        // Only a load-more response ends the footer; the initial request never sets
        // refreshLayoutHandle, so it is left alone then.
        if (loadingMore) {
            refreshLayoutHandle.finishLoadMore();
            loadingMore = false;
            if (!result) {
                // Undoes the increment from onLoadMore so the failed page is requested again.
                pageIndex--;
            }
        }

        if (result) {
            // An empty page 1 shows the empty layout; an empty later page leaves the list and
            // pageIndex as they are.
            if (response.getData().isEmpty()) {
                if (pageIndex == 1) {
                    layout_empty.setVisibility(View.VISIBLE);
                }
                return;
            }

            // Page 1 replaces whatever is in the list; later pages append.
            if (pageIndex == 1) {
                discoverList.clear();
            }
            discoverList.addAll(response.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
        return false;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object data, int position) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDiscoverEvent event) {
        if (event == null) {
            return;
        }

        // Only events whose type is 3 are handled; all others are ignored.
        if (event.getType() == 3) {
            int childPos = event.getData().getPosition();
            try {
                // The item's id is checked against the posted position before removing, so a row
                // is not removed when a different item now sits at that position; an out-of-range
                // position throws and is caught and printed.
                long id = discoverList.get(childPos).getId();
                if (id == event.getData().getId()) {
                    discoverList.remove(childPos);
                    adapter.notifyItemRemoved(childPos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverDetailEvent event) {
        if (event == null) {
            return;
        }

        if (event.getType() == 3) {
            int childPos = event.getData().getPosition();
            try {
                // Same id check as the delete handler; a match flips the praise state locally
                // without sending another request.
                long id = discoverList.get(childPos).getId();
                if (id == event.getData().getId()) {
                    togglePraise(childPos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDiscoverSaved(boolean result, String id, String errMsg, int position) {
        // Pairs with the showLoading call in onPraise.
        hideLoading();

        if (result) {
            // Local counts change only after the request succeeds; on failure the item is left as
            // it was and the error message is shown.
            togglePraise(position);
        }
        else {
            ToastUtils.show(errMsg);
        }
    }
}
