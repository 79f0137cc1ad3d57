/*
 * Alarm ringing screen. It reads an alarm id from the launching intent, loads that row and loops
 * its sound until the user snoozes or dismisses. initializationLayout sets window flags and reads
 * the id, and initializationData then needs that id to load the row. Sound uses the alarm's own
 * music URI, or the default alarm tone, and falls back to the default at most once if setup fails.
 * onDestroy stops and releases the player, cancels vibration and drops the wake lock.
 */
package com.meltavex.tata.activity.clock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import app.alarm.model.AlarmClockTable;
import base.ui.BasePresenter;
import app.db.AlarmClockManager;
import app.toast.ToastUtil;
import app.util.ActivityStack;
import app.util.ClockScheduler;

import java.io.IOException;

public class ClockDemoActivity extends BaseActivity {

    /**
     * 警报Id
     */
    public long alarmId;
    /**
     * 警报数据
     */
    public AlarmClockTable alarm;
    public PowerManager.WakeLock wakeLock;
    public Vibrator vibrator;
    /**
     * A new player is made for each play attempt. The field is set back to null whenever a player
     * is released, so onDestroy never touches a released instance.
     */
    public MediaPlayer mediaPlayer;

    private void playAlarmSound(AlarmClockTable clockAlarm) {
        if (clockAlarm == null) return;
        Uri musicUri;
        // 获取默认警报铃声
        if (!TextUtils.isEmpty(clockAlarm.getMusic())) {
            musicUri = Uri.parse(clockAlarm.getMusic());
        } else {
            musicUri = getDefaultRingtoneUri();
        }
        // getActualDefaultRingtoneUri returns null when no default alarm tone is set. In that case
        // nothing plays and only this toast appears.
        if (musicUri == null) {
            ToastUtil.showAltToast("music uri is null");
            return;
        }
        try {
            mediaPlayer = new MediaPlayer();
            // Plays on the alarm stream, so loudness follows the alarm volume rather than media
            // volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(ClockDemoActivity.this, musicUri);
            mediaPlayer.setLooping(true);
            // prepare blocks until the source is ready. Its failures arrive as IOException or
            // IllegalStateException and lead to the fallback below.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            playFallbackSound(musicUri);
        } catch (SecurityException e) {
            e.printStackTrace();
            playFallbackSound(musicUri);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            playFallbackSound(musicUri);
        } catch (IOException e) {
            e.printStackTrace();
            playFallbackSound(musicUri);
        }
    }

    // 使用默认警报铃声
    private void playFallbackSound(Uri failedUri) {
        // Frees the partly set-up player from the failed attempt before building a new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Uri fallbackUri = getDefaultRingtoneUri();
        // Stops if there is no default tone, or if the failed URI already was the default. This
        // caps playback at two attempts instead of retrying a source that just failed.
        if (fallbackUri == null || fallbackUri.equals(failedUri)) return;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(ClockDemoActivity.this, fallbackUri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    // 获取默认的警报铃声
    private Uri getDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(
            this, RingtoneManager.TYPE_ALARM);
    }

    @OnClick({R.id.snooze, R.id.dismiss})
    public void onClick(View view) {
        // Snooze goes through scheduleDelay and any other bound view through schedule. Both paths
        // then finish this screen.
        if (view.getId() == R.id.snooze) {
            // 延时再推送
            ClockScheduler.scheduleDelay(alarm, this);
        } else {
            ClockScheduler.schedule(alarm, this);
        }
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_clock_demo;
    }

    /**
     * 开始振动
     */
    private void startVibration() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long pattern[] = new long[]{100, 500, 100, 500};
        vibrator.vibrate(pattern, 0);
    }

    @SuppressLint("InvalidWakeLockTag")
    private void releaseWakeLock() {
        try {
            if (null == wakeLock) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "clock");
            }
            wakeLock.release();
            wakeLock = null;
        } catch (Exception e) {
            // Failures are printed and swallowed, so onDestroy and onKeyDown always carry on.
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediaPlayer is null after a failed or skipped play, so the guard keeps stop from running
        // on nothing.
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        alarm = null;
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.cancel();
        }
        vibrator = null;
        releaseWakeLock();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on every key press, before the key is checked.
        releaseWakeLock();
        // Returning true consumes Back, so the screen is left through the snooze or dismiss
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // Lets this screen appear over the keyguard, turn the display on and keep it on while
        // ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A missing extra gives 0, which initializationData then looks up as id 0.
        alarmId = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void initializationData() {
        alarm = AlarmClockManager.getInstance().loadById(alarmId);
        // When no row matches, for example id 0 from a missing extra, the screen finishes before
        // any sound plays.
        if (alarm == null) {
            ToastUtil.showAltToast("闹钟数据异常");
            ActivityStack.getInstance().finishActivity(mActivity);
            return;
        }
        playAlarmSound(alarm);
    }

}
