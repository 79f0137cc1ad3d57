// Stand-in for UMeng share's WeChat callback screen (com.umeng.umsdk:share-wx, not served by Maven
// Central): WeChat returns here after a share or login; no share goes through WeChat in the
// stand-in, so the screen only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
