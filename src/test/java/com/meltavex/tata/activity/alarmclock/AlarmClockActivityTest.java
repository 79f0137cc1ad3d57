/*
 * Drives an alarm from schedule to wake-up. A clock is created at the test backend, the main
 * screen loads and schedules it, and fire() sends the one scheduled PendingIntent and picks the
 * ringing screen out of the started activities. Swipes on the two-way button dismiss (right) or
 * snooze (left). Dismissal writes a local wake record, and a one-time alarm is then switched off
 * locally and at the server, after which the comment screen opens. Other tests cover the system
 * tone, the workday calendar, rescheduling after boot, and uploading leftover wake records at the
 * next start.
 */
package com.meltavex.tata.activity.alarmclock;

import static com.meltavex.tata.activity.fragment.alarmclock.AlarmClockListTest.api;
import static com.meltavex.tata.activity.fragment.alarmclock.AlarmClockListTest.eventually;
import static com.meltavex.tata.activity.fragment.alarmclock.AlarmClockListTest.nextScreen;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.*;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;

import app.alarm.model.*;
import app.db.*;
import app.util2.TimeUtils;
import okhttp3.*;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import com.meltavex.tata.activity.fragment.alarmclock.AlarmClockListTest;

import org.junit.Test;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** An alarm going off: the receiver, the ringing screen, the wake record, the comment screen, and after a reboot. */
public class AlarmClockActivityTest extends AppDriver {

    /** The media device plays any source (AppDriver gives each test fresh databases). */
    @Before
    public void anySourcePlays() {
        // Every source is given a 600000 ms duration and a 0 ms preparation delay, so whichever
        // voice or tone the screen picks can start playing at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /**
     * Scans the data array of the clock list and returns the entry with this id, or null when the
     * server no longer lists it.
     */
    private static JsonObject clock(long id) {
        for (com.google.gson.JsonElement c : JsonParser.parseString(api("GET", "clocks", null)).getAsJsonObject().getAsJsonArray("data"))
            if (c.getAsJsonObject().get("id").getAsLong() == id) return c.getAsJsonObject();
        return null;
    }

    /** The user's alarm made at the server, then the main screen that loads and schedules it (random voices too). */
    private static long alarmOnMainScreen(String phone, String repeat, int shake) {
        signIn(phone);
        // The server assigns the id. The clock is set for 07:30 with sound_type 4 and status 1, so
        // the main screen has one open alarm to schedule.
        long id = JsonParser.parseString(api("POST", "clocks", "{\"clock_time\":\"07:30\",\"repeat_con\":\"" + repeat
                + "\",\"clock_name\":\"早\",\"sound_type\":4,\"shake\":" + shake + ",\"status\":1}")).getAsJsonObject().get("id").getAsLong();
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        nextScreen(MainV2Activity.class);
        // Waits until exactly one alarm is scheduled and every default voice has a local file, so
        // fire() has something to play.
        eventually(() -> assertEquals(1, alarms().getScheduledAlarms().size()));
        settle(500);
        eventually(() -> assertTrue(RingtoneManager2.getInstance().loadDefault().stream().allMatch(v -> v.getLocalUrl() != null)));
        return id;
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The time comes: the alarm manager sends the scheduled broadcast; the screen it starts rings. */
    private static AlarmClockActivity fire() throws Exception {
        // Exactly one alarm must be due, and sending its PendingIntent is what AlarmManager would
        // do at the trigger time.
        List<ShadowAlarmManager.ScheduledAlarm> due = alarms().getScheduledAlarms();
        assertEquals(1, due.size());
        due.get(0).operation.send();
        settle(500);
        // Walks the started activities until the ringing screen turns up and skips any others.
        // Null means the alarm started no ringing screen.
        for (Activity a; (a = next()) != null; ) {
            if (a instanceof AlarmClockActivity) {
                advance(AlarmClockActivity.CLOSE_DELAY_MS);
                return (AlarmClockActivity) a;
            }
        }
        return null;
    }

    private static void swipe(View button, boolean right) {
        // The drag starts at the button's centre and ends at its right edge (dismiss) or at x 0
        // (snooze). For a 200 px wide button that is 100 to 200, or 100 to 0.
        float y = button.getHeight() / 2f, from = button.getWidth() / 2f, to = right ? button.getWidth() : 0;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one down time t and sit 50 ms apart, so they form one gesture.
        // The following settle(300) lets its outcome run.
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, y, 0));
        settle(300);
    }

