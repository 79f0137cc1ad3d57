/*
 * Launches the app and checks what application start has set up. The push device id is non-empty
 * and saved in the client.config settings, and API requests send that same id as the deviceId
 * header. UMConfigure reports itself initialised, and the IM client uses its default notification
 * flag. The toast helper shows text, and a new refresh layout gets classic header and footer
 * defaults.
 */
package com.meltavex.tata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.bean.SettingInfo;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.im.android.api.JMessageClient;

import app.network.ApiClient;
import app.util2.PrefsUtils;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** App start: push registered and its device id sent as the deviceId header; IM, share, toast and refresh defaults set up. */
public class MyApplicationTest extends AppDriver {

    @Test
    public void pushRegistersAndItsDeviceIdGoesOutAsAHeader() throws Exception {
        Activity screen = launch();
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertFalse(deviceId.isEmpty());
        assertEquals(deviceId, PrefsUtils.getObject("client.config", SettingInfo.class).getDeviceId());

        String[] sent = new String[1];
        ApiClient.getInstance();
        // The builder copied from ApiClient.httpClient keeps its interceptors, and the added
        // network interceptor runs after them. It therefore sees the headers as they leave, and
        // the one-element array lets the lambda hand back what it saw.
        ApiClient.httpClient.newBuilder().addNetworkInterceptor(chain -> {
            sent[0] = chain.request().header("deviceId");
            return chain.proceed(chain.request());
        }).build().newCall(new Request.Builder().url(backend.baseUrl() + "configs/rest").build()).execute().close();
        assertEquals(deviceId, sent[0]);

        assertTrue(UMConfigure.getInitStatus());
        assertEquals(JMessageClient.FLAG_NOTIFY_DEFAULT, JMessageClient.getNotificationFlag());
        ToastUtils.show("提示");
        settle(100);
        assertEquals("提示", ShadowToast.getTextOfLatestToast());
        // The layout is attached to the screen's content view, and the looper is settled, before
        // its header and footer are read.
        SmartRefreshLayout list = new SmartRefreshLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(list);
        settle(100);
        assertTrue(list.getRefreshHeader() instanceof ClassicsHeader);
        assertTrue(list.getRefreshFooter() instanceof ClassicsFooter);
    }
}
