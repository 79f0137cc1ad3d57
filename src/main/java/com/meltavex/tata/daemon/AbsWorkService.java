/*
 * Base class for a sticky work service that every start request runs through. handleStartCommand
 * asks the subclass, through shouldStop, to choose: true runs startWork and then the cancel
 * broadcast, false dispatches the work, and null does nothing. On the instance's first start it
 * also enables WatchDogService and, on SDK 24 and below, enters the foreground. Binding goes
 * through handleStartCommand before createBinder supplies the binder. Destruction and task removal
 * both call dataSave, then ask DaemonManager to keep the work service and the watchdog alive once
 * it has started.
 */
package com.meltavex.tata.daemon;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.daemon.DaemonManager;

/**
 * 保活工作服务的基类。
 */
public abstract class AbsWorkService extends Service {

    /**
     * 是否停止工作?
     * 返回 true 时执行 startWork 并发送取消广播, 返回 false 时分发任务, 返回 null 时不处理
     */
    public abstract Boolean shouldStop(Intent intent, int flags, int startId);

    /**
     * 任务是否正在运行?
     */
    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    /**
     * shouldStop 返回 true 时执行
     */
    public abstract void startWork(Intent intent, int flags, int startId);

    /**
     * 任务既未停止也未在运行时调用
     */
    public abstract void onWorkSkipped(Intent intent, int flags, int startId);

    /**
     * 服务被移除或销毁时保存数据
     */
    public abstract void dataSave(Intent intent);

    /**
     * onBind() 返回的 Binder
     */
    @Nullable
    public abstract IBinder createBinder(Intent intent, Void v);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return handleStartCommand(intent, flags, startId);
    }

    public int handleStartCommand(Intent intent, int flags, int startId) {
        // The watchdog is kept alive on every start, before the subclass makes any decision.
        DaemonManager.keepAlive(WatchDogService.class);

        // dispatchWork calls shouldStop again, so it is read twice on the false path and should
        // give the same answer both times.
        Boolean stopAll = shouldStop(intent, flags, startId);
        if (stopAll != null) { // 返回 null 时不处理
            if (stopAll) {
                runWorkAndCancel(intent, flags, startId);
            } else {
                dispatchWork(intent, flags, startId);
            }
        }

        // firstStart is an instance field, so a service instance that the system creates again
        // runs this block again.
        if (firstStart) {
            firstStart = false;
            if (Build.VERSION.SDK_INT <= 24) { // 7.0 及以下启动前台服务
                // Foreground state uses ID 1 with an empty Notification; WorkNotificationService
                // below uses the same ID.
                startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
                if (Build.VERSION.SDK_INT >= 18) {
                    // API 18 及以上用相同 ID 的 WorkNotificationService 隐藏前台通知
                    DaemonManager.startServiceSafely(new Intent(getApplication(), AbsWorkService.WorkNotificationService.class));
                }
            }
            // DONT_KILL_APP keeps the app process running while the WatchDogService component is
            // being enabled.
            getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), WatchDogService.class.getName()),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        // START_STICKY lets the system recreate the service after its process is killed, and it
        // may then deliver a null intent, so subclass hooks must accept null.
        return START_STICKY;
    }

    /**
     * 根据需求分发任务
     */
    public void dispatchWork(Intent intent, int flags, int startId) {
        // This re-check means a stop that is requested between the two calls still prevents
        // dispatch.
        Boolean stopAll = shouldStop(intent, flags, startId);
        if (stopAll != null && stopAll) return;

        // Null and false from isWorkRunning both fall through to onWorkSkipped; only true skips
        // it.
        Boolean workIsAlive = isWorkRunning(intent, flags, startId);
        if (workIsAlive != null && workIsAlive) return;

        onWorkSkipped(intent, flags, startId);
    }

    /**
     * 执行 startWork 后发送取消广播
     */
    public void runWorkAndCancel(Intent intent, int flags, int startId) {
        // startWork finishes before the broadcast, so the cancel reaches WakeUpReceiver after the
        // subclass has acted.
        startWork(intent, flags, startId);
        sendCancelBroadcast();
    }

    /**
     * 是否首次启动
     */
    public boolean firstStart = true;

    /**
     * 发送取消广播, 由 WakeUpReceiver 处理
     */
    public static void sendCancelBroadcast() {
        // Before DaemonManager is started nothing is sent. DaemonManager.appContext serves as the sending
        // context.
        if (!DaemonManager.started) return;
        Intent intent = new Intent(WakeUpReceiver.CANCEL_ACTION);
        DaemonManager.appContext.sendBroadcast(intent);
    }

    /**
     * 前台通知 ID
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding also runs the start logic, with flags 0 and startId 0, before the binder is
        // created.
        handleStartCommand(intent, 0, 0);
        return createBinder(intent, null);
    }

    @Override
    public void onDestroy() {
        // Passing null here means dataSave must handle a null intent.
        handleTaskRemoved(null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        handleTaskRemoved(rootIntent);
    }

    public void handleTaskRemoved(Intent rootIntent) { // 保存数据并重新拉起服务
        dataSave(rootIntent);
        // Data is saved even before DaemonManager starts; only the keep-alive requests wait for
        // it.
        if (!DaemonManager.started) return;
        DaemonManager.keepAlive(DaemonManager.workServiceClass);
        DaemonManager.keepAlive(WatchDogService.class);
    }

    public static class WorkNotificationService extends Service {

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Enters the foreground with the same ID as the work service and then stops itself
            // straight away.
            startForeground(FOREGROUND_NOTIFICATION_ID, new Notification());
            stopSelf();
            return START_STICKY;
        }
    }
}
