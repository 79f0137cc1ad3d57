// Stand-in for JMessage (cn.jiguang.sdk:jmessage): one message of a single conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private static int nextId = 1;

    private final int id;
    private final MessageContent content;
    private final UserInfo fromUser;
    private final UserInfo targetUser;
    private final MessageDirect direct;
    private final long createTime;
    private MessageStatus status;
    private BasicCallback onSendComplete;

    Message(MessageContent content, UserInfo fromUser, UserInfo targetUser, MessageDirect direct, long createTime) {
        synchronized (Message.class) {
            this.id = nextId++;
        }
        this.content = content;
        this.fromUser = fromUser;
        this.targetUser = targetUser;
        this.direct = direct;
        this.createTime = createTime;
        this.status = direct == MessageDirect.send ? MessageStatus.created : MessageStatus.receive_success;
    }

    public int getId() {
        return id;
    }

    public MessageContent getContent() {
        return content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    /** The other side of the conversation this message belongs to. */
    public Object getTargetInfo() {
        return direct == MessageDirect.send ? targetUser : fromUser;
    }

    public String getTargetID() {
        return ((UserInfo) getTargetInfo()).getUserName();
    }

    public MessageDirect getDirect() {
        return direct;
    }

    public long getCreateTime() {
        return createTime;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }

    void setStatus(MessageStatus status) {
        this.status = status;
    }

    BasicCallback onSendComplete() {
        return onSendComplete;
    }

    UserInfo targetUser() {
        return targetUser;
    }
}
