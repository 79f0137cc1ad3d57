/*
 * Tests the discover tab of the main screen against the test backend. Helpers post notes as
 * different users, approve them through the backend's review hook and read server state through
 * authenticated REST calls. The UI is reached by signing in, passing the splash and tapping the
 * third bottom tab. Each test drives one of the three list fragments (all, recommended, followed),
 * or the detail or topic screen, and checks that the list's model, its rendered rows and the
 * server agree. Loads are waited out with advance, settle or done before any assertion reads the
 * list.
 */
package com.meltavex.tata.activity.fragment.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.discover.DiscoverDetailActivity;
import com.meltavex.tata.activity.discover.DiscoverTopicActivity;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.alipush.MyMessageReceiver;
import com.meltavex.tata.bean.response.DiscoverResponse;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/** The discover feed: tab 2 of the main screen, its three lists, likes and the hot topics. */
public class DiscoverListFragmentTest extends AppDriver {

    /**
     * Three accounts: the viewer, a user whose posts fill the feed, and a user the viewer follows
     * in the followed-tab test.
     */
    private static final String ME = "13900000401", POSTER = "13900000402", FAN = "13900000403";

    /** Lets the list's refresh or load finish: its answer may come late on a busy machine. */
    private static void done(DiscoverListFragment list) {
        // Advances in 250 ms steps until the refresh layout is back at RefreshState.None, giving
        // up after 40 steps, so it waits at most 10 s of simulated time.
        for (int i = 0; i < 40 && list.refreshLayout.getState() != RefreshState.None; i++) advance(250);
    }

    @Test
    public void theFeedLoadsMoreToTheLastPageAndRefreshesFromTheFirst() {
        for (int i = 1; i <= 12; i++) post(POSTER, "动态" + i, "");
        DiscoverListFragment all = list(openDiscover(ME), 0);
        // The server's total for the all feed, so the final count does not depend on notes that
        // other tests left behind.
        int total = api(ME, "GET", "usernotes?page=1&is_recommend=0", null).getAsJsonObject("meta")
                .getAsJsonObject("pagination").get("total").getAsInt();
        assertEquals(11, all.adapter.getItemCount()); // one page of 10 and the footer
        assertTrue(screenText(all.getActivity()).contains("动态12"));
        while (all.refreshLayout.autoLoadMore()) done(all);
        // The loop above keeps starting loads until autoLoadMore declines, so every page is in;
        // the adapter then holds every note plus the footer, e.g. a total of 12 gives 13.
        assertEquals(total + 1, all.adapter.getItemCount());

        post(POSTER, "刷新后的动态", "");
        // A refresh goes back to page one: the newest note comes first and the count drops back to
        // one page plus the footer.
        assertTrue(all.refreshLayout.autoRefresh());
        done(all);
        assertEquals("刷新后的动态", all.discoverList.get(0).getTitle());
        assertEquals(11, all.adapter.getItemCount());
        assertTrue(all.refreshLayout.autoLoadMore()); // more pages again after the refresh
    }

    @Test
    public void recommendedRanksByLikesAndFollowedShowsOnlyFollowedUsers() {
        // The first note gets a like from each of the three accounts and the second gets none, so
        // the recommended tab must rank the first one on top.
        long liked = post(FAN, "被赞的动态", "");
        post(POSTER, "没人赞的动态", "");
        api(ME, "PATCH", "usernotes/" + liked, "{}");
        api(POSTER, "PATCH", "usernotes/" + liked, "{}");
        api(FAN, "PATCH", "usernotes/" + liked, "{}");
        // The viewer follows FAN only, so the followed tab may show only FAN's notes.
        api(ME, "POST", "follows", "{\"follow_user_id\":" + backend.user(FAN).get("id").getAsLong() + "}");
        DiscoverFragment discover = openDiscover(ME);

        // Tab 1 is recommended and tab 2 is followed; the click switches the pager and the wait
        // lets the newly shown list load.
        discover.tabLayout.getTabAt(1).view.performClick();
        advance(500);
        assertEquals(liked, list(discover, 1).discoverList.get(0).getId());

        discover.tabLayout.getTabAt(2).view.performClick();
        advance(500);
        DiscoverListFragment followed = list(discover, 2);
        assertTrue(followed.discoverList.size() > 1);
        for (DiscoverResponse.DataBean bean : followed.discoverList) {
            // Entries with id 0 are let through; every other entry must belong to FAN.
            assertTrue(bean.getId() == 0 || bean.getUser_id() == backend.user(FAN).get("id").getAsLong());
        }
    }

