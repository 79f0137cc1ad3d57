/*
 * Each public method hands one fixed package and activity pair to open(), which builds an explicit
 * intent, checks that it resolves on this phone, and falls back to this app's details page before
 * starting it. Callers pick the method for the phone's maker.
 */
package app.util2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens a phone maker's auto-start (self-start) settings page for this app. When the maker's page
 * is not on the phone, the system's app details page opens instead.
 */
public class AutoStartSettingsLauncher {

    public static void openXiaomiSettings(Context context) {
        open(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    public static void openOppoSettings(Context context) {
        open(context, "com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
    }

    public static void openVivoSettings(Context context) {
        open(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
    }

    public static void openMeizuSettings(Context context) {
        open(context, "com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
    }

    public static void openSamsungSettings(Context context) {
        open(context, "com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
    }

    public static void openLetvSettings(Context context) {
        open(context, "com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
    }

    public static void openSmartisanSettings(Context context) {
        open(context, "com.smartisanos.security", "com.smartisanos.security.invokeHistory.InvokeHistoryActivity");
    }

    private static void open(Context context, String packageName, String activityName) {
        Intent intent = new Intent();
        // NEW_TASK lets the start work from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(packageName, activityName));
        // A null answer means no installed activity matches that component, so the intent is
        // replaced instead of being started and throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The "package" scheme with this app's package name points the details page at this
            // app.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting can still fail after resolving, for example with a SecurityException; the error
        // is only logged, so callers get no signal.
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.logError("AutoStartSettingsLauncher: " + e);
        }
    }
}
