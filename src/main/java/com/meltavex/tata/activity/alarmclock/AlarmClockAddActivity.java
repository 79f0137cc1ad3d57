/*
 * Screen that creates a new alarm or edits the one passed in the "Clock" extra. Time, title,
 * repeat days, ringtone and vibration all go into one shared AddClockRequest, which saveClock
 * sends to ClockEditPresenter. initializationLayout fills the form and the request from the
 * existing clock, or, for a new alarm, from defaults and an optional "ringtone" extra, and may
 * refresh the cached random ringtones on a ThreadPool thread. The ringtone and repeat screens
 * report back through onActivityResult codes 101 to 103. onClockItem and onClockSaved close the
 * screen and post an UpdateClockEvent on success, or re-enable the disabled button and toast the
 * message on failure.
 */
package com.meltavex.tata.activity.alarmclock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.event.ClockServiceEvent;
import com.meltavex.tata.bean.event.UpdateClockEvent;
import com.meltavex.tata.bean.request.AddClockRequest;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.CollectSoundResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

import app.constants.StoragePaths;
import app.db.AlarmClockManager;
import app.db.RingtoneManager2;
import app.db.WakeClockManager;
import app.db.util.FileUtils;
import app.alarm.model.AlarmClockTable;
import app.alarm.model.RingtoneTable;
import app.download.DownloadListener;
import app.download.Downloader;
import app.pay.picker.OnDatePickedListener;
import app.pay.picker.PickerManager;
import app.util.ActivityStack;
import app.util.AlarmScheduler;
import app.util.ThreadPool;
import app.contract.Clock;
import app.presenter.ClockEditPresenter;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 添加闹钟
 */
