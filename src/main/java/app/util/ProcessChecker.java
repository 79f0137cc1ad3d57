/*
 * Tells whether the calling process has a given name by finding its own pid among
 * ActivityManager's running app processes and comparing that entry's name. The main process is the
 * one named after the package. Subclasses supply start, stop and exit hooks.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 检测进程
 *
 */
public abstract class ProcessChecker {
    /**
     * 当前是否是应用的主进程？
     *
     * @param context 上下文
     * @return true：是，false：否
     */
    public boolean isMainProcess(Context context) {
        return isProcess(context, context.getPackageName());
    }

    /**
     * 当前进程是否是指定的进程？
     *
     * @param context     上下文
     * @param processName 进程名称
     *
     * @return true：是，false：否
     */
    public boolean isProcess(Context context, @NonNull String processName) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String currentName = null;
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            ActivityManager.RunningAppProcessInfo info = null;
            for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
                if (appProcess.pid == pid) {
                    info = appProcess;
                    currentName = info.processName;
                }
            }
        }
        // When the process list is null or holds no entry for this pid, currentName stays null and
        // the answer is false.
        return processName.equals(currentName);
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onExit();
}
