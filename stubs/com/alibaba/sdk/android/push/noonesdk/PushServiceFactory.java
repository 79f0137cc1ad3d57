// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push): gives the push service.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {
    private static Context appContext;
    private static StandInPushService service;

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) {
            service = new StandInPushService();
        }
        return service;
    }

    /** The device id for this install: a random 32-hex id made on first register and kept. */
    private static final class StandInPushService implements CloudPushService {
        private static final String PREFS = "alicloud_push_standin";
        private static final String KEY = "device_id";
        private volatile String deviceId = "";
        private int logLevel = LOG_ERROR;

        @Override
        public void register(Context context, final CommonCallback callback) {
            Context ctx = appContext != null ? appContext : context.getApplicationContext();
            if (ctx == null) ctx = context;
            SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY, null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY, id).apply();
            }
            deviceId = id;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess("success");
                    }
                });
            }
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void setLogLevel(int level) {
            this.logLevel = level;
        }
    }
}
