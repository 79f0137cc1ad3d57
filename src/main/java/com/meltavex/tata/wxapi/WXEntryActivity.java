/*
 * Activity that takes the WeChat login and share callback through WXCallbackActivity.
 */
package com.meltavex.tata.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
