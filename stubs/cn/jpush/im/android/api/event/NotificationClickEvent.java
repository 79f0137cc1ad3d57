// Stand-in for JMessage (cn.jiguang.sdk:jmessage): the tap on a message notification. Nothing
// posts notifications in the stand-in, so it is never delivered.
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class NotificationClickEvent {
    private final Message message;

    public NotificationClickEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
