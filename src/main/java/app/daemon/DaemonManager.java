package app.daemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltavex.tata.daemon.AbsWorkService;

import java.util.HashMap;
import java.util.Map;

public final class DaemonManager {
    public static final int MIN_INTERVAL_MILLIS = 180000;
    public static final int DEFAULT_INTERVAL_MILLIS = 360000;
    public static final Map<Class<? extends Service>, ServiceConnection> connections = new HashMap<>();
    public static boolean started;
    public static int intervalMillis = DEFAULT_INTERVAL_MILLIS;
    public static Context appContext;
    public static Class<? extends AbsWorkService> workServiceClass;

    /**
     * Call this before keepAlive, because until then keepAlive and startServiceSafely do nothing.
     * A null interval keeps the current value.
     */
    public static void init(@NonNull Context context, @NonNull Class<? extends AbsWorkService> serviceClass, @Nullable Integer intervalMillis) {
        appContext = context;
        workServiceClass = serviceClass;
        if (intervalMillis != null) {
            DaemonManager.intervalMillis = intervalMillis.intValue();
        }
        started = true;
    }

    /**
     * The interval is clamped to at least MIN_INTERVAL_MILLIS. For example, a configured 60000
     * yields 180000.
     */
    public static int getIntervalMillis() {
        int interval = intervalMillis;
        return Math.max(interval, MIN_INTERVAL_MILLIS);
    }

    public static void keepAlive(@NonNull Class<? extends Service> serviceClass) {
        if (!started) {
            return;
        }
        Intent intent = new Intent(appContext, serviceClass);
        startServiceSafely(intent);
        // A class already in the map is only started, not bound again.
        ServiceConnection connection = connections.get(serviceClass);
        if (connection == null) {
            ServiceConnection connection2 = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // The entry is recorded before binding, so calls made before the service
                    // connects do not bind again.
                    connections.put(serviceClass, this);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    // Restart and rebind with this same listener so the service comes back after
                    // it goes away.
                    connections.remove(serviceClass);
                    startServiceSafely(intent);
                    if (started) {
                        appContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
                        connections.put(serviceClass, this);
                    }
                }

                @Override
                public void onBindingDied(ComponentName name) {
                    appContext.unbindService(this);
                    onServiceDisconnected(name);
                }
            };
            connections.put(serviceClass, connection2);
            appContext.bindService(intent, connection2, Context.BIND_AUTO_CREATE);
        }
    }

    public static void startServiceSafely(Intent intent) {
        if (!started) {
            return;
        }
        // Any exception from startService is swallowed, and the caller gets no signal.
        try {
            appContext.startService(intent);
        } catch (Exception ignore) {
        }
    }
}
