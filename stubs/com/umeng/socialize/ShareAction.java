// Stand-in for UMeng share (com.umeng.umsdk:share-core): one share. When the platform's app is
// installed, the web link (title, description, url) is handed to that app with ACTION_SEND and the
// listener gets onStart then onResult; when it is not, onStart then onError, as the SDK does.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        boolean installed = target != null && isInstalled(target.getPackageName());
        Throwable error = null;
        if (target == null) {
            error = new IllegalArgumentException("no platform");
        } else if (!installed) {
            error = new IllegalStateException("2008 没有安装应用: " + target);
        } else {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.setPackage(target.getPackageName());
            // The link goes out as plain text only, the description and URL as one text with the
            // thumbnail left out, where the SDK shares it through the platform's own API.
            if (web != null) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
                send.putExtra(Intent.EXTRA_TEXT, (web.getDescription() != null ? web.getDescription() + "\n" : "") + web.toUrl());
            }
            try {
                activity.startActivity(send);
            } catch (RuntimeException e) {
                error = e;
            }
        }
        if (listener == null) return;
        final Throwable failure = error;
        final UMShareListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(target);
                if (failure == null) {
                    l.onResult(target);
                } else {
                    l.onError(target, failure);
                }
            }
        });
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
