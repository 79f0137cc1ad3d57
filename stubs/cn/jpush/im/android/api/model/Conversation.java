// Stand-in for JMessage (cn.jiguang.sdk:jmessage): a single (one-to-one) conversation of the
// logged-in user, with its text messages, kept in memory by JMessageClient.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;

public class Conversation {
    private final UserInfo owner;
    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();
    private int unread;

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The conversation of the logged-in user with username, made when missing; null when not logged in or no such user. */
    public static Conversation createSingleConversation(String username, String appKey) {
        // The appKey argument is ignored here, unlike JMessage, where it names the target user's
        // application (null or empty meaning the app's own), so a conversation is found by user
        // name alone.
        return ImStore.get().conversationOf(username, true);
    }

    public static Conversation createSingleConversation(String username) {
        return createSingleConversation(username, null);
    }

    public ConversationType getType() {
        return ConversationType.single;
    }

    public String getTargetId() {
        return target.getUserName();
    }

    public String getTargetAppKey() {
        return target.getAppKey();
    }

    public Object getTargetInfo() {
        return target;
    }

    public String getTitle() {
        return target.getDisplayName();
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(content, owner, target, MessageDirect.send, System.currentTimeMillis());
    }

    public Message createSendTextMessage(String text) {
        return createSendMessage(new TextContent(text));
    }

    public synchronized List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnReadMsgCnt() {
        return unread;
    }

    public synchronized boolean resetUnreadCount() {
        unread = 0;
        return true;
    }

    synchronized void add(Message message) {
        messages.add(message);
        if (message.getDirect() == MessageDirect.receive) {
            unread++;
        }
    }

    UserInfo owner() {
        return owner;
    }

    UserInfo target() {
        return target;
    }
}
