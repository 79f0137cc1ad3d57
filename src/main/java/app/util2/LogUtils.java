package app.util2;

import android.util.Log;

/** The app's log: messages go to logcat at error level under one tag. */
public class LogUtils {

    private static final String TAG = "tata";

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
