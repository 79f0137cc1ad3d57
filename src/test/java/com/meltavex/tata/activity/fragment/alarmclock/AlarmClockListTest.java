/*
 * Drives the main screen's alarm list, wake-record and voice tabs and the alarm edit screen. Each
 * change is checked in three places: the text on screen, the backend's clocks as read through api,
 * and the device's alarm rows and scheduled AlarmManager alarms. Server state is seeded directly
 * with api calls signed with the token the app saved in preferences, so signIn must run before any
 * helper that calls api. eventually and nextScreen retry under a 15 s real-time limit and settle
 * 100 ms between tries, so asynchronous loads and screen starts can finish in any order. Pickers
 * hand their results back through returnResult.
 */
package com.meltavex.tata.activity.fragment.alarmclock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.*;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.alarmclock.*;
import com.meltavex.tata.activity.fragment.voice.GoodVoiceListFragmentV3;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.jmessage.activity.ChatActivity;

import app.alarm.model.*;
import app.db.*;
import app.util2.PrefsUtils;
import cn.jpush.im.android.api.JMessageClient;
import okhttp3.*;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.*;

/** The main screen's alarm and record tabs, and the alarm edit screen with its repeat and ringtone pickers. */
public class AlarmClockListTest extends AppDriver {

    /** The media device plays any source (AppDriver gives each test fresh databases). */
    @Before
    public void anySourcePlays() {
        // Every media source reports a length of 600 000 ms and a preparation delay of 0, so
        // previews and downloaded voices can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /**
     * Reads the token from the client.token preference, so each call acts as whoever signed in
     * last. body may be null, a ready RequestBody or a JSON string; anything else fails the cast.
     */
    public static String api(String method, String path, Object body) {
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        Request.Builder b = new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", token.getToken_type() + " " + token.getAccess_token());
        // A null body gives a bodiless request, which OkHttp allows for GET but rejects for POST
        // or PATCH.
        b.method(method, body == null ? null : body instanceof RequestBody ? (RequestBody) body
                : RequestBody.create(MediaType.parse("application/json"), (String) body));
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Returns the raw body whatever the status code; the callers parse it.
            return r.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray clocks() {
        return JsonParser.parseString(api("GET", "clocks", null)).getAsJsonObject().getAsJsonArray("data");
    }

    private static long addClock(String time, String repeat, String name, int soundType) {
        // The JSON is built by concatenation, so time, repeat and name must not contain quotes.
        // Status 1 creates the alarm switched on, and the id from the reply is returned.
        return JsonParser.parseString(api("POST", "clocks", "{\"clock_time\":\"" + time + "\",\"repeat_con\":\"" + repeat
                + "\",\"clock_name\":\"" + name + "\",\"sound_type\":" + soundType + ",\"status\":1}")).getAsJsonObject().get("id").getAsLong();
    }

    /** A voice published by the user of that phone, passed by review. */
    public static void publishVoice(String phone, int sex, String name) {
        signIn(phone);
        // Sex is set on the backend user record; the tests use 1 and 2 and look voices up by those
        // same values.
        backend.user(phone).addProperty("sex", sex);
        // Autoreview is on only for this upload, so the voice is passed without a separate review
        // step; it is switched back off right after.
        System.setProperty("tata.backend.autoreview", "true");
        api("POST", "sound", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sound_name", name)
                .addFormDataPart("sound", name + ".wav", RequestBody.create(MediaType.parse("audio/wav"), new byte[]{1, 2, 3})).build());
        System.clearProperty("tata.backend.autoreview");
    }

    /** Runs the looper until the check passes (at most 15 s). */
    public static void eventually(Runnable check) {
        // The deadline is real time; a check that still fails after it rethrows its last error
        // instead of looping forever.
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
            settle(100);
        }
    }

    /** The next screen of that kind that the app starts. */
    public static <T extends Activity> T nextScreen(Class<T> type) {
        Activity[] found = {null};
        eventually(() -> {
            // Drains started activities until one matches, dropping any of other classes. found is
            // an array so the lambda can write to it, and once a match is stored, later tries stop
            // draining.
            for (Activity a; found[0] == null && (a = next()) != null; ) if (type.isInstance(a)) found[0] = a;
            assertNotNull(type.getSimpleName(), found[0]);
        });
        return type.cast(found[0]);
    }

    private static MainV2Activity mainScreen(String phone) {
        // Signs in before launch, so the app goes straight to the main screen once the splash
        // delay has passed.
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        MainV2Activity main = nextScreen(MainV2Activity.class);
        settle(500);
        return main;
    }

    /**
     * Looks only at fragments nested one level inside each top-level fragment, and only at visible
     * ones, so a tab must be selected before it is looked up.
     */
    private static <T extends Fragment> T tab(Activity main, Class<T> type) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            for (Fragment c : f.getChildFragmentManager().getFragments())
                if (type.isInstance(c) && c.isVisible()) return type.cast(c);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        View[] row = {null};
        // Retries because findViewHolderForAdapterPosition returns null until the adapter has
        // loaded the row and laid it out.
        eventually(() -> row[0] = list.findViewHolderForAdapterPosition(position).itemView);
        return row[0];
    }

