// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push): the receiver the app extends
// to get pushes; see PushMessages for the intents the stand-in hands to it.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessages.dispatch(context, intent, new PushMessages.Callbacks() {
            @Override
            public void onMessage(Context c, CPushMessage message) {
                MessageReceiver.this.onMessage(c, message);
            }

            @Override
            public void onNotification(Context c, String title, String summary, Map<String, String> extraMap) {
                MessageReceiver.this.onNotification(c, title, summary, extraMap);
            }

            @Override
            public void onNotificationOpened(Context c, String title, String summary, String extraMap) {
                MessageReceiver.this.onNotificationOpened(c, title, summary, extraMap);
            }

            @Override
            public void onNotificationRemoved(Context c, String messageId) {
                MessageReceiver.this.onNotificationRemoved(c, messageId);
            }
        });
    }

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);
}
