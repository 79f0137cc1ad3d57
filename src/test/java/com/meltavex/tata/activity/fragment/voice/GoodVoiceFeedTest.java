/*
 * Tests the voice tab of the main screen. publish uploads a voice as one account and approves it
 * through the backend, token and call make authenticated REST requests, and voiceTab opens the app
 * as another account on the second bottom tab. Tests reach the pager's list fragments through page
 * and the card on screen through card, tap its buttons, and check the player state, started
 * screens, toasts and server counters. Playback works in the tests because each test first makes
 * the shadow media player report a duration.
 */
package com.meltavex.tata.activity.fragment.voice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.fragment.GoodVoiceFragment;

import androidx.recyclerview.widget.RecyclerView;

import okhttp3.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The voice feed: tab 1 of the main screen, three card lists. */
public class GoodVoiceFeedTest extends AppDriver {

    @Before
    public void mediaPlays() {
        // Every data source reports a 60 s duration and a 0 ms preparation delay, so the list's
        // player can prepare and play the dummy upload.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** A user publishes a voice (multipart POST /sound) and the review passes it. */
    public static void publish(String phone, String name) throws Exception {
        String auth = token(phone);
        // The uploaded file is three dummy bytes; is_share_note is sent as 0.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sound", "v.mp3", RequestBody.create(MediaType.parse("audio/mp3"), new byte[]{1, 2, 3}))
                .addFormDataPart("sound_name", name).addFormDataPart("is_share_note", "0").build();
        call(auth, "POST", "sound", body);
        // Approves each of the user's voices that the status=2 query returns, so the new voice
        // reaches the feeds.
        for (com.google.gson.JsonElement s : call(auth, "GET", "sound/my?status=2", null).getAsJsonArray("data"))
            backend.review("sound", s.getAsJsonObject().get("id").getAsLong(), true);
    }

    public static JsonObject call(String auth, String method, String path, RequestBody body) throws Exception {
        // A null body serves GET; a null auth sends no Authorization header, as the login call
        // needs.
        Request.Builder rq = new Request.Builder().url(backend.baseUrl() + path).method(method, body);
        if (auth != null) rq.header("Authorization", auth);
        try (Response r = new OkHttpClient().newCall(rq.build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    public static String token(String phone) throws Exception {
        JsonObject t = call(null, "POST", "authorizations", RequestBody.create(MediaType.parse("application/json"), "{\"AccessToken\":\"auth:" + phone + "\"}"));
        // Returns the ready header value: the token type, a space and the access token.
        return t.get("token_type").getAsString() + " " + t.get("access_token").getAsString();
    }

    /** A returning user opens the app and taps the voice tab. */
    public static MainV2Activity voiceTab(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        // After the splash the main screen is started; the click hits the second bottom tab item,
        // and the waits let the voice list load and lay out.
        MainV2Activity main = (MainV2Activity) next();
        ((ViewGroup) main.tab.getChildAt(0)).getChildAt(1).performClick();
        settle(1000);
        advance(100);
        return main;
    }

    public static GoodVoiceListFragmentV3 page(MainV2Activity main, int index) {
        // The voice tab's fragment is at index 1 of the main screen's fragments, and its own
        // fragments are the card lists in pager order.
        return (GoodVoiceListFragmentV3) ((GoodVoiceFragment) main.fragments.get(1)).fragments.get(index);
    }

    public static View card(GoodVoiceListFragmentV3 page, int id) {
        // Child 0 of the RecyclerView is the first laid-out card, the one on screen.
        return page.recyclerView.getChildAt(0).findViewById(id);
    }

    @Test
    public void theFeedPlaysTheFirstCardAndItsActionsWork() throws Exception {
        publish("13900001501", "早安歌");
        MainV2Activity main = voiceTab("13900001502");
        GoodVoiceListFragmentV3 all = page(main, 0);
        assertEquals("用户1501", ((TextView) card(all, R.id.tv_nickname)).getText().toString());
        // Three seconds of simulated time let the shown card start playing by itself.
        advance(3000);
        assertTrue("the shown card plays", all.player.isPlaying());

        // A tap on the cover toggles playback: the first tap pauses and shows the pause icon, and
        // the second resumes.
        card(all, R.id.image_cover).performClick();
        advance(20);
        assertFalse(all.player.isPlaying());
        assertEquals(View.VISIBLE, card(all, R.id.image_pause).getVisibility());
        card(all, R.id.image_cover).performClick();
        assertTrue(all.player.isPlaying());

        // After a like, the card shows 1 and the server's recommended list reports the like on its
        // first voice.
        card(all, R.id.layout_praise).performClick();
        settle(800);
        advance(20);
        assertEquals("1", ((TextView) card(all, R.id.tv_praise)).getText().toString());
        String me = token("13900001502");
        assertEquals(1, call(me, "GET", "sound?is_recommend=1", null).getAsJsonArray("data").get(0).getAsJsonObject().get("sound_favour").getAsInt());

        // Setting a clock opens the alarm screen with the voice name as its ringtone.
        card(all, R.id.layout_set_clock).performClick();
        Activity alarm = next();
        assertTrue(alarm instanceof AlarmClockAddActivity);
        assertEquals("早安歌", ((AlarmClockAddActivity) alarm).tv_ringtone.getText().toString());

        card(all, R.id.layout_report).performClick();
        assertTrue(next() instanceof ReportActivity);

        // Registers a package with the shadow package manager so the share screen has a target to
        // list; tapping that target must raise the voice's share count to 1.
        shadowOf(app().getPackageManager()).installPackage(packageOf("com.tencent.mm"));
        card(all, R.id.layout_share).performClick();
        ShareActivity share = (ShareActivity) next();
        share.recyclerView.getChildAt(0).performClick();
        settle(800);
        assertEquals(1, call(me, "GET", "sound", null).getAsJsonArray("data").get(0).getAsJsonObject().get("share_num").getAsInt());
    }

    @Test
    public void theFollowPageListsFollowedVoicesAndBookingIsRefusedForOwnOrClosedVoices() throws Exception {
        publish("13900001503", "晚安曲");
        // The viewer follows the first publisher only, so the third account's voice must stay off
        // the follow page.
        call(token("13900001504"), "POST", "follows", RequestBody.create(MediaType.parse("application/json"),
                "{\"follow_user_id\":" + backend.user("13900001503").get("id").getAsLong() + "}"));
        publish("13900001505", "不关注的");
        MainV2Activity main = voiceTab("13900001504");
        ((GoodVoiceFragment) main.fragments.get(1)).viewPager.setCurrentItem(2);
        // Page 2 of the voice pager is the follow list.
        settle(800);
        GoodVoiceListFragmentV3 follow = page(main, 2);
        assertEquals(1, follow.voiceList.size());
        assertEquals("晚安曲", follow.voiceList.get(0).getSound_name());

        // Booking from the recommended page must show a refusal toast and start no screen, so next
        // returns null.
        card(page(main, 0), R.id.layout_appointment).performClick();
        settle(800);
        assertEquals("主播未开启接单", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        MainV2Activity own = voiceTab("13900001505");
        // Booking one's own voice must show a different refusal toast.
        card(page(own, 0), R.id.layout_appointment).performClick();
        assertEquals("不能预约自己哦!", ShadowToast.getTextOfLatestToast());
    }

    private static PackageInfo packageOf(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
