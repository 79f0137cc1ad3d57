// Stand-in for JMessage (cn.jiguang.sdk:jmessage): the in-memory IM service behind JMessageClient
// (part of the stand-in, not of the SDK's API): registered users with passwords, the logged-in
// user, blacklists, and single conversations with their text messages. It starts with the
// customer-service account "service" only; other users exist once registered.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;

public final class ImStore {
    public static final int OK = 0;
    /** register: the user name is taken. */
    public static final int USER_EXISTS = 898001;
    /** getUserInfo and others: no such user. */
    public static final int USER_NOT_EXIST = 898002;
    /** login: no such user. */
    public static final int LOGIN_USER_NOT_EXIST = 801003;
    /** login: wrong password. */
    public static final int LOGIN_WRONG_PASSWORD = 801004;
    /** a call that needs a logged-in user. */
    public static final int NOT_LOGGED_IN = 871300;
    /** the receiver has the sender in their blacklist. */
    public static final int BLOCKED_BY_TARGET = 803008;
    /** an empty or malformed argument. */
    public static final int INVALID_ARGUMENT = 871301;

    private static ImStore INSTANCE = new ImStore();

    private String appKey = "jmessage-standin";
    private final Map<String, UserInfo> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, Set<String>> blacklists = new LinkedHashMap<>();
    private final Map<String, Map<String, Conversation>> conversations = new LinkedHashMap<>();
    private UserInfo me;

    /** The app's customer-service account, which the real IM service has and the app chats with. */
    public static final String SERVICE_USER = "service";

    private ImStore() {
        register(SERVICE_USER, java.util.UUID.randomUUID().toString());
        users.get(SERVICE_USER).setNickname("客服");
    }

    public static ImStore get() {
        return INSTANCE;
    }

    public synchronized void setAppKey(String appKey) {
        if (appKey != null && !appKey.isEmpty()) this.appKey = appKey;
    }

    public synchronized String appKey() {
        return appKey;
    }

    public synchronized int register(String userName, String password) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) return INVALID_ARGUMENT;
        if (users.containsKey(userName)) return USER_EXISTS;
        users.put(userName, new UserInfo(userName, appKey));
        passwords.put(userName, password);
        return OK;
    }

    public synchronized int login(String userName, String password) {
        if (!users.containsKey(userName)) return LOGIN_USER_NOT_EXIST;
        if (!passwords.get(userName).equals(password)) return LOGIN_WRONG_PASSWORD;
        me = users.get(userName);
        return OK;
    }

    public synchronized void logout() {
        me = null;
    }

    public synchronized UserInfo me() {
        return me;
    }

    public synchronized UserInfo user(String userName) {
        return users.get(userName);
    }

    public synchronized int updateMyInfo(UserInfo.Field field, UserInfo info) {
        if (me == null) return NOT_LOGGED_IN;
        if (info == null || field == null) return INVALID_ARGUMENT;
        me.copyField(field, info);
        return OK;
    }

    public synchronized int updateMyAvatar(File avatar) {
        if (me == null) return NOT_LOGGED_IN;
        if (avatar == null || !avatar.isFile()) return INVALID_ARGUMENT;
        me.setAvatarFile(avatar);
        return OK;
    }

    public synchronized List<UserInfo> blacklist() {
        List<UserInfo> list = new ArrayList<>();
        if (me == null) return list;
        for (String name : blacklistOf(me.getUserName())) {
            list.add(users.get(name));
        }
        return list;
    }

    public synchronized int addToBlacklist(List<String> names) {
        if (me == null) return NOT_LOGGED_IN;
        for (String name : names) {
            if (!users.containsKey(name)) return USER_NOT_EXIST;
        }
        blacklistOf(me.getUserName()).addAll(names);
        return OK;
    }

    public synchronized int removeFromBlacklist(List<String> names) {
        if (me == null) return NOT_LOGGED_IN;
        for (String name : names) {
            if (!users.containsKey(name)) return USER_NOT_EXIST;
        }
        blacklistOf(me.getUserName()).removeAll(names);
        return OK;
    }

    /** The logged-in user's conversation with userName; made when create is true. */
    public synchronized Conversation conversationOf(String userName, boolean create) {
        if (me == null || userName == null) return null;
        return conversation(me, userName, create);
    }

    public synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        if (me != null && conversations.containsKey(me.getUserName())) {
            list.addAll(conversations.get(me.getUserName()).values());
        }
        return list;
    }

    /**
     * Sends message from its sender to its target: both sides' conversations get it unless the
     * target blacklisted the sender. Returns the result code and, when delivered to the logged-in
     * user, the received copy through received[0].
     */
    public synchronized int send(Message message, Message[] received) {
        UserInfo from = message.getFromUser();
        UserInfo to = message.targetUser();
        if (from == null || to == null || !users.containsKey(to.getUserName())) {
            message.setStatus(MessageStatus.send_fail);
            return USER_NOT_EXIST;
        }
        if (blacklistOf(to.getUserName()).contains(from.getUserName())) {
            message.setStatus(MessageStatus.send_fail);
            return BLOCKED_BY_TARGET;
        }
        message.setStatus(MessageStatus.send_success);
        conversation(from, to.getUserName(), true).add(message);
        Message copy = new Message(message.getContent(), from, to, MessageDirect.receive, message.getCreateTime());
        conversation(to, from.getUserName(), true).add(copy);
        if (received != null && me != null && me.getUserName().equals(to.getUserName())) {
            received[0] = copy;
        }
        return OK;
    }

    /** A message written by userName to target (used when another user writes to the logged-in one). */
    public synchronized Message newMessage(String fromName, String toName, String text) {
        UserInfo from = users.get(fromName);
        UserInfo to = users.get(toName);
        if (from == null || to == null) return null;
        return new Message(new cn.jpush.im.android.api.content.TextContent(text), from, to, MessageDirect.send, System.currentTimeMillis());
    }

    public synchronized cn.jpush.im.api.BasicCallback sendCallbackOf(Message message) {
        return message.onSendComplete();
    }

    private Conversation conversation(UserInfo owner, String userName, boolean create) {
        UserInfo target = users.get(userName);
        if (target == null) return null;
        Map<String, Conversation> mine = conversations.get(owner.getUserName());
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(owner.getUserName(), mine);
        }
        Conversation conversation = mine.get(userName);
        if (conversation == null && create) {
            conversation = new Conversation(owner, target);
            mine.put(userName, conversation);
        }
        return conversation;
    }

    private Set<String> blacklistOf(String userName) {
        Set<String> set = blacklists.get(userName);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(userName, set);
        }
        return set;
    }
}
