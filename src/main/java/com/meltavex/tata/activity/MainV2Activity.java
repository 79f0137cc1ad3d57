/*
 * Hosts the app's main screen: four fragments (alarm clock, good voice, discover, message) shown
 * one at a time under a bottom tab bar of icon items. Layout setup reads the cached token, config
 * and user from PrefsUtils and wires the tabs. Data setup then registers with EventBus, copies the
 * region database on first run and sends presenter requests whose answers come back through the
 * AppInfo.View2 callbacks. Tab changes and onPause post PlayerPauseEvent, while unread notices or
 * an UnReadEvent light the marker on tab 3. Each fragment is added once and afterwards only hidden
 * and shown.
 */
package com.meltavex.tata.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.AlarmClockFragment;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.activity.fragment.GoodVoiceFragment;
import com.meltavex.tata.activity.fragment.MessageFragment;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.bean.event.PlayerPauseEvent;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.VersionResponse;
import app.db.DatabaseCopier;
import com.meltavex.tata.helper.BackPressHelper;
import com.meltavex.tata.jmessage.entity.UnReadEvent;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import app.contract.AppInfo;
import app.presenter.HomePresenter;
import com.meltavex.tata.service.LogService;
import app.util.ThreadPool;
import app.util2.PrefsUtils;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.AppUtils;
import app.util2.LogUtils;
import com.meltavex.tata.view.bottomtab.OnlyIconItemView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版主页面
 */

public class MainV2Activity extends BaseActivity<HomePresenter> implements AppInfo.View2 {

    @BindView(R.id.tab)
    public PageNavigationView tab;

    /**
     * Built in initializationLayout; the callbacks and event handlers that set the unread marker
     * use it, so they rely on layout setup having run first.
     */
    public NavigationController tabController;

    /**
     * Order must match the tab items, because the selected tab index is used directly as an index
     * into this list.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public String[] tabTitles = {"闹钟", "好声音", "发现", "消息"};

    /**
     * Holds the most recent transaction started by switchFragment; it is replaced on each switch
     * and not reused after commit.
     */
    public FragmentTransaction fragmentTransaction;

    /**
     * The fragment currently visible; null until the first switchFragment call, which is why
     * hiding it is guarded.
     */
    public Fragment currentFragment;

    public SettingInfo settingInfo;//客户端的配置信息
    public UserResponse userInfo;//用户信息

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main_v2;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // Clears the is_new flag of the stored token on the first arrival at this screen, so later
        // launches see 0 and the write happens only once.
        TokenResponse tokenResponse = PrefsUtils.getObject("client.token", TokenResponse.class);
        if (tokenResponse.getIs_new() == 1) {
            tokenResponse.setIs_new(0);
            PrefsUtils.putObject("client.token", tokenResponse);
        }
        // Either value may be null if nothing was stored; initializationData replaces a null
        // settingInfo with a fresh SettingInfo.
        settingInfo = PrefsUtils.getObject("client.config", SettingInfo.class);//客户端信息
        userInfo = PrefsUtils.getObject("client.user", UserResponse.class);//用户信息

