/*
 * Runs the full-screen ringing alarm, shown over the lock screen. initializationLayout reads the
 * alarm id from the intent and sets up the rotating cover and the swipe button. initializationData
 * then loads the alarm and, one second later, starts playback, so the id must be read first.
 * Playback picks a ringtone by sound type and falls back to the system default alarm sound, with
 * optional vibration. Swiping left schedules a delayed repeat; swiping right logs a wake record,
 * reschedules or disables the alarm and may open the comment page. Sound and vibration are
 * released in onPause and onDestroy.
 */
package com.meltavex.tata.activity.alarmclock;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.UpdateClockEvent;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.tsbutton.TouchSwitchButton;

import app.constants.StoragePaths;
import app.db.AlarmClockManager;
import app.db.RingtoneManager2;
import app.db.WakeClockManager;
import app.alarm.model.AlarmClockTable;
import app.alarm.model.RingtoneTable;
import app.alarm.model.WakeClockTable;
import app.image.ImageLoadUtils;
import app.util.ActivityStack;
import app.util.AlarmScheduler;
import app.contract.ClockList;
import app.presenter.ClockPlatformPresenter;
import app.util2.IntentUtils;
import app.util2.ClockLogger;
import app.util2.JsonUtil;
import app.util2.LogUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class AlarmClockActivity extends BaseActivity<ClockPlatformPresenter> implements ClockList.View2 {

    /**
     * Used as the wait between loading the alarm and starting playback.
     */
    public static final long CLOSE_DELAY_MS = 1000;

    @BindView(R.id.image_cover)
    public CircleImageView image_cover;
    @BindView(R.id.two_way)
    public TouchSwitchButton twoWay;

    /**
     * Null until initializationData loads it. playAlarmSound overwrites its music fields in
     * memory, and closeAlarm persists or forwards that changed copy.
     */
    public AlarmClockTable alarmClock;

    /**
     * Taken from the "id" extra; 0 when the extra is missing.
     */
    public long alarmId;

    /**
     * Left swipe: schedules the delayed repeat only when the alarm was loaded, then closes the
     * screen. onDestroy stops the sound.
     */
    public TouchSwitchButton.SwipeListener leftSwipeListener = new TouchSwitchButton.SwipeListener() {
        @Override
        public int onSelected() {
            if (alarmClock != null) AlarmScheduler.scheduleDelay(alarmClock, mActivity);
            ActivityStack.getInstance().finishActivity(mActivity);
            return 500;
        }
    };

    /**
     * Right swipe passes status 1, the only status used in this class. That status is what allows
     * the comment page in closeAlarm.
     */
    public TouchSwitchButton.SwipeListener rightSwipeListener = new TouchSwitchButton.SwipeListener() {
        @Override
        public int onSelected() {
            closeAlarm(1);
            return 500;
        }
    };

    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    /**
     * Every message plays the alarm. The only message is sent after alarmClock is known to be
     * non-null, so playAlarmSound can use it directly.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            playAlarmSound();
        }
    };

    @Override
    public int getContentViewResId() {
        return R.layout.activity_alarm_clock;
    }

    @Override
    public void initializationData() {
        alarmClock = AlarmClockManager.getInstance().loadById(alarmId);
        if (alarmClock == null) {
            ToastUtils.show("闹钟数据异常");
            ActivityStack.getInstance().finishActivity(mActivity);
            return;
        }
        ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "1.闹钟响起_", alarmClock.toString()});
        // Removed in onDestroy, so closing within the first second stops the sound from ever
        // starting.
        handler.sendEmptyMessageDelayed(1, CLOSE_DELAY_MS);
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        Window win = getWindow();
        // Wakes the screen, shows the activity over the keyguard and keeps the screen on while
        // ringing.
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        alarmId = getIntent().getLongExtra("id", 0);
        // Spins the cover around its own centre once every 8 s, forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(8000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        image_cover.startAnimation(rotateAnimation);
        twoWay.setOnToLeftSelectedListener(leftSwipeListener);
        twoWay.setOnToRightSelectedListener(rightSwipeListener);
        if (MiscHelper.needsCalendarSync()) mPresenter.cancel();
    }

    /**
     * 获取默认铃声的URI
     */
    private Uri getDefaultRingtoneUri() {
        // May be null when the device has no default alarm sound.
        return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
    }

    /**
     * 随机获取本地铃声
     */
    private RingtoneTable pickRandomRingtone(int soundType) {
        // Logs the whole default list whatever soundType asks for.
        ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "本地铃声表数据_", JsonUtil.toJson(RingtoneManager2.getInstance().loadDefault(), false)});
        List<RingtoneTable> ringtoneList;
        // Type 3 uses sex 1 ringtones and type 4 uses sex 2; any other type (5 from
        // playAlarmSound) uses the default list. An empty or null list returns null.
        if (soundType == 3) {
            ringtoneList = RingtoneManager2.getInstance().loadBySex(1);
        } else if (soundType == 4) {
            ringtoneList = RingtoneManager2.getInstance().loadBySex(2);
        } else {
            ringtoneList = RingtoneManager2.getInstance().loadDefault();
        }
        if (ringtoneList == null || ringtoneList.isEmpty()) return null;
        Random random = new Random();
        // nextInt(size) gives an index from 0 to size-1; for three ringtones it is 0, 1 or 2.
        return ringtoneList.get(random.nextInt(ringtoneList.size()));
    }

    /**
     * 启动震动
     */
    private void startVibration() {
        // Element 0 is a 100 ms wait; the rest alternate 200 on, 300 off, 100 on, 200 off, 300 on.
        // Repeat index 0 loops the whole pattern until stopAlarm cancels it.
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        long[] pattern = {100, 200, 300, 100, 200, 300};
        vibrator.vibrate(pattern, 0);
    }

    private void playAlarmSound() {
        // Types 3 to 5 replace the alarm's music, name, id and avatar with a random local
        // ringtone. Types 1 and 2 keep the chosen musicId but reload its local path. Other types
        // keep whatever music is stored.
        if (alarmClock.getSoundType() == 3 || alarmClock.getSoundType() == 4 || alarmClock.getSoundType() == 5) {
            RingtoneTable ringtone = pickRandomRingtone(alarmClock.getSoundType());
            if (ringtone != null) {
                ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "2.播放铃声_", ringtone.toString()});
                String ringUrl = ringtone.getLocalUrl();
                alarmClock.setMusic(ringUrl);
                alarmClock.setMusicName(ringtone.getSoundName());
                alarmClock.setMusicId(ringtone.getId());
                alarmClock.setMusicAvatar(ringtone.getImage());
            } else {
                ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "2.播放铃声_is null"});
            }
        } else if (alarmClock.getSoundType() == 1 || alarmClock.getSoundType() == 2) {
            RingtoneTable ringtone = RingtoneManager2.getInstance().loadById(alarmClock.getMusicId());
            if (ringtone != null) {
                ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "2.播放铃声_", ringtone.toString()});
                // A blank local path becomes null, so the system default sound is used below.
                alarmClock.setMusic(TextUtils.isEmpty(ringtone.getLocalUrl()) ? null : ringtone.getLocalUrl());
            } else {
                ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "2.播放铃声_is null"});
            }
        }
        ImageLoadUtils.loadRoundedUrlWithPlaceholder(image_cover, alarmClock.getMusicAvatar(), R.mipmap.bg_sound_cover, 0);
        if (alarmClock != null) {
            Uri uri;
            // setSystemUri records which source played. closeAlarm uses it for the wake record's
            // sound_type and to decide on the comment page.
            if (!TextUtils.isEmpty(alarmClock.getMusic())) {
                alarmClock.setSystemUri(false);
                uri = Uri.parse(alarmClock.getMusic());
            } else {
                alarmClock.setSystemUri(true);
                uri = getDefaultRingtoneUri();
            }
            // Vibration depends only on getRepeat() == 1 and starts even when no URI is found.
            if (alarmClock.getRepeat() == 1) startVibration();
            // With no URI at all, the alarm stays silent except for any vibration.
            if (uri == null) return;
            try {
                mediaPlayer = new MediaPlayer();
                //设置播放音频类型为闹钟铃声,系统静音时或者非静音时保持播放状态
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
                // prepare is synchronous, so start follows right after, and looping keeps it
                // ringing until stopAlarm.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(this, uri);
                //设置循环播放
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                playFallbackRingtone(uri);
            } catch (SecurityException e) {
                e.printStackTrace();
                playFallbackRingtone(uri);
            } catch (IllegalStateException e) {
                e.printStackTrace();
                playFallbackRingtone(uri);
            } catch (IOException e) {
                e.printStackTrace();
                playFallbackRingtone(uri);
            }
        }
    }

    /**
     * Skips the retry when there is no default or when the default is the URI that just failed. A
     * successful retry sets the system flag, so the wake record is logged as type 0 and no comment
     * page opens. A second failure leaves mediaPlayer null and the alarm silent.
     */
    private void playFallbackRingtone(Uri failedUri) {
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        Uri defaultUri = getDefaultRingtoneUri();
        if (defaultUri == null || defaultUri.equals(failedUri)) return;
        alarmClock.setSystemUri(true);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            mediaPlayer.setDataSource(this, defaultUri);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayer != null) mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDestroy() {
        // Clears the pending play message first, so playback cannot start after the player has
        // been released.
        handler.removeCallbacksAndMessages(null);
        stopAlarm();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Stops sound and vibration only while the player is playing. When no player exists,
        // vibration keeps going here.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) stopAlarm();
        super.onPause();
    }

    /**
     * Every key is consumed, the back key included, so the alarm can only be dismissed by swiping.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //截获返回按键
        if (keyCode == KeyEvent.KEYCODE_BACK) /*不执行父类点击事件*/
            return true;
        return true;
    }

    private void closeAlarm(int status) {
        if (alarmClock == null) {
            ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "3.closeAlarmClock_" + System.currentTimeMillis(), "Alarm Clock is null"});
            ActivityStack.getInstance().finishActivity(mActivity);
            return;
        }
        ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR, "3.closeAlarmClock_" + System.currentTimeMillis(), alarmClock.toString()});
        WakeClockTable wakeClock = new WakeClockTable();
        // The clock_id and get_time pair set here is what WelcomeActivity uses to drop duplicates
        // before upload.
        wakeClock.setClock_id(alarmClock.getId());
        wakeClock.setSound_id(alarmClock.getMusicId());
        wakeClock.setGet_time(TimeUtils.format(TimeUtils.DEFAULT_FORMAT));
        // A system sound is recorded as 0, soundType 2 as 1, and any other type as 2. For example,
        // soundType 4 with a picked ringtone gives 2.
        if (alarmClock.isSystemUri()) {
            wakeClock.setSound_type(0);
        } else {
            wakeClock.setSound_type(alarmClock.getSoundType() == 2 ? 1 : 2);
        }
        wakeClock.setGet_status(status);
        wakeClock.setAction(2);
        //存入数据库
        WakeClockManager.getInstance().insertWakeClock(wakeClock);
        // An alarm with a non-empty report list is scheduled again. Otherwise it is switched off,
        // saved and refreshed through the presenter.
        if (alarmClock.getReportList() != null && !alarmClock.getReportList().isEmpty()) {
            AlarmScheduler.schedule(alarmClock, this);
        } else {
            alarmClock.setOpen(false);
            AlarmClockManager.getInstance().insertAlarm(alarmClock);
            mPresenter.requestClockList(alarmClock.getId(), 0);
        }
        LogUtils.logError("status:" + status);
        LogUtils.logError("currInfo:" + alarmClock.toString());
        //跳转至点评页面
        if (alarmClock.getSoundType() != 2 && !alarmClock.isSystemUri() && status == 1) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isComment", true);
            bundle.putSerializable("Clock", alarmClock);
            IntentUtils.startActivity(this,AlarmClockDetailActivity.class, bundle);
        }
        // Closes the screen in every case; stopping the sound is left to onPause and onDestroy.
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public ClockPlatformPresenter loadPresenter() {
        return new ClockPlatformPresenter();
    }

    @Override
    public void onRest(boolean success, RestResponse response, String message) {
        if (success) {
            MiscHelper.syncRestData(response);
        }
    }

    @Override
    public void onClockDetail(boolean success, ClockResponse.DataBean dataBean, String message) {
        if (success) {
            // Posts UpdateClockEvent(0) only on success, for subscribers that refresh alarm data.
            EventBus.getDefault().post(new UpdateClockEvent(0));
        }
    }

    /**
     * Both fields are nulled, so calling this from both onPause and onDestroy is harmless.
     */
    private void stopAlarm() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;
        if (vibrator != null && vibrator.hasVibrator()) vibrator.cancel();
        vibrator = null;
    }

}
