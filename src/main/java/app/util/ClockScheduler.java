/*
 * Registers exact wake-up alarms that send a broadcast with the alarm's id to ClockReceiver, all
 * on the time-since-boot clock. Each schedule and cancel call rebuilds one Intent with action
 * "alarm:" plus the id, which is what lets cancel find the PendingIntent scheduled earlier.
 * scheduleNext computes the next ring from an hour, minute and repeat-day list, and the list and
 * All variants run schedule or cancel over the open alarms from AlarmClockManager.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.meltavex.tata.receiver.ClockReceiver;

import app.db.AlarmClockManager;
import app.alarm.model.AlarmClockTable;
import app.util2.LogUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 闹钟主要是采用AlarmManager设置定时即时处理
 * 本类用于对闹钟进行设置
 *
 */
public class ClockScheduler {

    public static void schedule(AlarmClockTable alarmClockTable, Context context) {
        scheduleNext(alarmClockTable, context, false);
    }

    /**
     * 延迟报警设置
     * @param alarmClockTable 闹钟表
     * @param context 上下文
     */
    public static void scheduleDelay(AlarmClockTable alarmClockTable, Context context) {
        Intent intent = new Intent(context, ClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Interval is in minutes: 15 becomes 900,000 ms from now on the boot clock.
        setAlarm(alarmManager, SystemClock.elapsedRealtime() + alarmClockTable.getInterval() * 60 * 1000, sender);
    }

    /**
     * 取消指定的报警
     * @param alarmClockTable 指定的报警表
     * @param context 上下文
     */
    public static void cancel(AlarmClockTable alarmClockTable, Context context) {
        Intent intent = new Intent(context, ClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // The match ignores the id extra and relies on receiver and action, so the action must
        // stay built the same way as in the schedule calls.
        alarmManager.cancel(sender);
    }

    public static void scheduleNext(AlarmClockTable alarmClockTable, Context context, boolean isDelay) {
        Intent intent = new Intent(context, ClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // 只处理没有固定时间的闹钟
        if (alarmClockTable.getTime() == null) {
            long realTime = SystemClock.elapsedRealtime();
            long systemTime = System.currentTimeMillis();

            LogUtils.logError("realTime===========>" + SystemClock.elapsedRealtime());
            LogUtils.logError("systemTime===========>" + System.currentTimeMillis());

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(systemTime);
            calendar.set(Calendar.HOUR_OF_DAY, alarmClockTable.getHour());
            calendar.set(Calendar.MINUTE, alarmClockTable.getMinute());
            calendar.set(Calendar.SECOND, 1);
            calendar.set(Calendar.MILLISECOND, 1);
            // Sunday gives DAY_OF_WEEK 1, so currentDay runs 0 to 6 from Sunday, matching how
            // repeat days are checked.
            int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // A null repeat list skips the day test, so only a passed time moves the ring; a
            // non-null list, even an empty one, pushes the ring forward when today is absent from
            // it.
            if (calendar.compareTo(Calendar.getInstance()) == -1 // 时间已过或今天不在重复日内，推算下一次响铃时间
                    || alarmClockTable.getReportList() != null && !alarmClockTable.getReportList().contains(currentDay)) {
                if (alarmClockTable.getReportList() == null || alarmClockTable.getReportList().isEmpty()) {
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                } else {
                    // Repeat days are sorted in place, then the first day later than today is
                    // taken, or the smallest if there is none. Today 4 with [0, 2] gives 0, so 0 -
                    // 4 + 7 = 3 days; today 1 with [2, 6] gives 1 day.
                    List<Integer> rptList = alarmClockTable.getReportList();
                    Collections.sort(rptList);
                    Integer nextDay = -1;
                    for (Integer day : rptList) {
                        if (day > currentDay) {
                            nextDay = day;
                            break;
                        }
                    }

                    if (nextDay == -1) {
                        nextDay = rptList.get(0);
                    }

                    calendar.add(Calendar.DAY_OF_WEEK,
                            (nextDay > currentDay ? nextDay - currentDay : nextDay - currentDay + 7));
                }
            }

            // If the moment still lags the wall clock, it is moved one more day.
            long alarmTime = calendar.getTimeInMillis();
            if (systemTime > alarmTime) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                alarmTime = calendar.getTimeInMillis();
            }
            // Only the gap is carried over: at 06:30 for a 07:00 ring, about 1,800,000 ms is added
            // to the boot-clock reading taken at the start.
            long timeDiff = alarmTime - systemTime;
            setAlarm(alarmManager, realTime + timeDiff, sender);
        }
    }

    public static void cancelList(List<AlarmClockTable> addList, Context context) {
        if (addList == null || context == null) {
            return;
        }

        // Each item is written back with AlarmClockManager.insertAlarm after its AlarmManager
        // entry is cancelled, so cancelAll also touches storage.
        for (AlarmClockTable item : addList) {
            cancel(item, context);
            AlarmClockManager.getInstance().insertAlarm(item);
        }
    }

    public static void cancelAll(Context context) {
        List<AlarmClockTable> alarms = AlarmClockManager.getInstance().loadByOpenState(true);
        if (alarms == null || alarms.isEmpty()) {
            return;
        }
        cancelList(alarms, context);
    }

    /**
     * triggerAtTime must be milliseconds since boot. API 23 and up may fire during idle, 19 to 22
     * use setExact, and older versions use set, which is exact there.
     */
    public static void setAlarm(AlarmManager am, long triggerAtTime, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
        } else {
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, operation);
        }
    }

    public static void scheduleList(List<AlarmClockTable> addList, Context context) {
        if (addList == null || context == null) {
            return;
        }

        for (AlarmClockTable item : addList) {
            schedule(item, context);
        }
    }

    /**
     * Loads the open alarms and schedules each one; an empty or null result ends the call.
     */
    public static void scheduleAll(Context context) {
        List<AlarmClockTable> alarms = AlarmClockManager.getInstance().loadByOpenState(true);
        if (alarms == null || alarms.isEmpty()) {
            return;
        }
        scheduleList(alarms, context);
    }
}
