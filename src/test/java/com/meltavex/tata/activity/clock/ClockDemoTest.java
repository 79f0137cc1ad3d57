/*
 * Covers the demo clock screens and the timer demo by checking the alarms they give AlarmManager
 * through Robolectric's shadow. A typed hour and minute are saved with the add button and
 * scheduled for ClockReceiver with id 999. Delivering that intent by hand opens the ringing demo
 * screen, whose snooze sets a five-minute alarm, and deleting the row removes the alarm. An empty
 * field on a later save is expected to leave no alarms and an empty list. The fragment variant
 * stores an every-day alarm under id 10086, and the timer service schedules AlarmReceive
 * ALARM_DELAY_MS ahead.
 */
package com.meltavex.tata.activity.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.timer.AlarmReceive;
import com.meltavex.tata.activity.example.timer.AlarmService;
import com.meltavex.tata.receiver.ClockReceiver;

import app.alarm.model.AlarmClockTable;
import app.db.AlarmClockManager;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

/** The demo clock (one typed alarm, rung by ClockReceiver) and the timer demo. */
public class ClockDemoTest extends AppDriver {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the intent that a scheduled PendingIntent would deliver, as the shadow saved it.
     */
    private static Intent firedIntent(ShadowAlarmManager.ScheduledAlarm alarm) {
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /**
     * Types both fields, taps add, and lets 300 ms pass so saving and scheduling finish before any
     * check.
     */
    private static void typeAndSave(android.app.Activity screen, String hour, String minute) {
        ((EditText) screen.findViewById(R.id.vTimeHour)).setText(hour);
        ((EditText) screen.findViewById(R.id.vTimeMinute)).setText(minute);
        screen.findViewById(R.id.btn_addclock).performClick();
        settle(300);
    }

    @Test
    public void clockDemoSetsTheTypedAlarmWhichRingsSnoozesAndGoesWithItsRow() {
        ClockActivity clock = (ClockActivity) open(new Intent().setClassName(app(), ClockActivity.class.getName()));
        typeAndSave(clock, "7", "30");
        assertTrue(screenText(clock).contains("7:30"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(ClockReceiver.class.getName(), firedIntent(alarm).getComponent().getClassName());
        assertEquals(999L, firedIntent(alarm).getLongExtra("id", 0));
        // The expected trigger is today at 7:30:01, or tomorrow if that time has passed, moved
        // onto the elapsed-realtime clock by adding the wall-clock gap. At 7:00:00 the gap is
        // 1801000 ms, so the alarm must be at elapsedRealtime + 1801000, within 2000 ms.
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 7);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 1);
        if (at.getTimeInMillis() < System.currentTimeMillis()) {
            at.add(Calendar.DAY_OF_YEAR, 1);
        }
        long expected = SystemClock.elapsedRealtime() + at.getTimeInMillis() - System.currentTimeMillis();
        assertEquals(expected, alarm.triggerAtTime, 2000);

        new ClockReceiver().onReceive(app(), firedIntent(alarm)); // as AlarmManager delivers it
        ClockDemoActivity ringing = (ClockDemoActivity) next();
        assertEquals(999L, ringing.alarmId);
        // Removes the first alarm, so the alarm peeked after the snooze click is the snooze's own.
        alarms().getNextScheduledAlarm();
        ringing.findViewById(R.id.snooze).performClick();
        settle(100);
        // The snooze must trigger 300000 ms (5 × 60 × 1000) after now, within 1000 ms, and close
        // the ringing screen.
        assertEquals(SystemClock.elapsedRealtime() + 5 * 60 * 1000, alarms().peekNextScheduledAlarm().triggerAtTime, 1000);
        assertTrue(ringing.isFinishing());

        clock.findViewById(R.id.vDelete).performClick();
        settle(100);
        // After the row is deleted, no alarm may remain scheduled.
        assertEquals(null, alarms().peekNextScheduledAlarm());
    }

    @Test
    public void aBadHourEmptiesTheListWithTheAlarmsItDeletes() {
        ClockActivity clock = (ClockActivity) open(new Intent().setClassName(app(), ClockActivity.class.getName()));
        typeAndSave(clock, "7", "30");
        // An empty hour on the second save must leave the table empty and remove the 7:30 row, so
        // the first alarm goes too.
        typeAndSave(clock, "", "30");
        assertTrue(AlarmClockManager.getInstance().loadAll().isEmpty());
        assertFalse(screenText(clock), screenText(clock).contains("7:30"));
    }

    @Test
    public void clockFragmentSavesAnEveryDayAlarm() {
        // A bare activity hosts the fragment, and commitNow adds it at once so its views can be
        // found through the host.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClockFragment()).commitNow();
        typeAndSave(host, "6", "45");
        AlarmClockTable saved = AlarmClockManager.getInstance().loadById(10086L);
        // The seven entries 0 to 6 mark every day of the week.
        assertEquals("0,1,2,3,4,5,6", saved.getReports());
        assertEquals(10086L, firedIntent(alarms().peekNextScheduledAlarm()).getLongExtra("id", 0));
        // An empty minute on the next save must leave the fragment's adapter with no rows.
        typeAndSave(host, "6", "");
        assertEquals(0, ((ClockFragment) host.getSupportFragmentManager().getFragments().get(0)).adapter.getItemCount());
    }

    @Test
    public void timerServiceSetsAOneSecondAlarmForItsReceiver() {
        // Creating and starting the service once is enough to schedule. The trigger must be
        // exactly ALARM_DELAY_MS ahead, because nothing moves the clock between the two reads.
        Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + AlarmService.ALARM_DELAY_MS, alarm.triggerAtTime);
        assertEquals(AlarmReceive.class.getName(), firedIntent(alarm).getComponent().getClassName());
        new AlarmReceive().onReceive(app(), firedIntent(alarm));
        // The second "countdown" log entry, at index 1, must come from the receiver. Index 0 is an
        // earlier entry under the same tag.
        assertTrue(ShadowLog.getLogsForTag("countdown").get(1).msg.startsWith("AlarmReceive"));
    }
}
