/*
 * Reports the device maker from the platform's Build.BRAND string, with one static predicate per
 * brand. Each predicate returns false when the brand is null. Otherwise it lowercases the brand
 * and compares it to a fixed name, so case is ignored but the whole string must match. No state is
 * kept, and every call reads the brand afresh.
 */
package app.util2;

import android.os.Build;

public class DeviceBrandChecker {

    public static boolean isXiaomi() {
        // A null brand counts as no match instead of failing on the lowercase call.
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("xiaomi");
    }

    public static boolean isVivo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("vivo");
    }

    public static boolean isOppo() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("oppo");
    }

    public static boolean isSamsung() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("samsung");
    }

    public static boolean isLetv() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("letv");
    }

    public static boolean isSmartisan() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("smartisan");
    }

    public static boolean isHuaweiOrHonor() {
        if (Build.BRAND == null) {
            return false;
        }
        // Either brand name matches, so "HONOR" and "Huawei" both give true.
        return Build.BRAND.toLowerCase()
                .equals("huawei") || Build.BRAND.toLowerCase()
                .equals("honor");
    }

    public static boolean isMeizu() {
        if (Build.BRAND == null) {
            return false;
        }
        return Build.BRAND.toLowerCase()
                .equals("meizu");
    }
}
