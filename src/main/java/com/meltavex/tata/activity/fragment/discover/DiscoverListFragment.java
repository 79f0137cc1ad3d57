/*
 * Shows a paged list of discover posts in a pull-to-refresh RecyclerView, optionally with a row of
 * topic tags, and plays a post's audio through one lazily created player. The type argument given
 * to newInstance decides which presenter request loadByType sends, and answers come back through
 * onDiscover, onTopics and onTopicDone. These update discoverList, which the adapter shares, and
 * then notify the adapter. page, isRefreshing and isLoadingMore carry state from the refresh
 * listener to onDiscover, which stops the matching spinner. EventBus events from other screens
 * like or remove an item by position, after checking its id.
 */
package com.meltavex.tata.activity.fragment.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import common.recycler.base.listener.OnItemClickListener;
import app.adapter.DiscoverAdapter;
import app.adapter.TopicTagAdapter;
import base.ui.MvpFragment;
import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.contract.Topic;
import app.presenter.DiscoverListPresenter;
import app.util2.IntentUtils;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.discover.DiscoverTopicActivity;
import com.meltavex.tata.bean.event.DeleteDiscoverEvent;
import com.meltavex.tata.bean.event.DiscoverDetailEvent;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现列表页面
 */
public class DiscoverListFragment extends MvpFragment<DiscoverListPresenter> implements Topic.View2, DiscoverAdapter.OnDiscoverActionListener, OnItemClickListener, TagFlowLayout.OnTagClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title_topic)
    public TextView tv_title_topic;
    @BindView(R.id.flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.layout_empty)
    public LinearLayout layout_empty;

    /**
     * This is the same list object that attachPresenter hands to DiscoverAdapter, so it is only
     * ever changed in place and then followed by an adapter notify call. After each successful
     * page, onDiscover appends a new empty DataBean as the last element.
     */
    public List<DiscoverResponse.DataBean> discoverList = new ArrayList<>();
    public List<TopicResponse> topics = new ArrayList<>();
    public DiscoverAdapter adapter;
    public LayoutInflater inflater;
    public AudioPlayerVolume soundPlayer;

    /**
     * Read from the "type" argument in onCreate, and 0 when there are no arguments. In loadByType,
     * 3 requests topics by page, 2 searches with flag 1, and 1 searches with flag 0. Value 1 also
     * loads the tag row. Any other value requests no list.
     */
    public int fragmentType;

    //记录当前翻页page
    public int page = 1;
    //刷新状态
    public boolean isRefreshing = false;
    //加载更多状态
    public boolean isLoadingMore = false;
    //刷新句柄
    public RefreshLayout refreshHandle;
    //加载更多句柄
    public RefreshLayout loadMoreHandle;
    //当前播放的position
    public int playingPosition = -1;
    /**
     * Flipped only by togglePlayIcon, and cleared when playback switches to another item. It
     * chooses which icon togglePlayIcon shows.
     */
    public boolean isPlaying = false;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_discover_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, which leaves fragmentType at 0.
            fragmentType = arguments.getInt("type");
        }
    }

    @Override
    public DiscoverListPresenter createPresenter() {
        return new DiscoverListPresenter();
    }

    @Override
    public void initializationLayout() {
        inflater = LayoutInflater.from(activity);

        // The refresh listener and the adapter must exist before initializationData sends any
        // request, because the answers call notify on adapter.
        initRefreshLayout();
        attachPresenter();

        // Checked first because EventBus refuses to register the same subscriber twice. onDestroy
        // removes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isUseAble) {
        super.setUserVisibleHint(isUseAble);
        if (!isAdded()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiscoverDetailEvent event) {
        if (event == null) {
            return;
        }
        // Only type 1 events are handled. The id comparison confirms the item at that position is
        // still the same post, for example after a refresh reordered the list. The catch absorbs a
        // position that is past the end of the list.
        if (event.getType() == 1) {
            int position = event.getData().getPosition();
            try {
                if (discoverList.get(position).getId() == event.getData().getId()) {
                    praiseItem(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteDiscoverEvent event) {
        if (event == null) {
            return;
        }
        if (event.getType() == 1) {
            int position = event.getData().getPosition();
            try {
                if (discoverList.get(position).getId() == event.getData().getId()) {
                    // Removing the item and then calling notifyItemRemoved keeps the adapter's
                    // positions in step with discoverList.
                    discoverList.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initializationData() {
        // Also runs on every pull-to-refresh. Other fragment types hide the tag title and flow
        // layout for good.
        if (fragmentType == 1) {
            presenter.requestTopicPage(3, 1);
        } else {
            tv_title_topic.setVisibility(View.GONE);
            flowLayout.setVisibility(View.GONE);
        }
        loadByType();
    }

    @Override
    public void onItemClick(int position, DiscoverResponse.DataBean dataBean) {
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object data, int position) {

    }

    @Override
    public boolean onItemLongClick(ViewGroup parent, View itemView, Object data, int position) {
        return false;
    }

    @Override
    public void onPraise(int position, DiscoverResponse.DataBean dataBean) {
        showLoading();
        // Passes whether the post is liked now, that is whether user_note_favour is 1. The
        // position comes back in onTopicDone, which also hides the loading view started here.
        presenter.requestTopicFollow(dataBean.getUser_note_favour() == 1, dataBean.getId(), position);
    }

    @Override
    public void onPlayVoice(int position, final DiscoverResponse.DataBean dataBean, ImageView v) {
        //position不相等就代表是点击播放列表中的其他项目 就需要暂停掉当前播放项目 并且把正在播放项目置换成被点中-播放-项目position
        if (playingPosition != position) {
            if (playingPosition >= 0) {
                isPlaying = false;
                adapter.notifyItemChanged(playingPosition, "pause");
                obtainPlayer().pause();
            }
            playingPosition = position;
            obtainPlayer().setDataSource(dataBean.getSound_url());
        } else if (obtainPlayer().isPlaying()) {
            obtainPlayer().pause();
        } else {
            obtainPlayer().setDataSource(dataBean.getSound_url());
        }

        // The callback is replaced on every tap, so errors and completion toggle only the icon of
        // the most recently tapped row.
        obtainPlayer().setCallback(new PlayerCallback() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onError() {
                togglePlayIcon(v);
                ToastUtils.show("播放错误");
            }

            @Override
            public void onComplete() {
                togglePlayIcon(v);
            }
        });
    }

    @Override
    public void onDiscover(boolean isOk, DiscoverResponse response, String errorMsg) {
        // Both spinners are stopped before isOk is checked, so they also stop when the request
        // fails.
        if (isRefreshing) {
            refreshHandle.finishRefresh();
            isRefreshing = false;
        }
        if (isLoadingMore) {
            loadMoreHandle.finishLoadMore();
            isLoadingMore = false;
        }
        if (isOk) {
            if (response.getData().isEmpty()) {
                // An empty first page clears the list and shows the empty view. An empty later
                // page changes nothing.
                if (page == 1) {
                    discoverList.clear();
                    adapter.notifyDataSetChanged();
                    layout_empty.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (page == 1) {
                discoverList.clear();
                layout_empty.setVisibility(View.GONE);
            }
            // Drops the trailing element whose id is 0 before the new page is appended. A fresh
            // empty bean is then added at the end, so only one such tail entry is kept.
            if (!discoverList.isEmpty()) {
                int index = discoverList.size() - 1;
                if (discoverList.get(index).getId() == 0) {
                    discoverList.remove(index);
                }
            }
            discoverList.addAll(response.getData());
            DiscoverResponse.DataBean bean = new DiscoverResponse.DataBean();
            discoverList.add(bean);
            adapter.notifyDataSetChanged();
            // Example: with 3 total pages, load-more is turned off once page 3 has loaded.
            // onRefresh turns it back on.
            if (response.getMeta().getPagination().getTotal_pages() == page) {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            // A failed load-more gives back its page so the next attempt asks for it again.
            if (page > 1) {
                page--;
            }
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void onTopics(boolean isOk, List<TopicResponse> data, String errorMsg) {
        // topics is cleared on every answer. On failure or empty data the tag views are hidden.
        topics.clear();
        tv_title_topic.setVisibility(View.GONE);
        flowLayout.setVisibility(View.GONE);
        if (isOk) {
            if (!data.isEmpty()) {
                topics.addAll(data);
                setupTopics();
                tv_title_topic.setVisibility(View.VISIBLE);
                flowLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * On success the like state is flipped locally with praiseItem instead of reloading the list.
     */
    @Override
    public void onTopicDone(boolean isOk, String tips, String errorMsg, int position) {
        hideLoading();
        if (isOk) {
            praiseItem(position);
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("TopicResponse", topics.get(position));
        IntentUtils.startActivity(activity, DiscoverTopicActivity.class, bundle);
        return true;
    }

    /**
     * The type stored here is read back in onCreate as fragmentType.
     */
    public static DiscoverListFragment newInstance(int type) {
        DiscoverListFragment discoverFragment = new DiscoverListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        discoverFragment.setArguments(bundle);
        return discoverFragment;
    }

    /**
     * Example: flag 0 with 7 likes becomes flag 1 with 8 likes. Any nonzero flag counts as liked,
     * so the count drops by one and the flag becomes 0. The "praise" payload lets the row update
     * without a full rebind.
     */
    private void praiseItem(int position) {
        if (discoverList.get(position).getUser_note_favour() == 0) {
            discoverList.get(position).setFavour_num(discoverList.get(position).getFavour_num() + 1);
        } else {
            discoverList.get(position).setFavour_num(discoverList.get(position).getFavour_num() - 1);
        }
        discoverList.get(position).setUser_note_favour(discoverList.get(position).getUser_note_favour() == 0 ? 1 : 0);
        adapter.notifyItemChanged(position, "praise");
    }

    private void loadByType() {
        // There is no default branch, so fragment types other than 1 to 3 send no list request.
        switch (fragmentType) {
            case 3:
                presenter.requestTopics(page);
                break;
            case 2:
                presenter.requestTopicSearch(page, 1);
                break;
            case 1:
                presenter.requestTopicSearch(page, 0);
                break;
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The handle and flag are stored so that onDiscover can finish this load. page is
                // raised before the request, and onDiscover lowers it again if the request fails.
                isLoadingMore = true;
                loadMoreHandle = refreshLayout;
                page++;
                loadByType();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                refreshHandle = refreshLayout;
                isRefreshing = true;
                // Refresh starts again from page 1, with load-more on again for the pages after
                // it. initializationData also re-requests topics when fragmentType is 1.
                page = 1;
                refreshLayout.setEnableLoadMore(true);
                initializationData();
            }
        });
    }

    /**
     * Created on first use. onDestroy pauses it only if it was ever created.
     */
    private AudioPlayerVolume obtainPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new AudioPlayerVolume();
        }
        return soundPlayer;
    }

    public void attachPresenter() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(12.0F), 0));
        // The adapter is given discoverList itself, which the fragment fills as pages arrive.
        adapter = new DiscoverAdapter(activity, discoverList, false, false, 1);
        adapter.setOnItemClickListener(this);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前播放音频滑出列表停止播放操作
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (playingPosition < firstVisibleItemPosition || playingPosition > lastVisibleItemPosition) {
                    obtainPlayer().pause();
                }
            }
        });
    }

    private void setupTopics() {
        // A new tag adapter is built over topics each time onTopics brings non-empty data.
        flowLayout.setAdapter(new TopicTagAdapter(activity, topics, false, true));
        flowLayout.setOnTagClickListener(this);
    }

    private void togglePlayIcon(ImageView v) {
        //反向置换状态
        isPlaying = !isPlaying;
        v.setBackgroundResource(isPlaying ? R.mipmap.icon_play : R.mipmap.icon_pause);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops audio so it does not continue after the fragment is gone, then removes the
        // EventBus registration made in initializationLayout.
        if (soundPlayer != null) {
            soundPlayer.pause();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
