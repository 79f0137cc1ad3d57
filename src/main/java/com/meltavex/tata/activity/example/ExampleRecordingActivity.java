/*
 * Records a voice clip, plays it back, lets the user pick and crop a cover picture, and then
 * either uploads the clip through the presenter or returns its path to the caller. The five states
 * in `state` drive clickRecording: idle starts recording, recording stops it, recorded or paused
 * starts playback, and playing pauses. A RecordingHandler tick every 100 ms adds 0.1 s to
 * recordedSeconds and fills the progress bar. Stopping the recorder triggers RecordStopListener's
 * encode and merge chain, whose success task replaces recordFile with the mixed output. Audio
 * routing changed by setSpeakerphone is captured once and restored in onDestroy.
 */
package com.meltavex.tata.activity.example;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.voice.SoundRecordingFragment;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.RecordChangeEvent;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.view.CircleImageView;
import com.meltavex.tata.view.BGAProgressBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.adapter.FriendsPagerAdapter;
import app.constants.StoragePaths;
import app.util.ActivityStack;
import app.contract.TextContract;
import app.presenter.SoundUploadPresenter;
import app.db.util.FileUtils;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.util2.DrawableTextHelper;
import app.util2.PrefsUtils;
import app.util2.UriUtils;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音功能
 */
public class ExampleRecordingActivity extends BaseActivity<SoundUploadPresenter> implements TextContract.TextView2 {
    /**
     * clickRecording switches on these values, and MergeSuccessTask passes the literal 2, which is
     * STATE_RECORDED.
     */
    public static final int STATE_IDLE = 0, STATE_RECORDING = 1, STATE_RECORDED = 2, STATE_PLAYING = 3, STATE_PAUSED = 4;
    /**
     * Shows recordedSeconds as a percentage of 30 s; when it reaches its maximum the timer stops
     * the recorder itself.
     */
    @BindView(R.id.pb_recording)
    public BGAProgressBar pb_recording;

    @BindView(R.id.image_recording)
    public ImageView image_recording;

    @BindView(R.id.tv_recording_duration)
    public TextView tv_recording_duration;

    @BindView(R.id.tv_duration_des)
    public TextView tv_duration_des;

    @BindView(R.id.tv_change)
    public TextView tv_change;

    @BindView(R.id.tv_error_des)
    public TextView tv_error_des;

    @BindView(R.id.layout_cover)
    public LinearLayout layout_cover;

    @BindView(R.id.image_cover)
    public CircleImageView image_cover;

    @BindView(R.id.layout_re_recording)
    public LinearLayout layout_re_recording;

    @BindView(R.id.layout_release)
    public LinearLayout layout_release;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * tabTitles and fragments are filled in matching order, so index i of each describes the same
     * page.
     */
    public FriendsPagerAdapter adapter;
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * stopRecording leaves this at STATE_RECORDING; it only moves on when resetState or
     * MergeSuccessTask runs after the recorder reports.
     */
    public int state = STATE_IDLE;
    /**
     * Counted from timer ticks, not read from the recorder. RecordStopListener uses it for the 10
     * s minimum, and EncodeCallback uses it for the merge length.
     */
    public float recordedSeconds;
    /**
     * The only message the handler receives; removeMessages with this code is how the timer is
     * stopped.
     */
    public static final int MSG_UPDATE_TIMER = 1;
    public AudioManager audioManager;
    /**
     * These three values are snapshotted on the first setSpeakerphone call and written back in
     * onDestroy.
     */
    private int savedAudioMode;
    private boolean savedSpeakerphoneOn;
    private int savedVoiceCallVolume;

    /**
     * Holds the merged output once a merge succeeds, not the raw recording. Playback and release
     * read it, and resetState deletes it.
     */
    public File recordFile;

    /**
     * The compressed cover picture. When it is null the upload is sent without a cover.
     */
    public File coverFile;

    /**
     * When true, the cover row stays hidden and release returns the clip path as a result instead
     * of uploading.
     */
    public boolean isApply = false;

    public UserResponse user;

    public AudioPlayerVolume player;
    public final com.zlw.main.recorderlib.RecordManager recorder = com.zlw.main.recorderlib.RecordManager.getInstance();

    public RecordingHandler handler = new RecordingHandler(this);

    /**
     * Creates the player lazily, so every caller must go through here rather than reading player,
     * which starts out null.
     */
    public AudioPlayerVolume getPlayer(){
        if(player == null) player = new AudioPlayerVolume();
        return player;
    }

    /**
     * Each message runs updateDuration, which posts the next message itself, so the timer keeps
     * going until a stop removes the pending one.
     */
    public class RecordingHandler extends Handler {
        public Activity activity;
        public WeakReference<ExampleRecordingActivity> activityRef;

