/*
 * Activity that receives WeChat SDK callback intents, hands them to IWXAPI.handleIntent with
 * itself as the event handler, and closes after the response arrives. A payment response becomes a
 * PayManager.notifyListeners call with a status code and message, so listeners registered there
 * learn the outcome. Both the first intent and later intents delivered to the running activity go
 * through the same handler.
 */
package com.meltavex.tata.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pay.PayManager;

import com.meltavex.tata.MyApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of other types send no notification but still reach finish below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {
                // Second argument: 0 success, 1 cancel (errCode -2), 2 any other code. In debug
                // builds the errCode is appended, so a code of -1 yields the failure text followed
                // by -1.
                PayManager.getInstance().notifyListeners(1, 0, "支付成功" + (MyApplication.isDebug() ? baseResp.errCode : ""));
            } else if (baseResp.errCode == -2) {//用户取消支付
                PayManager.getInstance().notifyListeners(1, 1, "取消支付" + (MyApplication.isDebug() ? baseResp.errCode : ""));
            } else {
                PayManager.getInstance().notifyListeners(1, 2, "支付失败" + (MyApplication.isDebug() ? baseResp.errCode : ""));
            }
        }

        // Runs for every response, so the activity never stays on screen after a callback.
        finish();
    }

}
