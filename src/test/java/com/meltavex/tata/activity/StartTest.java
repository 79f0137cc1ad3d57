/*
 * Drives the launcher's splash screen down each route. With no saved login it goes to one-tap
 * login, with a saved login to the main screen, and with a token marked new to the basic profile.
 * The wake-record tests seed the local wake table before launch. After settling, they check that a
 * signed-in start uploads and clears the rows, while a start without a login leaves them. Each
 * route waits SPLASH_DELAY_MS before reading the next screen.
 */
package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.bean.response.TokenResponse;

import app.alarm.model.WakeClockTable;
import app.db.WakeClockManager;

import app.util2.PrefsUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/** The start: the launcher's splash uploads wake records and routes by the saved login. */
public class StartTest extends AppDriver {

    @Test
    public void withoutALoginTheSplashOpensOneTapLogin() {
        Activity splash = launch();
        assertTrue(splash instanceof WelcomeActivity);
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        assertEquals(LoginQuickV2Activity.class, next().getClass());
    }

    @Test
    public void aSignedInUserLandsOnTheMainScreen() {
        signIn("13800000001");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        Activity main = next();
        // Prints the screen's class and text, so a failed route shows where the start actually
        // landed.
        System.out.println("SCREEN " + main.getClass().getSimpleName() + ": " + screenText(main));
        assertEquals(MainV2Activity.class, main.getClass());
    }

    @Test
    public void aNewUserIsSentToTheBasicProfile() {
        signIn("13900001141");
        // The saved token is read, changed and written back under the same "client.token" key, so
        // the splash sees is_new = 1 without a second login.
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        token.setIs_new(1);
        PrefsUtils.putObject("client.token", token);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        assertEquals(PersonalBasicActivity.class, next().getClass());
    }

    @Test
    public void unsentWakeRecordsAreUploadedOnceAndClearedOnA204() throws Exception {
        signIn("13900001142");
        WakeClockManager.getInstance().deleteAll();
        // The same record is inserted twice, and the count at the server below expects exactly one
        // upload for the two identical rows.
        WakeClockManager.getInstance().insertWakeClock(new WakeClockTable(7L, 3, "2026-12-16 07:00:00", 2, 1, 1, 0, 0));
        WakeClockManager.getInstance().insertWakeClock(new WakeClockTable(7L, 3, "2026-12-16 07:00:00", 2, 1, 1, 0, 0));
        launch();
        settle(1500);
        // An empty loadBySoundType() means the local rows were removed after the upload's reply.
        assertTrue(WakeClockManager.getInstance().loadBySoundType().isEmpty());
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        try (Response records = new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "clocks/record")
                .header("Authorization", token.getToken_type() + " " + token.getAccess_token()).build()).execute()) {
            String body = records.body().string();
            // Splitting with limit -1 yields one more piece than there are matches, so subtracting
            // 1 counts the occurrences: two matches give three pieces, giving 2. The \b stops 7
            // from matching a longer id such as 70.
            assertEquals(1, body.split("\"clock_id\":7\\b", -1).length - 1);
        }
    }

    @Test
    public void wakeRecordsStayWhenTheUploadFails() {
        // No signIn here, so the start runs without a saved login and the one row is expected to
        // survive it.
        WakeClockManager.getInstance().deleteAll();
        WakeClockManager.getInstance().insertWakeClock(new WakeClockTable(8L, 3, "2026-12-16 07:30:00", 2, 1, 1, 0, 0));
        launch();
        settle(1500);
        assertEquals(1, WakeClockManager.getInstance().loadBySoundType().size());
    }
}
