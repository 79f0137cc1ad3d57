// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push): the push channel. Registering
// answers success with a device id made once per install and kept in the app's preferences.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    int LOG_OFF = -1;
    int LOG_ERROR = 0;
    int LOG_INFO = 1;
    int LOG_DEBUG = 2;

    void register(Context context, CommonCallback callback);

    /** The device id, or "" before register. */
    String getDeviceId();

    void setLogLevel(int level);
}
