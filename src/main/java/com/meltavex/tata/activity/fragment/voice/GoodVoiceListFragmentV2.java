/*
 * Shows voice items as vertical paged cards and plays the sound of the selected card through a
 * single lazily created AudioPlayerVolume. Pull-to-refresh and load-more both adjust page and call
 * initializationData, which stops playback and asks GoodVoicePresenter for data. onVoiceListResult
 * appends into dataList, the list handed to VoiceCardAdapter, and keeps one blank entry at its
 * end. playingPosition ties the card animations, the player callbacks and the resume paths
 * together, and after the first PlayerPauseEvent, pause events and visibility changes stop or
 * resume the current card.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.event.PlayerPauseEvent;
import com.meltavex.tata.bean.response.CollectSoundResponse;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;
import com.meltavex.tata.view.viewpager.ViewPagerLayoutManager;

import app.adapter.VoiceCardAdapter;
import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.contract.VoiceContract;
import app.presenter.GoodVoicePresenter;
import base.ui.MvpFragment;
import app.util2.IntentUtils;
import core.common.app.ui.pager.OnCardPageListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodVoiceListFragmentV2 extends MvpFragment<GoodVoicePresenter>
        implements VoiceContract.VoiceView, VoiceCardAdapter.OnVoiceItemClickListener {
    public int type;

    /**
     * Created on first use by attachPresenter; read it through that method except where a null
     * check must not create one.
     */
    public AudioPlayerVolume player;
    public boolean loadingMore = false;
    public RefreshLayout refreshLayoutHandle;
    /**
     * Held only while a load-more is pending, so its result can finish that animation.
     */
    public RefreshLayout loadMoreHandle;
    public int page = 1;
    public VoiceCardAdapter adapter;
    /**
     * Index into dataList of the card last handed to playSound; it is reset to 0 when a refresh
     * result arrives and is read when the player reports an error or completion.
     */
    public int playingPosition;
    public boolean refreshing = false;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Passed to VoiceCardAdapter in initRecyclerView; the fragment edits this list and then sends
     * the adapter a notify call.
     */
    public List<GoodVoiceResponse.DataBean> dataList = new ArrayList<>();
    /**
     * Starts true and is only ever set false, by the first PlayerPauseEvent; until then
     * setUserVisibleHint and onVoiceListResult never start playback on their own.
     */
    public boolean playable = true;

    public static GoodVoiceListFragmentV2 newInstance(int type) {
        GoodVoiceListFragmentV2 fragment = new GoodVoiceListFragmentV2();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                loadMoreHandle = refreshLayout;
                // Incremented before the request; onVoiceListResult steps it back if the request
                // fails.
                page++;
                initializationData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayoutHandle = refreshLayout;
                refreshing = true;
                page = 1;
                // A refresh re-enables load-more, which onVoiceListResult turns off once the last
                // page has loaded.
                refreshLayout.setEnableLoadMore(true);
                initializationData();
            }
        });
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
            // A new first page starts again at the first card.
            playingPosition = 0;
            refreshLayoutHandle.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            loadMoreHandle.finishLoadMore();
            loadingMore = false;
            if (!success) {
                // Undoes the increment from onLoadMore: a failed request for page 3 leaves page at
                // 2, so the next pull asks for page 3 again.
                page--;
            }
        }
        if (success) {
            // An empty page returns before the list is touched or load-more is turned off.
            if (bean.getData().isEmpty()) {
                return;
            }
            if (page == 1) {
                dataList.clear();
            }
            // Drops a trailing item with id 0, the blank entry appended for the previous page, so
            // that after appending only one blank entry ends the list, provided a blank DataBean
            // reports id 0.
            if (!dataList.isEmpty() && dataList.get(dataList.size() - 1).getId() == 0) {
                dataList.remove(dataList.size() - 1);
            }
            dataList.addAll(bean.getData());
            dataList.add(new GoodVoiceResponse.DataBean());
            adapter.notifyDataSetChanged();
            // With total_pages 3, load-more is turned off once page reaches 3; the test is
            // equality, so a page past the total leaves it on.
            if (bean.getMeta().getPagination().getTotal_pages() == page) {
                refreshLayout.setEnableLoadMore(false);
            }
            // refreshing has already been cleared above, so only playable decides whether the card
            // at playingPosition resumes after new data.
            if (!playable && !refreshing ) {
                playSound(playingPosition);
            }
        }
    }

    @Override
    public void onVoiceDetailResult(boolean success, GetsetsResponse bean, String message
            , GoodVoiceResponse.DataBean dataBean) {

    }

    /**
     * Static entry point used by the page listener in initRecyclerView to reach the private
     * playSound.
     */
    public static void playItemAt(GoodVoiceListFragmentV2 fragment, int i) {
        fragment.playSound(i);
    }

    @Override
    public void onPraise(int position, GoodVoiceResponse.DataBean dataBean) {
        showLoading();
        // The reply arrives in onVoiceReportResult carrying the same position.
        presenter.likeVoice(dataBean.getId(), position);
    }

    @Override
    public void onCoverClick(int position) {
        // A tap on the playing card's cover stops it; a tap on any other card plays that one.
        if (playingPosition == position && attachPresenter().isPlaying()) {
            stopSound();
            adapter.notifyItemChanged(position, "clearAnimation");
        } else {
            playSound(position);
        }
    }

    @Override
    public void onAppointment(GoodVoiceResponse.DataBean dataBean) {
        // No booking from this list: onVoiceDetailResult, where a booking would open, is empty.
    }

    @Override
    public void onSetClock(int position, GoodVoiceResponse.DataBean dataBean) {
        // Builds a CollectSoundResponse.DataBean from the card's fields; it travels to
        // AlarmClockAddActivity inside the RingtoneInfo, which is passed as a Serializable under
        // the "ringtone" key.
        CollectSoundResponse.DataBean data = new CollectSoundResponse.DataBean();
        data.setId(dataBean.getId());
        data.setSound_url(dataBean.getSound_url());
        data.setSound_name(dataBean.getSound_name());
        data.setImage(dataBean.getImage());
        data.setSex(dataBean.getSex());
        data.setUser_id(dataBean.getUser_id());
        data.setNickname(dataBean.getNickname());
        // 设置铃声
        RingtoneInfo info = new RingtoneInfo(1, dataBean.getSound_name(), dataBean.getId(), dataBean.getSound_url(),
                dataBean.getImage(), data);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ringtone", info);
        IntentUtils.start(activity, AlarmClockAddActivity.class, bundle);
    }

    @Override
    public void onVoiceReportResult(boolean success, String message, String error, int position) {
        hideLoading();

        if (success) {
            // Marks the item as liked and adds one to its count, then rebinds with only the
            // "praise" payload instead of redrawing the whole card.
            dataList.get(position).setSound_favour(1);
            dataList.get(position).setZan_num(dataList.get(position).getZan_num() + 1);
            adapter.notifyItemChanged(position, "praise");
        } else {
            ToastUtils.show(error);
        }
    }

    @Override
    public void onVoiceCommentResult(boolean success, String message, String error, int position) {
        hideLoading();
        if (success) {
            // 0 becomes 1 and any other value becomes 0; the "collect" payload limits the rebind
            // to that part of the card.
            dataList.get(position).setSound_collect(dataList.get(position).getSound_collect() == 0 ? 1 : 0);
            adapter.notifyItemChanged(position, "collect");
        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * Returns the single player and creates it on the first call; playSound, stopSound and the
     * play-state checks all go through here.
     */
    public AudioPlayerVolume attachPresenter() {
        if (player == null) {
            player = new AudioPlayerVolume();
        }
        return player;
    }

    public void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(20.0F), 0));
        recyclerView.setHasFixedSize(true);

        adapter = new VoiceCardAdapter(activity, dataList);
        adapter.setListener(this);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The cast relies on the ViewPagerLayoutManager set above being a
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleStartPosition = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastVisibleItemPosition();

                // When the first visible card is at index 4, cards 3 and 5 lose their animation;
                // at index 0 nothing is cleared.
                if (visibleStartPosition != 0) {
                    adapter.notifyItemChanged(visibleStartPosition - 1, "clearAnimation");

                    adapter.notifyItemChanged(visibleStartPosition + 1, "clearAnimation");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        manager.setPageListener(new OnCardPageListener() {
            @Override
            public void onPageScrollStart() {

            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting a card plays it, and playSound returns at once if that card is already
                // playing.
                playItemAt(GoodVoiceListFragmentV2.this, position);
            }

            @Override
            public void onPageRelease(boolean is_left, int dis) {
            }

            @Override
            public void onPageScrollEnd() {
            }

            @Override
            public void onInitComplete() {

            }
        });
    }

    @Override
    public void initializationData() {
        // Stops the current sound before every request, so both refresh and load-more silence the
        // card.
        stopSound();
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
        initRecyclerView();
        // The guard stops a second layout pass from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void playSound(int position) {
        // If the same card is already playing, there is no restart, so selecting one page again
        // leaves playback alone.
        if (playingPosition == position && attachPresenter().isPlaying()) {
            return;
        }
        try {
            // Set first because the callbacks below read playingPosition when they fire rather
            // than capturing position.
            playingPosition = position;
            adapter.notifyItemChanged(position, "startAnimation");
            attachPresenter().setDataSource(dataList.get(position).getSound_url());
            attachPresenter().setCallback(new PlayerCallback() {
                @Override
                public void onError() {
                    adapter.notifyItemChanged(playingPosition, "clearAnimation");
                    ToastUtils.show("播放错误");
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onPrepare() {

                }

                @Override
                public void onComplete() {
                    adapter.notifyItemChanged(playingPosition, "clearAnimation");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void stopSound() {
        try {
            // Releases the player only while it is playing, so a stopped or never-started player
            // is left as it is; failures are logged and ignored.
            if (attachPresenter().isPlaying()) {
                attachPresenter().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // player is checked directly rather than through attachPresenter, so destroying a fragment
        // that never played does not create a player.
        if (player != null) {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerPauseEvent playerPauseEvent) {
        // Any pause event, with either flag, switches the fragment to following pause and
        // visibility signals from then on.
        playable = false;
        if (playerPauseEvent.isPause()) {
            stopSound();
        } else if (getUserVisibleHint()) {
            playSound(playingPosition);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Skipped before the fragment is added; while playable is still true, visibility changes
        // do not affect playback.
        if (isAdded()) {
            if (!playable) {
                if (!isVisibleToUser) {
                    stopSound();
                } else {
                    playSound(playingPosition);
                }
            }
        }
    }
}
