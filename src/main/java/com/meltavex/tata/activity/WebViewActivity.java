/*
 * Shows a web page with a title bar and a loading bar. start packs the URL and title into an
 * intent, and initializationLayout reads them back. It configures the WebView through initWebView
 * and only then loads the URL, so the settings and clients apply to the first page.
 * PageChromeClient shows load progress and turns script alerts into native dialogs, while
 * PageWebViewClient hides the bar when a page finishes. JsBridge lets page scripts show a toast
 * through the name "jsi", and back first walks the WebView history.
 */
package com.meltavex.tata.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import base.ui.BasePresenter;
import app.util2.LogUtils;

/**
 * WebView
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys shared by start and initializationLayout; both sides must use these
     * constants.
     */
    public final static String EXTRA_TITLE = "gank_title";
    public final static String EXTRA_URL = "WebViewActivity.gank_url";
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.web_progressbar)
    public ProgressBar progressBar;
    @BindView(R.id.web_view)
    public WebView mWebView;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_webview;
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        initWebView();
        String url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        tv_title.setText(title);

        mWebView.loadUrl(url);
    }

    @Override
    public void initializationData() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM storage API功能,很多js代码都会用到此使用,比如HTML网页要 store到local storage
        webSettings.setDomStorageEnabled(true);
        // 关闭应用程序缓存机制
        webSettings.setAppCacheEnabled(false);
        // This layout choice is replaced by the version check at the end of the method, since the
        // last setLayoutAlgorithm call wins.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 是否开 zoom support,需提供 zoom controls
        webSettings.setSupportZoom(true);
        // Lets the page's viewport meta tag set the width, paired with the overview mode above
        // that zooms out to fit.
        webSettings.setUseWideViewPort(true);

        // Scripts in the page reach JsBridge as the global object jsi; for example,
        // jsi.jsCallbackJava("hi") shows a toast.
        mWebView.addJavascriptInterface(new JsBridge(), "jsi");

        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 默认是不能使用https和http混用
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebChromeClient(new PageChromeClient());

        // 对html的处理在这个类中处理
        mWebView.setWebViewClient(new PageWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // TEXT_AUTOSIZING is used from KitKat on; older versions get NORMAL.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

    }

    /**
     * Chrome-side callbacks: progress display, script alerts, console logging, and pass-throughs
     * for geolocation and the file chooser.
     */
    public class PageChromeClient extends WebChromeClient {

        /**
         * 当WebView加载之后，返回 HTML 页面的标题 Title
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 返回加载的进度，网页加载中，会被多次调用
         *
         * @param newProgress 为当前加载的进度值
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Called repeatedly with values from 0 to 100; the bar is made visible on each call
            // and hidden only in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }

        /**
         * 当WebView接收了JS的alert请求的回调方法
         *
         * @param message 表示要弹出的警告框的信息
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("Alert");
            builder.setMessage(message);
            builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The page script stays blocked until result.confirm() runs, so the OK button
                    // must call it.
                    result.confirm();
                }
            });
            // The dialog cannot be cancelled, so OK is the only way out and confirm() is always
            // reached.
            builder.setCancelable(false);
            builder.create().show();
            // Returning true tells the WebView the alert is handled here instead of by its default
            // dialog.
            return true;
        }

        /**
         * 记录拦截的JS信息，调试JS使用
         */
        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

            // Each console message is logged at error level with its level, text and source;
            // returning the super result keeps the default handling.
            LogUtils.logError("========>" + consoleMessage.messageLevel());
            LogUtils.logError("========>" + consoleMessage.message());
            LogUtils.logError("========>" + consoleMessage.messageLevel());
            LogUtils.logError("========>" + consoleMessage.sourceId());
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * 支持js的定位(如果js有用到地理位置定位)
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Passes the request to the default implementation; no permission is granted here.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Leaves file selection to the default implementation.
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Page-side callbacks: logs each navigation, hides the progress bar when a page finishes and
     * handles load errors.
     */
    public class PageWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.logError("shouldOverrideUrlLoading: " + url);
            // The URL is only logged; the super result leaves the navigation itself to the
            // WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         *  Notify the host application that a page has finished loading. This method is called
         *  only for main frame. When onPageFinished() is called, the rendering picture may not
         *  be updated yet.
         *
         * 通知主应用程序页面已加载完成 该方法只被主frame调用。
         *  1.在这个时候图片渲染可能是不同步的
         *
         * @param view 调用该方法的WebView
         * @param url 已完成加载的页面的URL
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // Progress updates only ever show the bar, so this is where it is hidden again.
            progressBar.setVisibility(View.GONE);

        }

        /**
         * 返回请求失败的HTTP错误对象
         * @param view 调用该方法的 WebView
         * @param request 发送请求的对象
         * @param error 报告错误的对象，它描述了该错误
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
            // From Marshmallow on, the WebView's own error page stays; on older versions the view
            // is replaced with a blank page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // WebView中加载HTML页面时，连接失败时，这时手机屏幕提示页面的错误信息
            } else {
                // 加载空白页面.
                view.loadUrl("about:blank");
            }
        }
    }

    /**
     * js与java交互
     */
    public class JsBridge {
        @JavascriptInterface
        public void jsCallbackJava(String data) {
            ToastUtils.show(data);
        }
    }

    // 返回事件重写
    @Override
    public void onBackPressed() {
        // 接管返回响应事件
        if (mWebView.canGoBack()) {
            // Steps back through the page history first; the activity closes only when there is
            // none left.
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts this screen with the URL and title extras read in initializationLayout, e.g.
     * start(ctx, url, "Help").
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra(EXTRA_TITLE, title);
        starter.putExtra(EXTRA_URL, url);
        context.startActivity(starter);
    }
}