    @Test
    public void aOneShotVoiceAlarmRingsVibratesAndOnDismissIsSwitchedOffAndOpensTheComment() throws Exception {
        // Another account publishes a voice with sex 2 first, so the random voices include one
        // that the ringing alarm can pick.
        AlarmClockListTest.publishVoice("13900001321", 2, "快起床");
        long id = alarmOnMainScreen("13900001322", "onetime", 1);
        eventually(() -> assertNotNull(RingtoneManager2.getInstance().loadBySex(2).get(0).getLocalUrl()));
        AlarmClockActivity ringing = fire();
        RingtoneTable voice = RingtoneManager2.getInstance().loadById(ringing.alarmClock.getMusicId());
        assertEquals(2, voice.getSex());
        assertTrue(ringing.mediaPlayer.isPlaying());
        // The player's source must be the downloaded file of the chosen voice, compared as a
        // Robolectric DataSource.
        assertEquals(DataSource.toDataSource(ringing, Uri.parse(voice.getLocalUrl())), shadowOf(ringing.mediaPlayer).getDataSource());
        assertTrue(shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        // Swiping right dismisses. The wake record must name this clock and voice, the one-time
        // alarm must be closed locally, and status 0 must reach the server.
        swipe(ringing.twoWay, true);
        assertTrue(ringing.isFinishing());
        WakeClockTable wake = WakeClockManager.getInstance().loadBySoundType().get(0);
        assertEquals(id, (long) wake.getClock_id());
        assertEquals((long) voice.getId(), wake.getSound_id());
        assertFalse(AlarmClockManager.getInstance().loadById(id).isOpen());
        eventually(() -> assertEquals(0, clock(id).get("status").getAsInt()));

        AlarmClockDetailActivity comment = nextScreen(AlarmClockDetailActivity.class);
        eventually(() -> assertTrue(screenText(comment).contains(voice.getNickname())));
        // The wake table empties once the record is sent, and the server's first record must carry
        // the voice's id as get_up_sound_id.
        eventually(() -> assertTrue(WakeClockManager.getInstance().loadBySoundType().isEmpty()));
        JsonArray records = JsonParser.parseString(api("GET", "clocks/record?page=1", null)).getAsJsonObject().getAsJsonArray("data");
        assertEquals((long) voice.getId(), records.get(0).getAsJsonObject().get("get_up_sound_id").getAsLong());
    }

    @Test
    public void theCommentScreenPlaysTheVoiceAndSendsATagWithTheRating() throws Exception {
        AlarmClockListTest.publishVoice("13900001323", 2, "叫醒你");
        alarmOnMainScreen("13900001324", "onetime", 0);
        eventually(() -> assertNotNull(RingtoneManager2.getInstance().loadBySex(2).get(0).getLocalUrl()));
        AlarmClockActivity ringing = fire();
        swipe(ringing.twoWay, true);
        AlarmClockDetailActivity comment = nextScreen(AlarmClockDetailActivity.class);
        // Five tag chips and the voice detail must be loaded before playing. Tapping chip 1 copies
        // its text into the comment box.
        eventually(() -> assertEquals(5, comment.flowLayout.getChildCount()));
        eventually(() -> assertNotNull(comment.detail));
        comment.image_play.performClick();
        eventually(() -> assertTrue(comment.getPlayer().isPlaying()));
        comment.flowLayout.getChildAt(1).performClick();
        assertEquals("很温柔", comment.et_content.getText().toString());
        // rating is set on the field directly, and 5 is the grade the server must then store.
        comment.rating = 5;
        comment.findViewById(R.id.vConfirm).performClick();
        eventually(() -> assertEquals("评论成功,待审核", ShadowToast.getTextOfLatestToast()));
        assertTrue(comment.isFinishing());
        // The comment is looked up by the voice owner's user id, and its content and grade must
        // match what was sent.
        JsonObject sent = JsonParser.parseString(api("GET", "soundcomment?page=1&user_id=" + comment.detail.getSound_user_id(), null)).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("很温柔", sent.get("content").getAsString());
        assertEquals(5, sent.get("grade").getAsInt());
    }

    @Test
    public void snoozeSetsTheAlarmTenMinutesOn() throws Exception {
        alarmOnMainScreen("13900001325", "everyday", 0);
        AlarmClockActivity ringing = fire();
        // getNextScheduledAlarm removes the fired alarm from the shadow, so what is scheduled
        // afterwards comes from the snooze.
        alarms().getNextScheduledAlarm();
        swipe(ringing.twoWay, false);
        assertTrue(ringing.isFinishing());
        ShadowAlarmManager.ScheduledAlarm snooze = alarms().getNextScheduledAlarm();
        // The snooze must trigger 600000 ms (10 × 60 × 1000) after now, within 2000 ms. It writes
        // no wake record and opens no further screen.
        assertEquals(SystemClock.elapsedRealtime() + 10 * 60 * 1000, snooze.getTriggerAtMs(), 2000);
        assertTrue(WakeClockManager.getInstance().loadBySoundType().isEmpty());
        assertNull(next());
    }

    @Test
    public void aRepeatingAlarmWithoutVoicesRingsTheSystemToneAndIsSetAgainOnDismiss() throws Exception {
        long id = alarmOnMainScreen("13900001326", "everyday", 0);
        // A fixed content URI is made the default alarm tone, and with no voice published the
        // player must use this tone.
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        RingtoneManager.setActualDefaultRingtoneUri(app(), RingtoneManager.TYPE_ALARM, tone);
        AlarmClockActivity ringing = fire();
        assertEquals(DataSource.toDataSource(ringing, tone), shadowOf(ringing.mediaPlayer).getDataSource());
        // The fired alarm is removed before the swipe, so the single alarm counted afterwards is
        // the next repeat set by the dismiss.
        alarms().getNextScheduledAlarm();
        swipe(ringing.twoWay, true);
        assertEquals(1, alarms().getScheduledAlarms().size());
        // A repeating alarm stays open and keeps status 1 at the server, and its wake record has
        // sound_type 0.
        assertTrue(AlarmClockManager.getInstance().loadById(id).isOpen());
        settle(500);
        assertEquals(1, clock(id).get("status").getAsInt());
        assertEquals(0, (int) WakeClockManager.getInstance().loadByClockId(id).get(0).getSound_type());
        // Calendar rows are keyed as "yyyy.MM.dd", so looking up October 1st of the current year
        // shows the rest-day calendar was fetched.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        eventually(() -> assertFalse(CalendarManager.getInstance().loadByDate(year + ".10.01").isEmpty()));
        assertNull(next());
    }

    @Test
    public void aWorkdayAlarmFollowsTheRestDayCalendar() throws Exception {
        alarmOnMainScreen("13900001327", "workday", 0);
        // Today is added to the calendar table in the same yyyy.MM.dd form, so today counts as a
        // listed day.
        IdNameEntry today = new IdNameEntry();
        today.setName(TimeUtils.formatDate("yyyy.MM.dd"));
        CalendarManager.getInstance().insertEvent(today);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
        // A listed weekend day is a working day; a listed weekday a holiday.
        AlarmClockActivity ringing = fire();
        // On a weekend the listed day is a working day, so the screen rings and no alarm is left
        // scheduled. On a weekday it is a holiday, so nothing rings and one alarm is set again.
        assertEquals(weekend, ringing != null);
        assertEquals(weekend ? 0 : 1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void afterARebootEveryOpenAlarmIsScheduledAgain() {
        signIn("13900001328");
        // A second clock with status 0 is created first, so two clocks are stored locally but only
        // one of them is open.
        api("POST", "clocks", "{\"clock_time\":\"08:30\",\"repeat_con\":\"everyday\",\"clock_name\":\"关\",\"sound_type\":4,\"status\":0}");
        long id = alarmOnMainScreen("13900001328", "everyday", 0);
        assertEquals(2, AlarmClockManager.getInstance().loadAll().size());
        alarms().getNextScheduledAlarm(); // the device restarts: its alarms are gone
        // The boot broadcast is limited to the app's package. Afterwards only the open clock may
        // be scheduled, with its intent action ending in ":" plus its id.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app().getPackageName()));
        eventually(() -> assertEquals(1, alarms().getScheduledAlarms().size()));
        assertTrue(shadowOf(alarms().getScheduledAlarms().get(0).operation).getSavedIntent().getAction().endsWith(":" + id));
    }

    @Test
    public void wakeRecordsLeftOnTheDeviceAreSentAtTheNextStart() {
        signIn("13900001329");
        long clock = JsonParser.parseString(api("POST", "clocks", "{\"clock_time\":\"07:30\",\"repeat_con\":\"onetime\",\"clock_name\":\"早\",\"sound_type\":4,\"status\":1}"))
                .getAsJsonObject().get("id").getAsLong();
        // The record is written straight into the local table with no alarm ringing. It must be
        // gone after launch, and the server's newest record must keep its get_up_time.
        WakeClockManager.getInstance().insertWakeClock(new WakeClockTable(clock, 0, "2026-01-03 07:30:00", 2, 1, 0, 0, 2));
        launch();
        eventually(() -> assertTrue(WakeClockManager.getInstance().loadByClockId(clock).isEmpty()));
        JsonArray records = JsonParser.parseString(api("GET", "clocks/record?page=1", null)).getAsJsonObject().getAsJsonArray("data");
        assertEquals("2026-01-03 07:30:00", records.get(0).getAsJsonObject().get("get_up_time").getAsString());
    }
}
