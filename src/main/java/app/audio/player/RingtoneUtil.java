/*
 * Starts a Ringtone looping at full volume, or stops it only while it is playing.
 */
package app.audio.player;

import android.media.Ringtone;
import android.os.Build;

/**
 * 铃声Util
 */
public class RingtoneUtil {


    public static void startRingtone(Ringtone ringtone) {
        // setLooping and setVolume exist on Ringtone only from API 28 (P), so older devices play
        // once at the default volume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ringtone.setLooping(true);
            ringtone.setVolume(1f);
        }
        // Skips play while already sounding, so a repeated call does not restart the tone.
        if (!ringtone.isPlaying()) {
            ringtone.play();
        }
    }

    public static void stopRingtone(Ringtone ringtone) {
        if (ringtone.isPlaying()) {
            ringtone.stop();
        }
    }
}
