package app.common.core.util.media.storage;

import android.os.Build;
import android.os.Environment;

/** Storage rules of the running Android version. */
public class StorageHelper {

    /**
     * True when scoped storage applies (Android 10 and later without legacy storage), so picked
     * files must be read through their content Uri rather than a file path.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy();
    }
}
