// Stand-in for JMessage (cn.jiguang.sdk:jmessage, not served by Maven Central): the IM client,
// backed by an in-memory IM service (model.ImStore) in this process: users by name with
// register/login/logout, user info, the blacklist, and single conversations with text messages.
// Callbacks come on the main thread after the call returns, as the SDK gives them; 0 is success.
package cn.jpush.im.android.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.ImStore;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    public static final int FLAG_NOTIFY_SILENCE = 0;
    public static final int FLAG_NOTIFY_WITH_SOUND = 1;
    public static final int FLAG_NOTIFY_WITH_VIBRATE = 2;
    public static final int FLAG_NOTIFY_WITH_LED = 4;
    public static final int FLAG_NOTIFY_DEFAULT = 7;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Object> receivers = new ArrayList<>();
    private static boolean debugMode;
    private static int notificationFlag = FLAG_NOTIFY_DEFAULT;

    private JMessageClient() {
    }

    /** Reads the app key from the manifest meta-data JPUSH_APPKEY when there is one. */
    public static void init(Context context, boolean msgRoaming) {
        // msgRoaming is ignored in this stub, unlike JMessage, where it turns message roaming on.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                ImStore.get().setAppKey(info.metaData.getString("JPUSH_APPKEY"));
            }
        } catch (Exception ignored) {
            // no meta-data: the stand-in's default key stays
        }
    }

    public static void setDebugMode(boolean debug) {
        // The flag is stored and never read here, while JMessage uses it to turn its debug logging
        // on.
        debugMode = debug;
    }

    public static void setNotificationFlag(int flag) {
        // The flag is only stored here, while JMessage uses these flags to choose sound, vibration
        // and light for notifications.
        notificationFlag = flag;
    }

    public static int getNotificationFlag() {
        return notificationFlag;
    }

    public static void register(final String userName, final String password, final BasicCallback callback) {
        final int code = ImStore.get().register(userName, password);
        answer(callback, code);
    }

    public static void login(final String userName, final String password, final BasicCallback callback) {
        final int code = ImStore.get().login(userName, password);
        answer(callback, code);
    }

    public static void logout() {
        ImStore.get().logout();
    }

    /** The logged-in user, or null. */
    public static UserInfo getMyInfo() {
        return ImStore.get().me();
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        getUserInfo(userName, null, callback);
    }

    public static void getUserInfo(String userName, String appKey, final GetUserInfoCallback callback) {
        // appKey is ignored, so every user is looked up in the one store, where JMessage would
        // search the given app's users.
        final UserInfo info = ImStore.get().user(userName);
        final int code = info != null ? ImStore.OK : ImStore.USER_NOT_EXIST;
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message(code), info);
            }
        });
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        answer(callback, ImStore.get().updateMyInfo(field, info));
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        answer(callback, ImStore.get().updateMyAvatar(avatar));
    }

    public static void getBlacklist(final GetBlacklistCallback callback) {
        final boolean loggedIn = ImStore.get().me() != null;
        final List<UserInfo> list = ImStore.get().blacklist();
        final int code = loggedIn ? ImStore.OK : ImStore.NOT_LOGGED_IN;
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message(code), loggedIn ? list : null);
            }
        });
    }

    public static void addUsersToBlacklist(List<String> userNames, BasicCallback callback) {
        answer(callback, ImStore.get().addToBlacklist(userNames));
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        answer(callback, ImStore.get().removeFromBlacklist(userNames));
    }

    /** The logged-in user's conversation with userName, or null when there is none yet. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        // appKey is ignored here as well, unlike JMessage, which looks the conversation up under
        // the given app key.
        return ImStore.get().conversationOf(userName, false);
    }

    public static Conversation getSingleConversation(String userName) {
        return getSingleConversation(userName, null);
    }

    public static List<Conversation> getConversationList() {
        return ImStore.get().conversations();
    }

    /** A text message from the logged-in user to userName, or null when either is missing. */
    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        Conversation conversation = ImStore.get().conversationOf(userName, true);
        return conversation != null ? conversation.createSendTextMessage(text) : null;
    }

    /**
     * Sends the message; its send-complete callback gets the result. A message for the logged-in
     * user reaches the registered event receivers as a MessageEvent.
     */
    public static void sendMessage(Message message) {
        Message[] received = new Message[1];
        int code = ImStore.get().send(message, received);
        answer(ImStore.get().sendCallbackOf(message), code);
        if (received[0] != null) {
            deliver(new MessageEvent(received[0]));
        }
    }

    public static void registerEventReceiver(Object receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    /** Calls onEvent / onEventMainThread(event) on each registered receiver that declares it. */
    private static void deliver(final Object event) {
        final List<Object> targets;
        synchronized (receivers) {
            targets = new ArrayList<>(receivers);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : targets) {
                    // Both methods run on the main thread here, whereas JMessage calls onEvent on
                    // a background thread and only onEventMainThread on the main thread.
                    for (String name : new String[]{"onEvent", "onEventMainThread"}) {
                        try {
                            Method method = receiver.getClass().getMethod(name, event.getClass());
                            method.invoke(receiver, event);
                        } catch (NoSuchMethodException ignored) {
                            // the receiver does not take this event
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }

    private static void answer(final BasicCallback callback, final int code) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message(code));
            }
        });
    }

    private static String message(int code) {
        switch (code) {
            case ImStore.OK:
                return "Success";
            case ImStore.USER_EXISTS:
                return "user exist";
            case ImStore.USER_NOT_EXIST:
            case ImStore.LOGIN_USER_NOT_EXIST:
                return "user not exist";
            case ImStore.LOGIN_WRONG_PASSWORD:
                return "invalid password";
            case ImStore.NOT_LOGGED_IN:
                return "user not logged in";
            case ImStore.BLOCKED_BY_TARGET:
                return "target user has blocked you";
            default:
                return "invalid parameter";
        }
    }
}
