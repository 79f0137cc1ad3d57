package com.meltavex.tata.helper;

import android.app.Activity;

/** Back on the main screen: the app goes to the background instead of closing. */
public class BackPressHelper {

    public static void onBackPressed(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
