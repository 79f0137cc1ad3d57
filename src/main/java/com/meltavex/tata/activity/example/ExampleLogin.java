/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper inside a BaseActivity screen.
 * initializationLayout calls initAuth, which sets up a token listener and creates the helper
 * around it. It then checks or requests phone-state permission before checking the auth
 * environment, hooks the login button, configures the auth page and starts pre-fetching the
 * number. A click shows a progress dialog and asks for a login token; the listener closes the
 * dialog, may keep the token and quits the auth page. Permission requests go through
 * requestPermissionsCompat, which parks each callback under a request code until
 * onRequestPermissionsResult delivers the outcome.
 */
package com.meltavex.tata.activity.example;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import base.ui.BasePresenter;
import app.util2.LogUtils;

public class ExampleLogin extends BaseActivity {

    /**
     * Result of checkAuthEnvEnable. It stays null until the environment check runs, which after a
     * permission prompt happens only once the user grants it.
     */
    public InitResult initResult;

    /**
     * Token copied from a successful login result whose code is not "6000".
     */
    public String token;

    public TokenResultListener tokenResultListener;

    public PhoneNumberAuthHelper authHelper;

    @BindView(R.id.login_button)
    public Button mLoginBtn;

    public ProgressDialog progressDialog;

    /**
     * Callbacks waiting for a permission result, keyed by the request code they were sent with;
     * the array is created on the first runtime request.
     */
    public SparseArray<PermissionCallback> permissionCallbacks;
    /**
     * Next request code to hand out, incremented after each request so pending requests map to
     * distinct callbacks: the first uses 0, the second 1.
     */
    public int pendingRequestCode = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.example_login;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // All setup happens in initAuth, which uses mLoginBtn, so the button must already be bound
        // when this runs.
        initAuth();
    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 初始化认证sdk
     */
    private void initAuth() {
        // Both branches switch to the UI thread before touching the progress dialog, the toasts
        // and the auth page.
        tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        ToastUtils.show("一键登录获取token失败");
                        authHelper.quitAuthActivity();
                    }
                });
            }

            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The raw result is parsed from JSON into TokenRet. The token is stored
                        // and the auth page closed only when the code differs from "6000", while
                        // the success toast shows either way.
                        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                        if (tokenRet != null && !tokenRet.getCode().equals("6000")) {
                            token = tokenRet.getToken();
                            authHelper.quitAuthActivity();
                            LogUtils.logError("Login Token received");
                        }
                        ToastUtils.show("一键登录获取token成功");
                    }
                });
            }
        };

        // The helper is created with the token listener, so every later getLoginToken result
        // arrives in tokenResultListener.
        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        // 开启SDK日志
        authHelper.setDebugMode(true);

        //权限判断、申请
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Phone-state and storage permissions are requested together, and the environment
            // check runs in onPermissionGranted only after both are allowed.
            requestPermissionsCompat(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(boolean shouldShowRequest) {
                            ToastUtils.show("请允许相关权限");
                        }

                        @Override
                        public void onPermissionGranted(boolean isPermissionRequest) {
                            initResult = authHelper.checkAuthEnvEnable();
                        }
                    });
        }else{
            initResult = authHelper.checkAuthEnvEnable();
        }

        // 登录事件监听
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until one of the token listener branches dismisses it.
                // getLoginToken receives a timeout argument of 5000.
                showProgress("正在请求登录Token");
                authHelper.getLoginToken(5000);
            }
        });

        // 判断用户手机是否处于移动网络并且可用。
        if (initResult != null && !initResult.isCan4GAuth()) {
            // Shown only when the environment check has already produced a result without
            // mobile-network auth. While a permission prompt is pending, initResult is still null
            // and nothing appears.
            ToastUtils.show("请开启移动网络后重试！");
        }

        // 授权页配置
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                // 自定义协议
                .setAppPrivacyOne("自定义协议", "https://www.aliyun.com/product/dypns")
                .setLogoImgPath("ic_launcher")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .create());

        // 预取号
        authHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(String vendor, String s1) {
                ToastUtils.show("预取号失败:" + vendor + s1);
            }

            @Override
            public void onTokenSuccess(String vendor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("预取号成功:" + vendor);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // The helper is released before the superclass teardown runs.
        authHelper.onDestroy();
        super.onDestroy();
    }

    public void dismissProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so both token
        // branches can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showProgress(String message) {
        // The dialog is created on first use and reused afterwards, with only its message
        // changing; setCancelable lets the user dismiss it with back.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void requestPermissionsCompat(String[] permissions, PermissionCallback callback) {
        // 检查权限是否已授予
        boolean allPermissionsGrant = true;
        // Every permission is checked, and a single missing grant sends the call down the request
        // route.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGrant = false;
            }
        }
        if (allPermissionsGrant && callback != null) { // 已授予
            // With everything already granted, the callback is told at once; false signals that no
            // dialog was shown.
            callback.onPermissionGranted(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the callback is stored under the current code before
            // requestPermissions, so onRequestPermissionsResult can find it.
            if (permissionCallbacks == null) {
                permissionCallbacks = new SparseArray<>();
            }
            // 保存callback
            permissionCallbacks.put(pendingRequestCode, callback);
            // 申请权限
            requestPermissions(permissions, pendingRequestCode++);
        } else {
            // Below API 23 no runtime request is made here, so a missing grant is reported as
            // denied.
            if (callback != null) { // 权限申请失败
                callback.onPermissionDenied(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes with no stored callback, including ones already handled, are ignored.
        PermissionCallback callback = permissionCallbacks == null ? null : permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removed before dispatch so each callback fires at most once.
        permissionCallbacks.remove(requestCode);
        // The request counts as granted only if at least one result arrived and every result is
        // granted. For example, [GRANTED, DENIED] gives denied, and an empty array also gives
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onPermissionGranted(true);
        } else {
            callback.onPermissionDenied(false);
        }
    }

    /**
     * Receives the outcome of requestPermissionsCompat. The onPermissionGranted flag is true when
     * the grant came through a dialog and false when it already existed.
     */
    public interface PermissionCallback {
        void onPermissionDenied(boolean shouldRequestPermission);

        void onPermissionGranted(boolean isPermissionRequest);
    }

    /**
     * 用于判断当前应用是否是调试模式。
     *
     * @return true    调试模式
     * false   非调试模式。
     */
    public boolean isDebuggable(Context context) {
        // Returns true when bit 2 of the application's flags is set; any exception while reading
        // them leaves the result false.
        boolean debuggable = false;
        try {
            if ((context.getApplicationInfo().flags & 2) != 0) debuggable = true;
        } catch (Exception e) {
            //ignore all
        }
        return debuggable;
    }
}
