// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth, not served by Maven
// Central). The "SIM number" is the one the system property tata.auth.phone names; without it the
// environment is unavailable. getLoginToken opens LoginAuthActivity (needs a manifest entry):
// once shown it answers onTokenSuccess {"code":"600001"}; its login button answers
// onTokenSuccess {"code":"600000","token":"auth:<phone>"}, the token the backend stand-in's
// POST /authorizations accepts for that phone; back answers onTokenFailed {"code":"700000"}; a page
// not shown within the timeout answers onTokenFailed {"code":"600015"}. Callbacks come on the main
// thread.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    public static final String PHONE_PROPERTY = "tata.auth.phone";
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_NO_MOBILE_NETWORK = "600008";
    public static final String CODE_ERROR_FUNCTION_TIME_OUT = "600015";
    public static final String CODE_ERROR_USER_CANCEL = "700000";
    static final String VENDOR = "CMCC";

    private static PhoneNumberAuthHelper instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private TokenResultListener listener;
    private AuthUIConfig uiConfig = new AuthUIConfig.Builder().create();
    private final Map<String, AuthRegisterViewConfig> customViews = new LinkedHashMap<>();
    private WeakReference<LoginAuthActivity> page = new WeakReference<>(null);
    private Runnable pendingTimeout;
    private boolean loggerEnable;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.context = context;
        instance.listener = listener;
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    static synchronized PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setDebugMode(boolean debug) {
        loggerEnable = debug;
    }

    /** The app's secret; nothing checks it here. */
    public void setAuthSDKInfo(String secret) {
    }

    /** Whether one-tap login can run: a number is named by the system property tata.auth.phone. */
    public boolean checkEnvAvailable() {
        return phone() != null;
    }

    public InitResult checkAuthEnvEnable() {
        String phone = phone();
        return new InitResult(phone != null, phone != null ? mask(phone) : null);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        if (config != null) uiConfig = config;
    }

    public void addAuthRegistViewConfig(String key, AuthRegisterViewConfig config) {
        customViews.put(key, config);
    }

    /** Looks up the number ahead of login; answers the vendor, or fails without a number. */
    public void preLogin(int timeout, final PreLoginResultListener preListener) {
        if (preListener == null) return;
        final boolean ok = checkEnvAvailable();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) preListener.onTokenSuccess(VENDOR);
                else preListener.onTokenFailed(VENDOR, ret(CODE_ERROR_NO_MOBILE_NETWORK, "移动网络未开启", null));
            }
        });
    }

    public void getLoginToken(int timeout) {
        getLoginToken(context, timeout);
    }

    /** Opens the login page; the results come to the listener as described above. */
    public void getLoginToken(Context from, int timeout) {
        if (!checkEnvAvailable()) {
            fail(ret(CODE_ERROR_NO_MOBILE_NETWORK, "移动网络未开启", null));
            return;
        }
        cancelTimeout();
        pendingTimeout = new Runnable() {
            @Override
            public void run() {
                pendingTimeout = null;
                if (page.get() == null) {
                    fail(ret(CODE_ERROR_FUNCTION_TIME_OUT, "获取token超时", null));
                }
            }
        };
        main.postDelayed(pendingTimeout, timeout);
        Context c = from != null ? from : context;
        Intent intent = new Intent(c, LoginAuthActivity.class);
        if (!(c instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /** Number verification without a page: answers the token for the number at once. */
    public void getAuthToken(int timeout) {
        String phone = phone();
        if (phone == null) {
            fail(ret(CODE_ERROR_NO_MOBILE_NETWORK, "移动网络未开启", null));
        } else {
            succeed(ret(CODE_SUCCESS, "获取token成功", token(phone)));
        }
    }

    public void quitLoginPage() {
        cancelTimeout();
        LoginAuthActivity shown = page.get();
        page = new WeakReference<>(null);
        if (shown != null && !shown.isFinishing()) shown.finish();
    }

    public void quitAuthActivity() {
        quitLoginPage();
    }

    public void onDestroy() {
        quitLoginPage();
        synchronized (PhoneNumberAuthHelper.class) {
            if (instance == this) {
                listener = null;
                context = null;
            }
        }
    }

    // --- called by LoginAuthActivity ---

    void onPageShown(LoginAuthActivity activity) {
        cancelTimeout();
        page = new WeakReference<>(activity);
        succeed(ret(CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
    }

    void onLoginClicked() {
        String phone = phone();
        if (phone == null) {
            fail(ret(CODE_ERROR_NO_MOBILE_NETWORK, "移动网络未开启", null));
        } else {
            succeed(ret(CODE_SUCCESS, "获取token成功", token(phone)));
        }
    }

    void onPageBack(LoginAuthActivity activity) {
        if (page.get() == activity) page = new WeakReference<>(null);
        fail(ret(CODE_ERROR_USER_CANCEL, "用户取消登录", null));
    }

    AuthUIConfig uiConfig() {
        return uiConfig;
    }

    Map<String, AuthRegisterViewConfig> customViews() {
        return customViews;
    }

    static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        return phone != null && phone.matches("\\d{5,15}") ? phone : null;
    }

    static String mask(String phone) {
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The token the backend stand-in accepts for phone. */
    static String token(String phone) {
        return "auth:" + phone;
    }

    private static String ret(String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.setCode(code);
        ret.setMsg(msg);
        ret.setToken(token);
        ret.setVendorName(VENDOR);
        return JSON.toJSONString(ret);
    }

    private void cancelTimeout() {
        if (pendingTimeout != null) {
            main.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    private void succeed(final String json) {
        final TokenResultListener l = listener;
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onTokenSuccess(json);
            }
        });
    }

    private void fail(final String json) {
        final TokenResultListener l = listener;
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onTokenFailed(json);
            }
        });
    }
}