    @Test
    public void aLikeFlipsTheRowAndALikeOnTheDetailKeepsTheListInStep() {
        // Posted first, so with the newest on top it sits at position 1, below the second post.
        long target = post(POSTER, "点赞这条", "");
        post(POSTER, "在它上面", "");
        DiscoverListFragment all = list(openDiscover(ME), 0);
        assertEquals(target, all.discoverList.get(1).getId());

        // A like from the list must update the row's model, its visible count and the server.
        row(all, 1).findViewById(R.id.tv_praise).performClick();
        settle(500);
        assertEquals(1, all.discoverList.get(1).getUser_note_favour());
        assertEquals("1", ((TextView) row(all, 1).findViewById(R.id.tv_praise)).getText().toString());
        assertEquals(1, api(ME, "GET", "usernotes/detail?id=" + target, null).get("user_note_favour").getAsInt());

        // The detail screen opens from the comment button in the liked state; unliking there must
        // reach the list's model without a refresh, and a zero count shows as empty text.
        row(all, 1).findViewById(R.id.tv_comment).performClick();
        DiscoverDetailActivity detail = (DiscoverDetailActivity) next();
        assertEquals("1", detail.tv_praise.getText().toString());
        detail.tv_praise.performClick();
        settle(500);
        assertEquals("", detail.tv_praise.getText().toString());
        assertEquals(0, all.discoverList.get(1).getUser_note_favour());
        assertEquals(0, all.discoverList.get(1).getFavour_num());
        assertEquals(0, api(ME, "GET", "usernotes/detail?id=" + target, null).get("favour_num").getAsInt());
    }

    @Test
    public void aHotTopicAndATopicPushOpenTheTopicFeed() {
        DiscoverListFragment all = list(openDiscover(ME), 0);
        assertEquals(View.VISIBLE, all.flowLayout.getVisibility());
        // The first hot topic's id becomes one post's note_type, so only one of the two new posts
        // belongs to that topic.
        long topic = all.topics.get(0).getId();
        post(POSTER, "带话题的动态", String.valueOf(topic));
        post(POSTER, "不带话题的动态", "");

        all.flowLayout.getChildAt(0).performClick();
        Activity topicScreen = next();
        assertTrue(topicScreen instanceof DiscoverTopicActivity);
        String text = screenText(topicScreen);
        // The topic screen shows the topic name between # signs and lists only the tagged post;
        // the screen text is the failure message.
        assertTrue(text, text.contains("#" + all.topics.get(0).getName() + "#") && text.contains("带话题的动态"));
        assertFalse(text.contains("不带话题的动态"));

        // Opening a notification with this JSON payload must lead to the topic screen for the same
        // id.
        new MyMessageReceiver().onNotificationOpened(app(), "话题", "", "{\"id\":\"" + topic + "\",\"type\":\"8\"}");
        DiscoverTopicActivity pushed = (DiscoverTopicActivity) next();
        assertEquals(topic, pushed.discoverList.get(0).getNote_type().get(0).getId());
        int total = api(ME, "GET", "usernotes/topic?page=1&note_type=" + topic, null).getAsJsonObject("meta")
                .getAsJsonObject("pagination").get("total").getAsInt();
        // The count line is the server's pagination total for that topic followed by a fixed
        // suffix.
        assertEquals(total + "人发布动态", pushed.tv_number.getText().toString());
    }

    private DiscoverFragment openDiscover(String phone) {
        signIn(phone);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        // The welcome screen starts the main screen after the splash delay; the click hits the
        // third item of the bottom tab bar, whose fragment is at index 2.
        MainV2Activity main = (MainV2Activity) next();
        ((ViewGroup) main.tab.getChildAt(0)).getChildAt(2).performClick();
        advance(500);
        return (DiscoverFragment) main.fragments.get(2);
    }

    private static DiscoverListFragment list(DiscoverFragment discover, int index) {
        return (DiscoverListFragment) discover.fragments.get(index);
    }

    private static View row(DiscoverListFragment list, int position) {
        // Scrolling first makes the RecyclerView lay out that row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.recyclerView.scrollToPosition(position);
        advance(100);
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts as that user and passes the review; answers the post's id. */
    private static long post(String phone, String title, String types) {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("note_type", types);
        long id = api(phone, "POST", "usernotes", body.toString()).get("id").getAsLong();
        backend.review("note", id, true);
        return id;
    }

    /** Calls the backend as that user (signed in through one-tap login). */
    private static JsonObject api(String phone, String method, String path, String json) {
        // Each call logs in with the phone as the access token and then sends the request with the
        // returned bearer token.
        OkHttpClient http = new OkHttpClient();
        MediaType type = MediaType.parse("application/json");
        try {
            String token = null;
            for (int i = 0; i < 2; i++) {
                Request login = new Request.Builder().url(backend.baseUrl() + "authorizations")
                        .post(RequestBody.create(type, "{\"AccessToken\":\"auth:" + phone + "\"}")).build();
                try (Response response = http.newCall(login).execute()) {
                    token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
                }
            }
            Request request = new Request.Builder().url(backend.baseUrl() + path).header("Authorization", "Bearer " + token)
                    .method(method, json == null ? null : RequestBody.create(type, json)).build();
            try (Response response = http.newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // Wraps IOException so that tests can call this without declaring it.
            throw new IllegalStateException(e);
        }
    }
}
