package com.meltavex.tata.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import app.daemon.DaemonManager;

/**
 * 守护服务: kept alive next to the work service by DaemonManager.keepAlive. Each start schedules a
 * wake-up of the work service every DaemonManager.getIntervalMillis() (JobSchedulerService from
 * API 21, an AlarmManager alarm before) and keeps the work service running. When the work is
 * cancelled, WakeUpReceiver calls cancelJobAlarmSub to drop that schedule.
 */
public class WatchDogService extends Service {

    /**
     * Job id of the periodic job, and request code of the alarm below API 21.
     */
    public static final int JOB_ID = 0x1d0f;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return handleStartCommand(intent, flags, startId);
    }

    /**
     * Runs on every start and on bind. Scheduling again under the same id replaces the earlier job
     * or alarm, so there is only ever one.
     */
    public int handleStartCommand(Intent intent, int flags, int startId) {
        if (!DaemonManager.started) return START_STICKY;
        int interval = DaemonManager.getIntervalMillis();
        if (Build.VERSION.SDK_INT >= 21) {
            JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(DaemonManager.appContext, JobSchedulerService.class))
                    .setPeriodic(interval)
                    .build();
            JobScheduler scheduler = (JobScheduler) DaemonManager.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.schedule(job);
            }
        } else {
            AlarmManager am = (AlarmManager) DaemonManager.appContext.getSystemService(Context.ALARM_SERVICE);
            if (am != null) {
                am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval,
                        workPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        // 守护工作服务
        DaemonManager.keepAlive(DaemonManager.workServiceClass);
        getPackageManager().setComponentEnabledSetting(new ComponentName(getPackageName(), DaemonManager.workServiceClass.getName()),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        return START_STICKY;
    }

    /**
     * 取消定时唤醒 (job or alarm). The services stay up; the next start schedules it again.
     */
    public static void cancelJobAlarmSub() {
        if (!DaemonManager.started) return;
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler scheduler = (JobScheduler) DaemonManager.appContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null) {
                scheduler.cancel(JOB_ID);
            }
        } else {
            PendingIntent operation = workPendingIntent(PendingIntent.FLAG_NO_CREATE);
            AlarmManager am = (AlarmManager) DaemonManager.appContext.getSystemService(Context.ALARM_SERVICE);
            if (operation != null && am != null) {
                am.cancel(operation);
                operation.cancel();
            }
        }
    }

    /**
     * The alarm's operation: starting the work service. Same request code and intent, so a
     * FLAG_NO_CREATE lookup finds the one scheduled.
     */
    private static PendingIntent workPendingIntent(int flags) {
        Intent intent = new Intent(DaemonManager.appContext, DaemonManager.workServiceClass);
        return PendingIntent.getService(DaemonManager.appContext, JOB_ID, intent, flags);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bind alone also schedules, for when startService was refused.
        handleStartCommand(intent, 0, 0);
        return new Binder();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        restart();
    }

    @Override
    public void onDestroy() {
        restart();
    }

    /**
     * 重新拉起服务: the work service and this watchdog.
     */
    private void restart() {
        if (!DaemonManager.started) return;
        DaemonManager.keepAlive(DaemonManager.workServiceClass);
        DaemonManager.keepAlive(WatchDogService.class);
    }
}
