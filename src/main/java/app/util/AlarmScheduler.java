/*
 * Registers exact wake-up alarms that send a broadcast with the alarm's id to AlarmClockReceiver,
 * choosing the clock by device brand. When DeviceBrandChecker.isOppo is true, setAlarm uses the
 * wall clock (RTC_WAKEUP) and every caller passes wall-clock times. Otherwise it uses time since
 * boot and callers convert to that, so a new caller must follow the same test. scheduleNext
 * handles both a fixed date and a daily or weekly hour and minute, and the list and All variants
 * apply schedule or cancel to open alarms loaded from AlarmClockManager.
 */
package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.meltavex.tata.receiver.AlarmClockReceiver;

import app.db.AlarmClockManager;
import app.alarm.model.AlarmClockTable;
import app.util2.DeviceBrandChecker;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 闹钟主要是采用AlarmManager设置定时即时处理
 * 本类用于对闹钟进行设置
 *
 */
public class AlarmScheduler {

    public static void schedule(AlarmClockTable alarmClockTable, Context context) {
        scheduleNext(alarmClockTable, context, false);
    }

    /**
     * 延迟报警设置
     * @param alarmClockTable 闹钟表
     * @param context 上下文
     */
    public static void scheduleDelay(AlarmClockTable alarmClockTable, Context context) {
        Intent intent = new Intent(context, AlarmClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        // The action carries the id, so each alarm gets its own PendingIntent under request code
        // 0; cancel rebuilds the same Intent to find it.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        if (DeviceBrandChecker.isOppo()) {
            // The same delay is applied in either clock as minutes times 60,000: an interval of 10
            // lands 600,000 ms after now, on the wall clock or since boot.
            setAlarm(alarmManager, System.currentTimeMillis() + alarmClockTable.getInterval() * 60 * 1000, sender);
        } else {
            setAlarm(alarmManager, SystemClock.elapsedRealtime() + alarmClockTable.getInterval() * 60 * 1000, sender);
        }
    }

    /**
     * 取消指定的报警
     * @param alarmClockTable 指定的报警表
     * @param context 上下文
     */
    public static void cancel(AlarmClockTable alarmClockTable, Context context) {
        Intent intent = new Intent(context, AlarmClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmManager.cancel(sender);
    }

    public static void scheduleNext(AlarmClockTable alarmClockTable, Context context, boolean isDelay) {
        Intent intent = new Intent(context, AlarmClockReceiver.class);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction("alarm:" + alarmClockTable.getId());
        intent.putExtra("id", alarmClockTable.getId());
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        // A fixed time is moved onto the clock setAlarm uses. Otherwise the next daily or weekly
        // ring is computed.
        if (alarmClockTable.getTime() != null) {
            long fixedTime = alarmClockTable.getTime().getTime();
            if (!DeviceBrandChecker.isOppo()) {
                // Shifts the wall-clock date by its distance from now: a time 10 minutes ahead
                // becomes elapsedRealtime() + 600,000.
                fixedTime = SystemClock.elapsedRealtime() + (fixedTime - System.currentTimeMillis());
            }
            setAlarm(alarmManager, fixedTime, sender);
        } else {
            // On the wall-clock path the calendar starts from now and its millis go straight to
            // setAlarm, with no final one-day guard.
            if (DeviceBrandChecker.isOppo()) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, alarmClockTable.getHour());
                calendar.set(Calendar.MINUTE, alarmClockTable.getMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 1);
                // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, so currentDay is 0 to 6
                // with Sunday as 0, the form the repeat list is checked against.
                int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // With a null repeat list only a passed time moves the ring, and then by one day.
                if (calendar.compareTo(Calendar.getInstance()) == -1 // 时间已过或今天不在重复日内，推算下一次响铃时间
                        || alarmClockTable.getReportList() != null && !alarmClockTable.getReportList().contains(currentDay)) {
                    if (alarmClockTable.getReportList() == null || alarmClockTable.getReportList().isEmpty()) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    } else {
                        // Sorts the returned list in place, then takes the first day after today
                        // or wraps to the smallest. Today 5 with [1, 3] gives 1, so 1 - 5 + 7 = 3
                        // days ahead; today 2 with [4] gives 2 days.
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
                setAlarm(alarmManager, calendar.getTimeInMillis(), sender);
            } else {
                // Both clocks are read together so the wall-clock gap can be laid onto the boot
                // clock at the end.
                long realTime = SystemClock.elapsedRealtime();
                long systemTime = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(systemTime);
                calendar.set(Calendar.HOUR_OF_DAY, alarmClockTable.getHour());
                calendar.set(Calendar.MINUTE, alarmClockTable.getMinute());
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 1);
                int currentDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                if (calendar.compareTo(Calendar.getInstance()) == -1 // 时间已过或今天不在重复日内，推算下一次响铃时间
                        || alarmClockTable.getReportList() != null && !alarmClockTable.getReportList().contains(currentDay)) {
                    if (alarmClockTable.getReportList() == null || alarmClockTable.getReportList().isEmpty()) {
                        calendar.add(Calendar.DAY_OF_YEAR, 1);
                    } else {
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

                // Moves the ring one more day if the result is still behind the wall clock.
                long alarmTime = calendar.getTimeInMillis();
                if (systemTime > alarmTime) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    alarmTime = calendar.getTimeInMillis();
                }
                // Adds the gap from now on the wall clock to the boot clock: a ring 8 hours away
                // becomes about realTime + 28,800,000.
                long timeDiff = alarmTime - systemTime;
                setAlarm(alarmManager, realTime + timeDiff, sender);
            }
        }
    }

    public static void cancelList(List<AlarmClockTable> addList, Context context) {
        if (addList == null || context == null) {
            return;
        }

        // Only the AlarmManager entries are removed; stored alarms are left as they are.
        for (AlarmClockTable item : addList) {
            cancel(item, context);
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
     * Picks RTC_WAKEUP or ELAPSED_REALTIME_WAKEUP with the same isOppo test the callers use, so
     * triggerAtTime is read on the clock it was built for.
     */
    public static void setAlarm(AlarmManager am, long triggerAtTime, PendingIntent operation) {
        int alarmType;
        if (DeviceBrandChecker.isOppo()) {
            alarmType = AlarmManager.RTC_WAKEUP;
        } else {
            alarmType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
        }
        // Exact and allowed in idle on API 23 and up, setExact on 19 to 22, and plain set below
        // 19, where set is exact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(alarmType, triggerAtTime, operation);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(alarmType, triggerAtTime, operation);
        } else {
            am.set(alarmType, triggerAtTime, operation);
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
     * Loads the alarms whose open state is true and schedules each one; nothing happens when none
     * are returned.
     */
    public static void scheduleAll(Context context) {
        List<AlarmClockTable> alarms = AlarmClockManager.getInstance().loadByOpenState(true);
        if (alarms == null || alarms.isEmpty()) {
            return;
        }
        scheduleList(alarms, context);
    }
}
