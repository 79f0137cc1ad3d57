// Stand-in for JMessage (cn.jiguang.sdk:jmessage, not served by Maven Central): the plain result
// callback; responseCode 0 is success.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