        // Positions 0 to 3 here line up with the four tab items built below.
        fragments.add(new AlarmClockFragment());
        fragments.add(new GoodVoiceFragment());
        fragments.add(new DiscoverFragment());
        fragments.add(new MessageFragment());
        //创建item
        tabController = tab.custom()
                .addItem(createTabItem(R.mipmap.icon_clock_unselect, R.mipmap.icon_clock_select, tabTitles[0]))
                .addItem(createTabItem(R.mipmap.icon_goodvoice_unselect, R.mipmap.icon_goodvoice_select, tabTitles[1]))
                .addItem(createTabItem(R.mipmap.icon_discover_unselect, R.mipmap.icon_discover_select, tabTitles[2]))
                .addItem(createTabItem(R.mipmap.icon_message_unselect, R.mipmap.icon_message_select, tabTitles[3]))
                .build();
        // Selecting tab 0 before the listener is attached fires no onSelected, so the first
        // fragment is shown explicitly at the end of this method.
        tabController.setSelect(0);
        tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // Tab 1 posts PlayerPauseEvent(false); tabs 0, 2 and 3 post true. Selecting tab 3
                // also clears its unread marker, e.g. moving from tab 1 to tab 3 posts true and
                // then hides the dot.
                if (index != 0 && index != 3) {
                    if (index == 1) {
                        EventBus.getDefault().post(new PlayerPauseEvent(false));
                    } else if (index == 2) {
                        EventBus.getDefault().post(new PlayerPauseEvent(true));
                    }
                } else {
                    EventBus.getDefault().post(new PlayerPauseEvent(true));
                    if (index == 3) {
                        tabController.setHasMessage(3, false);
                    }
                }
                // Looks the fragment up by the same index, so any added tab needs a fragment at
                // the matching position.
                showFragment(MainV2Activity.this, (Fragment) getFragments(MainV2Activity.this).get(index));
            }

            @Override
            public void onRepeat(int index) {

            }
        });
        switchFragment(fragments.get(0));
    }

    @Override
    public HomePresenter loadPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initializationData() {
        // initializationLayout leaves settingInfo null when no config was stored; this default
        // lets the region-database check below run.
        if (settingInfo == null) settingInfo = new SettingInfo();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // call harmless; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // loadRegionDatabase sets the flag only after the copy finishes, so an interrupted copy is
        // retried on the next launch.
        if (!settingInfo.isLoadRegionDB()) {//如果没有将地区数据库复制到有内存中
            loadRegionDatabase();
        }
        // Three independent requests whose answers arrive in onSysBlack, onRest and onVersion; the
        // version check is sent only when MiscHelper.needsCalendarSync returns true.
        mPresenter.requestBlackRemove(AppUtils.getChannelCode(this));
        mPresenter.requestRestList(1);
        if (MiscHelper.needsCalendarSync()) mPresenter.requestVersion();
    }

    /**
     * 显示fragment
     */
    public static void showFragment(MainV2Activity activity, Fragment showFragment) {
        // Static so the anonymous tab listener can reach the private switchFragment through the
        // activity instance.
        activity.switchFragment(showFragment);
    }

    /**
     * 创建tab item
     */
    private BaseTabItem createTabItem(int res_icon, int res_selectIcon, String title) {
        BaseTabItem baseTabItem = new OnlyIconItemView(this);
        ((OnlyIconItemView) baseTabItem).initialize(res_icon, res_selectIcon);
        return baseTabItem;
    }

    /**
     * 切换fragment
     */
    private void switchFragment(Fragment target) {
        // Switching to the fragment already shown does nothing, so a repeated selection starts no
        // empty transaction.
        if (currentFragment != target) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) fragmentTransaction.hide(currentFragment);
            currentFragment = target;
            // A fragment is added to fragment_container only once; later switches just show it, so
            // hidden fragments keep their views and state.
            if (!target.isAdded()) {
                fragmentTransaction
                        .add(R.id.fragment_container, target)
                        .show(target)
                        .commit();
            } else {
                fragmentTransaction
                        .show(target)
                        .commit();
            }
        }
    }

    /**
     * 加载本地地区数据库
     */
    private void loadRegionDatabase() {
        // The asset copy runs on ThreadPool, off the main thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                DatabaseCopier.copyAssetToDatabase("regions.db", false);//地区数据库
                // Goes through getSettingInfo so it changes the same settingInfo object the
                // activity holds, then persists it under "client.config".
                getSettingInfo(MainV2Activity.this).setLoadRegionDB(true);
                PrefsUtils.putObject("client.config", getSettingInfo(MainV2Activity.this));
            }
        });
    }

    /**
     * 检查悬浮窗权限，已授权时启动日志服务
     */
    private void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                startLogService();
            }
        } else {
            startLogService();
        }
    }

    /**
     * 启动日志服务
     */
    private void startLogService() {
        if (MyApplication.isDebug()) {
            startService(new Intent(this, LogService.class));
        }
    }

    /**
     * Accessors for the nested classes; getFragments returns a raw List, which is why the tab
     * listener casts the element to Fragment.
     */
    public static SettingInfo getSettingInfo(MainV2Activity activity) {
        return activity.settingInfo;
    }
    public static List getFragments(MainV2Activity activity){
        return activity.fragments;
    }

    @Override
    public void onUser(boolean success, UserResponse resp, String msg) {
        // Loading is hidden whether or not the call succeeded; only success updates the cached
        // user and registers it with JMClientUtils.
        hideLoading();
        if (success) {
            userInfo = resp;
            PrefsUtils.putObject("client.user", userInfo);
            JMClientUtils.register(this, userInfo);
        }
    }

    @Override
    public void onNotices(boolean success, NoticesResponse resp, String msg) {
        if (success) {
            // Only an unread notice marks tab 3; an empty or all-read list leaves the marker unchanged.
            for (NoticesResponse.DataBean notice : resp.getData()) {
                if (notice.getIs_read() == 0) {
                    tabController.setHasMessage(3, true);
                }
            }
        }
    }

    @Override
    public void onRest(boolean success, RestResponse resp, String msg) {
        // Failed responses are ignored; successful ones are handed to MiscHelper.syncRestData.
        if (success) MiscHelper.syncRestData(resp);
    }

    @Override
    public void onVersion(boolean success, VersionResponse resp, String msg) {
        LogUtils.logError("VersionResponse============>" + resp);
        // A newer version reported by the server opens the update screen with it.
        if (success) {
            // The whole VersionResponse travels to UpdateActivity as a Serializable extra under
            // the key "VersionResponse".
            Bundle bundle = new Bundle();
            bundle.putSerializable("VersionResponse", resp);
            IntentUtils.startActivity(this, UpdateActivity.class, bundle);
        }
    }

    @Override
    public void onPosted(boolean success, String msg, String phone, long date) {

    }

    @Override
    public void onSysBlack(boolean success, SysBlackResponse resp, String message) {
        if (success) {
            // When the server flags the client, the current settingInfo is written back to
            // "client.config" and the server's message is shown as a toast; otherwise nothing
            // happens.
            if (resp.isIs_black()) {
                PrefsUtils.putObject("client.config", settingInfo);
                ToastUtils.show(resp.getMsg());
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back presses that reach onBackPressed are delegated to BackPressHelper.
        BackPressHelper.onBackPressed(MainV2Activity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here: it launches the home screen with CLEAR_TOP, so the app
        // moves to the background instead of this activity finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 不退出程序 进入Home页面
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 创建category
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnReadEvent event) {
        // Runs on the main thread because it touches the tab view; any non-null event sets the
        // marker, and selecting tab 3 clears it.
        if (event != null) tabController.setHasMessage(3, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initializationData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground sends the same PlayerPauseEvent(true) as selecting tab 0, 2 or 3.
        EventBus.getDefault().post(new PlayerPauseEvent(true));
    }
}
