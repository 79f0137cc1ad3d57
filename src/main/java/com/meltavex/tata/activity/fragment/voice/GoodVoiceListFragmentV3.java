/*
 * Shows a vertically paged list of voice cards, one per screen, loaded page by page from
 * GoodVoicePresenter, and auto-plays the selected card. Page-select and pull-to-refresh callbacks
 * adjust page and call initializationData. The result arrives in onVoiceListResult and fills
 * voiceList, the same list the adapter holds. Playback uses one lazily created AudioPlayerSimple,
 * and a main-thread handler sequences delayed play and start messages, which it drops whenever the
 * fragment is hidden or paused. A PlayerPauseEvent from EventBus pauses or resumes the current
 * card.
 */
package com.meltavex.tata.activity.fragment.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.activity.voice.AppointmentActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.event.PlayerPauseEvent;
import com.meltavex.tata.bean.response.CollectSoundResponse;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.view.decoration.SpaceItemDecoration;
import com.meltavex.tata.view.viewpager.ViewPagerLayoutManager;

import app.adapter.VoiceCardAdapter;
import app.audio.player.AudioPlayerSimple;
import app.audio.player.PlayerCallback;
import base.ui.MvpFragment;
import app.contract.VoiceContract;
import app.presenter.GoodVoicePresenter;
import app.util2.IntentUtils;
import app.util2.LogUtils;
import app.util2.PrefsUtils;
import core.common.app.ui.pager.OnCardPageListener;

import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 优质声音列表
 */
public class GoodVoiceListFragmentV3 extends MvpFragment<GoodVoicePresenter> implements VoiceContract.VoiceView, VoiceCardAdapter.OnVoiceItemClickListener {

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Built in initRecyclerView over voiceList itself, so any change to voiceList must be followed
     * by a notify call on this adapter.
     */
    public VoiceCardAdapter adapter;


    /**
     * Handler message: play the card whose index is in arg1.
     */
    public static final int MSG_PLAY = 1;

    /**
     * Handler message: wait a further 1200 ms, then post MSG_PLAY with the same arg1.
     */
    public static final int MSG_DELAY_PLAY = 2;

    /**
     * Handler message: start the player and the current card's animation, posted 600 ms after the
     * player reports it is prepared.
     */
    public static final int MSG_START_ANIMATION = 3;

    /**
     * Read from the "type" argument in onCreate; initializationData loads only for 1, 2 or 3.
     */
    public int fragmentType;

    /**
     * Index in voiceList of the card last given to the player; pause, resume and animation
     * messages target it.
     */
    public int currentPosition;

    public AudioPlayerSimple player;
    //标识Fragment 是否可见
    public boolean userVisible;

    /**
     * Layout passed to onRefresh, held so onVoiceListResult can end its spinner.
     */
    public RefreshLayout pendingRefreshLayout;

    public RefreshLayout pendingLoadMoreLayout;

    public int page = 1;

    public boolean refreshing = false;

    public boolean loadingMore = false;

    public UserResponse currentUser;

    /**
     * Set by a pull-to-refresh so that the first successful non-empty result schedules playback of
     * the first card.
     */
    public boolean autoPlayAfterRefresh = false;

    /**
     * True while a PlayerPauseEvent has paused playback; it blocks every handler message, and
     * onCoverClick then reloads the card instead of resuming it.
     */
    public boolean paused = false;

    public List<GoodVoiceResponse.DataBean> voiceList = new ArrayList<>();
    /**
     * Creates the player on first use; onDestroy releases it and sets it to null, so a later call
     * builds a fresh one.
     */
    public AudioPlayerSimple getPlayer() {
        if (player == null)
            player = new AudioPlayerSimple();
        return player;
    }


    @Override
    public GoodVoicePresenter createPresenter() {
        return new GoodVoicePresenter();
    }

    public void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        // The pager layout manager snaps one card per page and reports selection through the page
        // listener set below.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        /*设置RecyclerView的间距*/
        recyclerView.addItemDecoration(new SpaceItemDecoration(SmartUtil.dp2px(20.0F), 0));
        recyclerView.setHasFixedSize(true);

