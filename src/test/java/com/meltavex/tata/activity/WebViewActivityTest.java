/*
 * Opens the web screen on a backend URL with a title. It checks that the web view loaded that
 * exact URL, registered a script bridge named "jsi", and shows the title text.
 */
package com.meltavex.tata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.meltavex.tata.AppDriver;

import org.junit.Test;

/** WebViewActivity.start shows the page under its title, with the script bridge jsi. */
public class WebViewActivityTest extends AppDriver {

    @Test
    public void startShowsThePageWithItsScriptBridge() {
        // The activity from launch() is the context that starts the web screen.
        WebViewActivity.start(launch(), backend.baseUrl() + "configs", "用户协议");
        WebViewActivity web = (WebViewActivity) next();
        assertEquals(backend.baseUrl() + "configs", shadowOf(web.mWebView).getLastLoadedUrl());
        assertNotNull(shadowOf(web.mWebView).getJavascriptInterface("jsi"));
        assertTrue(screenText(web).contains("用户协议"));
    }
}
