package com.meltavex.tata.daemon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.daemon.DaemonManager;

public class WakeUpReceiver extends BroadcastReceiver {

    public static final String CANCEL_ACTION = "com.xdandroid.hellodaemon.CANCEL_JOB_ALARM_SUB";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // The cancel action drops the watchdog's job or alarm and returns early, never reaching
            // the wake-up below. A null intent or any other action wakes the work service.
            if (CANCEL_ACTION.equals(intent.getAction())) {
                WatchDogService.cancelJobAlarmSub();
                return;
            }

        }
        // 唤醒工作服务
        if (!DaemonManager.started) return;
        DaemonManager.keepAlive(DaemonManager.workServiceClass);
    }

    /**
     * Does the same wake-up as the outer receiver, but without any cancel check.
     */
    public static class WakeUpAutoStartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!DaemonManager.started) return;
            DaemonManager.keepAlive(DaemonManager.workServiceClass);
        }
    }
}
