/*
 * Links an app user to an IM account named "meltavex@" plus the user id, with a password computed
 * from that name. register skips straight to a nickname sync when already signed in as that user.
 * Otherwise it registers, and on success or "already exists" it logs in; login sets
 * JGApplication.registerOrLogin, saves the username and then syncs the nickname, each step running
 * in the previous step's callback. startChat builds the ChatActivity intent, creates the
 * conversation first if needed and announces it over EventBus.
 */
package com.meltavex.tata.jmessage.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.activity.ChatActivity;
import com.meltavex.tata.jmessage.application.JGApplication;
import com.meltavex.tata.jmessage.entity.Event;
import com.meltavex.tata.jmessage.entity.EventType;
import com.meltavex.tata.jmessage.manager.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用户的 IM 账号：用户名为 "meltavex@" + 用户 id；注册（已存在则直接登录）、登录并同步昵称，以及打开单聊
 */
public class JMClientUtils {

    private static final String TAG = "JMClientUtils";
    /**
     * Together with the user id it forms the IM username.
     */
    public static final String USER_PREFIX = "meltavex@";
    /** 用户名已被注册 */
    public static final int CODE_USER_EXIST = 898001;

    /**
     * These extra keys are shared with ChatActivity and NotificationClickEventReceiver.
     */
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String CONV_TITLE = "conv_title";

    public static void register(Context context, final UserResponse user) {
        // A null user or an id of zero or less does nothing.
        if (user == null || user.getId() <= 0) {
            return;
        }
        // User id 42 gives "meltavex@42".
        final String username = USER_PREFIX + user.getId();
        // The password is derived from the username, so every run on any device computes the same
        // one for the same account.
        final String password = passwordOf(username);
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Already signed in as this account, so registering and logging in again are skipped.
        if (myInfo != null && username.equals(myInfo.getUserName())) {
            updateNickname(user.getNickname());
            return;
        }
        JMessageClient.register(username, password, new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                // An existing account is treated as success, since its password was computed the
                // same way and the login can go ahead.
                if (code == 0 || code == CODE_USER_EXIST) {
                    login(username, password, user.getNickname());
                } else {
                    // Other failures are only logged, and no login is tried.
                    Log.e(TAG, "register " + username + " failed: " + code + " " + desc);
                }
            }
        });
    }

    private static void login(final String username, String password, final String nickname) {
        JMessageClient.login(username, password, new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (code == 0) {
                    // Set only after a successful login.
                    JGApplication.registerOrLogin = 1L;
                    SharePreferenceManager.setRegisterUsername(username);
                    updateNickname(nickname);
                } else {
                    Log.e(TAG, "login " + username + " failed: " + code + " " + desc);
                }
            }
        });
    }

    private static void updateNickname(String nickname) {
        UserInfo myInfo = JMessageClient.getMyInfo();
        // Returns early when not logged in, when the nickname is empty or when it already matches,
        // so no update call is made.
        if (myInfo == null || TextUtils.isEmpty(nickname) || nickname.equals(myInfo.getNickname())) {
            return;
        }
        // The new nickname is written to the local info object, then only the nickname field is
        // sent to the server.
        myInfo.setNickname(nickname);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int code, String desc) {
                if (code != 0) {
                    Log.e(TAG, "update nickname failed: " + code + " " + desc);
                }
            }
        });
    }

    /**
     * 打开与 userInfo 的单聊，会话不存在时先创建
     */
    public static void startChat(Context context, UserInfo userInfo) {
        // The title tries the note name, then the nickname, then the username; with no note name
        // and nickname "Ann", the title is "Ann".
        String title = userInfo.getNotename();
        if (TextUtils.isEmpty(title)) {
            title = userInfo.getNickname();
        }
        if (TextUtils.isEmpty(title)) {
            title = userInfo.getUserName();
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(TARGET_ID, userInfo.getUserName());
        intent.putExtra(TARGET_APP_KEY, userInfo.getAppKey());
        intent.putExtra(CONV_TITLE, title);
        // A non-Activity context needs NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The conversation exists before ChatActivity opens; the event is posted only when it is
        // new, so listeners hear about each one once.
        Conversation conv = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        if (conv == null) {
            conv = Conversation.createSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                    .setConversation(conv).build());
        }
        context.startActivity(intent);
    }

    private static String passwordOf(String username) {
        try {
            // MD5 of the UTF-8 bytes yields 16 bytes, which "%02x" turns into 32 lowercase hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(username.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the username itself is used as the password.
            return username;
        }
    }
}
