// Stand-in for JMessage (cn.jiguang.sdk:jmessage): conversation kinds (single chats only here).
package cn.jpush.im.android.api.enums;

public enum ConversationType {
    single
}
