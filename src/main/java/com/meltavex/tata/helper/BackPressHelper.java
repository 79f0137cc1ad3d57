package com.meltavex.tata.helper;

import android.app.Activity;

/**
 * Back on the main screen: 不退出程序 进入Home页面, as MainV2Activity's onKeyDown says; the task
 * goes to the background and the activity is not finished.
 */
public class BackPressHelper {

    public static void onBackPressed(Activity activity) {
        activity.moveTaskToBack(true);
    }
}
