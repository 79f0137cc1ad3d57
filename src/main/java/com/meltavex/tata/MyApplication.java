/*
 * Sets up the app-wide libraries and tracks whether any activity is started. Loading the class
 * runs the static block, which enables vector drawables from resources and installs the default
 * SmartRefreshLayout header and footer factories. onCreate creates the notification channel and
 * registers cloud push plus the vendor push channels in every process. Only when the process name
 * equals the package name does it run initApp, which sets up routing, toasts, IM storage and
 * database, xUtils and social auth, and registers the lifecycle callbacks behind
 * startedActivityCount and isBackground. A successful push registration saves the device ID into
 * the "client.config" object and echoes it to a registered ExampleMainActivity.
 */
package com.meltavex.tata;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;
import com.bumptech.glide.request.target.ViewTarget;
import com.hjq.toast.ToastInterceptor;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastQQStyle;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.meltavex.tata.activity.example.ExampleMainActivity;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.jmessage.entity.NotificationClickEventReceiver;
import com.meltavex.tata.jmessage.manager.SharePreferenceManager;
import com.meltavex.tata.jmessage.utils.StorageUtil;

import androidx.multidex.MultiDexApplication;

import com.activeandroid.ActiveAndroid;

import app.core.base.AppManager;
import app.share.SocialAuthHelper;
import app.util2.LogUtils;
import app.util2.PrefsUtils;

import java.util.List;

import org.xutils.x;

public class MyApplication extends MultiDexApplication {

