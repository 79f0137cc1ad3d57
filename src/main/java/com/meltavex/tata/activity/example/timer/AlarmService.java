/*
 * On each start command, logs and schedules a one-shot broadcast to AlarmReceive one second later
 * on the elapsed-realtime clock, waking the device if it is asleep. The service does not support
 * binding.
 */
package com.meltavex.tata.activity.example.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.Nullable;

public class AlarmService extends Service {
    public static final int REQUEST_CODE = 0;
    public static final int ALARM_DELAY_MS = 1000;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("countdown","AlarmService===============================================>");
        AlarmManager mAlarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        // elapsedRealtime counts from boot, including deep sleep, so wall-clock changes do not
        // move the trigger. For example, 5 000 000 ms now gives a trigger at 5 001 000.
        long triggerTime = SystemClock.elapsedRealtime() + ALARM_DELAY_MS;
        Intent alarmReceiverIntent = new Intent(this, AlarmReceive.class);
        alarmReceiverIntent.setAction("com.meltavex.tata.AlarmReceive");
        // The request code, component and action are the same on every start, so the PendingIntent
        // matches the earlier one and AlarmManager.set replaces the pending alarm instead of
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, REQUEST_CODE, alarmReceiverIntent, 0);
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pendingIntent);

        // Returns the base Service default for restart behavior.
        return super.onStartCommand(intent, flags, startId);
    }
}
