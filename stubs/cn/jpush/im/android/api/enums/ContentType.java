// Stand-in for JMessage (cn.jiguang.sdk:jmessage): message content kinds (text only here).
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text
}