        public RecordingHandler(Activity activity) {
            this.activity = activity;
            activityRef = new WeakReference<>((ExampleRecordingActivity) activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The activity is read back through the weak reference on every tick.
            ExampleRecordingActivity parent = (ExampleRecordingActivity) activityRef.get();

            parent.updateDuration();
        }
    }

    @Override
    public SoundUploadPresenter loadPresenter() {
        return new SoundUploadPresenter();
    }

    @Override
    public void initializationData() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sound_recording_v2;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        try {
            // With no extras, getExtras() returns null and the exception is caught, so isApply
            // keeps its default of false.
            isApply = getIntent().getExtras().getBoolean("isApply", false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The stored user supplies the nickname sent with the upload.
        user = PrefsUtils.getObject("client.user", UserResponse.class);

        // Start with the duration texts and cover row shown and the re-record and release buttons
        // hidden.
        updateViewVisibility(View.VISIBLE, View.GONE);

        showRecordingIcon(R.mipmap.bg_recording);

        DrawableTextHelper.setCompoundDrawable(mActivity, tv_change, R.mipmap.icon_change, "left");

        //恒亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The 10 and 30 here match the 10 s minimum checked on stop and the 30 s span of the
        // progress bar.
        tv_duration_des.setText(String.format("录制一段%d-%dS的声音", 10, 30));

        initToolbar();

        setupTabs();

        initRecorder();
    }

    private void setupTabs(){
        tabTitles.add("读一读");
        tabTitles.add("唱一唱");

        fragments.add(SoundRecordingFragment.newInstance(1));
        fragments.add(SoundRecordingFragment.newInstance(2));

        adapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(adapter);

        //tabLayout设置viewPager联动
        tabLayout.setupWithViewPager(viewPager);

        //默认选中tab,需要在下面设置适配器和设置关联之后执行
        viewPager.setCurrentItem(0);

        // Custom views must be attached after setupWithViewPager, because that call rebuilds the
        // tabs from the adapter's page titles.
        setupTabListener();
    }

    private void setupTabListener(){
        //自定义tab
        for (int i = 0; i<tabLayout.getTabCount();i++){
            tabLayout.getTabAt(i).setCustomView(createTabView(i));
        }

        //监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab received a custom view in the loop above, so getCustomView() is set
                // here.
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                setTabSelected(textView, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
                setTabSelected(textView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 返回item的view
     */
    public View createTabView(int position){
        // Page 0 starts styled as selected, matching setCurrentItem(0) in setupTabs.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        TextView textView = view.findViewById(R.id.tab_text);
        textView.setText(tabTitles.get(position));
        setTabSelected(textView, position == 0 ? true : false);
        return view;
    }

    private void setTabSelected(TextView textView, boolean selected){
        textView.setTextAppearance(mActivity, selected ? R.style.style_tab_select : R.style.style_tab_noselect);
    }

    private void initToolbar() {
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.mipmap.icon_reback);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rebackClick(v);
                }
            });
        }
    }

    @OnClick(2131362644)
    public void clickChange(View view) {
        // The event carries the current page index, 0 for the first tab and 1 for the second.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(viewPager.getCurrentItem()));
    }

    @OnClick(2131362273)
    public void clickCover(View view) {
        // Opens a single-photo picker with request code 101; onActivityResult sends the pick on to
        // the cropper.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, ImageLoader.getInstance())
                .setFileProviderAuthority("com.example.recorder.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    @OnClick(2131362292)
    public void clickReRecord(View view) {
        // Playback is released before resetState deletes the file it may be reading.
        if(getPlayer().isPlaying()){
            getPlayer().release();
        }

        resetState();
    }

    @OnClick(2131362159)
    @SuppressLint("CheckResult")
    public void clickRecording(View view) {
        // Any other state value leaves the tap with no effect.
        switch (state) {
            case STATE_IDLE:
                startRecording();
                break;

            case STATE_RECORDING:
                stopRecording();
                break;

            case STATE_RECORDED:
                startPlayback();
                break;

            case STATE_PLAYING:
                pausePlayback();
                break;

            case STATE_PAUSED:
                startPlayback();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void startRecording() {
        // RxPermissions emits true only when all three permissions are granted, so a single
        // refusal blocks recording.
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isTrue) throws Exception {
                        if (!isTrue) {
                            ToastUtils.show("未授权权限，不能使用录音功能");
                            return;
                        }

                        recorder.start();

                        state = STATE_RECORDING;
                        showRecordingIcon(R.mipmap.bg_recording_stop);

                        // The first tick comes 100 ms after the start, and each tick schedules the
                        // next one.
                        handler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, 100);
                    }
                });
    }