        // The adapter reports card taps back through the OnVoiceItemClickListener methods of this
        // fragment.
        adapter = new VoiceCardAdapter(activity, voiceList);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);


        /*创建翻页监听*/
        layoutManager.setPageListener(new OnCardPageListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageScrollStart() {


            }


            @Override
            public void onPageRelease(boolean isNext, int position) {
                LogUtils.logError("释放位置:" + position + "  下一页:" + isNext);
            }


            @Override
            public void onPageSelected(int position, boolean isBottom) {

                LogUtils.logError("选中位置:" + position + "  是否滑到底部:" + isBottom);
                // Reaching the last card is the only way more pages load here, because
                // initRefreshLayout turns load-more off.
                if (isBottom) {
                    //滑到最后一条时自动加载更多
                    page++;
                    initializationData();
                }
                playAt(position);


            }

            @Override
            public void onPageScrollEnd() {
            }


        });
    }

    /**
     * 自动播放
     */
    private void playAt(int position) {

        // Returns early for a null entry.
        if (voiceList.get(position) == null)
            return;

        // When the fragment is hidden, nothing is loaded and the previous card keeps its state.
        if (userVisible) {
            if (getPlayer().isPlaying()) {
                adapter.cancelAnimations();
            }
            //切换播放
            try {
                currentPosition = position;
                // Only the source and callback are set here; playback begins later, when onPrepare
                // posts MSG_START_ANIMATION.
                getPlayer().setDataSource(voiceList.get(position).getSound_url());
                getPlayer().setCallback(new PlayerCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onError() {
                        adapter.cancelAnimations();
                    }

                    @Override
                    public void onComplete() {
                        //播放完成重新准备播放
                        getPlayer().prepare();
                    }

                    @Override
                    public void onPrepare() {
                        // A successful prepare clears any earlier pause, or the handler would
                        // discard the start message.
                        paused = false;
                        handler.sendEmptyMessageDelayed(MSG_START_ANIMATION, 600);
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_good_voice_list;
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
        // Cached current user, used by onAppointment to stop users booking themselves; it may be
        // null.
        currentUser = PrefsUtils.getObject("client.user", UserResponse.class);

        initRefreshLayout();
        initRecyclerView();
        // Guarded so a repeated layout pass does not register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initializationData() {
        // Types 1 and 2 ask for the same typed list with filter 0 or 1; type 3 asks for the
        // untyped list. Any other type sends no request, so the list stays empty.
        switch (fragmentType) {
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

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // Off because paging is driven by onPageSelected reaching the bottom card.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                pendingLoadMoreLayout = refreshLayout;
                ++page;
                initializationData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Stops the old card before the list is replaced so its animation does not remain
                // on a recycled view.
                stopPlayback();
                autoPlayAfterRefresh = true;
                pendingRefreshLayout = refreshLayout;
                refreshing = true;
                // Resetting to 1 makes onVoiceListResult clear voiceList before adding the new
                // page.
                page = 1;
                initializationData();
            }
        });
    }

    private void stopPlayback() {
        try {
            // Release happens only while playing; a prepared but paused player is left as it is.
            // Exceptions are caught so teardown continues.
            if (getPlayer().isPlaying()) {
                adapter.cancelAnimations();
                getPlayer().release();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    public static GoodVoiceListFragmentV3 newInstance(int type) {
        GoodVoiceListFragmentV3 fragment = new GoodVoiceListFragmentV3();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onVoiceListResult(boolean isSuccess, GoodVoiceResponse data, String msg) {
        // Both flags are checked separately, so a refresh and a load-more that are both pending
        // each have their spinner finished.
        if (refreshing) {
            pendingRefreshLayout.finishRefresh();
            refreshing = false;
        }
        if (loadingMore) {
            pendingLoadMoreLayout.finishLoadMore();
            loadingMore = false;
            // Undoes the increment from onLoadMore, e.g. a failed request for page 3 returns page
            // to 2 so the next attempt asks for 3 again.
            if (!isSuccess) {
                page--;
            }
        }
        // An empty or failed result leaves voiceList untouched, even on page 1, so a refresh that
        // returns nothing keeps the old cards.
        if (isSuccess && !data.getData().isEmpty()) {
            //下拉刷新
            if (page == 1)
                voiceList.clear();
            voiceList.addAll(data.getData());
            adapter.notifyDataChanged();
            if (autoPlayAfterRefresh) {
                autoPlayAfterRefresh = false;
                // An empty message has arg1 0, so MSG_DELAY_PLAY forwards 0 and the first card
                // plays about 2400 ms after the result (1200 + 1200).
                handler.sendEmptyMessageDelayed(MSG_DELAY_PLAY, 1200);
            }
        }
    }

    @Override
    public void onVoiceDetailResult(boolean isSuccess, GetsetsResponse data, String msg, GoodVoiceResponse.DataBean dataBean) {
        hideLoading();

        if (isSuccess) {
            // Status 0 blocks the booking with a toast; any other status continues.
            if (data.getStatus() == 0) {
                ToastUtils.show("主播未开启接单");
                return;
            }
            // The fetched pre-price is written into the card's bean before it is serialized for
            // AppointmentActivity under "DataBean".
            dataBean.setSet_pre_price(data.getPre_price());
            Bundle bundle = new Bundle();
            bundle.putSerializable("DataBean", dataBean);
            IntentUtils.startActivity(activity, AppointmentActivity.class, bundle);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onVoiceCommentResult(boolean isSuccess, String result, String msg, int id) {
        hideLoading();
        if (isSuccess) {
            // id is an index into voiceList. The flag toggles: 0 becomes 1 and any other value
            // becomes 0. The "collect" payload lets the adapter redraw only that part of the card.
            voiceList.get(id).setSound_collect(voiceList.get(id).getSound_collect() == 0 ? 1 : 0);
            adapter.notifyItemChanged(id, "collect");
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onVoiceReportResult(boolean isSuccess, String result, String msg, int id) {
        hideLoading();
        if (isSuccess) {
            // Marks the card liked and raises its count by one, e.g. 5 to 6, then redraws only the
            // "praise" part.
            voiceList.get(id).setSound_favour(1);
            voiceList.get(id).setZan_num(voiceList.get(id).getZan_num() + 1);
            adapter.notifyItemChanged(id, "praise");
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onCoverClick(int position) {
        //从新加载地址重新播放
        if (paused) {
            playAt(position);
            return;
        }
        //判断是否正在播放，播放状态暂停播放
        if (getPlayer().isPlaying()) {
            getPlayer().pause();
            adapter.notifyItemChanged(position, "pausePlay");
        } else {
            //停止状态开始播放
            getPlayer().start();
            adapter.notifyItemChanged(position, "startPlay");
        }

    }

    @Override
    public void onPraise(int position, GoodVoiceResponse.DataBean mData) {
        // showLoading is closed by the hideLoading in the result callbacks.
        showLoading();
        presenter.likeVoice(mData.getId(), position);
    }

    @Override
    public void onAppointment(GoodVoiceResponse.DataBean mData) {
        // Without a cached user the self-booking check is skipped and the request is still sent.
        if (currentUser != null) {
            if (mData.getUser_id() == currentUser.getId()) {
                ToastUtils.show("不能预约自己哦!");
                return;
            }
        }
        showLoading();
        presenter.playVoice(mData);
    }

    @Override
    public void onSetClock(int position, GoodVoiceResponse.DataBean mData) {
        // Copies the card's fields into the collected-sound bean that RingtoneInfo carries to
        // AlarmClockAddActivity under "ringtone".
        CollectSoundResponse.DataBean voice = new CollectSoundResponse.DataBean();
        voice.setId(mData.getId());
        voice.setSound_url(mData.getSound_url());
        voice.setSound_name(mData.getSound_name());
        voice.setImage(mData.getImage());
        voice.setSex(mData.getSex());
        voice.setUser_id(mData.getUser_id());
        voice.setNickname(mData.getNickname());

        RingtoneInfo info = new RingtoneInfo(1, mData.getSound_name(), mData.getId(), mData.getSound_url(), mData.getImage(), voice);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ringtone", info);
        IntentUtils.startActivity(activity, AlarmClockAddActivity.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerPauseEvent gestureEvent) {
        // Cancels any queued play or start so an old delayed message cannot fire after the new
        // state.
        handler.removeCallbacksAndMessages(null);

        if (userVisible) {
            if (voiceList.isEmpty()) {
                return;
            }

            // Stored before acting so the handler discards messages while paused; a resume clears
            // it here and posts MSG_PLAY for currentPosition after 1200 ms.
            paused = gestureEvent.isPause();
            if (gestureEvent.isPause()) {
                adapter.notifyItemChanged(currentPosition, "pausePlay");
                getPlayer().pause();
            } else {
                Message message = new Message();
                message.what = MSG_PLAY;
                message.arg1 = currentPosition;
                handler.sendMessageDelayed(message, 1200);
            }
        }
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages act only while visible and not paused; otherwise any message stops playback
            // and clears the queue, ending the MSG_DELAY_PLAY, MSG_PLAY, MSG_START_ANIMATION
            // chain.
            if (userVisible && !paused) {
                if (msg.what == MSG_DELAY_PLAY) {
                    Message delayMsg = new Message();
                    delayMsg.what = MSG_PLAY;
                    delayMsg.arg1 = msg.arg1;
                    handler.sendMessageDelayed(delayMsg, 1200);
                } else if (msg.what == MSG_PLAY)
                    playAt(msg.arg1);
                else if (msg.what == MSG_START_ANIMATION) {
                    adapter.notifyItemChanged(currentPosition, "startAnimation");
                    getPlayer().start();
                }
                return;
            }
            stopPlayback();
            handler.removeCallbacksAndMessages(null);
        }
    };

    @Override
    public void onPause() {
        // Clears queued messages before stopping, so a pending start cannot restart playback after
        // the pause.
        handler.removeCallbacksAndMessages(null);
        stopPlayback();
        super.onPause();
    }

    /**
     * 切换时停止播放
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is stored before the isAdded check so playAt and the handler see it even before
        // attachment; super is called only once the fragment is added.
        this.userVisible = isVisibleToUser;
        if (!isAdded()) {
            return;
        }
        if (!this.userVisible)
            stopPlayback();
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        // Clears the queue first, so no message reaches a released player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            try {
                player.release();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            player = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