    static {

        // 允许从资源中使用 VectorDrawableCompat
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        /**
         * 全局设置默认的 Header
         */
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs for each refresh layout that gets the default header, setting that layout's
                // primary colour to white before the header is built.
                layout.setPrimaryColorsId(android.R.color.white);
                return new ClassicsHeader(context);
            }
        });

        /**
         * 全局设置默认的 Footer 布局
         */
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Each layout that gets the default footer receives a new ClassicsFooter with its
                // drawable size set to 20.0f.
                return new ClassicsFooter(context).setDrawableSize(20.0f);
            }
        });
    }

    /**
     * Raised in onActivityStarted and lowered in onActivityStopped only while it is positive, so
     * the callbacks never push it below zero; zero or less makes isBackground return true.
     */
    public int startedActivityCount = 0;
    public static boolean debugEnabled;
    /**
     * Assigned only in initApp, so in a process other than the main one getInstance returns null.
     */
    public static MyApplication instance;
    /**
     * Target for logToMainActivity; stays null until setMainActivity is called, and while null,
     * messages are dropped.
     */
    public static ExampleMainActivity mainActivity = null;

    public MyApplication() {
    }

    public static MyApplication getInstance() {
        return instance;
    }

    private void initApp() {
        instance = this;
        // Set before the isDebug check below and before its value is passed to SocialAuthHelper
        // and JMessageClient.setDebugMode, so all three see the same flag.
        debugEnabled = false;

        ViewTarget.setTagId(R.id.glide_tag);

        if (isDebug()) {
            ARouter.openLog();     // 打印日志
            ARouter.openDebug();   // 开启调试模式(如果在InstantRun模式下运行，必须开启调试模式！线上版本需要关闭,否则有安全风险)
        }
        //尽可能早(建议在初始化应用程序时)初始化ARouter。
        ARouter.init(this);
        // ARouter looks for its route tables in the app's dex, which this host does not have: the
        // route of LoginQuickV2Activity's @Route is added through ARouter's API instead.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/activity/user/LoginQuickV2Activity", RouteMeta.build(
                RouteType.ACTIVITY, LoginQuickV2Activity.class, "/activity/user/LoginQuickV2Activity", "activity", -1, Integer.MIN_VALUE)));

        // AppManager receives the application context rather than this instance.
        AppManager.getInstance().init(getApplicationContext());

        initToast();

        initIm();

        x.Ext.init(this);
        x.Ext.setDebug(false); // 不输出debug日志。
        SocialAuthHelper sds = new SocialAuthHelper();
        sds.init(this, debugEnabled);


        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // For example, A starts (1), B starts (2), A stops (1), B stops (0), and only then
                // does isBackground report true.
                MyApplication.this.startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The check keeps the count from going negative when a stop arrives without a
                // counted start, such as for an activity started before these callbacks were
                // registered.
                if (getStartedActivityCount(MyApplication.this) > 0) {
                    decrementStartedActivityCount(MyApplication.this);
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {


            }
        });

    }

    private void initIm() {
        // StorageUtil is set up before ActiveAndroid and JMessageClient in this method.
        StorageUtil.init(this,null);

        ActiveAndroid.initialize(this);

        JMessageClient.init(this.getApplicationContext(), true);
        JMessageClient.setDebugMode(debugEnabled);

        // The IM preference helper is bound to the "Sooner_configs" file using the application
        // context.
        SharePreferenceManager.init(getApplicationContext(), "Sooner_configs");

        JMessageClient.setNotificationFlag(7);
        // The receiver is built with the application context and no reference to it is kept here.
        new NotificationClickEventReceiver(getApplicationContext());

    }


    private void initToast() {
        ToastUtils.setToastInterceptor(new ToastInterceptor() {
            @Override
            public boolean intercept(Toast toast, CharSequence text) {
                super.intercept(toast, text);
                return super.intercept(toast, text);
            }
        });
        // The interceptor is installed before ToastUtils.init, and toasts then use ToastQQStyle.
        ToastUtils.init(this, new ToastQQStyle(this));
    }

    public static boolean isDebug() {
        return debugEnabled;
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // initPush runs ahead of the process check, so the channel and push registration happen in
        // every process of the app.
        this.initPush(this);

        // 只在主进程中初始化
        String processName = getProcessNameByPid(this, android.os.Process.myPid());
        // The main process is named after the package; a secondary process such as
        // "com.meltavex.tata:push" fails this match and skips initApp.
        if (processName.equals(this.getPackageName())) {
            this.initApp();
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the ActiveAndroid database opened in initIm.
        ActiveAndroid.dispose();

    }

    /**
     * Scans the running app processes for one whose pid matches and returns its name. It returns
     * null when the process list is null or no entry matches, so the initial "" is never returned.
     */
    public static String getProcessNameByPid(Context context, int pid) {
        String processName = "";
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return null;
    }

    public static int getStartedActivityCount(MyApplication app) {
        return app.startedActivityCount;
    }

    /**
     * Post-decrement returns the value from before the change: with a count of 2, this returns 2
     * and leaves the field at 1.
     */
    public static int decrementStartedActivityCount(MyApplication app) {
        return app.startedActivityCount--;
    }

    /**
     * Reads startedActivityCount directly, so the result depends on the lifecycle callbacks
     * registered in initApp.
     */
    public boolean isBackground() {
        if (this.startedActivityCount <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Only on API 26 and later, where channels exist. Creating a channel with an ID that already
     * exists does not create a duplicate, and the system does not let a later call change its
     * importance.
     */
    private void createNotificationChannel() {

        // 必须在 Android 8.0（API level 26）及以上创建 NotificationChannel 实例。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = null;
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            //渠道ID即将注册的推送通道 channelId ,以com.meltavex.tata 作为我们 APP 的唯一 通道ID。
            String CHANNEL_ID = "com.meltavex.tata";
            //渠道名称将显示在      [设置 > 应用和通知 > 通知管理 ] （不输入渠道名称，将导致应用通知配置中不会显示您的应用名称 ）
            String CHANNEL_NAME = "TaTa语音闹钟消息通知";
            //渠道描述简单描述将显示于 [设置 > 应用和通知 > 通知管理 > 应用名称] 页面，不输入渠道描述，将导致应用通知配置中不会显示渠道具体描述。
            String CHANNEL_DESCRIPTION = "TaTa语音闹钟收到新消息时使用的通知类别";
            //渠道重要性代表了渠道将提供的干扰级别，在渠道创建后，将不再能改变，并且是由用户控制的。可设置为IMPORTANCE_HIGH，IMPORTANCE_DEFAULT
            int importance = NotificationManager.IMPORTANCE_HIGH;//重要性=4
            NotificationChannel noticeChannel = new NotificationChannel(
                    CHANNEL_ID, CHANNEL_NAME, importance);
            noticeChannel.setDescription(CHANNEL_DESCRIPTION);//渠道描述
            //开启指示灯
            noticeChannel.enableLights(true);
            noticeChannel.setLightColor(Color.RED);
            //开启震动
            noticeChannel.enableVibration(true);
            // In Android vibration patterns, the first value is the delay before vibrating, and
            // the values after it alternate on and off durations in milliseconds.
            noticeChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //通道构造好，可以创建通道
            notificationManager.createNotificationChannel(noticeChannel);
        }
    }

    /**
     * Called from outside this class to register the screen that logToMainActivity writes to;
     * passing null stops the echoing.
     */
    public static void setMainActivity(ExampleMainActivity activity) {
        mainActivity = activity;
    }

    public static void logToMainActivity(String msg){
        if(MyApplication.mainActivity!=null && msg!=null) {
            // Passes the text to the activity's appendLine; messages pushed while no activity is
            // registered are not buffered.
            MyApplication.mainActivity.appendLine(msg);
        }
    }
    /**
     * The channel is created before PushServiceFactory is initialised, so push notifications have
     * a channel to use on API 26 and later.
     */
    private void initPush(Context context) {

        createNotificationChannel();

        PushServiceFactory.init(context);
        CloudPushService cloudPushService = PushServiceFactory.getCloudPushService();
        // Registration reports its outcome asynchronously through this callback; success and
        // failure are both logged and echoed to the main activity.
        cloudPushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.logError("initCloudChannel==>onSuccess:init cloudchannel success");
                logToMainActivity("init cloudchannel success"+"\n"+cloudPushService.getDeviceId()); //同时打印在用户界面

                // A read-modify-write of the stored SettingInfo: it loads the saved object or
                // makes a new one, sets only the device ID and writes it back, so the other saved
                // fields are kept.
                SettingInfo info = PrefsUtils.getObject("client.config",SettingInfo.class);
                if(info==null){
                    info = new SettingInfo();
                }
                info.setDeviceId(cloudPushService.getDeviceId());
                PrefsUtils.putObject("client.config",info);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.logError("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
                logToMainActivity("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }

        });
        // 关闭阿里云推送日志输出
        cloudPushService.setLogLevel(-1);
        // 小米通道
        MiPushRegister.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // 华为通道
        HuaWeiRegister.register(this);
        // VIVO通道
        VivoRegister.register(context);
        // OPPO通道
        OppoRegister.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        // 魅族通道
        MeizuRegister.register(context,"YOUR_MEIZU_APP_ID","YOUR_MEIZU_APP_KEY");
    }

}
