/*
 * Drives the app from sign-in through the discover tab to the post-release screen, publishes
 * posts, and checks them against the backend that AppDriver provides. Each test reaches the
 * release screen through openDiscover and then openRelease, in that order, because openRelease
 * clicks a view inside the fragment that openDiscover returns. The first test picks topics, types
 * text and adds one photo, then submits. It reads the post back through api, has the backend
 * approve it, and refreshes the feed to find it there. The second test checks that blank text is
 * refused, and that text alone goes out with empty picture and topic lists.
 */
package com.meltavex.tata.activity.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.WelcomeActivity;
import com.meltavex.tata.activity.fragment.DiscoverFragment;
import com.meltavex.tata.activity.fragment.discover.DiscoverListFragment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Publishing a post from the discover tab's "+": text, topics and photos. */
public class DiscoverReleaseActivityTest extends AppDriver {

    /**
     * Phone number used both for the app sign-in and for the direct api calls, so the notes that
     * api reads back are the ones the app just sent.
     */
    private static final String ME = "13900000421";
    /**
     * Fixed image bytes that the first test writes to a cache file and hands back as the picked
     * photo.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4//8/AAX+Av4N70a4AAAAAElFTkSuQmCC");

    @Test
    public void aPostWithTopicsAndAPhotoIsSentAndShowsInTheFeedOnceReviewed() throws Exception {
        DiscoverFragment discover = openDiscover();
        DiscoverReleaseActivity release = openRelease(discover);
        // Picks the first hot topic and the second new topic; the note_type assertions below
        // expect them in this same order.
        release.flowLayout_hot.getChildAt(0).performClick();
        release.flowLayout_new.getChildAt(1).performClick();
        release.richEditText.getText().append("今天天气好");

        // Makes sure the first tile of the photo grid, the one that opens the album, is laid out;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        release.recyclerView.scrollToPosition(0);
        advance(100);
        release.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(300);
        Activity album = next();
        assertEquals(EasyPhotosActivity.class, album.getClass());
        // The album screen asks the system for content itself; that pending request is answered
        // below with a file URI.
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(app().getCacheDir(), "beach.png");
        Files.write(photo.toPath(), PNG);
        // Robolectric does not pass results between activities, so the album is given its pick
        // first, and its own result code and intent are then replayed into the release screen.
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(release).receiveResult(new Intent(release, EasyPhotosActivity.class), shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        settle(300);
        assertEquals(2, release.photos.size()); // the photo and the add tile

        release.tv_menu.performClick();
        // Submitting is asynchronous; 1.5 s of looper time lets the upload and the success toast
        // finish before the checks.
        settle(1500);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        // Reads the signed-in user's own notes page; index 0 is taken to be the post just sent.
        JsonObject sent = api("GET", "usernotes/userpage?page=1").getAsJsonArray("data").get(0).getAsJsonObject();
        // endsWith leaves room for whatever the app places before the typed text in the title.
        assertTrue(sent.get("title").getAsString().endsWith("今天天气好"));
        assertEquals(1, sent.getAsJsonArray("pics").size());
        JsonArray topics = sent.getAsJsonArray("note_type");
        assertEquals(release.hotTopics.get(0).getId(), topics.get(0).getAsJsonObject().get("id").getAsLong());
        assertEquals(release.newTopics.get(1).getId(), topics.get(1).getAsJsonObject().get("id").getAsLong());

        // Posts stay out of the feed until they are reviewed, so the backend approves this one
        // before the feed is refreshed.
        backend.review("note", sent.get("id").getAsLong(), true);
        DiscoverListFragment all = (DiscoverListFragment) discover.fragments.get(0);
        all.refreshLayout.autoRefresh();
        advance(2500);
        // The refreshed first page must now lead with the sent post, with its single picture.
        assertEquals(sent.get("id").getAsLong(), all.discoverList.get(0).getId());
        assertEquals(1, all.discoverList.get(0).getPics().size());
    }

    @Test
    public void emptyTextIsRefusedAndTextAloneIsSentWithoutPictures() {
        DiscoverReleaseActivity release = openRelease(openDiscover());
        release.richEditText.setText("   ");
        release.tv_menu.performClick();
        assertEquals("请输入分享您此刻的生活内容", ShadowToast.getTextOfLatestToast());

        settle(100);
        release.richEditText.setText("只有文字");
        release.tv_menu.performClick();
        settle(1500);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject sent = api("GET", "usernotes/userpage?page=1").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("只有文字", sent.get("title").getAsString());
        assertEquals(0, sent.getAsJsonArray("pics").size());
        assertEquals(0, sent.getAsJsonArray("note_type").size());
    }

    /**
     * Signs in, launches, waits out the splash, then taps the third child of the tab bar's first
     * group; the discover fragment is index 2 of main.fragments.
     */
    private static DiscoverFragment openDiscover() {
        signIn(ME);
        launch();
        advance(WelcomeActivity.SPLASH_DELAY_MS);
        MainV2Activity main = (MainV2Activity) next();
        ((ViewGroup) main.tab.getChildAt(0)).getChildAt(2).performClick();
        advance(500);
        return (DiscoverFragment) main.fragments.get(2);
    }

    private static DiscoverReleaseActivity openRelease(DiscoverFragment discover) {
        discover.getView().findViewById(R.id.image_release).performClick();
        DiscoverReleaseActivity release = (DiscoverReleaseActivity) next();
        // Gives the new screen 300 ms of looper time to lay out and load before the caller reads
        // its views.
        settle(300);
        return release;
    }

    /** Calls the backend as ME (signed in through one-tap login). */
    private static JsonObject api(String method, String path) {
        OkHttpClient http = new OkHttpClient();
        try {
            String token = null;
            for (int i = 0; i < 2; i++) {
                // Logs in by posting an access token built from the phone number; the access_token
                // in the reply becomes the bearer token for the real request.
                Request login = new Request.Builder().url(backend.baseUrl() + "authorizations").post(RequestBody.create(
                        MediaType.parse("application/json"), "{\"AccessToken\":\"auth:" + ME + "\"}")).build();
                try (Response response = http.newCall(login).execute()) {
                    token = JsonParser.parseString(response.body().string()).getAsJsonObject().get("access_token").getAsString();
                }
            }
            // A null body suits GET; OkHttp rejects a null body for methods that require one, such
            // as POST.
            Request request = new Request.Builder().url(backend.baseUrl() + path).header("Authorization", "Bearer " + token).method(method, null).build();
            try (Response response = http.newCall(request).execute()) {
                return JsonParser.parseString(response.body().string()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked, so the tests need not declare it.
            throw new IllegalStateException(e);
        }
    }
}
