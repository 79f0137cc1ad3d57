/*
 * Listens for taps on chat notifications and opens ChatActivity with the sender. The constructor
 * registers the instance with JMessageClient, so from then on onEvent receives each
 * NotificationClickEvent.
 */
package com.meltavex.tata.jmessage.entity;

import android.content.Context;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

/**
 * 点击聊天消息通知时打开与发送者的单聊
 */
public class NotificationClickEventReceiver {

    private final Context mContext;

    public NotificationClickEventReceiver(Context context) {
        mContext = context;
        JMessageClient.registerEventReceiver(this);
    }

    public void onEvent(NotificationClickEvent notificationClickEvent) {
        if (notificationClickEvent == null) {
            return;
        }
        Message msg = notificationClickEvent.getMessage();
        // Nothing opens without an event, a message and a sender.
        if (msg == null || msg.getFromUser() == null) {
            return;
        }
        UserInfo from = msg.getFromUser();
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra(JMClientUtils.TARGET_ID, from.getUserName());
        intent.putExtra(JMClientUtils.TARGET_APP_KEY, from.getAppKey());
        // The sender's nickname becomes the title; if it is null, ChatActivity shows an empty
        // subtitle.
        intent.putExtra(JMClientUtils.CONV_TITLE, from.getNickname());
        // NEW_TASK is required because mContext need not be an Activity, and Android refuses to
        // start an activity from a non-Activity context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