    private void stopRecording() {
        // A short clip only gets a warning here; the recorder is still stopped, and
        // RecordStopListener then discards it because recordedSeconds is under 10.
        if(recordedSeconds < 10.0F){
            ToastUtils.show("录音时长小于10S,重新录制");
        }

        // The timer is stopped first so recordedSeconds is final by the time the recorder's result
        // listener reads it.
        handler.removeMessages(MSG_UPDATE_TIMER);

        recorder.stop();
    }

    @SuppressLint("DefaultLocale")
    private void updateDuration() {
        recordedSeconds += 0.1;
        tv_recording_duration.setText(String.format("%.1f S", recordedSeconds));

        // The check reads the progress set on the previous tick. For example, 15.0 s gives (15 /
        // 30 × 100) = 50, and the auto-stop branch runs once progress reaches the bar's maximum.
        if (pb_recording.getProgress() < pb_recording.getMax()) {
            handler.sendEmptyMessageDelayed(MSG_UPDATE_TIMER, 100);

            //1s进度是1/30
            pb_recording.setProgress((int) (recordedSeconds / 30.0F * 100.0F));
        } else {
            // Same stop as stopRecording but without the short-clip warning, since the bar can
            // only fill after 30 s.
            handler.removeMessages(MSG_UPDATE_TIMER);

            recorder.stop();
        }
    }

