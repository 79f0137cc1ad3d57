// Stand-in for JMessage (cn.jiguang.sdk:jmessage): the content of a message.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {
    public abstract ContentType getContentType();
}
