package app.daemon;

import android.content.Context;

import com.meltavex.tata.daemon.TraceServiceImpl;

import app.util2.LogUtils;

/**
 * Starts and stops the kept-alive work service (TraceServiceImpl) through DaemonManager.
 */
public class ServiceHelper {

    /**
     * Sets DaemonManager up on first use, clears the service's cancelled flag and keeps it alive.
     * {@code reason} says what the service is for; it is logged.
     */
    public static void startService(Context context, String reason) {
        if (!DaemonManager.started) {
            DaemonManager.init(context.getApplicationContext(), TraceServiceImpl.class, null);
        }
        LogUtils.logError("keep-alive service for: " + reason);
        TraceServiceImpl.workCancelled = false;
        DaemonManager.keepAlive(TraceServiceImpl.class);
    }

    /** Marks the work finished and cancels it, so the service stops. */
    public static void stopService(Context context) {
        TraceServiceImpl.cancelWork();
    }
}