    @OnClick(2131362294)
    public void clickRelease(View view) {
        // The icon and state switch to paused before validation, so a later tap on the record
        // button starts playback again.
        state = STATE_PAUSED;
        showRecordingIcon(R.mipmap.bg_recording_pause);

        if(getPlayer().isPlaying()){
            getPlayer().release();
        }

        // recordFile stays null until a merge succeeds, so releasing before that resets the
        // screen.
        if (recordFile == null || !FileUtils.isFileExists(recordFile.getPath())) {
            ToastUtils.show("录音错误,请重新录制");
            resetState();
            return;
        }

        if(!isApply){
            showLoading();
            // The result comes back through onTextResult, and the final argument is passed as 0.
            mPresenter.submitText(user.getNickname(), recordFile.getAbsolutePath(), coverFile == null ? null : coverFile.getAbsolutePath(), 0);
        } else {
            // In apply mode the local path goes back to the caller as "SoundUrl" with RESULT_OK
            // instead of being uploaded.
            Intent intent = new Intent();
            intent.putExtra("SoundUrl", recordFile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, except a crop error, which is reported below.
        if (RESULT_OK == resultCode || (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) {
            if(requestCode == 101){
                // Only the first picked photo is cropped, at a forced 1:1 aspect ratio.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos == null || resultPhotos.isEmpty()) return;

                CropImage.activity(resultPhotos.get(0).uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(false)
                        .setAspectRatio(1, 1)
                        .start(this);
            } else if(requestCode == 102){
                // A 102 result forwards the SoundUrl extra it carries when in apply mode, and this
                // screen finishes either way.
                if(isApply){
                    Intent bundleData = new Intent();
                    bundleData.putExtra("SoundUrl", data.getExtras().getString("SoundUrl"));
                    setResult(RESULT_OK, bundleData);
                }

                ActivityStack.getInstance().finishActivity(mActivity);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && RESULT_OK == resultCode) {
                showLoading();

                List<String> imageUrls = new ArrayList<>();

                // The cropped image's Uri is turned into a file path so Luban can load it.
                imageUrls.add(UriUtils.getRealPath(this, CropImage.getActivityResult(data).getUri()));

                processCoverImages(imageUrls);
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                ToastUtils.show("Cropping failed " + CropImage.getActivityResult(data).getError());
            }
        }
    }

    @SuppressLint("CheckResult")
    private void processCoverImages(List<String> photos) {
        Flowable.just(photos)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        return top.zibin.luban.Luban.with(mActivity)
                                .load(strings)
                                .ignoreBy(256)
                                .setTargetDir(FileUtils.getDir(StoragePaths.PHOTO_DIR))
                                .get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        hideLoading();

                        // The list holds the single cropped image, so element 0 becomes the cover.
                        coverFile = files.get(0);
                        ImageLoadUtils.loadRoundedUrl(image_cover, coverFile.getAbsolutePath(), 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();

                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    private void pausePlayback() {
        // The state becomes paused even when the player was not playing.
        state = STATE_PAUSED;
        showRecordingIcon(R.mipmap.bg_recording_pause);
        if(getPlayer().isPlaying()){
            getPlayer().pause();
        }
    }

    void resetState() {
        // The discarded recording is deleted first. This runs for short clips, re-record, a failed
        // merge and a successful upload.
        if (recordFile != null && FileUtils.isFileExists(recordFile.getPath())) {
            // The discarded recording is removed from disk right away.
            recordFile.delete();
        }
        recordedSeconds = 0.0F;
        state = STATE_IDLE;
        pb_recording.setProgress(0);
        tv_recording_duration.setText("0.0 S");

        updateViewVisibility(View.VISIBLE, View.GONE);

        showRecordingIcon(R.mipmap.bg_recording);
    }

    //show的View为tv_recording_duration/tv_error_des/tv_duration_des
    private void updateViewVisibility(int showType, int hideType) {
        tv_recording_duration.setVisibility(showType == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        tv_error_des.setVisibility(showType == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        tv_duration_des.setVisibility(showType == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);

        layout_cover.setVisibility(isApply ? View.GONE : showType);

        layout_re_recording.setVisibility(hideType);
        layout_release.setVisibility(hideType);
    }

    // 一次性设置录音状态、进度、时长文字、控件显示和图标
    void restoreState(int state, int progress, String durationText, int showType, int hideType, @DrawableRes int iconRes) {
        this.state = state;
        pb_recording.setProgress(progress);
        tv_recording_duration.setText(durationText);
        updateViewVisibility(showType, hideType);
        showRecordingIcon(iconRes);
    }

    private void showRecordingIcon(@DrawableRes int iconRes) {
        image_recording.setBackgroundResource(iconRes);
    }

    private void startPlayback() {
        // A null file means no merge has succeeded yet, so the screen goes back to idle.
        if (recordFile == null) {
            ToastUtils.show("录音错误,请重新录制");
            resetState();
            return;
        }

        state = STATE_PLAYING;
        showRecordingIcon(R.mipmap.bg_recording_play);

        getPlayer().setDataSource(recordFile.getAbsolutePath());
        // onComplete and onError both move to STATE_PAUSED, so the next tap runs this method again
        // with the same file.
        getPlayer().setCallback(new PlayerCallback() {
            @Override
            public void onPrepare() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onError() {
                state = STATE_PAUSED;
                showRecordingIcon(R.mipmap.bg_recording_pause);

                ToastUtils.show("播放错误");
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onComplete() {
                state = STATE_PAUSED;
                showRecordingIcon(R.mipmap.bg_recording_pause);
            }
        });
    }

    private void initRecorder(){
        // Recording starts with the speaker off and the audio mode set to MODE_IN_CALL;
        // MergeSuccessTask switches the speaker on for playback.
        setSpeakerphone(false);

        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);

        // The 8000 Hz rate and the encoding and channel values set here later feed the bitrate
        // RecordStopListener computes for the background track.
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(8000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(2));

        //Recorder
        recorder.init(MyApplication.getInstance(), false);
        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
        recorder.changeRecordDir(StoragePaths.RECORD_DIR);
        // The listener receives the recorded file when the recorder stops and starts the encode
        // and merge chain.
        recorder.setRecordResultListener(new RecordStopListener(this));
    }

    // 扬声器播放
    void setSpeakerphone(boolean isSpeaker){
        // Only the first call saves the original mode, speaker state and voice-call volume, so
        // later calls never overwrite the values onDestroy restores.
        if(audioManager == null){
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            savedAudioMode = audioManager.getMode();
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            savedVoiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        }

        audioManager.setSpeakerphoneOn(isSpeaker);
        // Each call sets the voice-call stream volume to 0. Speaker mode selects MODE_RINGTONE,
        // and earpiece mode selects MODE_IN_CALL.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        audioManager.setMode(isSpeaker ? AudioManager.MODE_RINGTONE : AudioManager.MODE_IN_CALL);
    }

    @Override
    public void onDestroy() {
        handler.removeMessages(MSG_UPDATE_TIMER);

        // The listener is detached before stopping, so stopping a recording in progress here does
        // not start the encode chain for a closing screen.
        recorder.setRecordResultListener(null);
        if(state == STATE_RECORDING){
            recorder.stop();
        }

        if(getPlayer().isPlaying()){
            getPlayer().release();
        }

        // audioManager is non-null only if setSpeakerphone ran, so the original settings are
        // restored only when they were captured.
        if(audioManager != null){
            audioManager.setMode(savedAudioMode);
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVoiceCallVolume, 0);
        }

        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true swallows the hardware back key, so the screen is left through the
            // toolbar or the finish paths.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTextResult(boolean isOk, String id, String msg) {
        hideLoading();
        // On success the local file is deleted by resetState before finishing. On failure the
        // server message is shown and the file is kept so release can be tried again.
        if (isOk){
            ToastUtils.show("发布成功,等待审核");

            resetState();

            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(msg);
        }
    }
}
