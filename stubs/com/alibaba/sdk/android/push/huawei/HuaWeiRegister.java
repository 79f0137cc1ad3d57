// Stand-in for Aliyun push's Huawei vendor channel (com.aliyun.ams:alicloud-android-third-push, not
// served by Maven Central): there is no vendor channel here, so registering does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
