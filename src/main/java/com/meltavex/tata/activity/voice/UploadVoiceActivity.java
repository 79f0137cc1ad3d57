/*
 * Shows a recorded sound before it is sent. The launching intent supplies its URL, length,
 * optional cover and two flags, and the screen lets the user play it back and confirm. On confirm,
 * apply mode returns the sound URL to the caller as the result. Otherwise the presenter submits a
 * reply with the stored user's nickname, and the screen waits for onReplyResult. The playing flag
 * and a player built on the first tap are shared by the icon, the player callbacks and onDestroy.
 */
package com.meltavex.tata.activity.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.response.UserResponse;

import app.util.ActivityStack;
import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.contract.ReplyContract;
import app.presenter.SoundPublishPresenter;
import app.util2.PrefsUtils;

public class UploadVoiceActivity extends BaseActivity<SoundPublishPresenter> implements ReplyContract.ReplyView {

    /**
     * Filled once in initializationLayout from the launching intent; coverUrl stays null when that
     * extra is absent.
     */
    public String soundUrl, coverUrl;
    public float duration;
    public boolean isSyn, isApply;
    public UserResponse user;
    @BindView(R.id.tv_duration)
    public TextView tv_duration;
    @BindView(R.id.image_play)
    public ImageView image_play;
    /**
     * Created on the first tap of the play button and released in onDestroy; null until then.
     */
    public AudioPlayerVolume player;
    /**
     * Starts false and flips on each tap and on player completion or error, so it tracks the icon
     * shown rather than querying the player.
     */
    public boolean playing = false;

    /**
     * Static entry used from the player callback to flip the icon of the given screen.
     */
    public static void refreshPlayIcon(UploadVoiceActivity activity) {
        activity.togglePlayIcon();
    }

    /**
     * A true flag shows icon_play and false shows icon_pause, so each call swaps the icon.
     */
    private void togglePlayIcon() {
        playing = !playing;
        image_play.setBackgroundResource(playing ? R.mipmap.icon_play : R.mipmap.icon_pause);
    }

    /**
     * Plays push_bottom_out as the exit animation with no enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The user saved under client.user supplies the nickname sent with the reply.
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        soundUrl = this.getIntent().getExtras().getString("SoundUrl");
        duration = this.getIntent().getExtras().getFloat("Duration");
        isSyn = this.getIntent().getExtras().getBoolean("isSyn");
        isApply = this.getIntent().getExtras().getBoolean("isApply");
        try {
            coverUrl = this.getIntent().getExtras().getString("CoverUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Rounds to whole seconds, so a duration of 12.6 shows as 13 S.
        tv_duration.setText(String.format("%.0f S", duration));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_upload_voice;
    }

    @Override
    public SoundPublishPresenter loadPresenter() {
        return new SoundPublishPresenter();
    }

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View view) {
        // When applying, hand the sound back to the caller instead of publishing it
        if (isApply) {
            Intent intent = new Intent();
            intent.putExtra("SoundUrl", soundUrl);
            this.setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity(mActivity);
            return;
        }
        // The loading view stays up until onReplyResult hides it; isSyn goes to the presenter as 1
        // or 0.
        showLoading();
        mPresenter.submitReply(user.getNickname(), soundUrl, coverUrl, isSyn ? 1 : 0);
    }

    @OnClick(R.id.image_play)
    public void clickPlay(View view) {
        // The icon flips before the player is touched, so it changes even on the tap that only
        // creates the player.
        togglePlayIcon();
        // Later taps pause or resume depending on what the player reports.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else {
            // The first tap only builds the player, points it at soundUrl and hooks up the
            // callback.
            player = new AudioPlayerVolume();
            player.setDataSource(soundUrl);
            player.setCallback(new PlayerCallback() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onPause() {
                }

                // On error the icon flips back and the play button is disabled, so further taps do
                // nothing.
                @Override
                public void onError() {
                    refreshPlayIcon(UploadVoiceActivity.this);
                    ToastUtils.show("播放错误");
                    image_play.setEnabled(false);
                }

                // When playback ends the icon flips back, keeping the flag in step with the
                // player.
                @Override
                public void onComplete() {
                    refreshPlayIcon(UploadVoiceActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a player created by a tap needs releasing.
        if (player != null) {
            player.release();
        }
    }

    /**
     * Answer to submitReply: success sets RESULT_OK and closes the screen, while failure shows the
     * data text as a toast and leaves the screen open.
     */
    @Override
    public void onReplyResult(boolean isSuccess, String returnCode, String data) {
        hideLoading();
        if (isSuccess ) {
            ToastUtils.show("发布成功,等待审核");
            setResult(RESULT_OK);
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(data);
        }
    }
}
