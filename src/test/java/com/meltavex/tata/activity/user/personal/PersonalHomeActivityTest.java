/*
 * Exercises a user's home page from both sides: as a visitor who likes, follows, unfollows,
 * reports, books and chats; when opened from a discover-feed avatar; and as the owner, who replies
 * to and deletes a review reply and changes the cover. Other people's actions go straight to the
 * fake backend through api, which logs in as any phone and sends one request. voice and publish
 * create the owner's voice and post and the visitor's review before the page opens. until, row and
 * textOf are shared helpers that step the main looper and collect on-screen text, and other test
 * classes use them too.
 */
package com.meltavex.tata.activity.user.personal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.*;
import com.meltavex.tata.*;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import cn.jpush.im.android.api.model.ImStore;
import okhttp3.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

/** A user's page (GET /users/{id}): posts and reviews tabs; the owner's cover; a visitor's follow, report, book, chat. */
public class PersonalHomeActivityTest extends AppDriver {

    /** Calls the backend as the user of that phone (another person's app). */
    public static JsonObject api(String phone, String method, String path, RequestBody body) throws Exception {
        // Each call logs in afresh: the access token returned by POST authorizations, given an
        // auth: token built from the phone, is used once for the request that follows.
        OkHttpClient http = new OkHttpClient();
        String token;
        try (Response r = http.newCall(new Request.Builder().url(backend.baseUrl() + "authorizations")
                .post(json("{\"AccessToken\":\"auth:" + phone + "\"}")).build()).execute()) {
            token = JsonParser.parseString(r.body().string()).getAsJsonObject().get("access_token").getAsString();
        }
        try (Response r = http.newCall(new Request.Builder().url(backend.baseUrl() + path).method(method, body)
                .header("Authorization", "Bearer " + token).build()).execute()) {
            // Both responses are parsed as JSON objects; a body that is not an object makes the
            // call throw rather than return.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    /** Runs the main looper and its clock until done holds (at most 4 s). */
    public static boolean until(java.util.function.BooleanSupplier done) {
        // Each pass advances the looper clock 20 ms and also sleeps 20 ms of real time for
        // background threads, so 200 passes cap the wait at 4 s of looper time; an interrupt ends
        // the loop early.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        // The condition is checked once more, so callers get its final state rather than a timeout
        // flag.
        return done.getAsBoolean();
    }

    /** The row at position, scrolled into view as a user scrolls to it. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Scrolling alone does not bind the holder; waiting lets layout run, and null comes back
        // if the row never appears in time.
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static RequestBody json(String text) {
        // Uses the okhttp 3 form of create that takes the media type first.
        return RequestBody.create(MediaType.parse("application/json"), text);
    }

    /** The owner publishes a voice (passed at once); answers it as the owner's list shows it. */
    public static JsonObject voice(String owner, boolean publish) throws Exception {
        // Turns on the fake backend's auto-review before publishing, so the voice is listed as
        // passed at once.
        System.setProperty("tata.backend.autoreview", "true");
        if (publish) api(owner, "POST", "sound", new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("sound_name", "早安")
                .addFormDataPart("sound", "a.mp3", RequestBody.create(MediaType.parse("audio/mpeg"), new byte[]{1, 2, 3})).build());
        // Whether or not it published, it returns the first item of the owner's sound/my list, and
        // it throws if that list is empty.
        return api(owner, "GET", "sound/my", null).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** The owner publishes a voice and a post; the visitor comments on the voice. */
    private static long publish(String owner, String visitor) throws Exception {
        long sound = voice(owner, true).get("id").getAsLong();
        api(owner, "POST", "usernotes", json("{\"title\":\"今天早起了\"}"));
        // The review is posted as query parameters on a GET, with a grade of 5.
        api(visitor, "GET", "soundcomment/soundcomment?sound_id=" + sound + "&content=声音真好听&grade=5", null);
        // The owner's backend id is what the page intent and the IM names need.
        return backend.user(owner).get("id").getAsLong();
    }

    private static RecyclerView listOf(Activity home, int tab) {
        // Tab 0 holds the posts list and tab 1 the reviews list; the fragment's view must already
        // exist.
        return ((PersonalHomeActivity) home).tabFragments.get(tab).getView().findViewById(R.id.recyclerView);
    }

    private static String followed(String phone, long userId) throws Exception {
        // is_follow is compared as text: "1" while following and "0" after unfollowing.
        return api(phone, "GET", "users/" + userId, null).get("is_follow").getAsString();
    }

    @Test
    public void aVisitorSeesThePageLikesAPostFollowsUnfollowsReportsBooksAndChats() throws Exception {
        long owner = publish("13900017301", "13900017302");
        // The owner's sound_status is set to 2 before the page opens; the booking tap later
        // expects the refusal toast.
        backend.user("13900017301").addProperty("sound_status", 2);
        // Registering the owner's IM name gives the chat screen a target to open.
        ImStore.get().register(JMClientUtils.USER_PREFIX + owner, "pw");
        JMClientUtils.register(app(), signIn("13900017302")); // the IM session the visitor's login opened
        Activity home = open(new Intent(app(), PersonalHomeActivity.class).putExtra("userId", owner));
        assertTrue(until(() -> screenText(home).contains("用户7301")));

        RecyclerView posts = listOf(home, 0);
        assertTrue(until(() -> textOf(posts).contains("今天早起了")));
        // Liking the first post must raise its favour count to 1 as the visitor sees it.
        row(posts, 0).itemView.findViewById(R.id.tv_praise).performClick();
        settle(500);
        assertEquals(1, api("13900017302", "GET", "usernotes/userpage?user_id=" + owner, null).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("user_note_favour").getAsInt());

        home.findViewById(R.id.img_follow).performClick();
        settle(500);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", followed("13900017302", owner));
        // Tapping follow again asks for confirmation before unfollowing.
        home.findViewById(R.id.img_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        settle(500);
        assertEquals("0", followed("13900017302", owner));

        home.findViewById(R.id.img_report).performClick();
        // The report screen's start is only checked in the queue, not opened; the settle clears
        // pending work before the next tap.
        assertTrue(shadowOf(app()).getNextStartedActivity().getComponent().getClassName().endsWith("ReportActivity"));
        settle(100);
        home.findViewById(R.id.layout_appointment).performClick();
        settle(500);
        assertEquals("主播未开启接单", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.img_sendmsg).performClick();
        settle(500);
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        // The chat opens with the owner's prefixed IM name as its target.
        assertEquals(JMClientUtils.USER_PREFIX + owner, chat.getIntent().getStringExtra(JMClientUtils.TARGET_ID));
    }

    @Test
    public void aPostsAvatarOpensThePageWithItsPostsUnderTheHeaderAndNoBookingEntry() throws Exception {
        publish("13900017305", "13900017306");
        signIn("13900017306");
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        MainV2Activity main = (MainV2Activity) next();
        ((android.view.ViewGroup) main.tab.getChildAt(0)).getChildAt(2).performClick();
        advance(500);
        RecyclerView feed = ((DiscoverFragment) main.fragments.get(2)).fragments.get(0).getView().findViewById(R.id.recyclerView);
        row(feed, 0).itemView.findViewById(R.id.image_head).performClick();
        Activity home = next();
        RecyclerView posts = listOf(home, 0);
        assertTrue(until(() -> textOf(posts).contains("今天早起了")));
        // A non-zero height shows that the posts list is laid out under the header rather than
        // collapsed.
        assertTrue(posts.getHeight() > 0);
        // Opened this way, the page hides its booking entry.
        assertEquals(View.GONE, home.findViewById(R.id.layout_appointment).getVisibility());
    }

    @Test
    public void theOwnerRepliesToAReviewDeletesTheReplyAndChangesTheCover() throws Exception {
        long owner = publish("13900017303", "13900017304");
        signIn("13900017303");
        // index 1 opens the page on the reviews tab.
        Activity home = open(new Intent(app(), PersonalHomeActivity.class).putExtra("userId", owner).putExtra("index", 1));
        RecyclerView reviews = listOf(home, 1);
        assertTrue(until(() -> textOf(reviews).contains("声音真好听")));

        // Tapping a review starts the reply screen for a result, and it is built by hand from that
        // intent.
        row(reviews, 0).itemView.performClick();
        Intent replyIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity reply = Robolectric.buildActivity(UserReviewsActivity.class, replyIntent).setup().get();
        ((android.widget.EditText) reply.findViewById(R.id.et_content)).setText("谢谢喜欢");
        reply.findViewById(R.id.vConfirm).performClick();
        settle(500);
        // Passing the reply screen's result code back, with no data, is what makes the page reload
        // the reviews.
        shadowOf(home).receiveResult(replyIntent, shadowOf(reply).getResultCode(), null);
        assertTrue(until(() -> textOf(reviews).contains("谢谢喜欢")));

        // Replies sit in a nested list inside the review row, so row is applied twice.
        RecyclerView replies = row(reviews, 0).itemView.findViewById(R.id.recyclerView);
        row(replies, 0).itemView.findViewById(R.id.layout).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.jmui_delete_message).performClick();
        assertTrue(until(() -> !textOf(reviews).contains("谢谢喜欢")));

        home.findViewById(R.id.image_cover).performClick();
        // The cover tap asks for confirmation first, and only then starts the album that
        // pickAndCrop expects.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        PersonalBasicActivityTest.pickAndCrop(home);
        assertTrue(backend.user("13900017303").get("note_bg_pic_url").getAsString().contains("/files/"));
    }

    /** The text of every visible TextView under a view. */
    public static String textOf(View view) {
        // A hidden view hides its whole subtree, because children are only visited below visible
        // groups.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView, including buttons and edit fields, adds its text followed by a |
        // separator, so neighbouring texts do not run together.
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText() + "|";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(textOf(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
