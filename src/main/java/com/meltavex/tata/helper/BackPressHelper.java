package com.meltavex.tata.helper;

import android.app.Activity;
import android.os.SystemClock;

import com.hjq.toast.ToastUtils;

/**
 * Back on the main screen: the first press asks for a second one; a second press within
 * EXIT_WINDOW_MS sends the app to the background instead of closing it.
 */
public class BackPressHelper {

    public static final long EXIT_WINDOW_MS = 2000;

    private static long lastPressed = -1;

    public static void onBackPressed(Activity activity) {
        long now = SystemClock.uptimeMillis();
        if (lastPressed < 0 || now - lastPressed > EXIT_WINDOW_MS) {
            lastPressed = now;
            ToastUtils.show("再按一次退出程序");
            return;
        }
        lastPressed = -1;
        activity.moveTaskToBack(true);
    }
}
