/*
 * Posts work to the UI thread through a shared main-looper Handler and tells whether the calling
 * process is the app's main process. The main-process check matches the current pid against the
 * running processes and compares that process's name with the package name.
 */
package app.audio.player;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class ThreadUtil2 {

    /**
     * Bound to the main looper at class load, so tasks posted from any thread run on the UI
     * thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String process = null;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, so the loop is guarded and the process name then stays null.
        List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
                if (runningAppProcessInfo.pid == pid) {
                    process = runningAppProcessInfo.processName;
                }
            }
        }
        // Only the process whose name equals the package name counts as main; another process
        // name, or no pid match, gives false.
        return context.getPackageName().equals(process);
    }

    public static void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }
}