public class AlarmClockAddActivity extends ToolbarBaseActivity<ClockEditPresenter> implements Clock.View2 {

    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.tv_repeat)
    public TextView vRepeat;
    @BindView(R.id.et_remark)
    public EditText et_remark;
    @BindView(R.id.tv_ringtone)
    public TextView tv_ringtone;
    @BindView(R.id.layout_time)
    public LinearLayout layout_time;
    @BindView(R.id.layout_repeat)
    public LinearLayout layout_repeat;
    @BindView(R.id.layout_ringtone)
    public LinearLayout layout_ringtone;
    @BindView(R.id.btn_addclock)
    public Button btn_addclock;
    @BindView(R.id.btn_delclock)
    public Button btn_delclock;
    @BindView(R.id.cb_open_vibrate)
    public CheckBox cbVibrate;

    /**
     * Label returned by the repeat screens and shown in vRepeat; the 103 result overwrites the
     * "自定义" value left by the 102 result.
     */
    public String repeatTitle;
    /**
     * Payload sent by saveClock. onVibrateCheck and onRingtoneResult create it if missing, because
     * cbVibrate.setChecked in initializationLayout can fire the checked listener before the
     * request is built.
     */
    public AddClockRequest request;
    /**
     * Repeat day numbers, with 0 standing for the "7" code. Filled when an existing clock is
     * parsed, replaced whole by the repeat results, and encoded by saveClock only when the repeat
     * label is not one of the fixed ones.
     */
    public List<Integer> repeatDays = new ArrayList<>();
    /**
     * Non-null means edit mode: it selects the title, the button labels, the visible delete button
     * and requestEditClock instead of requestAddClock.
     */
    public ClockResponse.DataBean clockData;
    public RingtoneInfo ringtoneInfo;
    /**
     * Date string kept in the "client.config.effectivetime" preference; it is empty until
     * onRandomSound first stores one.
     */
    public String effectiveTime;


    @Override
    public void clickTextViewMenu() {
        // Posts ClockServiceEvent before closing this screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClockServiceEvent());
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @Override
    public boolean isShowTextViewMenu() {
        return false;
    }

    @Override
    public String getSubTitle() {
        if (clockData != null) {
            return "修改闹钟";
        }
        return "添加闹钟";
    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("语音服务");
        tv_menu.setTextColor(Color.parseColor("#ffc1ff"));
        tv_menu.setBackgroundResource(R.drawable.bg_voice_service);
        tv_menu.setPadding(16, 8, 16, 8);
        tv_menu.setTextSize(15);
        DrawableTextHelper.setCompoundDrawableSized(this, tv_menu, R.mipmap.icon_mic, "right", 25, 33);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_alarm_clock_add;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // getExtras() is null when the screen starts without extras; the exception is caught, both
        // fields stay null, and the screen runs in add mode.
        try {
            ringtoneInfo = (RingtoneInfo) getIntent().getExtras().getSerializable("ringtone");
            clockData = (ClockResponse.DataBean) getIntent().getExtras().getSerializable("Clock");
        } catch (Exception e) {
            e.printStackTrace();
        }
        effectiveTime = (String) PrefsUtils.getPreference("client.config.effectivetime", "");

        if (clockData != null) {
            tv_time.setText(clockData.getClock_time());
            et_remark.setText(clockData.getClock_name());
            vRepeat.setText(MiscHelper.formatRepeatText(clockData));
            tv_ringtone.setText(clockData.getSound_name());
            btn_addclock.setText("修改");
            btn_delclock.setVisibility(View.VISIBLE);
            cbVibrate.setChecked(clockData.getShake() == 1);
            // Sound types 3 to 5 replace the stored sound name with a voice wake-up label; other
            // types keep getSound_name.
            switch (clockData.getSound_type()) {
                case 3:
                    tv_ringtone.setText("男声叫醒");
                    break;
                case 4:
                    tv_ringtone.setText("女声叫醒");
                    break;
                case 5:
                    tv_ringtone.setText("男女声叫醒都可以");
                    break;
                default:
                    break;
            }
            if (request == null) {
                request = new AddClockRequest();
            }
            request.setId(clockData.getId());
            request.setClock_name(clockData.getClock_name());
            request.setClock_time(clockData.getClock_time());
            request.setSound_type(clockData.getSound_type());
            request.setSound_id(clockData.getSound_id());
            request.setRepeat_con(clockData.getRepeat_con());
            // Status is set to 1 rather than copied from clockData.
            request.setStatus(1);
            request.setShake(clockData.getShake());
            // "onetime" leaves the list empty. "workday" and "everyday" give 0 to 6, and
            // "onetofive" gives 1 to 5. Any other value is read as comma-separated codes with "w"
            // removed, "7" mapped to 0, then sorted: "w1,w3,w7" becomes "1,3,7", then [1,3,0],
            // then [0,1,3]. A part that is not a number makes parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(clockData.getRepeat_con())) {
                if (!clockData.getRepeat_con().equals("onetime")) {
                    if (clockData.getRepeat_con().equals("workday")) {
                        for (int i = 0; i < 7; i++) {
                            repeatDays.add(i);
                        }
                    } else if (clockData.getRepeat_con().equals("onetofive")) {
                        for (int i = 1; i < 6; i++) {
                            repeatDays.add(i);
                        }
                    } else if (clockData.getRepeat_con().equals("everyday")) {
                        for (int i = 0; i < 7; i++) {
                            repeatDays.add(i);
                        }
                    } else if (!TextUtils.isEmpty(clockData.getRepeat_con())) {
                        String repeatCon = clockData.getRepeat_con().replace("w", "");
                        String[] split = repeatCon.split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals("7")) {
                                repeatDays.add(0);
                            } else {
                                repeatDays.add(Integer.parseInt(split[i]));
                            }
                        }
                    }
                }
                Collections.sort(repeatDays);
            }
        } else {
            // Runs off the main thread. Random ringtones are cleared and requested again when no
            // date is stored or compareDate does not return 1; onRandomSound stores a new date, so
            // the refresh is skipped while the comparison stays at 1.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(effectiveTime)) {
                        doAndroid22_1();
                    } else {
                        int timeDiff = TimeUtils.compareDate(effectiveTime, TimeUtils.currentDate(TimeUtils.DATE_PATTERN), TimeUtils.DATE_PATTERN);
                        if (timeDiff != 1) {
                            doAndroid22_1();
                        }
                    }
                }
            });
            if (request == null) {
                request = new AddClockRequest();
            }
            // A preselected ringtone sets the sound fields, and its collected sound is stored on a
            // pool thread; without one, sound type 4 is used with the same label that case 4 shows
            // in edit mode.
            if (ringtoneInfo != null) {
                request.setSound_type(ringtoneInfo.getSoundType());
                request.setSound_id(ringtoneInfo.getSoundId());
                tv_ringtone.setText(ringtoneInfo.getTitle());
                ThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        addCollectSoundAsync(AlarmClockAddActivity.this, ringtoneInfo.getSoundResponse());
                    }
                });
            } else {
                request.setSound_type(4);
                tv_ringtone.setText("女声叫醒");
            }
            et_remark.setText("闹钟");
            tv_time.setText(TimeUtils.formatTime(Calendar.getInstance().getTime(), "HH:mm", 12, 30));
        }
    }

    @Override
    public void initializationData() {

    }

    // 清空旧的随机铃声后重新获取
    private void doAndroid22_1() {
        // Old random rows are removed and the download folder is made sure to exist before both
        // sound types are requested.
        RingtoneManager2.getInstance().deleteRandom();
        FileUtils.ensureDir(StoragePaths.RANDOM_RINGTONE_DIR);
        AlarmClockAddActivity.this.doAndroid22_2();
    }

    private void doAndroid22_2() {
        // Sound types 1 and 2 are requested one after the other through requestSounds.
        requestSounds(1);
        requestSounds(2);
    }

    @Override
    public ClockEditPresenter loadPresenter() {
        return new ClockEditPresenter();
    }

    @OnClick(R.id.layout_time)
    public void clickChoiceTime(View view) {
        // The picker opens at the time currently shown; the chosen time goes back into tv_time,
        // which saveClock reads.
        String time = tv_time.getText().toString();
        PickerManager.getInstance().showTimePicker(this, time, new OnDatePickedListener() {
            @Override
            public void onDatePicked(Date date) {
                tv_time.setText(DateFormat.format(TimeUtils.TIME_FORMAT, date));
            }
        }).show();
    }

    @OnClick(R.id.btn_addclock)
    public void clickAdd(View view) {
        saveClock();
    }

    @OnClick(R.id.btn_delclock)
    public void clickDelete(View view) {
        // Only possible in edit mode. The button stays disabled unless onClockSaved reports
        // failure.
        if (clockData != null) {
            btn_delclock.setEnabled(false);
            showLoading();
            mPresenter.requestClockStatus(clockData.getId());
        }
    }

    @OnClick(R.id.layout_repeat)
    public void clickRepeat(View view) {
        Bundle bundle = new Bundle();
        // Passes the original clock's repeat code, not a choice made earlier on this screen; null
        // in add mode.
        bundle.putString("repeat", clockData != null ? clockData.getRepeat_con() : null);
        IntentUtils.startActivityForResult(AlarmClockAddActivity.this, ChoiceRepeatTypeActivity.class, bundle, 102);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @OnClick(R.id.layout_ringtone)
    public void clickRingtone(View view) {
        IntentUtils.startActivityForResult(this, ChoiceRingtoneActivity.class, 101);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, and unknown request codes fall
        // through the switch.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 101:
                    onRingtoneResult(data);
                    break;
                case 102:
                    onRepeatResult(data);
                    break;
                case 103:
                    applyRepeatResult(data);
                    break;

            }
        }
    }

    /**
     * Result of the custom day picker opened by onRepeatResult.
     */
    private void applyRepeatResult(Intent data) {
        Bundle bundle = data.getExtras();
        repeatTitle = bundle.getString("title");
        repeatDays = bundle.getIntegerArrayList("report");
        vRepeat.setText(repeatTitle);
    }

    private void onRepeatResult(Intent data) {
        Bundle bundle = data.getExtras();
        repeatTitle = bundle.getString("title");
        // The custom choice opens a second picker (code 103) and leaves repeatDays and the label
        // unchanged until it returns.
        if (repeatTitle.equals("自定义")) {
            IntentUtils.startActivityForResult(this, ChoiceRepeatActivity.class, 103);
            overridePendingTransition(R.anim.push_bottom_in, 0);
        } else {
            repeatDays = bundle.getIntegerArrayList("report");
            vRepeat.setText(repeatTitle);
        }

    }

    private void onRingtoneResult(Intent data) {
        if (request == null) {
            request = new AddClockRequest();
        }
        ringtoneInfo = (RingtoneInfo) data.getExtras().getSerializable("RingtoneInfo");
        request.setSound_type(ringtoneInfo.getSoundType());
        request.setSound_id(ringtoneInfo.getSoundId());
        tv_ringtone.setText(ringtoneInfo.getTitle());
        // A type 1 choice with a sound response is stored as a collected sound, and a type 2
        // choice as a plain ringtone, each on a pool thread; other types only update the request
        // and the label.
        if (ringtoneInfo.getSoundType() == 1 && ringtoneInfo.getSoundResponse() != null) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    addCollectSoundAsync(AlarmClockAddActivity.this, ringtoneInfo.getSoundResponse());
                }
            });
        } else if (ringtoneInfo.getSoundType() == 2) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    addRingtoneAsync(AlarmClockAddActivity.this, ringtoneInfo);
                }
            });
        }
    }

    /**
     * Checks run in order: time, then a non-empty title, then title length. Each failure toasts
     * and returns with the buttons still enabled and nothing sent.
     */
    private void saveClock() {
        // 设置时间
        String time = tv_time.getText().toString();
        if (TextUtils.isEmpty(time)) {
            ToastUtils.show("请选择闹钟响起时间");
            return;
        }
        //设置时间
        request.setClock_time(time);
        String remark = et_remark.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtils.show("请输入闹钟主题");
            return;
        }
        // Counts characters of the trimmed text, so an 11-character title is rejected and a
        // 10-character one passes.
        if (remark.length() > 10) {
            ToastUtils.show("闹钟主题字数不能大于10位");
            return;
        }
        // 设置主题
        request.setClock_name(remark);
        // 设置重复
        String repeat = vRepeat.getText().toString();
        // The repeat code is chosen from the shown label. The four fixed labels map to fixed
        // codes; any other label, such as a custom title, encodes repeatDays through
        // joinWeekCodes.
        switch (repeat) {
            case "周一到周五":
                request.setRepeat_con("onetofive");
                break;
            case "每天":
                request.setRepeat_con("everyday");
                break;
            case "法定工作日":
                request.setRepeat_con("workday");
                break;
            case "只响一次":
                request.setRepeat_con("onetime");
                break;
            default:
                request.setRepeat_con(MiscHelper.joinWeekCodes(repeatDays));
                break;
        }
        // Stays disabled until onClockItem re-enables it on failure; on success the screen closes.
        btn_addclock.setEnabled(false);
        hideTheSoftKeyboard();
        showLoading();
        if (clockData == null) {
            // The second argument is the isAdd flag that onClockItem later receives: true for add,
            // false for edit.
            mPresenter.requestAddClock(request, true);
        } else {
            mPresenter.requestEditClock(request, false);
        }
    }

    @OnCheckedChanged(R.id.cb_open_vibrate)
    public void onVibrateCheck(CompoundButton view, boolean checked) {
        if (request == null) {
            request = new AddClockRequest();
        }
        // Checked sends shake 1, unchecked sends 0.
        int isShake = checked ? 1 : 0;
        request.setShake(isShake);
    }

    @Override
    public void onRandomSound(boolean success, RandomSoundResponse randomSoundResponse, String msg) {
        hideLoading();
        // An empty list returns without storing a date, so the next new-alarm screen refreshes
        // again. A failure only hides the loading view.
        if (success) {
            if (randomSoundResponse.getData().isEmpty()) {
                return;
            }
            effectiveTime = TimeUtils.shiftDate(TimeUtils.DATE_PATTERN, 5, 1);
            PrefsUtils.putPreference("client.config.effectivetime", effectiveTime);
            addRandomSounds(randomSoundResponse);
        }
    }

    @Override
    public void onClockItem(boolean success, ClockResponse.DataBean bean, String msg, boolean isAdd) {
        hideLoading();
        if (success) {
            // After an edit, the wake-clock row with that id is removed and UpdateClockEvent(2) is
            // posted; after an add, UpdateClockEvent(1) is posted.
            if (!isAdd) {
                WakeClockManager.getInstance().deleteById(bean.getId());
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateClockEvent(2));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateClockEvent(1));
            }
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            btn_addclock.setEnabled(true);
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onClockSaved(boolean success, String result, String msg, long id) {
        hideLoading();
        if (success) {
            //删除唤醒表
            WakeClockManager.getInstance().deleteById(id);
            AlarmClockTable alarmClockTable = AlarmClockManager.getInstance().loadById(id);
            if (alarmClockTable != null) {
                //关闭闹钟
                AlarmScheduler.cancel(alarmClockTable, this);
                //删除本地表
                AlarmClockManager.getInstance().deleteById(id);
                //发送事件
                org.greenrobot.eventbus.EventBus.getDefault().post(new UpdateClockEvent(3));
                ActivityStack.getInstance().finishActivity(mActivity);
            }
        } else {
            btn_delclock.setEnabled(true);
            ToastUtils.show(msg);
        }

    }

    private void requestSounds(int soundType) {
        // Forwards the sound type to the presenter's requestClockDelete.
        mPresenter.requestClockDelete(soundType);
    }

    private void addRandomSounds(final RandomSoundResponse randomSoundResponse) {
        // Inserts run on a pool thread, one ringtone row and one download per returned item.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                for (RandomSoundResponse.DataBean data : randomSoundResponse.getData()) {
                    addRandomSoundAsync(AlarmClockAddActivity.this, data);
                }
            }
        });
    }

    private void cacheSounds(List<RingtoneTable> introGuide) {
        for (RingtoneTable table : introGuide) {
            // Skips a row whose local file already exists, or one with no sound URL; the rest are
            // downloaded with isMobileNet true.
            if (!TextUtils.isEmpty(table.getLocalUrl()) && FileUtils.fileExists(table.getLocalUrl()) || TextUtils.isEmpty(table.getSoundUrl())) {
                continue;
            }
            downloadSound(table.getId(), true);
        }
    }

    /**
     * Static entry points used by the anonymous runnables to reach the private insert methods.
     */
    public static void addRingtoneAsync(AlarmClockAddActivity activity, RingtoneInfo ringtoneInfo) {
        activity.addRingtone(ringtoneInfo);
    }

    private void addRingtone(RingtoneInfo ringtoneInfo) {
        RingtoneTable table = new RingtoneTable();
        table.setId(ringtoneInfo.getSoundId());
        table.setSoundUrl(ringtoneInfo.getSoundUrl());
        table.setSoundName(ringtoneInfo.getTitle());
        table.setImage(ringtoneInfo.getImage());
        table.setRandom(false);
        RingtoneManager2.getInstance().insertRingtone(table);
        downloadSound(ringtoneInfo.getSoundId(), false);
    }

    public static void addRandomSoundAsync(AlarmClockAddActivity activity, RandomSoundResponse.DataBean dataBean) {
        activity.addRandomSound(dataBean);
    }

    private void addRandomSound(RandomSoundResponse.DataBean dataBean) {
        RingtoneTable table = new RingtoneTable();
        table.setId(dataBean.getId());
        table.setSoundUrl(dataBean.getSound_url());
        table.setSoundName(dataBean.getSound_name());
        table.setImage(dataBean.getImage());
        table.setSex(dataBean.getSex());
        table.setUserid(dataBean.getUser_id());
        table.setNickname(dataBean.getNickname());
        // Flagged random, unlike the collected and chosen rows, and downloaded with isMobileNet
        // true.
        table.setRandom(true);
        RingtoneManager2.getInstance().insertRingtone(table);
        downloadSound(dataBean.getId(), true);
    }

    public static void addCollectSoundAsync(AlarmClockAddActivity activity, CollectSoundResponse.DataBean collectSoundRequest) {
        activity.addCollectSound(collectSoundRequest);
    }

    private void addCollectSound(CollectSoundResponse.DataBean collectSoundRequest) {
        RingtoneTable table = new RingtoneTable();
        table.setId(collectSoundRequest.getId());
        table.setSoundUrl(collectSoundRequest.getSound_url());
        table.setSoundName(collectSoundRequest.getSound_name());
        table.setImage(collectSoundRequest.getImage());
        table.setSex(collectSoundRequest.getSex());
        table.setUserid(collectSoundRequest.getUser_id());
        table.setNickname(collectSoundRequest.getNickname());
        table.setRandom(false);
        RingtoneManager2.getInstance().insertRingtone(table);
        downloadSound(collectSoundRequest.getId(), false);
    }

    /**
     * 查询表并下载
     *
     * @param sound_id    铃声Id
     */
    private void downloadSound(long sound_id, boolean isMobileNet) {
        // Reads the row back by id and returns early if it already has a local path. Otherwise it
        // downloads the row's sound URL; a failed download leaves the path empty, so a later call
        // for the same id tries again.
        final RingtoneTable table = RingtoneManager2.getInstance().loadById(sound_id);
        if (table != null) {
            if (!TextUtils.isEmpty(table.getLocalUrl())) {
                return;
            }
            Downloader.download(table.getSoundUrl(), isMobileNet, new DownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String path) {
                    // Saves the downloaded file path into the same row through insertRingtone, so
                    // the next downloadSound for this id returns early.
                    table.setLocalUrl(path);
                    RingtoneManager2.getInstance().insertRingtone(table);
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onProgress(long current, long total) {

                }
            });
        }
    }


}
