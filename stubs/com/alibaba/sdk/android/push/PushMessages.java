// Stand-in for Aliyun push (com.aliyun.ams:alicloud-android-push): how the stand-in hands a push
// to the app (not the SDK's API). An intent built here, sent to the app's MessageReceiver (or its
// AliyunMessageIntentService), is dispatched to the matching callback, as the SDK does for a push
// that arrives: a message, a notification, a notification opened or removed.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PushMessages {
    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";
    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    /** Custom parameters as JSON object text. */
    public static final String EXTRA_EXT = "extraMap";

    private PushMessages() {
    }

    /** A pass-through message (onMessage). */
    public static Intent message(String title, String content) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.putExtra(EXTRA_TYPE, TYPE_MESSAGE);
        intent.putExtra(EXTRA_ID, String.valueOf(System.currentTimeMillis()));
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        return intent;
    }

    /** A notification shown to the user (onNotification), with custom parameters (may be null). */
    public static Intent notification(String title, String summary, Map<String, String> extraMap) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.putExtra(EXTRA_TYPE, TYPE_NOTIFICATION);
        intent.putExtra(EXTRA_ID, String.valueOf(System.currentTimeMillis()));
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, summary);
        if (extraMap != null) intent.putExtra(EXTRA_EXT, new JSONObject(extraMap).toString());
        return intent;
    }

    /** The user opened a notification (onNotificationOpened); extJson is its custom parameters. */
    public static Intent opened(String title, String summary, String extJson) {
        Intent intent = new Intent(ACTION_NOTIFICATION_OPENED);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, summary);
        intent.putExtra(EXTRA_EXT, extJson);
        return intent;
    }

    public static Intent removed(String messageId) {
        Intent intent = new Intent(ACTION_NOTIFICATION_REMOVED);
        intent.putExtra(EXTRA_ID, messageId);
        return intent;
    }

    interface Callbacks {
        void onMessage(Context context, CPushMessage message);

        void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

        void onNotificationOpened(Context context, String title, String summary, String extraMap);

        void onNotificationRemoved(Context context, String messageId);
    }

    static void dispatch(Context context, Intent intent, Callbacks callbacks) {
        if (intent == null || intent.getAction() == null) return;
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String title = extras.getString(EXTRA_TITLE);
        String content = extras.getString(EXTRA_CONTENT);
        String ext = extras.getString(EXTRA_EXT);
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                if (TYPE_MESSAGE.equals(extras.getString(EXTRA_TYPE))) {
                    CPushMessage message = new CPushMessage();
                    message.setMessageId(extras.getString(EXTRA_ID));
                    message.setTitle(title);
                    message.setContent(content);
                    callbacks.onMessage(context, message);
                } else {
                    callbacks.onNotification(context, title, content, toMap(ext));
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                callbacks.onNotificationOpened(context, title, content, ext);
                break;
            case ACTION_NOTIFICATION_REMOVED:
                callbacks.onNotificationRemoved(context, extras.getString(EXTRA_ID));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
