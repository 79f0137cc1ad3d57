/*
 * Shares a ShareInfo as a web link through Umeng's ShareAction. The link carries the info's URL,
 * the avatar as thumbnail, a title built from the nickname and a fixed description. Sharing
 * happens only when the stored context is an Activity; any other context makes the call do
 * nothing.
 */
package app.share;

import android.app.Activity;
import android.content.Context;

import com.meltavex.tata.bean.ShareInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareHelper {

    public Context context;
    public UMShareListener listener;

    public ShareHelper(Context context,UMShareListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void share(SHARE_MEDIA platform, ShareInfo shareInfo) {

        String shareUrl = shareInfo.getShareUrl();
        UMImage thumb = new UMImage(context, shareInfo.getAvatar());
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareInfo.getNickName() + "-邀请你使用TaTa语音闹钟");
        web.setThumb(thumb);
        web.setDescription("TaTa真人语音闹钟--遇到Ta和早安");

        // ShareAction is built from an Activity, so with an application or service context nothing
        // is shared and the listener is never called.
        if (context instanceof Activity) {
            ShareAction shareAction = new ShareAction((Activity) context);
            shareAction.setPlatform(platform);
            shareAction.withMedia(web);
            // Without a listener the share still runs, but its result is not reported.
            if (listener != null) {
                shareAction.setCallback(listener);
            }
            shareAction.share();
        }

    }
}
