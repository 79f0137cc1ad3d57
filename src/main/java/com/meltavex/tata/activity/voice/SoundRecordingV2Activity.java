/*
 * Screen where the user records a voice clip of 10 to 30 seconds and plays it back. The user can
 * add an optional cover image, which is cropped and compressed, and then either submits the clip
 * through SoundUploadPresenter or, in apply mode, returns the file path to the caller. A single
 * recordState integer drives the central button: clickRecording dispatches on it, while the
 * recorder callback, the player callback and the reset path write it. A Handler ticking every 100
 * ms advances recordDuration and the progress bar, and stops the recorder once the bar reaches its
 * maximum. The recorder's result callback then keeps the file or resets, and onDestroy restores
 * the audio mode and call volume saved by initRecorder.
 */
package com.meltavex.tata.activity.voice;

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
import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.db.util.FileUtils;
import app.util.ActivityStack;
import app.contract.TextContract;
import app.presenter.SoundUploadPresenter;
import app.util2.DrawableTextHelper;
import app.util2.PrefsUtils;
import app.util2.UriUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements TextContract.TextView2 so the presenter reports the upload outcome through
 * onTextResult; the BaseActivity hooks below supply the layout and presenter and run setup.
 */
public class SoundRecordingV2Activity extends BaseActivity<SoundUploadPresenter> implements TextContract.TextView2 {
    /**
     * TabLayout
     **/
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    /**
     * ViewPager
     **/
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    /**
     * 切换
     **/
    @BindView(R.id.tv_change)
    public TextView tv_change;
    /**
     * 录音时长
     **/
    @BindView(R.id.tv_recording_duration)
    public TextView tv_recording_duration;

    @BindView(R.id.tv_error_des)
    public TextView tv_error_des;
    /**
     * 录制时长描述
     **/
    @BindView(R.id.tv_duration_des)
    public TextView tv_duration_des;
    /**
     * 封面
     **/
    @BindView(R.id.layout_cover)
    public LinearLayout layout_cover;
    /**
     * 封面图片
     **/
    @BindView(R.id.image_cover)
    public CircleImageView image_cover;
    /**
     * 重录
     **/
    @BindView(R.id.layout_re_recording)
    public LinearLayout layout_re_recording;
    /**
     * 发布
     **/
    @BindView(R.id.layout_release)
    public LinearLayout layout_release;
    /**
     * 录音控制
     **/
    @BindView(R.id.image_recording)
    public ImageView image_recording;
    /**
     * 录音条
     **/
    @BindView(R.id.pb_recording)
    public BGAProgressBar pb_recording;
    /**
     * 播放控制
     **/
    public AudioPlayerVolume player;
    /**
     * Fragment
     **/
    public FriendsPagerAdapter pagerAdapter;
    /**
     * Titles and fragments are added in parallel by setupViewPager, so index i of one belongs with
     * index i of the other; createTabView reads titles by tab position.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> tabFragments = new ArrayList<>();
    /**
     * 开始录音
     **/
    public static final int STATE_IDLE = 0;
    /**
     * 正在录音
     **/
    public static final int STATE_RECORDING = 1;
    /**
     * 录音结束
     **/
    public static final int STATE_RECORDED = 2;
    /**
     * 正在播放
     **/
    public static final int STATE_PLAYING = 3;
    /**
     * 暂停播放
     **/
    public static final int STATE_PAUSED = 4;
    public static final int STATE_DEFAULT = 1;
    /**
     * 录制状态
     **/
    public int recordState = STATE_IDLE;
    /**
     * 录制时长
     **/
    public float recordDuration;
    /**
     * 是否是申请录音
     **/
    public boolean isApplyMode = false;
    /**
     * Assigned only in the recorder result callback, so it is null until the first recording
     * finishes; resetRecording deletes the file it points to.
     */
    public File recordFile;
    /**
     * 封面文件
     **/
    public File coverFile;
    /**
     * Loaded from preferences under "client.user" in initializationLayout; clickRelease reads its
     * nickname for the upload.
     */
    public UserResponse userInfo;
    /**
     * Shared singleton recorder, configured in initRecorder, started by startRecording and stopped
     * by stopRecording, by updateDuration at the progress limit, or by onDestroy.
     */
    public final com.zlw.main.recorderlib.RecordManager recorder = com.zlw.main.recorderlib.RecordManager.getInstance();
    /**
     * Audio mode and call-stream volume captured before initRecorder changes them, so onDestroy
     * can put them back.
     */
    private int previousAudioMode;
    private int previousCallVolume;

