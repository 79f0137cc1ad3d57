// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): whether a colour is near white,
// so status-bar text should be dark.
package com.huantansheng.easyphotos.utils.color;

import android.graphics.Color;

public class ColorUtils {
    public static boolean isWhiteColor(int color) {
        double luminance = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return luminance >= 192;
    }
}