    /**
     * Robolectric does not deliver results between activities, so the finished picker's intent,
     * result code and data are passed to the opener by hand.
     */
    private static void returnResult(Activity picker, Activity to) {
        assertTrue(picker.isFinishing());
        shadowOf(to).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle(200);
    }

    private static int scheduled() {
        // Counts the alarms set through AlarmManager, the device-side check beside the local
        // table.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    @Test
    public void theListLoadsTheServersAlarmsAndPullToRefreshTakesItsChanges() {
        signIn("13900001301");
        // The clock is created on the server before the app opens, so it reaches the app only
        // through the list's own load.
        long id = addClock("07:30", "w2,w4", "早起", 4);
        MainV2Activity main = mainScreen("13900001301");
        // A row joins name, time and repeat: w2,w4 shows as Tuesday and Thursday and is stored
        // locally as 2,4.
        eventually(() -> assertTrue(screenText(main).contains("早起 | 07:30 | 周二,四")));
        eventually(() -> assertEquals(1, scheduled()));
        AlarmClockTable row = AlarmClockManager.getInstance().loadById(id);
        assertEquals("2,4", row.getReports());
        assertTrue(row.isOpen());

        // The server copy is changed without the app knowing; a refresh must update the row and
        // the local hour and still leave exactly one scheduled alarm.
        api("PATCH", "clocks", "{\"id\":" + id + ",\"clock_time\":\"09:05\",\"repeat_con\":\"w2,w4\",\"clock_name\":\"晚点起\",\"sound_type\":4,\"status\":1}");
        tab(main, AlarmClockListFragment.class).refreshLayout.autoRefresh();
        advance(2000);
        eventually(() -> assertTrue(screenText(main).contains("晚点起 | 09:05")));
        eventually(() -> assertEquals(9, AlarmClockManager.getInstance().loadById(id).getHour()));
        assertEquals(1, scheduled());
    }

    @Test
    public void theSwitchTurnsAnAlarmOffAndOnAtTheServerAndOnTheDevice() {
        signIn("13900001302");
        long id = addClock("07:30", "everyday", "早起", 4);
        MainV2Activity main = mainScreen("13900001302");
        // The switch is looked up once and clicked twice, so the same row must stay bound
        // throughout.
        View toggle = row(tab(main, AlarmClockListFragment.class).recyclerView, 0).findViewById(R.id.image_switch);
        eventually(() -> assertEquals(1, scheduled()));

        toggle.performClick();
        eventually(() -> assertFalse(AlarmClockManager.getInstance().loadById(id).isOpen()));
        // Once the local row is closed, the server must show status 0 and no alarm may be
        // scheduled.
        assertEquals(0, clocks().get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(0, scheduled());

        toggle.performClick();
        eventually(() -> assertTrue(AlarmClockManager.getInstance().loadById(id).isOpen()));
        assertEquals(1, clocks().get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals(1, scheduled());
    }

    @Test
    public void expiredRandomVoicesAreFetchedForEachSexAndDownloaded() {
        publishVoice("13900001303", 1, "早安男声");
        publishVoice("13900001304", 2, "早安女声");
        // A past effective time makes start-up fetch new random voices, one per sex, and download
        // them; the next test sets a far-future time and expects nothing fetched.
        PrefsUtils.putPreference("client.config.effectivetime", "2000-01-01 00:00:00");
        mainScreen("13900001305");
        eventually(() -> {
            assertTrue(RingtoneManager2.getInstance().loadBySex(1).stream().anyMatch(v -> v.getSoundName().equals("早安男声")));
            assertTrue(RingtoneManager2.getInstance().loadBySex(2).stream().anyMatch(v -> v.getSoundName().equals("早安女声")));
            // Every default voice kept must be random and have its file on disk.
            for (RingtoneTable voice : RingtoneManager2.getInstance().loadDefault()) {
                assertTrue(voice.isRandom());
                assertTrue(new java.io.File(voice.getLocalUrl()).exists());
            }
        });
        // The stored effective time must move past its old value; plain string comparison works
        // for this date layout.
        assertTrue(((String) PrefsUtils.getPreference("client.config.effectivetime", "")).compareTo("2000-01-02") > 0);
    }

    @Test
    public void unexpiredRandomVoicesAreKept() {
        publishVoice("13900001306", 2, "留着的声音");
        PrefsUtils.putPreference("client.config.effectivetime", "2999-01-01 00:00:00");
        mainScreen("13900001307");
        settle(1000);
        // After a second of looper time, the default voice table must still be empty.
        assertTrue(RingtoneManager2.getInstance().loadDefault().isEmpty());
    }

    @Test
    public void aWakeRecordOpensChatWithTheVoicesOwnerUnlessBlacklisted() {
        publishVoice("13900001308", 2, "起床啦");
        // sound starts at 0 and is set only if the owner's voice is among the random sounds
        // returned for sex 2.
        long owner = backend.user("13900001308").get("id").getAsLong(), sound = 0;
        // Registers the voice owner with the chat client so that a chat with them can be opened.
        JMessageClient.register("meltavex@" + owner, "pw", null);
        signIn("13900001309");
        for (JsonElement v : JsonParser.parseString(api("GET", "clocks/randsound?sex=2", null)).getAsJsonObject().getAsJsonArray("data"))
            if (v.getAsJsonObject().get("user_id").getAsLong() == owner) sound = v.getAsJsonObject().get("id").getAsLong();
        long clock = addClock("07:30", "onetime", "早", 4);
        StringBuilder wakes = new StringBuilder();
        for (int day = 10; day < 22; day++) // twelve mornings: two pages
            wakes.append(wakes.length() == 0 ? "" : ",").append("{\\\"clock_id\\\":" + clock + ",\\\"sound_id\\\":" + sound
                    + ",\\\"sound_type\\\":2,\\\"get_time\\\":\\\"2026-01-" + day + " 07:30:00\\\",\\\"get_status\\\":1}");
        api("POST", "clocks/getup", "{\"dataJson\":\"[" + wakes + "]\"}");
        MainV2Activity main = mainScreen("13900001309");
        // The latest wake, on the 21st, is expected to be shown.
        eventually(() -> assertTrue(screenText(main).contains("2026-01-21 07:30:00")));
        AlarmClockRecordFragment records = tab(main, AlarmClockRecordFragment.class);
        assertEquals(10 + 1, records.records.size()); // a blank row ends the list
        records.refreshLayout.autoLoadMore();
        advance(2000);
        // Loading more brings in the remaining 2 of the 12 records, plus the blank row.
        eventually(() -> assertEquals(12 + 1, records.records.size()));
        // The blacklist is set on the server after the list has loaded, so the refusal must come
        // when the row is tapped.
        backend.blacklist("13900001309", true);
        row(records.recyclerView, 0).findViewById(R.id.layout).performClick();
        advance(500);
        eventually(() -> assertEquals("您已被放入系统黑名单", ShadowToast.getTextOfLatestToast()));
        backend.blacklist("13900001309", false);
        row(records.recyclerView, 0).findViewById(R.id.layout).performClick();
        advance(500);
        nextScreen(ChatActivity.class);
    }

    @Test
    public void theAddButtonCreatesAnAlarmThatTheListShowsAndSchedules() {
        MainV2Activity main = mainScreen("13900001311");
        main.findViewById(R.id.image_add_clock).performClick();
        AlarmClockAddActivity add = nextScreen(AlarmClockAddActivity.class);
        // A new alarm defaults to a female-voice wake.
        assertEquals("女声叫醒", add.tv_ringtone.getText().toString());
        add.tv_time.setText("06:45");
        add.et_remark.setText("早起跑步");
        // Clicking the vibrate box turns it on, and it is saved as shake 1.
        add.cbVibrate.performClick();
        add.btn_addclock.performClick();
        eventually(() -> assertTrue(add.isFinishing()));
        // For this fresh user the new alarm is the only one, at index 0.
        JsonObject saved = clocks().get(0).getAsJsonObject();
        assertEquals("早起跑步", saved.get("clock_name").getAsString());
        assertEquals(1, saved.get("shake").getAsInt());
        eventually(() -> assertTrue(screenText(main).contains("早起跑步 | 06:45")));
        eventually(() -> assertEquals(6, AlarmClockManager.getInstance().loadById(saved.get("id").getAsLong()).getHour()));
        assertEquals(1, scheduled());
    }

    @Test
    public void aRowOpensTheAlarmForEditingWithAnotherVoiceTypeAndForDeleting() {
        signIn("13900001312");
        long id = addClock("07:30", "onetofive", "上班", 3);
        MainV2Activity main = mainScreen("13900001312");
        AlarmClockListFragment list = tab(main, AlarmClockListFragment.class);
        row(list.recyclerView, 0).performClick();
        AlarmClockAddActivity edit = nextScreen(AlarmClockAddActivity.class);
        assertEquals("修改", edit.btn_addclock.getText().toString());
        // onetofive shows as Monday to Friday, and sound type 3 as a male-voice wake.
        assertEquals("周一到周五", edit.vRepeat.getText().toString());
        assertEquals("男声叫醒", edit.tv_ringtone.getText().toString());
        edit.tv_time.setText("08:10");
        edit.layout_ringtone.performClick();
        ChoiceRingtoneActivity ringtones = nextScreen(ChoiceRingtoneActivity.class);
        RingtoneRandomListFragment random = (RingtoneRandomListFragment) ringtones.fragments.get(0);
        // Row 2 of the random-voice list accepts either voice, and the alarm is saved as sound
        // type 5.
        row(random.recyclerView, 2).findViewById(R.id.layout).performClick();
        ringtones.findViewById(R.id.vConfirm).performClick();
        returnResult(ringtones, edit);
        assertEquals("男女声叫醒都可以", edit.tv_ringtone.getText().toString());
        edit.btn_addclock.performClick();
        eventually(() -> assertTrue(edit.isFinishing()));
        assertEquals(1, clocks().size());
        assertEquals("08:10", clocks().get(0).getAsJsonObject().get("clock_time").getAsString());
        assertEquals(5, clocks().get(0).getAsJsonObject().get("sound_type").getAsInt());
        eventually(() -> assertTrue(screenText(main).contains("上班 | 08:10 | 周一到周五")));
        eventually(() -> assertEquals(8, AlarmClockManager.getInstance().loadById(id).getHour()));

        // The same row opens again for deleting; the server list, the local row and the scheduled
        // alarm must all be gone afterwards.
        row(list.recyclerView, 0).performClick();
        AlarmClockAddActivity again = nextScreen(AlarmClockAddActivity.class);
        again.btn_delclock.performClick();
        eventually(() -> assertTrue(again.isFinishing()));
        assertEquals(0, clocks().size());
        assertNull(AlarmClockManager.getInstance().loadById(id));
        assertEquals(0, scheduled());
    }

    @Test
    public void customRepeatDaysAndASystemSoundComeBackToTheEditScreen() {
        MainV2Activity main = mainScreen("13900001313");
        main.findViewById(R.id.image_add_clock).performClick();
        AlarmClockAddActivity add = nextScreen(AlarmClockAddActivity.class);

        add.layout_repeat.performClick();
        ChoiceRepeatTypeActivity type = nextScreen(ChoiceRepeatTypeActivity.class);
        row(type.recyclerView, 4).performClick(); // 自定义
        // Choosing custom closes the type picker, and the edit screen then opens the day picker.
        returnResult(type, add);
        ChoiceRepeatActivity days = nextScreen(ChoiceRepeatActivity.class);
        for (int day : new int[]{0, 2, 6}) row(days.recyclerView, day).performClick(); // Monday, Wednesday, Sunday
        days.findViewById(R.id.vConfirm).performClick();
        returnResult(days, add);
        // Positions 0, 2 and 6 show as Monday, Wednesday and Sunday, and are saved as w1,w3,w7,
        // with days counted from 1 for Monday.
        assertEquals("周一,三,日", add.vRepeat.getText().toString());

        add.layout_ringtone.performClick();
        ChoiceRingtoneActivity ringtones = nextScreen(ChoiceRingtoneActivity.class);
        // Page 1 of the ringtone picker holds the system sounds.
        ringtones.viewPager.setCurrentItem(1);
        RingtoneSystemFragment system = (RingtoneSystemFragment) ringtones.fragments.get(1);
        View first = row(system.recyclerView, 0);
        assertEquals("清晨鸟鸣", ((android.widget.TextView) first.findViewById(R.id.tv_ringtone)).getText().toString());
        first.findViewById(R.id.layout).performClick();
        // Tapping a sound must start a preview on the adapter's player.
        eventually(() -> assertTrue(system.adapter.getAudioPlayer().isPlaying()));
        ringtones.findViewById(R.id.vConfirm).performClick();
        returnResult(ringtones, add);
        assertEquals("清晨鸟鸣", add.tv_ringtone.getText().toString());

        add.btn_addclock.performClick();
        eventually(() -> assertTrue(add.isFinishing()));
        JsonObject saved = clocks().get(0).getAsJsonObject();
        assertEquals("w1,w3,w7", saved.get("repeat_con").getAsString());
        // A system sound is saved as type 2, and its file must end up downloaded in the local
        // ringtone table.
        assertEquals(2, saved.get("sound_type").getAsInt());
        eventually(() -> assertNotNull(RingtoneManager2.getInstance().loadById(saved.get("sound_id").getAsLong()).getLocalUrl()));
    }

    @Test
    public void setAsAlarmOnAVoiceAddsAnAlarmWakingWithThatVoice() {
        publishVoice("13900001315", 2, "好听的早安");
        MainV2Activity main = mainScreen("13900001316");
        // Tab 1 holds the voice list, and it must be visible before tab() can find it.
        main.tabController.setSelect(1);
        settle(500);
        GoodVoiceListFragmentV3 voices = tab(main, GoodVoiceListFragmentV3.class);
        row(voices.recyclerView, 0).findViewById(R.id.layout_set_clock).performClick();
        AlarmClockAddActivity add = nextScreen(AlarmClockAddActivity.class);
        assertEquals("好听的早安", add.tv_ringtone.getText().toString());
        add.btn_addclock.performClick();
        eventually(() -> assertTrue(add.isFinishing()));
        JsonObject saved = clocks().get(0).getAsJsonObject();
        // A published voice is saved as type 1 with its name and id, and the local alarm must
        // point at the same sound.
        assertEquals(1, saved.get("sound_type").getAsInt());
        assertEquals("好听的早安", saved.get("sound_name").getAsString());
        long sound = saved.get("sound_id").getAsLong();
        eventually(() -> assertNotNull(RingtoneManager2.getInstance().loadById(sound).getLocalUrl()));
        eventually(() -> assertEquals(sound, AlarmClockManager.getInstance().loadById(saved.get("id").getAsLong()).getMusicId()));
    }

    @Test
    public void aTitleMustBeGivenAndAtMostTenCharacters() {
        MainV2Activity main = mainScreen("13900001314");
        main.findViewById(R.id.image_add_clock).performClick();
        AlarmClockAddActivity add = nextScreen(AlarmClockAddActivity.class);
        // Eleven characters, one over the limit of ten.
        add.et_remark.setText("一二三四五六七八九十一");
        add.btn_addclock.performClick();
        assertEquals("闹钟主题字数不能大于10位", ShadowToast.getTextOfLatestToast());
        settle(300);
        // Blank text counts as no title at all.
        add.et_remark.setText("  ");
        add.btn_addclock.performClick();
        assertEquals("请输入闹钟主题", ShadowToast.getTextOfLatestToast());
        settle(300);
        // Neither refused save reached the server.
        assertEquals(0, clocks().size());
    }
}
