/*
 * Drives the voice-recording flow end to end. A type "12" push opens SoundRecordingActivity from
 * the main screen, and record() taps the record button twice with simulated time in between. The
 * length of the take decides the path. A 14-second take leads to UploadVoiceActivity, where
 * playback and publishing are checked, and then the backend's list of the user's sounds is read
 * back. A 5-second take is refused with a toast and opens nothing.
 */
package com.meltavex.tata.activity.voice;

import static com.meltavex.tata.activity.fragment.voice.GoodVoiceFeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.fragment.voice.SoundRecordingFragment;

import app.util2.MiscHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Recording a voice after the anchor approval notice, playing it back and publishing it. */
public class SoundRecordingActivityTest extends AppDriver {

    /**
     * The phone number is used both to open the voice tab and to fetch the API token, and its last
     * four digits give the expected sound name "用户1531".
     */
    static final String ME = "13900001531";

    @Before
    public void mediaPlays() {
        // Every media source reports a 12000 ms duration with no preparation delay, so
        // UploadVoiceActivity's player can start under the Robolectric shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    }

    /** The approval notice (push type 12) opens the recording screen from the main screen. */
    private static SoundRecordingActivity recordingScreen() {
        MainV2Activity main = voiceTab(ME);
        MiscHelper.openPushTarget(main, "1", "12", "恭喜您！您的入驻申请已通过审核", "");
        SoundRecordingActivity rec = (SoundRecordingActivity) next();
        settle(500);
        return rec;
    }

    /** Taps record, lets the seconds pass and taps stop. */
    private static void record(SoundRecordingActivity rec, long millis) {
        rec.image_recording.performClick();
        settle(50);
        advance(millis);
        rec.image_recording.performClick();
        settle(100);
    }

    @Test
    public void aRecordingOverTenSecondsIsPlayedBackAndPublishedForReview() throws Exception {
        SoundRecordingActivity rec = recordingScreen();
        String prompt = ((SoundRecordingFragment) rec.fragments.get(0)).tv_content.getText().toString();
        assertTrue(prompt, prompt.contains("早上好") || prompt.contains("太阳晒屁股"));

        record(rec, 14000);
        // A take of at least ten seconds makes the recording screen start UploadVoiceActivity for
        // a result, and the test opens that intent itself.
        Intent asked = shadowOf(rec).getNextStartedActivityForResult().intent;
        UploadVoiceActivity upload = (UploadVoiceActivity) open(asked);
        // The label reads like "14 S": dropping " S" leaves 14, which must be at least 10.
        assertTrue(upload.tv_duration.getText().toString(), Integer.parseInt(upload.tv_duration.getText().toString().replace(" S", "")) >= 10);
        upload.image_play.performClick();
        settle(200);
        assertTrue(upload.player.isPlaying());

        upload.findViewById(R.id.vConfirm).performClick();
        settle(1000);
        assertEquals("发布成功,等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject mine = call(token(ME), "GET", "sound/my?status=2", null).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("用户1531", mine.get("sound_name").getAsString());
        assertEquals(1, mine.get("is_share_note").getAsInt());
    }

    @Test
    public void aRecordingUnderTenSecondsIsRefused() {
        SoundRecordingActivity rec = recordingScreen();
        record(rec, 5000);
        assertEquals("录音时长小于10S,重新录制", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        // After the refusal the duration label is back to "0.0 S".
        assertEquals("0.0 S", rec.tv_recording_duration.getText().toString());
    }
}
