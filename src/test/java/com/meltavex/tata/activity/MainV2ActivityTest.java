/*
 * Drives the main screen after sign-in. It checks tab switching, the unread dot on the fourth tab,
 * the regions database and rest-day calendar filled on start, and back moving the task to the
 * background. openMain signs in, passes the welcome delay and opens the next started screen. tab
 * and dotShown find views by child position in the tab bar, so they depend on its layout. Follow
 * notices are created on the test backend through plain OkHttp calls made as another signed-in
 * user.
 */
package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.activity.fragment.GoodVoiceFragment;
import com.meltavex.tata.activity.fragment.MessageFragment;
import com.meltavex.tata.alipush.MyMessageReceiver;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.db.CalendarManager;

import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The main screen: tabs, the unread dot, regions.db, the rest-day calendar and back. */
public class MainV2ActivityTest extends AppDriver {

    private static MainV2Activity openMain(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        // The screen the welcome screen starts is cast to MainV2Activity, so the test fails if any
        // other screen comes first.
        MainV2Activity main = (MainV2Activity) next();
        settle(1000);
        return main;
    }

    private static View tab(MainV2Activity main, int index) {
        // The tab bar's first child holds one view per tab, in order, so index 3 is the fourth
        // tab.
        return ((ViewGroup) main.tab.getChildAt(0)).getChildAt(index);
    }

    private static boolean dotShown(MainV2Activity main) {
        // Child 1 of a tab's view is the dot. Only VISIBLE counts as shown, so INVISIBLE and GONE
        // both read as no dot.
        return ((ViewGroup) tab(main, 3)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theFourTabsSwitchAndKeepTheirFragments() {
        MainV2Activity main = openMain("13900001101");
        Fragment alarms = main.currentFragment;
        tab(main, 1).performClick();
        settle(300);
        assertTrue(main.currentFragment instanceof GoodVoiceFragment);
        tab(main, 2).performClick();
        settle(300);
        assertTrue(main.currentFragment instanceof DiscoverFragment);
        tab(main, 3).performClick();
        settle(300);
        assertTrue(main.currentFragment instanceof MessageFragment);
        tab(main, 0).performClick();
        settle(300);
        // Returning to the first tab shows the same fragment it had at start, and the third tab's
        // fragment stays added but hidden. Switching tabs therefore hides fragments instead of
        // replacing them.
        assertSame(alarms, main.currentFragment);
        assertFalse(alarms.isHidden());
        assertTrue(main.fragments.get(2).isAdded() && main.fragments.get(2).isHidden());
    }

    /** Another user follows the user of that phone, which leaves a notice; with read, the user reads it. */
    private static void followedBy(String phone, String follower, boolean read) throws Exception {
        signIn(phone);
        // signIn has just saved this user under client.user, so its id is the one the follower
        // follows.
        long me = PrefsUtils.getObject("client.user", UserResponse.class).getId();
        // call signs in as the follower, which overwrites the saved login. openMain signs in as
        // the followed user again later.
        call(follower, "follows", "POST", "{\"follow_user_id\":" + me + "}");
        if (read) call(phone, "notices", "PATCH", "{}");
    }

    private static void call(String phone, String path, String method, String json) throws Exception {
        // Each call signs in as that phone and puts the token it saved into the Authorization
        // header.
        signIn(phone);
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + path)
                .header("Authorization", token.getToken_type() + " " + token.getAccess_token())
                .method(method, RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void theUnreadDotFollowsNoticesAndUnreadEvents() throws Exception {
        followedBy("13900001103", "13900001102", false);
        MainV2Activity main = openMain("13900001103");
        assertTrue(dotShown(main));
        tab(main, 3).performClick();
        // Opening the message tab is enough to clear the dot.
        assertFalse(dotShown(main));
        tab(main, 0).performClick();
        // A push notification that arrives while the first tab is shown must bring the dot back.
        new MyMessageReceiver().onNotification(app(), "新的关注", "有人关注了你", new HashMap<String, String>());
        settle(200);
        assertTrue(dotShown(main));
    }

    @Test
    public void readNoticesLeaveNoDot() throws Exception {
        followedBy("13900001106", "13900001102", true);
        assertFalse(dotShown(openMain("13900001106")));
    }

    @Test
    public void regionsAreCopiedOnceAndRestDaysFilledFromTheServer() {
        MainV2Activity main = openMain("13900001104");
        File regions = new File(main.getFilesDir().getParent(), "databases/regions.db");
        assertTrue(regions.exists());
        assertTrue(PrefsUtils.getObject("client.config", SettingInfo.class).isLoadRegionDB());
        settle(1000);
        // The calendar is checked for the current year, so the test holds whatever year it runs
        // in.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertFalse(CalendarManager.getInstance().loadByDatePrefix(year).isEmpty());
        assertFalse(MiscHelper.needsCalendarSync());
    }

    @Test
    public void backSendsTheAppToTheBackgroundWithoutClosingIt() {
        MainV2Activity main = openMain("13900001105");
        // Back must move the task behind other tasks and leave the activity running instead of
        // finishing it.
        main.onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
