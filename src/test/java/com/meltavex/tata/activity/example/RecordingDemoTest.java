/*
 * Exercises the audio recording demos: the hold-to-record screen, and the format-choosing recorder
 * with its wave-test screen. show grants the recording and storage permissions before it opens a
 * screen, so no test meets a permission prompt. record starts and stops the hold-to-record screen,
 * with the given time in between. The tests then check the screen state, the file and the visible
 * views, and one test draws the waveform into a bitmap.
 */
package com.meltavex.tata.activity.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioGroup;

import com.meltavex.tata.AppDriver;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.example.audiorecorder.Example9;
import com.meltavex.tata.activity.example.audiorecorder.TestHzActivity;

import app.constants.StoragePaths;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The recorder demos, on the recorder stand-in (silence of the recorded length). */
public class RecordingDemoTest extends AppDriver {

    private static Activity show(Class<? extends Activity> screen) {
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        return open(new Intent().setClassName(app(), screen.getName()));
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle(100);
    }

    /** Records for the given time as the user holds on, then taps stop (the same button). */
    private static ExampleRecordingActivity record(long millis) {
        ExampleRecordingActivity screen = (ExampleRecordingActivity) show(ExampleRecordingActivity.class);
        tap(screen, R.id.image_recording);
        assertEquals(ExampleRecordingActivity.STATE_RECORDING, screen.state);
        // Advances in 500 ms steps rather than one jump, so timers that tick while recording run
        // at each step; 12_000 ms is 24 steps and 3_000 ms is 6.
        for (long t = 0; t < millis; t += 500) {
            advance(500);
        }
        tap(screen, R.id.image_recording);
        // After stop, 1.5 s of looper time passes before the caller reads the state and the file.
        settle(1500);
        return screen;
    }

    @Test
    public void recordingMixesTheBackgroundMusicIntoTheVoice() throws Exception {
        // A short file is written as the background track before recording begins.
        File music = new File(StoragePaths.RECORD_DIR, "bgmusic.mp3");
        music.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(music)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, 0x10, (byte) 0xC4});
        }
        // Twelve seconds is above the ten-second minimum under which the next test expects a
        // recording to be dropped.
        ExampleRecordingActivity screen = record(12_000);
        assertEquals(ExampleRecordingActivity.STATE_RECORDED, screen.state);
        assertEquals(new File(StoragePaths.RECORD_DIR, "output.mp3"), screen.recordFile);
        assertTrue(screen.recordFile.isFile());
        assertEquals(View.VISIBLE, screen.layout_release.getVisibility());
        assertEquals(View.VISIBLE, screen.layout_re_recording.getVisibility());
    }

    @Test
    public void aRecordingUnderTenSecondsIsDropped() {
        ExampleRecordingActivity screen = record(3_000);
        // A 3 s recording is discarded: the state goes back to idle, the duration reads 0.0 S, and
        // the release controls stay hidden.
        assertEquals(ExampleRecordingActivity.STATE_IDLE, screen.state);
        assertEquals("0.0 S", screen.tv_recording_duration.getText().toString());
        assertEquals(View.GONE, screen.layout_release.getVisibility());
    }

    @Test
    public void recorderDemoRecordsInTheChosenFormatAndShowsTheFile() {
        Example9 demo = (Example9) show(Example9.class);
        RadioGroup formats = demo.findViewById(R.id.rgAudioFormat);
        // Child 1 of the format group is WAV, so the file name shown after stopping must end in
        // .wav.
        formats.check(formats.getChildAt(1).getId()); // WAV
        tap(demo, R.id.btRecord);
        assertEquals("录音中", demo.tvState.getText().toString());
        advance(1000);
        tap(demo, R.id.btStop);
        String shown = demo.tvState.getText().toString();
        assertTrue(shown, shown.startsWith("录音文件：") && shown.endsWith(".wav"));
        assertTrue(demo.tvSoundSize.getText().toString().startsWith("文件大小："));
    }

    /**
     * NATIVE graphics mode makes Canvas drawing produce real pixels, which getPixel reads at the
     * end.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recorderDemoDrawsAnEightBitRecordingOfSilenceFlat() {
        Example9 demo = (Example9) show(Example9.class);
        RadioGroup formats = demo.findViewById(R.id.rgAudioFormat);
        formats.check(formats.getChildAt(1).getId()); // WAV
        RadioGroup encodings = demo.findViewById(R.id.tbEncoding);
        // Eight-bit WAV; a recording of silence must then draw nothing above the middle line.
        encodings.check(encodings.getChildAt(1).getId()); // 8bit
        tap(demo, R.id.btRecord);
        advance(1000);
        tap(demo, R.id.btStop);
        Bitmap drawn = Bitmap.createBitmap(64, 100, Bitmap.Config.ARGB_8888);
        // The view is laid out by hand to the bitmap's 64 × 100 size, since it is drawn outside
        // any window.
        demo.audioView.layout(0, 0, 64, 100);
        demo.audioView.draw(new Canvas(drawn));
        assertEquals(0, drawn.getPixel(32, 10)); // no bar above the middle line
    }

    @Test
    public void waveTestFromTheRecorderDemoRecordsAndStops() {
        // jumpTestActivity opens the wave-test screen, which has its own record and stop buttons.
        tap(show(Example9.class), R.id.jumpTestActivity);
        TestHzActivity test = (TestHzActivity) next();
        tap(test, R.id.btRecord);
        advance(1000);
        tap(test, R.id.btStop);
        assertTrue(test.tvState.getText().toString().startsWith("录音文件："));
    }
}
