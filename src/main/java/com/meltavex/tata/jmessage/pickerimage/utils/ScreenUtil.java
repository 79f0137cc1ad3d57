/*
 * Gives screen width and height in pixels and the status bar and navigation bar heights. The bar
 * heights are read from the platform's own dimension resources by name.
 */
package com.meltavex.tata.jmessage.pickerimage.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸（像素）
 */
public class ScreenUtil {

    /**
     * Uses the system resources, so the result is the whole display in pixels and needs no
     * Context.
     */
    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimension(context, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when the named resource does not exist, so a missing bar reads
        // as 0 px.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
