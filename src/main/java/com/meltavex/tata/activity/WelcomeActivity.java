/*
 * Acts as the splash screen that decides where the user goes next. Setup asks for phone-state and
 * storage permissions, reads the saved login token and picks a splash image from the screen's
 * aspect ratio. Separately, a pool thread uploads stored wake-clock records through the presenter,
 * and a successful upload clears them. Once the permission dialog is answered, a message delayed
 * two seconds opens the login, profile or main screen, chosen from the token, and then finishes
 * this activity.
 */
package com.meltavex.tata.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.response.TokenResponse;
import app.util2.ScreenUtils;

import app.db.WakeClockManager;
import app.alarm.model.WakeClockTable;
import app.main.core.local.helper.EventBusManager;
import app.image.ImageLoadUtils;
import app.util.ActivityStack;
import app.util.ThreadPool;
import app.contract.Feedback;
import app.presenter.ClockQueryPresenter;
import app.util2.IntentUtils;
import app.util2.JsonUtil;
import app.util2.LogUtils;
import app.util2.PrefsUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity<ClockQueryPresenter> implements Feedback.View2 {

    /**
     * Wait between the permission answer and navigation, whether or not the permissions were
     * granted.
     */
    public static final long SPLASH_DELAY_MS = 2000;

    @Nullable
    @BindView(R.id.vImage)
    public AppCompatImageView vImage;

    /**
     * Runs on the main thread. It reads tokenResponse, which initializationLayout has already set
     * by the time any delayed message arrives.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A null token means no saved login, so the quick-login screen opens. is_new == 1
            // opens the basic profile form; any other token goes to the main screen.
            if (msg.what == 1) {
                //挑转
                if (tokenResponse == null) {
                    IntentUtils.startActivity(WelcomeActivity.this,LoginQuickV2Activity.class);
                } else if (tokenResponse.getIs_new() == 1) {
                    IntentUtils.startActivity(WelcomeActivity.this,PersonalBasicActivity.class);
                } else {
                    IntentUtils.startActivity(WelcomeActivity.this,MainV2Activity.class);
                }
            }
            // Runs for every message, not only what == 1, so any message delivered here closes the
            // splash.
            ActivityStack.getInstance().finishActivity(mActivity);
        }
    };

    /**
     * Loaded from preferences under "client.token"; stays null when nothing is stored.
     */
    public TokenResponse tokenResponse;

    @SuppressLint("CheckResult")
    private void requestPermissions() {
        // RxPermissions emits true only when all three permissions are granted. A refusal just
        // shows a toast; navigation is still scheduled, so the app never blocks on permissions.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            ToastUtils.show("未授权权限，部分功能不能使用");
                        }
                        handler.sendEmptyMessageDelayed(1, SPLASH_DELAY_MS);
                    }
                });
    }

    /**
     * 从数据库中获取数据
     */
    private void loadClockList() {
        // Runs the database read and the submit off the main thread. Nothing is sent when the
        // table is empty, and rows stay stored until onSubmit reports success.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<WakeClockTable> wakeClockTables = WakeClockManager.getInstance().loadBySoundType();
                if (wakeClockTables != null && !wakeClockTables.isEmpty()) {
                    mPresenter.requestSubmit("欢迎页", JsonUtil.toJson(removeDuplicates(wakeClockTables), false));
                }
            }
        });
    }

    /**
     * Keeps the first row of each (clock_id, get_time) pair in original order with an O(n²) scan.
     * For example, [(7,"08:00"), (7,"08:00"), (7,"08:05")] becomes two rows. Equality comes from
     * equals on the first row's fields, so both values are expected to be non-null.
     */
    private List<WakeClockTable> removeDuplicates(List<WakeClockTable> sourceList) {
        List<WakeClockTable> tempList = new ArrayList<>();
        for (WakeClockTable table : sourceList) {
            // The first row can have no earlier match, so it is added without scanning.
            if (tempList.isEmpty()) {
                tempList.add(table);
            } else {
                boolean duplicate = false;
                for (int i = 0; i < tempList.size(); i++) {
                    if (table.getClock_id().equals(tempList.get(i).getClock_id()) && table.getGet_time().equals(tempList.get(i).getGet_time())) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    tempList.add(table);
                }
            }
        }
        return tempList;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        requestPermissions();
        // Read after requestPermissions is called, but still before the delayed navigation message
        // can run.
        tokenResponse = PrefsUtils.getObject("client.token", TokenResponse.class);
        loadClockList();
        // Compares full height (display + navigation bar + status bar) with width. For example,
        // (2040 + 120 + 80) / 1080 ≈ 2.07 picks the tall-screen image, while (1776 + 96 + 72) /
        // 1080 = 1.8 picks the other one.
        float phoneSize = (ScreenUtils.getDisplayHeight() + ScreenUtils.getNavBarHeight(this) + ScreenUtils.getStatusBarHeight
                (this)) / (float) ScreenUtils.getDisplayWidth();
        if (phoneSize >= 2) notchScreen();
        else ring();
    }

    private void ring() {
        LogUtils.logError("is not screen all");
        ImageLoadUtils.loadRoundedResource(vImage, R.mipmap.welcom_loading, 0);
    }

    private void notchScreen() {
        LogUtils.logError("is screen all");
        ImageLoadUtils.loadRoundedResource(vImage, R.drawable.welcome_loading, 0);
    }

    @Override
    public void initializationData() {


    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
        // Drops the pending navigation message, so no screen is opened after this activity is
        // gone.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSubmit(boolean success, Response error, String s) {
        // On success the whole wake-clock table is cleared, so the same records are not sent on
        // the next launch. On failure they are kept and resent then.
        if (success) WakeClockManager.getInstance().deleteAll();
    }

    @Override
    public ClockQueryPresenter loadPresenter() {
        return new ClockQueryPresenter();
    }

}
