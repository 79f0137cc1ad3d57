// Stand-in for Aliyun push's MiPush vendor channel (com.aliyun.ams:alicloud-android-third-push, not
// served by Maven Central): there is no vendor channel here, so registering does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
