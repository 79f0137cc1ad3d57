/*
 * Records a voice clip with a target length of 10 to 30 seconds and hands clips of at least 10
 * seconds to UploadVoiceActivity. A two-tab pager of SoundRecordingFragment pages sits above a
 * record button, a progress bar and a duration label; apply mode hides the cover picker and the
 * sync checkbox. After permissions are granted, a press starts the recorder and a TickHandler loop
 * that calls updateRecordTick every 100 ms until the bar is full or the button is pressed again.
 * The recorder's result listener deletes short clips and opens the upload page for the rest, and
 * that page's OK result finishes this screen. initRecorder saves and changes the audio settings,
 * and onDestroy puts them back.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.meltavex.tata.view.BGAProgressBar;

import app.adapter.FriendsPagerAdapter;
import base.ui.BasePresenter;
import app.image.ImageLoadUtils;
import app.image.ImageLoader;
import app.db.util.FileUtils;
import app.constants.StoragePaths;
import app.util.ActivityStack;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 录制声音
 */
public class SoundRecordingActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_addcover)
    public TextView tv_addcover;
    @BindView(R.id.image_cover)
    public ImageView image_cover;
    @BindView(R.id.tv_duration_des)
    public TextView tv_duration_des;

    @BindView(R.id.image_recording)
    public ImageView image_recording;
    @BindView(R.id.pb_recording)
    public BGAProgressBar pb_recording;
    @BindView(R.id.tv_recording_duration)
    public TextView tv_recording_duration;
    @BindView(R.id.cb_syn)
    public CheckBox cb_syn;

    @BindView(R.id.layout_addcover)
    public RelativeLayout layout_addcover;
    @BindView(R.id.tv_change)
    public TextView tv_change;

    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    public FriendsPagerAdapter pagerAdapter;

    public static final int WHAT_TICK = 1;
    /**
     * Drives the 100 ms recording clock: clickRecording sends the first WHAT_TICK, each
     * updateRecordTick sends the next, and stopping or onDestroy removes the pending one.
     */
    public TickHandler timerHandler = new TickHandler(this);

    /**
     * Toggled by clickRecording and cleared by resetRecording; it decides whether a press starts
     * or stops recording.
     */
    public boolean isRecording = false;//是否正在录制
    public boolean isApply = false;//是否为申请模式（隐藏封面与同步选项）

    /**
     * Grows by 0.1 on each tick and is read by the result listener, which then sets it back to 0;
     * resetRecording leaves it unchanged so the listener still sees the final length.
     */
    public float recordSeconds;//当前录制的时长

    public File coverFile;//声音封面

    /**
     * Audio mode, speakerphone state and call volume captured in initRecorder before they are
     * changed, and restored in onDestroy.
     */
    private int savedAudioMode;
    private boolean savedSpeakerOn;
    private int savedCallVolume;
    /**
     * The checkbox state at the moment recording stopped; it is saved because resetRecording then
     * re-checks the box before openUploadPage reads the value.
     */
    private boolean synAtStop = true;

    public final com.zlw.main.recorderlib.RecordManager recorder = com.zlw.main.recorderlib.RecordManager.getInstance();


    @OnClick(R.id.tv_change)
    public void clickChange(View view) {
        // Sends the index of the visible page (0 or 1) to whatever subscribes to
        // RecordChangeEvent.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RecordChangeEvent(viewPager.getCurrentItem()));
    }

    @OnClick(R.id.layout_addcover)
    public void clickAddCover(View view) {
        // Opens a single-photo album picker with the puzzle and clean menus off; its result comes
        // back to onActivityResult under request code 101.
        com.huantansheng.easyphotos.EasyPhotos.createAlbum(this, true, ImageLoader.getInstance())
                .setFileProviderAuthority("com.meltavex.tata.fileprovider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(101);
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.image_recording)
    public void clickRecording(View view) {
        if (isRecording) {
            // Only warns; the result listener deletes the file of any clip shorter than 10
            // seconds, so no upload page opens.
            if(recordSeconds<10){
                ToastUtils.show("录音时长小于10S,重新录制");
            }
            // Pending ticks are removed before stopping, so updateRecordTick cannot run again and
            // stop the recorder a second time.
            timerHandler.removeMessages(WHAT_TICK);
            recorder.stop();
            resetRecording();
        } else {
            com.tbruyelle.rxpermissions2.RxPermissions rxPermission = new com.tbruyelle.rxpermissions2.RxPermissions(this);
            // Audio recording plus storage read and write are requested together; the subscriber
            // gets a single flag that is true only when all of them are granted.
            rxPermission
                    .request(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {//已授权权限
                                recorder.start();
                                isRecording = true;
                                image_recording.setBackgroundResource(R.mipmap.bg_recording_stop);
                                // The first tick comes 100 ms after start, and each tick then
                                // schedules the next one.
                                timerHandler.sendEmptyMessageDelayed(WHAT_TICK, 100);
                            } else {
                                ToastUtils.show("未授权权限，不能使用录音功能");
                            }
                        }
                    });
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_sound_recording;
    }


    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle bundle) {
        try {
            // Runs inside a try block because the launching intent may carry no extras; in that
            // case isApply stays false.
            isApply = getIntent().getExtras().getBoolean("isApply", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isApply) {
            layout_addcover.setVisibility(View.GONE);
            cb_syn.setVisibility(View.GONE);
        }
        DrawableTextHelper.setCompoundDrawable(mActivity, tv_change, R.mipmap.icon_change, "left");

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Shows the 10 and 30 second limits, which match the 10 second threshold in the result
        // listener and the 30 second scale in updateRecordTick.
        tv_duration_des.setText(String.format("录制一段%d-%dS的声音", 10, 30));
        DrawableTextHelper.setCompoundDrawable(this, tv_addcover, R.mipmap.icon_addcover, "top");
        initToolbar();
        initPagers();
        initRecorder();
    }


    /**
     * 初始化录制
     */
    private void initRecorder() {

        //关闭外放，使用通话模式并将通话音量置0
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Current values are stored before any change so onDestroy can put them back.
        savedAudioMode = audioManager.getMode();
        savedSpeakerOn = audioManager.isSpeakerphoneOn();
        savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        audioManager.setSpeakerphoneOn(false);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 0, 0);
        // Speaker off, call volume 0 and in-call mode are set before recording starts, as the
        // Chinese comment above describes.
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        // Each change is applied through changeRecordConfig on the config returned by
        // getRecordConfig: sample rate 8000, then the encoding setting.
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(8000));
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(2));

        // The recorder is initialised with the application context, not this activity; the MP3
        // format is set again after init, and the output directory is set to
        // StoragePaths.RECORD_DIR.
        recorder.init(MyApplication.getInstance(), false);
        recorder.changeFormat(RecordConfig.RecordFormat.MP3);
        recorder.changeRecordDir(StoragePaths.RECORD_DIR);

        recorder.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File file) {

                // Uses the length counted by the UI ticks, not the file itself; for example, 9.8
                // seconds deletes the file, while 10.0 or more opens the upload page with that
                // length.
                if (recordSeconds < 10.0F) {
                    file.delete();
                } else {
                    openUploadPage(file.getAbsolutePath(), recordSeconds);
                }
                recordSeconds = 0.0F;
            }

        });
    }

    /**
     * 初始化页面
     */
    private void initPagers() {
        //页面列表
        titles.add("读一读");
        titles.add("唱一唱");
        // The arguments 1 and 2 line up with the two titles above by index.
        fragments.add(SoundRecordingFragment.newInstance(1));
        fragments.add(SoundRecordingFragment.newInstance(2));

        pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

        // Runs after setupWithViewPager so that the tabs already exist when the custom views are
        // attached.
        initTabListeners();
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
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
     * 初始化tab监听
     */
    private void initTabListeners() {

        //初始化，为每个tab设置自定义视图
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = createTabView(i);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(tabView);
        }


        //设置tabLayout选中或不选中的效果
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView title = tabView.findViewById(R.id.tab_text);
                setTabTextAppearance(title, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView title = tabView.findViewById(R.id.tab_text);
                setTabTextAppearance(title, false);
            }
        });


    }

    /**
     * 生成tab item view
     *
     * @param position 对应fragment位置
     * @return tab视图
     */
    public View createTabView(int position) {
        // Position 0 gets the selected style because initPagers opens on page 0.
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.tablayout_item, null);
        TextView text = (TextView) tabView.findViewById(R.id.tab_text);
        text.setText(titles.get(position));
        if (position == 0) {
            setTabTextAppearance(text, true);
        } else {
            setTabTextAppearance(text, false);
        }
        return tabView;
    }

    /**
     * 动态设置选中的tab字体色
     *
     * @param textView   tab文字
     * @param isselected true 选中，false 未选中
     */
    private void setTabTextAppearance(TextView textView, boolean isselected) {
        if (isselected) {
            textView.setTextAppearance(mActivity, R.style.style_tab_select);
        } else {
            textView.setTextAppearance(mActivity, R.style.style_tab_noselect);
        }
    }

    @SuppressLint("DefaultLocale")
    private void updateRecordTick() {
        // The 0.1 step matches the 100 ms delay, so the value counts seconds; for example, after
        // 150 ticks it is about 15.0 and the progress is (int)(15.0 / 30 * 100) = 50.
        recordSeconds += 0.1;
        tv_recording_duration.setText(String.format("%.1f S", recordSeconds));
        // The check reads the progress set on the previous tick, so recording stops on the tick
        // after progress reaches the bar's max; with a max of 100 that happens just past 30
        // seconds.
        if (pb_recording.getProgress() < pb_recording.getMax()) {
            timerHandler.sendEmptyMessageDelayed(WHAT_TICK, 100);
            pb_recording.setProgress((int) (recordSeconds / 30.0F * 100.0F));
        } else {
            timerHandler.removeMessages(WHAT_TICK);
            recorder.stop();
            resetRecording();
        }
    }

    private void resetRecording() {
        isRecording = false;
        // The checkbox is read before it is reset to checked, because the upload page later needs
        // the user's choice.
        synAtStop = cb_syn.isChecked();
        cb_syn.setChecked(true);
        pb_recording.setProgress(0);
        image_recording.setBackgroundResource(R.mipmap.bg_recording);
        tv_recording_duration.setText("0.0 S");
    }

    /**
     * 打开发布声音的页面
     *
     * @param soundFilePath 声音文件
     * @param duration      声音文件时长
     */
    private void openUploadPage(String soundFilePath, float duration) {
        // Bundles the keys the upload page reads: SoundUrl, CoverUrl (only when a cover was
        // chosen), isSyn, Duration and isApply; its answer comes back under request code 102.
        Bundle bundle = new Bundle();
        bundle.putString("SoundUrl", soundFilePath);
        if (coverFile != null) {
            bundle.putString("CoverUrl", coverFile.getAbsolutePath());
        }
        bundle.putBoolean("isSyn", synAtStop);
        bundle.putFloat("Duration", duration);
        bundle.putBoolean("isApply", isApply);
        IntentUtils.startForResult(this, UploadVoiceActivity.class, bundle, 102);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 101:
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (resultPhotos != null && !resultPhotos.isEmpty()) {
                        showLoading();
                        List<String> photoLists = new ArrayList<>();
                        // Only the first picked photo is used; its path is compressed into the
                        // cover file.
                        photoLists.add(resultPhotos.get(0).path);
                        compressCover(photoLists);
                    }
                    break;
                case 102:
                    // In apply mode the SoundUrl returned by the upload page is passed back to
                    // this screen's caller; in either case the screen then finishes.
                    if (isApply) {
                        Intent intent = new Intent();
                        intent.putExtra("SoundUrl", data.getExtras().getString("SoundUrl"));
                        setResult(RESULT_OK, intent);
                    }
                    ActivityStack.getInstance().finishActivity(mActivity);
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void compressCover(List<String> photoLists) {
        // Compresses the photo on the io scheduler and hands the result to the main thread, where
        // the first file becomes coverFile and is shown in image_cover; on error, loading is
        // hidden and the error message is shown in a toast.
        Flowable.just(photoLists)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function<List<String>, List<File>>() {//压缩
                    @Override
                    public List<File> apply(@NonNull List<String> list) throws Exception {
                        return top.zibin.luban.Luban.with(mActivity)
                                .load(list)
                                .ignoreBy(256)
                                .setTargetDir(FileUtils.getDirPath(StoragePaths.PHOTO_DIR))
                                .get();
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<File>>() {
                    @Override
                    public void accept(@NonNull List<File> list) {
                        hideLoading();
                        coverFile = list.get(0);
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


    @Override
    public void onDestroy() {
        // Pending ticks are removed first so updateRecordTick cannot touch views after the
        // activity is gone.
        timerHandler.removeMessages(WHAT_TICK);
        if (isRecording) {
            // The result listener is detached before stop, so a recording cut off by leaving the
            // screen does not delete a file or open the upload page.
            recorder.setRecordResultListener(null);
            recorder.stop();
            isRecording = false;
        }
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // Restores the audio values saved in initRecorder.
        audioManager.setMode(savedAudioMode);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedCallVolume, 0);
        audioManager.setSpeakerphoneOn(savedSpeakerOn);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so this screen can only be left through the toolbar's
            // navigation button or a finished upload.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 录制计时，每100ms刷新一次录制时长
     */
    public class TickHandler extends Handler {

        public WeakReference<SoundRecordingActivity> activityRef;
        public Activity hostActivity;

        public TickHandler(Activity activity) {
            this.hostActivity = activity;
            // The constructor casts its argument to SoundRecordingActivity, so only that activity
            // can be passed; the field initializer passes this.
            activityRef = new WeakReference<>((SoundRecordingActivity) this.hostActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // The activity is fetched from the weak reference each time a message is handled.
            SoundRecordingActivity recordingActivity = activityRef.get();
            recordingActivity.updateRecordTick();
        }

    }
}
