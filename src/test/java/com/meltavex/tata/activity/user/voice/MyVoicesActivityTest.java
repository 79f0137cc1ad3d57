/*
 * Robolectric test of the user's recordings screen, whose three tabs are filled from `GET
 * /sound/my`. It uploads three recordings through the API, reads them back from the list queried
 * with `status=2`, approves the first and refuses the second in the fake backend, and leaves the
 * third as it is. It then opens the screen from the personal centre and moves the pager to each
 * page so every tab loads. Finally it checks that each tab holds exactly one recording and that
 * the refused row's date carries the rejection suffix.
 */
package com.meltavex.tata.activity.user.voice;

import static com.meltavex.tata.activity.fragment.voice.GoodVoiceFeedTest.*;
import static com.meltavex.tata.activity.user.voice.OrderVoiceActivityTest.personalItem;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.fragment.voice.MyVoicesFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

/** My recordings: three tabs (passed, waiting, refused) of GET /sound/my. */
public class MyVoicesActivityTest extends AppDriver {

    static final String ME = "13900001551";

    @Before
    public void mediaPlays() {
        // Every media data source reports a 12000 ms length, so players the screens create can be
        // prepared by the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    }

    /**
     * Posts a multipart form with a one-byte `v.mp3` file, the given name and `is_share_note` set
     * to 0.
     */
    private static void upload(String auth, String name) throws Exception {
        call(auth, "POST", "sound", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sound", "v.mp3", RequestBody.create(MediaType.parse("audio/mp3"), new byte[]{1}))
                .addFormDataPart("sound_name", name).addFormDataPart("is_share_note", "0").build());
    }

    @Test
    public void recordingsAreSortedByTheirReview() throws Exception {
        String auth = token(ME);
        upload(auth, "一");
        upload(auth, "二");
        upload(auth, "三");
        // The three fresh uploads are read from this list; their ids are what the review calls
        // below need.
        JsonArray waiting = call(auth, "GET", "sound/my?status=2", null).getAsJsonArray("data");
        // One approved, one refused and one left unreviewed gives each tab exactly one entry.
        backend.review("sound", waiting.get(0).getAsJsonObject().get("id").getAsLong(), true);
        backend.review("sound", waiting.get(1).getAsJsonObject().get("id").getAsLong(), false);

        // Position 5 of the personal-centre menu opens the recordings screen.
        MyVoicesActivity voices = (MyVoicesActivity) personalItem(ME, 5);
        settle(500);
        advance(50);
        // Pages 1 and 2 are selected in turn so their fragments are created and fetch their lists
        // before the counts are checked.
        for (int i = 1; i <= 2; i++) {
            voices.viewPager.setCurrentItem(i);
            settle(500);
            advance(50);
        }
        for (int i = 0; i < 3; i++) {
            MyVoicesFragment tab = (MyVoicesFragment) voices.fragments.get(i);
            assertEquals("tab " + i, 1, tab.voiceList.size());
        }
        MyVoicesFragment refused = (MyVoicesFragment) voices.fragments.get(2);
        // The first row of the refused tab carries the date text whose suffix marks the failed
        // review.
        String date = ((TextView) refused.recyclerView.getChildAt(0).findViewById(R.id.tv_date)).getText().toString();
        assertTrue(date, date.endsWith("(内容未通过审核)"));
    }
}
