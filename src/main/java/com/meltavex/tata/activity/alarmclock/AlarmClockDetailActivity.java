/*
 * Shows one alarm sound's details in one of two modes chosen by the "isComment" extra: in comment
 * mode the user rates and comments on a clock's sound, and in record mode a past record is shown
 * read-only. initializationLayout reads the extras and sends presenter requests. The presenter
 * answers through the ClockDetail.View callbacks, which fill the header, rating and tag list and
 * keep the detail response. Playback and chat both need that response. clickPlay streams its sound
 * URL through one lazily created AudioPlayerSimple, while two rotation animators follow play and
 * pause, and onSysBlack opens a JMessage chat with the sound's author when the user is not
 * blacklisted. onPause and onDestroy pause and release that player.
 */
package com.meltavex.tata.activity.alarmclock;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.ClockTagResponse;
import com.meltavex.tata.bean.event.UpdateClockEvent;
import com.meltavex.tata.bean.event.UpdateClockRecordEvent;
import com.meltavex.tata.bean.response.ClockDetailResponse;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.RatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import app.adapter.ClockTagAdapter;
import app.audio.player.AudioPlayerSimple;
import app.audio.player.PlayerCallback;
import app.db.WakeClockManager;
import app.alarm.model.AlarmClockTable;
import app.alarm.model.WakeClockTable;
import app.image.ImageLoadUtils;
import app.contract.ClockDetail;
import app.presenter.ClockDetailPresenter;
import app.util.ActivityStack;
import app.util.ThreadPool;
import app.util2.JsonUtil;
import app.util2.MiscHelper;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmClockDetailActivity extends BaseActivity<ClockDetailPresenter> implements TagFlowLayout.OnTagClickListener, ClockDetail.View {

    @BindView(R.id.ratingbar)
    public RatingBar ratingBar;
    @BindView(R.id.flowLayout)
    public TagFlowLayout flowLayout;
    @BindView(R.id.btn_sendmsg)
    public Button btn_sendmsg;
    @BindView(R.id.layout_comment)
    public LinearLayout layout_comment;
    @BindView(R.id.et_content)
    public EditText et_content;

    @BindView(R.id.image_head)
    public CircleImageView image_head;
    @BindView(R.id.image_cover)
    public CircleImageView image_cover;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;

    @BindView(R.id.image_play)
    public ImageView image_play;
    @BindView(R.id.image_record_disc)
    public ImageView image_record_disc;

    /**
     * Set only in comment mode, from the "Clock" extra; submitComment sends nothing and
     * initializationData returns early while it is null.
     */
    public AlarmClockTable clock;
    /**
     * Set only in record mode, from the "Record" extra; its id is the only id sent in that mode's
     * update request.
     */
    public ClockRecordResponse.DataBean record;
    /**
     * Selects the mode for the whole screen: text input, tag clicks and rating edits are enabled
     * only when it is true.
     */
    public boolean isComment;
    /**
     * Holds the last value passed to updatePlayIcon.
     */
    public boolean isPaused;
    /**
     * True once the first tap has started loading the sound; later taps toggle pause and resume
     * instead of loading again.
     */
    public boolean playStarted;

    /**
     * Null until onClockDetail succeeds; clickPlay and clickSendMsg check it before using it.
     */
    public ClockDetailResponse detail;
    public AudioPlayerSimple player;
    public ObjectAnimator discAnimator;
    public ObjectAnimator coverAnimator;
    /**
     * Star count sent with a comment; it starts at 4 and is replaced by the rating bar's value
     * truncated to an int, e.g. 3.5 becomes 3.
     */
    public int rating = 4;

    @Override
    public int getContentViewResId() {
        return (R.layout.activity_alarm_clock_detail);
    }

    @Override
    public void initializationData() {
        if (clock == null) {
            return;
        }
        // Reads the stored wake clocks on a pool thread, drops duplicates and sends them as JSON
        // through requestClockCreate; a null or empty list sends nothing.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<WakeClockTable> clocks = WakeClockManager.getInstance().loadBySoundType();
                if (clocks == null || clocks.isEmpty()) {
                    return;
                }
                mPresenter.requestClockCreate("欢迎页", JsonUtil.toJson(
                        removeDuplicateClocks(clocks), false));
            }
        });
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The mode is read first because it decides which extra is cast below; a missing flag
        // means record mode.
        isComment = getIntent().getExtras().getBoolean("isComment", false);
        showLoading();
        if (isComment) {
            clock = (AlarmClockTable) getIntent().getExtras().getSerializable("Clock");
            // Details are fetched only when the passed clock has no report list, but the update
            // request is sent in either case.
            if (clock.getReportList() == null || clock.getReportList().isEmpty()) {
                mPresenter.requestClockDetail(clock.getId().longValue(), 0);
            }
            mPresenter.requestClockUpdate(clock.getId().longValue(), 0L, clock.getMusicId());
        } else {
            record = (ClockRecordResponse.DataBean) getIntent().getExtras().getSerializable("Record");
            // Record mode sends zero for the clock and music ids and sends only the record id.
            mPresenter.requestClockUpdate(0L, record.getId(), 0L);
        }

        // Stars are editable only in comment mode.
        ratingBar.setmClickable(isComment);
        if (isComment) {
            ratingBar.setStar(rating);
            btn_sendmsg.setVisibility(View.GONE);
            et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Fires for the keyboard's send action or for a hardware Enter key.
                    if (actionId == EditorInfo.IME_ACTION_SEND
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Enter produces both a down and an up event, so submitting only on down
                        // (or when the IME passes no event) sends one comment per press, while
                        // returning true consumes both events.
                        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                            submitComment();
                        }
                        return true;
                    }
                    return false;
                }
            });
            ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    rating = (int) RatingCount;
                }
            });
        } else {
            // Record mode hides the whole comment input area.
            layout_comment.setVisibility(View.GONE);
        }
    }

    @Override
    public ClockDetailPresenter loadPresenter() {
        return new ClockDetailPresenter();
    }

    // Keeps one entry per clock id and trigger time
    private List<WakeClockTable> removeDuplicateClocks(List<WakeClockTable> clocks) {
        List<WakeClockTable> list = new ArrayList<>();
        for (WakeClockTable clock : clocks) {
            // The first element is always kept, so a non-empty input never gives an empty result.
            if (list.isEmpty()) {
                list.add(clock);
                continue;
            }
            boolean exists = false;
            // The linear scan over the kept list makes this quadratic; the first occurrence wins
            // and input order is kept, e.g. [A(id 1, time t1), B(id 1, time t1), C(id 1, time t2)]
            // gives [A, C].
            for (int i = 0; i < list.size(); i++) {
                if (clock.getClock_id().equals(list.get(i).getClock_id())
                        && clock.getGet_time().equals(list.get(i).getGet_time())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                list.add(clock);
            }
        }
        return list;
    }

    @Override
    public void onClockTags(boolean success, List<ClockTagResponse> list, String msg) {
        hideLoading();
        if (success) {
            // An empty tag list leaves any earlier adapter in place.
            if (!list.isEmpty()) {
                flowLayout.setAdapter(new ClockTagAdapter(this, list));
                // Tags are clickable only in comment mode.
                if (isComment) {
                    flowLayout.setOnTagClickListener(this);
                }
            }
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onClockDetail(boolean success, ClockDetailResponse response, String msg) {
        hideLoading();
        if (success) {
            detail = response;
            // The avatar key defaults to 2 and becomes 1 only when the sex string is exactly "1";
            // the same key goes to the placeholder lookup and to requestClockPage.
            int avatarRes = 2;
            if (!TextUtils.isEmpty(response.getSound_user_sex())
                    && response.getSound_user_sex().equals("1")) {
                avatarRes = 1;
            }
            ImageLoadUtils.loadRoundedUrlWithPlaceholder(image_head, response.getSound_user_avatar_url(),
                    MiscHelper.getAvatarBackground(avatarRes), 0);
            ImageLoadUtils.loadRoundedUrlWithPlaceholder(image_cover, response.getSound_image(),
                    R.mipmap.bg_sound_cover, 0);
            tv_nickname.setText(response.getSound_user_nickname());
            // Record mode shows the server's grade, while comment mode keeps the user's own
            // rating.
            if (!isComment) {
                ratingBar.setStar(response.getSound_grade());
            }
            mPresenter.requestClockPage(5, avatarRes);
            // The play button appears only when there is a sound URL to stream.
            if (!TextUtils.isEmpty(response.getSound_url())) {
                image_play.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onClockCreated(boolean success, String key, String msg) {
        hideLoading();
        if (success) {
            ToastUtils.show("评论成功,待审核");
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onSysBlack(boolean success, SysBlackResponse response, String msg) {
        hideLoading();
        if (success) {
            if (response.isIs_black()) {
                ToastUtils.show("您已被放入系统黑名单");
            } else {
                // Looks up the sound's author in JMessage as "member@" plus their id, which needs
                // detail to be set.
                showLoading();
                JMessageClient.getUserInfo("member@" + detail.getSound_user_id(),
                        new GetUserInfoCallback() {
                            @Override
                            public void gotResult(int i, String s, UserInfo userInfo) {
                                hideLoading();
                                if (i == 0) {
                                    // The found user and an avatar bitmap are stored in the
                                    // InfoModel singleton before the chat starts; the bitmap is
                                    // the cached avatar file, or the launcher icon when there is
                                    // none.
                                    InfoModel.getInstance().friendInfo = userInfo;
                                    File file = userInfo.getAvatarFile();
                                    if (file != null) {
                                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                                    } else {
                                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_round));
                                    }
                                    JMClientUtils.startChat(mActivity, userInfo);
                                } else {
                                    // The SDK's error text is appended only in debug builds.
                                    ToastUtils.show(detail.getSound_user_nickname()
                                            + "不在线" + (MyApplication.isDebug() ? s : ""));
                                }
                            }
                        });
            }
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onSubmit(boolean success, Response response, String msg) {
        if (success) {
            // On success, listeners are told to refresh records and every stored wake clock is
            // deleted.
            EventBus.getDefault().post(new UpdateClockRecordEvent());
            WakeClockManager.getInstance().deleteAll();
        }
    }

    @Override
    public void onClockItem(boolean success, ClockResponse.DataBean data, String msg) {
        if (success) {
            EventBus.getDefault().post(new UpdateClockEvent(0));
        }
    }

    @OnClick(R.id.btn_sendmsg)
    public void clickSendMsg(View v) {
        // Does nothing until detail has loaded.
        if (detail != null) {
            showLoading();
            mPresenter.cancel();
        }
    }

    @OnClick(R.id.image_play)
    public void clickPlay(View v) {
        if (detail == null || TextUtils.isEmpty(detail.getSound_url())) {
            ToastUtils.show("声音播放路径有误");
            return;
        }
        // playStarted is set before loading so that a second tap does not load the source again;
        // startPlayback clears it if loading throws.
        if (!playStarted) {
            playStarted = true;
            startPlayback(detail.getSound_url(), image_play);
        } else {
            // After the first tap, each tap flips between pause and resume based on the player's
            // current state, and the animators and icon follow.
            if (getPlayer().isPlaying()) {
                getPlayer().pause();
                pauseAnimators();
                updatePlayIcon(image_play, false);
            } else {
                getPlayer().start();
                resumeAnimators();
                updatePlayIcon(image_play, true);
            }
        }
    }

    @OnClick(R.id.vConfirm)
    public void clickComment(View v) {
        submitComment();
    }

    /**
     * true shows icon_play_white and false shows icon_pause_white, and isPaused takes the same
     * value.
     */
    private void updatePlayIcon(ImageView imageView, boolean play) {
        isPaused = play;
        imageView.setBackgroundResource(play ? R.mipmap.icon_play_white : R.mipmap.icon_pause_white);
    }

    /**
     * Playback begins only in onPrepare, which starts the player, the spinning animators and the
     * icon together; this method never calls start itself.
     */
    private void startPlayback(String path, final ImageView imageView) {
        AudioPlayerSimple player = getPlayer();
        // Failures are logged and playStarted is cleared, so the next tap loads the source again.
        try {
            player.setDataSource(path);
            player.setCallback(new PlayerCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onError() {
                    // Releases the player.
                    stopPlayer();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onPrepare() {
                    getPlayer().start();
                    startAnimators();
                    updatePlayIcon(imageView, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            playStarted = false;
        }
    }

    /**
     * Each call builds new animators and replaces the fields, so both images turn from 0 degrees
     * once every 8000 ms, linearly and without end.
     */
    public void startAnimators() {
        discAnimator = ObjectAnimator.ofFloat(image_record_disc, "rotation", 0, 360);
        discAnimator.setDuration(8000);
        discAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        discAnimator.setRepeatMode(ObjectAnimator.RESTART);
        discAnimator.setInterpolator(new LinearInterpolator());
        discAnimator.start();
        coverAnimator = ObjectAnimator.ofFloat(image_cover, "rotation", 0, 360);
        coverAnimator.setDuration(8000);
        coverAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        coverAnimator.setRepeatMode(ObjectAnimator.RESTART);
        coverAnimator.setInterpolator(new LinearInterpolator());
        coverAnimator.start();
    }

    public void resumeAnimators() {
        // Animator pause and resume exist only from API 19, so on older versions the animators are
        // cancelled instead.
        if (Build.VERSION.SDK_INT >= 19) {
            if (discAnimator != null) {
                discAnimator.resume();
            }
            if (coverAnimator != null) {
                coverAnimator.resume();
            }
        } else {
            stopAnimators();
        }
    }

    public void pauseAnimators() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (discAnimator != null) {
                discAnimator.pause();
            }
            if (coverAnimator != null) {
                coverAnimator.pause();
            }
        } else {
            stopAnimators();
        }
    }

    /**
     * Each animator is stopped only if it has been created.
     */
    public void stopAnimators() {
        if (discAnimator != null) {
            discAnimator.cancel();
        }
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
    }

    public void stopPlayer() {
        try {
            // Any created player is released here, whether playing, paused or never prepared.
            if (player != null) {
                getPlayer().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily creates the single player that every playback path shares; later calls return the
     * same instance.
     */
    public AudioPlayerSimple getPlayer() {
        if (player == null) {
            player = new AudioPlayerSimple();
        }
        return player;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onPause() {
        // Pausing before super.onPause stops the sound while the screen is hidden; the icon and
        // animators are paused too, so a later tap resumes all of them together.
        if (playStarted) {
            if (getPlayer().isPlaying()) {
                getPlayer().pause();
                pauseAnimators();
                updatePlayIcon(image_play, false);
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The player is released before the base class tears the activity down.
        stopPlayer();
        super.onDestroy();
    }

    @Override
    public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
        // Reads the tag by position from the bound field's adapter; in comment mode its name
        // replaces the input text. It returns false in every case.
        ClockTagResponse tag = (ClockTagResponse) this.flowLayout.getAdapter().getItem(i);
        if (tag != null) {
            if (isComment) {
                et_content.setText(tag.getName());
            }
        }
        return false;
    }

    private void submitComment() {
        // The trimmed input must not be empty; a blank entry only shows a toast.
        String msg = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        hideTheSoftKeyboard();
        // Without a clock, as in record mode, nothing is sent after the keyboard hides; sound type
        // 2 is refused with a toast, and any other type sends the music id, text and rating.
        if (clock != null) {
            if (clock.getSoundType() != 2) {//不是系统闹钟才可以评论
                showLoading();
                mPresenter.requestClockTag(clock.getMusicId(), msg, rating);
            } else {
                ToastUtils.show("此铃声为系统铃声,无法评论");
            }
        }
    }
}
