/*
 * Drives the Settings screen and holds the navigation helpers that the other Settings tests share.
 * openSettings and settingsFrom go from launch through the main screen's head picture to the
 * personal center, where tapRow finds the menu row titled 设置 by its text. The tests check that the
 * phone is shown and the two switches persist in the stored config. They also check that unsent
 * wake records are uploaded and removed when Settings opens, and that confirming exit clears the
 * stored session. assertLoggedOut is shared with the account-cancel test.
 */
package com.meltavex.tata.activity.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.google.gson.JsonParser;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.activity.user.login2.LoginQuickV2ActivityTest;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.alarm.model.WakeClockTable;
import app.db.WakeClockManager;

import app.util2.PrefsUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the personal center's menu, and logging out there. */
public class SettingsActivityTest extends AppDriver {

    /** Launcher -> main -> the head picture -> personal center -> menu "设置". */
    static SettingsActivity openSettings() {
        // Assumes a user is already signed in, so the screen after the splash is the main screen.
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        return settingsFrom(next());
    }

    static SettingsActivity settingsFrom(Activity main) {
        return (SettingsActivity) fromMenu(main, "设置");
    }

    /** From the main screen, opens the personal center and the screen of its menu row with that title. */
    public static Activity fromMenu(Activity main, String title) {
        main.findViewById(R.id.image_head).performClick();
        settle(100);
        Activity center = next();
        // The extra clock advance lets the center's menu list lay out before it is searched.
        advance(100);
        View row = center.findViewById(R.id.recyclerView);
        assertTrue(tapRow(row, title));
        settle(100);
        return next();
    }

    /** Taps the row of a list that shows that title. */
    private static boolean tapRow(View view, String title) {
        // Depth-first search: at the first TextView with exactly that text, it climbs to the
        // ancestor with id layout, which must exist, and clicks that row.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            while (view.getId() != R.id.layout) view = (View) view.getParent();
            // Returns whether the click ran a listener, which fromMenu asserts.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapRow(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }

    /** Taps a row of Settings and opens the screen it starts. */
    static Activity tap(Activity screen, int id) {
        // The assert fails if the row has no click listener.
        assertTrue(screen.findViewById(id).performClick());
        settle(300);
        return next();
    }

    static String phoneShown(Activity settings) {
        return ((TextView) settings.findViewById(R.id.tv_phone_number)).getText().toString();
    }

    @Test
    public void settingsShowThePhoneAndKeepTheTwoSwitches() {
        signIn("13900001221");
        SettingsActivity settings = openSettings();
        assertEquals("13900001221", phoneShown(settings));
        CheckBox tone = settings.findViewById(R.id.cb_open), friends = settings.findViewById(R.id.cb_open_friends);
        // Starting values are read rather than assumed, so the test holds for either default.
        boolean toneWas = tone.isChecked(), friendsWas = friends.isChecked();
        tone.performClick();
        friends.performClick();
        // Each click is written to the stored config at once, before the screen closes.
        SettingInfo kept = PrefsUtils.getObject("client.config", SettingInfo.class);
        assertEquals(!toneWas, kept.isClockStartingTone());
        assertEquals(!friendsWas, kept.isDiscoverNotice());
        settings.finish();
        // A fresh Settings screen must show the flipped values read back from storage.
        SettingsActivity again = openSettings();
        assertEquals(!toneWas, ((CheckBox) again.findViewById(R.id.cb_open)).isChecked());
        assertEquals(!friendsWas, ((CheckBox) again.findViewById(R.id.cb_open_friends)).isChecked());
    }

    @Test
    public void unsentWakeRecordsAreUploadedAndDeleted() throws Exception {
        signIn("13900001222");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        WakeClockManager store = WakeClockManager.getInstance();
        // Two records are inserted straight into the local store before Settings opens.
        store.insertWakeClock(new WakeClockTable(1L, 0, "2026-12-16 07:00:00", 2, 1, 1, 0, 0));
        store.insertWakeClock(new WakeClockTable(2L, 0, "2026-12-16 07:05:00", 2, 1, 1, 0, 0));
        settingsFrom(main);
        settle(800);
        // Opening Settings uploads them, after which the local store holds none and the backend
        // count is 2.
        assertTrue(store.loadBySoundType().isEmpty());
        assertEquals(2, wakeupNums());
    }

    private static long wakeupNums() throws Exception {
        // Uses the token the app stored, so the count is read as the same user.
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        Request me = new Request.Builder().url(backend.baseUrl() + "user")
                .header("Authorization", token.getToken_type() + " " + token.getAccess_token()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(me).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("wakeup_nums").getAsLong();
        }
    }

    @Test
    public void exitConfirmedLogsOutToTheLoginScreen() {
        SettingsActivity settings = settingsFrom(LoginQuickV2ActivityTest.loginToMain("13900001223"));
        assertTrue(JMessageClient.getMyInfo() != null);
        settings.findViewById(R.id.btn_exit).performClick();
        // Cancelling the dialog must leave the token in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_negative).performClick();
        settle(100);
        assertTrue(PrefsUtils.getObject("client.token", TokenResponse.class) != null);
        settings.findViewById(R.id.btn_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        settle(300);
        assertLoggedOut();
    }

    /** Token, user and config gone, IM logged out, and the login screen shown. */
    static void assertLoggedOut() {
        assertNull(PrefsUtils.getObject("client.token", TokenResponse.class));
        assertNull(PrefsUtils.getObject("client.user", UserResponse.class));
        assertNull(PrefsUtils.getObject("client.config", SettingInfo.class));
        assertNull(JMessageClient.getMyInfo());
        Activity shown = next();
        // The ternary turns a missing screen into an equality failure that names the expected
        // class, rather than a NullPointerException.
        assertEquals(LoginQuickV2Activity.class, shown == null ? null : shown.getClass());
        // The login screen must stay open rather than be started and then closed.
        assertFalse(shown.isFinishing());
    }
}
