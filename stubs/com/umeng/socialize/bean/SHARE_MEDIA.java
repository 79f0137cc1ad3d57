// Stand-in for UMeng share (com.umeng.umsdk:share-core, not served by Maven Central): the share
// platforms the app offers, with the app package each one needs.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo"),
    QQ("com.tencent.mobileqq");

    private final String packageName;

    SHARE_MEDIA(String packageName) {
        this.packageName = packageName;
    }

    /** The package of the app this platform shares through. */
    public String getPackageName() {
        return packageName;
    }
}