    //播放控制
    public AudioPlayerVolume getPlayer() {
        // Created lazily on first use, so onDestroy only releases it if some playback, pause or
        // release path touched it.
        if (player == null) {
            player = new AudioPlayerVolume();
        }
        return player;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sound_recording_v2;
    }

    @Override
    public SoundUploadPresenter loadPresenter() {
        return new SoundUploadPresenter();
    }

    /**
     * Reads the apply flag from the intent extras; if there are no extras the call throws inside
     * the try and isApplyMode stays false. Starts in the idle layout, with the duration texts
     * shown and the re-record and release buttons hidden, then builds the toolbar and tabs and
     * configures the recorder.
     */
    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        try {
            Bundle bundle = getIntent().getExtras();
            isApplyMode = bundle.getBoolean("isApply", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        userInfo = PrefsUtils.getObject("client.user", UserResponse.class);

        updateViewVisibility(View.VISIBLE, View.GONE);
        setRecordIcon(R.mipmap.bg_recording);
        DrawableTextHelper.setCompoundDrawable(mActivity, tv_change, R.mipmap.icon_change, "left");
        //添加屏幕常亮的标志
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The hint shows the 10 to 30 second window: 10 matches the minimum checked in
        // stopRecording and the recorder callback, and 30 is the divisor for progress in
        // updateDuration.
        tv_duration_des.setText(String.format("录制一段%d-%dS的声音", 10, 30));
        initToolbar();
        setupViewPager();
        initRecorder();
    }

    @Override
    public void initializationData() {

    }
    /**
     * Returns early unless the result is OK, with one exception: a crop error result still passes
     * so the last branch can report it. Request 101 is the album picker, and 102 is a screen whose
     * result carries SoundUrl. The crop request code covers both crop success and crop failure.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity.RESULT_OK，获取成功
        if (RESULT_OK != resultCode && !(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)) {
            return;
        }
        if (requestCode == 101) {//更换封面
            final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos != null && !resultPhotos.isEmpty()) {
                // Only the first picked photo is used, and it is cropped to a 1:1 square before
                // compression.
                CropImage.activity(resultPhotos.get(0).uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAutoZoomEnabled(false)
                        .setAspectRatio(1, 1)
                        .start(this);
            }
        } else if (requestCode == 102) {
            // In apply mode the SoundUrl returned for request 102 is passed on to this screen's
            // caller; in either mode the screen then closes.
            if (isApplyMode) {
                Intent intent = new Intent();
                intent.putExtra("SoundUrl", data.getExtras().getString("SoundUrl"));
                setResult(RESULT_OK, intent);
            }
            ActivityStack.getInstance().finishActivity(mActivity);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            // The loading indicator stays up until processCoverImages hides it in its success or
            // error consumer.
            showLoading();
            ArrayList<String> list = new ArrayList<String>();
            // 子线程中压缩文件
            list.add(UriUtils.getRealPath(this, CropImage.getActivityResult(data).getUri()));
            processCoverImages(list);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult error = CropImage.getActivityResult(data);
            ToastUtils.show("Cropping failed " + error.getError());
        }
    }

    /**
     * Compresses the images with Luban on an io thread into the photo directory and delivers the
     * result on the main thread. ignoreBy(256) sets the size threshold below which Luban leaves an
     * image uncompressed. Only the first output becomes coverFile and is shown in image_cover; any
     * failure hides loading and shows the throwable's message.
     */
    @SuppressLint("CheckResult")
    private void processCoverImages(final List<String> list) {
        Flowable.just(list)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(@NonNull List<String> strings) throws Exception {
                        return top.zibin.luban.Luban.with(mActivity).load(strings).ignoreBy(256).setTargetDir(FileUtils.getOrCreateDir(StoragePaths.PHOTO_DIR)).get();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> files) {
                        hideLoading();
                        coverFile = files.get(0);
                        ImageLoadUtils.loadRoundedUrl(image_cover, coverFile.getAbsolutePath(),0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    /**
     * Called by the presenter after submitText. On success the recording is reset, which deletes
     * the local file, and then the screen closes. On failure the presenter's message is shown and
     * the recording is kept.
     */
    @Override
    public void onTextResult(boolean isSuccess, String type, String des) {
        hideLoading();
        if (isSuccess) {
            ToastUtils.show("发布成功,等待审核");
            resetRecording();
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            ToastUtils.show(des);
        }
    }

    /**
     * Pending timer ticks are removed first so updateDuration cannot run during teardown. A
     * recording still in progress is stopped with its result listener cleared, so the callback
     * does not touch views being torn down. Then the call volume and audio mode saved in
     * initRecorder are restored.
     */
    @Override
    public void onDestroy() {
        timerHandler.removeMessages(1);
        if (recordState == STATE_RECORDING) {
            recorder.setRecordResultListener(null);
            recorder.stop();
        }
        if (player != null) {
            player.release();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, previousCallVolume, 0);
        audioManager.setMode(previousAudioMode);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The back key is consumed, so the screen is left through the toolbar navigation (rebackClick)
     * or through the finishing paths.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//屏蔽返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tab 0 starts in the selected style because setupViewPager shows item 0 first; the other tabs
     * start unselected.
     */
    public View createTabView(final int position) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        final TextView textView = view.findViewById(R.id.tab_text);
        textView.setText(tabTitles.get(position));
        setTabTextStyle(textView, position == 0);
        return view;
    }

    private void setTabTextStyle(TextView textView, boolean isSelected) {
        textView.setTextAppearance(mActivity, isSelected ? R.style.style_tab_select : R.style.style_tab_noselect);
    }

    /**
     * setupWithViewPager must run before setupTabListener because it creates the tabs that the
     * listener loop gives custom views. The first tab gets SoundRecordingFragment.newInstance(1)
     * and the second gets newInstance(2).
     */
    private void setupViewPager() {
        tabTitles.add("读一读");
        tabTitles.add("唱一唱");
        tabFragments.add(SoundRecordingFragment.newInstance(1));
        tabFragments.add(SoundRecordingFragment.newInstance(2));

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        setupTabListener();
    }

    /**
     * Gives each tab the custom layout, then restyles its tab_text on selection changes;
     * getCustomView is non-null in the listener because the loop set a view on every tab.
     */
    private void setupTabListener() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //获取tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //给Tab设置自定义布局
            tab.setCustomView(createTabView(i));
        }
        //给TabLayout添加选中监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tab_text), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextStyle((TextView) tab.getCustomView().findViewById(R.id.tab_text), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * 切换标签
     **/
    @OnClick(R.id.tv_change)
    public void clickChange(View view) {
        // Posts the current page index on the default EventBus; subscribers to RecordChangeEvent
        // decide what changes.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(viewPager.getCurrentItem()));
    }

    /**
     * 开始/停止录制
     **/
    @OnClick(R.id.image_recording)
    @SuppressLint("CheckResult")
    public void clickRecording(View view) {
        // State machine of the single button: idle starts recording, recording stops it, recorded
        // or paused goes to playback, and playing pauses. Example: after a 12 s take the state is
        // RECORDED, one tap moves it to PLAYING and the next tap to PAUSED.
        switch (recordState) {
            case STATE_IDLE:
                startRecording();
                break;
            case STATE_RECORDING:
                stopRecording();
                break;
            case STATE_RECORDED:
            case STATE_PAUSED:
                startPlayback();
                break;
            case STATE_PLAYING:
                pausePlayback();
                break;
        }
    }

    /**
     * The state becomes RECORDING only after all three permissions are granted; a denial leaves it
     * IDLE. The first timer tick is scheduled 100 ms after start, matching the 0.1 s step in
     * updateDuration.
     */
    @SuppressLint("CheckResult")
    private void startRecording() {
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            ToastUtils.show("未授权权限，不能使用录音功能");
                            return;
                        }

                        recorder.start();
                        recordState = STATE_RECORDING;
                        setRecordIcon(R.mipmap.bg_recording_stop);
                        timerHandler.sendEmptyMessageDelayed(1, 100);
                    }
                });
    }

    private void stopRecording() {
        // Under 10 s this only shows a toast. The reset happens in the recorder callback set in
        // initRecorder. The timer is removed before recorder.stop() so recordDuration is frozen when
        // that callback compares it.
        if (recordDuration < 10.0F) {
            ToastUtils.show("录音时长小于10S,重新录制");
        }
        timerHandler.removeMessages(1);
        recorder.stop();
    }

    /**
     * The state and icon switch to PAUSED even when the player is not playing, so the next tap
     * goes back to startPlayback.
     */
    private void pausePlayback() {
        recordState = STATE_PAUSED;
        setRecordIcon(R.mipmap.bg_recording_pause);
        if (getPlayer().isPlaying()) {
            getPlayer().pause();
        }
    }

    /**
     * With no finished recording it resets to idle. Otherwise it hands the recording path to the
     * player as its data source and registers a callback that returns the state to PAUSED on error
     * or completion, so the next tap goes through here again.
     */
    private void startPlayback() {
        if (recordFile == null) {
            ToastUtils.show("录音错误,请重新录制");
            resetRecording();
            return;
        }
        recordState = STATE_PLAYING;
        setRecordIcon(R.mipmap.bg_recording_play);
        getPlayer().setDataSource(recordFile.getAbsolutePath());
        getPlayer().setCallback(new PlayerCallback() {
            @Override
            public void onError() {
                recordState = STATE_PAUSED;
                setRecordIcon(R.mipmap.bg_recording_pause);
                ToastUtils.show("播放错误");
            }

            @Override
            public void onComplete() {
                recordState = STATE_PAUSED;
                setRecordIcon(R.mipmap.bg_recording_pause);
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
        });
    }

    /**
     * Returns to the idle layout: deletes the recorded file if it exists, zeroes the duration,
     * progress and text, and hides the re-record and release buttons.
     */
    private void resetRecording() {
        if (recordFile != null && FileUtils.isFileExists(recordFile.getPath())) {
            recordFile.delete();//删除录音文件
        }

        recordDuration = 0;
        recordState = STATE_IDLE;
        pb_recording.setProgress(0);
        tv_recording_duration.setText("0.0 S");

        updateViewVisibility(View.VISIBLE, View.GONE);
        setRecordIcon(R.mipmap.bg_recording);
    }

    /**
     * The first argument only chooses VISIBLE or INVISIBLE for the three texts, so a value such as
     * GONE still keeps their space. The cover row is GONE in apply mode and otherwise takes the
     * first argument as given; the second argument goes unchanged to both action buttons.
     */
    private void updateViewVisibility(int VisibilityValue, int ButtonsVisibility) {
        tv_recording_duration.setVisibility(VisibilityValue == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        tv_error_des.setVisibility(VisibilityValue == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        tv_duration_des.setVisibility(VisibilityValue == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        layout_cover.setVisibility(isApplyMode ? View.GONE : VisibilityValue);
        layout_re_recording.setVisibility(ButtonsVisibility);
        layout_release.setVisibility(ButtonsVisibility);
    }

    private void setRecordIcon(int resId) {
        image_recording.setBackgroundResource(resId);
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

    /**
     * Saves the current audio mode and call volume, then turns the speakerphone off, sets the
     * call-stream volume to 0 and enters MODE_IN_CALL. The recorder is set to MP3 at 8000 Hz with
     * encoding config 2 before init; after init, MP3 is applied again and the output directory is
     * set.
     */
    private void initRecorder() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        previousAudioMode = mAudioManager.getMode();
        previousCallVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        mAudioManager.setSpeakerphoneOn(false);//关闭扬声器
        //把声音设定成Earpiece（听筒）出来，设定为正在通话中
        mAudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        mAudioManager.setMode(AudioManager.MODE_IN_CALL);
        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(8000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(2));

        recorder.init(MyApplication.getInstance(), false);
        recorder.changeFormat(com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat.MP3);
        recorder.changeRecordDir(StoragePaths.RECORD_DIR);

        // Runs when a recording stops. Under 10 s (for example 7.3 s) the take is discarded by
        // resetRecording. Otherwise the state becomes RECORDED, the duration text and progress go
        // back to zero, the texts turn invisible, and the re-record and release buttons appear.
        recorder.setRecordResultListener(new com.zlw.main.recorderlib.recorder.listener.RecordResultListener() {
            @Override
            public void onResult(File file) {
                recordFile = file;
                if (recordDuration < 10.0F) {
                    resetRecording();
                } else {
                    applyState(STATE_RECORDED, 0, "0.0 S", View.GONE, View.VISIBLE, R.mipmap.bg_recording_pause);
                }
            }
        });
    }

    /**
     * Sets state, progress, duration text, visibilities and icon together, so the recorder
     * callback updates the whole screen in one call.
     */
    private void applyState(int state, int pbProgress, String duration, int visibility, int buttonVisibility, int iconResId) {
        recordState = state;
        pb_recording.setProgress(pbProgress);
        tv_recording_duration.setText(duration);
        updateViewVisibility(visibility, buttonVisibility);
        setRecordIcon(iconResId);
    }

    /**
     * 更换封面
     **/
    @OnClick(R.id.layout_cover)
    public void clickCover(View view) {
        // Opens the album for a single photo; the pick comes back as request 101 in
        // onActivityResult.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, ImageLoader.getInstance()).setFileProviderAuthority("com.meltavex.tata.fileprovider").setCount(1).setPuzzleMenu(false).setCleanMenu(false).start(101);
    }

    /**
     * 重新录制
     **/
    @OnClick(R.id.layout_re_recording)
    public void clickReRecord(View view) {
        // The player is released only while it is playing; resetRecording then deletes the file
        // and returns to idle.
        if (getPlayer().isPlaying()) {
            getPlayer().release();
        }
        resetRecording();
    }

    /**
     * 发布
     **/
    @OnClick(R.id.layout_release)
    public void clickRelease(View view) {
        // Sets the state to paused first. If the file exists, the normal mode uploads the
        // nickname, file path, optional cover path and a final 0, then waits for onTextResult.
        // Apply mode instead returns the path as SoundUrl and closes. If the file is missing, the
        // screen resets to idle.
        recordState = STATE_PAUSED;
        setRecordIcon(R.mipmap.bg_recording_pause);
        if (getPlayer().isPlaying()) {
            getPlayer().release();
        }
        if (recordFile != null && FileUtils.isFileExists(recordFile.getPath())) {
            if (!isApplyMode) {
                showLoading();
                mPresenter.submitText(userInfo.getNickname(), recordFile.getAbsolutePath(), coverFile == null ? null : coverFile.getAbsolutePath(), 0);
            } else {
                Intent intent = new Intent();
                intent.putExtra("SoundUrl", recordFile.getAbsolutePath());
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finishActivity(mActivity);
            }
        } else {
            ToastUtils.show("录音错误,请重新录制");
            resetRecording();
        }
    }

    /**
     * Drives the recording timer: startRecording posts message 1, each tick reposts it, and
     * stopRecording, updateDuration and onDestroy remove it.
     */
    public RecordingHandler timerHandler = new RecordingHandler(this);

    /**
     * Every message, whatever its what value, calls updateDuration on the activity from the weak
     * reference.
     */
    public class RecordingHandler extends Handler {
        public Activity activity;
        public WeakReference<SoundRecordingV2Activity> ActivityReference;

        public RecordingHandler(Activity activity) {
            this.activity = activity;
            ActivityReference = new WeakReference<>((SoundRecordingV2Activity) activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ActivityReference.get().updateDuration();
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateDuration() {
        // Each tick adds 0.1 s, and progress is duration/30*100, so 15.0 s gives 50. Progress is
        // checked before it is updated, so the tick that reaches getMax() still schedules one
        // more, and that next tick stops the timer and calls recorder.stop().
        recordDuration += 0.1;
        tv_recording_duration.setText(String.format("%.1f S", recordDuration));
        if (pb_recording.getProgress() < pb_recording.getMax()) {
            timerHandler.sendEmptyMessageDelayed(1, 100);
            pb_recording.setProgress((int) ((recordDuration / 30.0F) * 100));
        } else {
            timerHandler.removeMessages(1);
            recorder.stop();
        }
    }
}
