/*
 * Sets up the Umeng SDK and the WeChat, Sina Weibo and QQ platform keys, then logs a user in by
 * asking UMShareAPI for that user's profile on one platform. init registers the keys that the
 * login calls rely on, so it runs before any of them. Each login method differs only in the
 * SHARE_MEDIA platform it passes.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SocialAuthHelper {

    public void init(Context context, boolean needDebugLogs) {
        // Arguments are app key, channel "umeng", device type and an empty push secret.
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", "umeng", 1, "");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        // Turns SDK logging on or off according to needDebugLogs.
        UMConfigure.setLogEnabled(needDebugLogs);
    }

    public void loginWeixin(Activity activity, UMAuthListener listener) {
        // getPlatformInfo authorizes on the platform if needed and delivers the user's profile, or
        // the failure, to the listener.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, listener);
    }

    public void loginSina(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, listener);
    }

    public void loginQQ(Activity activity, UMAuthListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, listener);
    }

}
