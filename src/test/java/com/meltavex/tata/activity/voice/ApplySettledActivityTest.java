/*
 * Robolectric test of the anchor application. It opens the application form from the personal
 * centre and first taps apply with no avatar, expecting a refusal. It then sets the avatar through
 * the shared pick-and-crop helper and records a voice on the recording screen, which it started
 * for a result and whose result it hands back. Last it fills the introduction, payout account and
 * agreement and submits. The checks cover the fake backend's stored status, account and uploaded
 * demo, and the centre's label showing the pending review.
 */
package com.meltavex.tata.activity.voice;

import static com.meltavex.tata.activity.fragment.voice.GoodVoiceFeedTest.*;
import static com.meltavex.tata.activity.user.personal.PersonalBasicActivityTest.pickAndCrop;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.fragment.GoodVoiceFragment;
import com.meltavex.tata.activity.user.PersonalCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Applying as anchor: avatar, a recorded voice, introduction and Alipay account, multipart POST /apply. */
public class ApplySettledActivityTest extends AppDriver {

    static final String ME = "13900001541";

    @Before
    public void mediaPlays() {
        // Each media data source reports a length of 12000 ms, so the recording can be prepared
        // for playback.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(12000, 0));
    }

    @Test
    public void aUserAppliesWithAvatarAndRecordedVoiceAndWaitsForReview() throws Exception {
        MainV2Activity main = voiceTab(ME);
        ((GoodVoiceFragment) main.fragments.get(1)).image_head.performClick();
        PersonalCenterActivity centre = (PersonalCenterActivity) next();
        settle(500);
        advance(50);
        // Position 1 of the centre menu opens the application form.
        centre.recyclerView.getChildAt(1).findViewById(R.id.layout).performClick();
        ApplySettledActivity apply = (ApplySettledActivity) next();
        settle(500);
        // Submitting first checks for an avatar before the other fields.
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        // Lets the toast's handling run before the next tap.
        settle(50);

        apply.image_head.performClick();
        pickAndCrop(apply);
        // The avatar is uploaded at once, and the server stores a URL under `/files/`.
        assertTrue(backend.user(ME).get("avatar_url").getAsString().contains("/files/"));

        apply.tv_voice.performClick();
        // The recording screen is started for a result, so the test opens it from the queued
        // intent.
        Intent asked = shadowOf(apply).getNextStartedActivityForResult().intent;
        SoundRecordingV2Activity rec = (SoundRecordingV2Activity) open(asked);
        // The first tap starts recording, the second stops it after 14 s of clock time, and the
        // third plays it back.
        rec.image_recording.performClick();
        settle(50);
        advance(14000);
        rec.image_recording.performClick();
        settle(100);
        rec.image_recording.performClick(); // plays the recording back
        settle(200);
        assertTrue(rec.getPlayer().isPlaying());
        rec.findViewById(R.id.layout_release).performClick();
        // Robolectric does not return results between activities on its own, so the recorder's
        // result is passed to the form here.
        shadowOf(apply).receiveResult(asked, shadowOf(rec).getResultCode(), shadowOf(rec).getResultIntent());
        // The form shows the recorded file's name.
        assertTrue(apply.tv_voice.getText().toString().startsWith("record_"));

        apply.et_introduction.setText("早起的鸟儿");
        apply.et_alipayno.setText("pay@example.com");
        apply.cb_apply_agreement.setChecked(true);
        settle(50);
        apply.findViewById(R.id.btn_apply).performClick();
        // The multipart upload and its answer need the longer wait.
        settle(1000);
        assertEquals("申请入驻提交成功,等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject me = backend.user(ME);
        // A submitted application sets `sound_status` to 1.
        assertEquals(1, me.get("sound_status").getAsInt());
        assertEquals("pay@example.com", me.get("out_alipay").getAsString());
        assertTrue(me.get("sound_demo").getAsString().contains("/files/"));
        advance(50);
        // The centre, still alive under the form, refreshes its menu to show the pending review.
        assertTrue(screenText(centre).contains("申请审核中"));
    }
}
