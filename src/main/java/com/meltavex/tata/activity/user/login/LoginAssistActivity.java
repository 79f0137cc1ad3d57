/*
 * Prepares one-tap phone number login through PhoneNumberAuthHelper as soon as the layout
 * initializes. It builds the token listener, gets the helper, and checks the auth environment
 * either right away or after a runtime permission request. It then warns if cellular auth is
 * unavailable, sets the auth UI config and starts a pre-login. Permission requests are tracked by
 * request code in a SparseArray, so each result is sent to the callback that asked for it.
 */
package com.meltavex.tata.activity.user.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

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

public class LoginAssistActivity extends BaseActivity {

    /**
     * Maps request codes to pending callbacks; it is created on first use.
     */
    public SparseArray<PermissionCallback> permissionCallbacks;
    /**
     * The next request code, increased after each request so pending requests never share a slot.
     */
    public int requestCode = 0;
    public PhoneNumberAuthHelper authHelper;
    public InitResult initResult;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_login_assist;
    }


    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        initAuth();
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    /**
     * 权限申请回调
     */
    public interface PermissionCallback {
        void onGranted(boolean necessary);

        void onDenied(boolean necessary);
    }

    /**
     * 同时申请多个权限
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // permission is granted; for example, one denied out of two gives -1.
        int permissionCheck = 0;
        for (String permission : permissions) {
            permissionCheck += androidx.core.content.ContextCompat.checkSelfPermission(this, permission);
        }
        if (permissionCheck == PackageManager.PERMISSION_GRANTED && callback != null) {
            callback.onGranted(false);
        } else {
            // Runtime requests exist from API 23; below that, the callback is told it was denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (permissionCallbacks == null) {
                    permissionCallbacks = new SparseArray<>();
                }
                permissionCallbacks.put(requestCode, callback);
                // The callback is stored under the current code, and the post-increment moves on
                // to a fresh code.
                requestPermissions(permissions, requestCode++);
            } else {
                if (callback != null) {
                    callback.onDenied(false);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallbacks == null) {
            return;
        }
        // An unknown code or a callback already consumed is ignored.
        PermissionCallback callback = permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        // Removing the entry makes each callback fire at most once.
        permissionCallbacks.remove(requestCode);
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callback.onGranted(false);
        } else {
            callback.onDenied(false);
        }
    }

    @Override
    public void onDestroy() {
        // The listener is cleared before destruction so the helper from getInstance stops calling
        // back into this activity.
        if (authHelper != null) {
            authHelper.setAuthListener(null);
        }
        super.onDestroy();
    }

    public TokenResultListener tokenListener;
    public String token;

    @SuppressLint("CheckResult")
    private void initAuth() {
        tokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String resultStr) {
                // The callback posts to the UI thread before touching the loading UI.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        TokenRet result = JSON.parseObject(resultStr, TokenRet.class);
                        // The token is kept, and loading shown again, only when the parsed code is
                        // not "6000".
                        if (result != null && !result.getCode()
                                .equals("6000")) {
                            token = result.getToken();
                            showLoading();
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });
            }
        };

        authHelper = PhoneNumberAuthHelper.getInstance(getApplicationContext(), tokenListener);
        authHelper.setDebugMode(true);

        // With the permission already held, the environment check runs now; otherwise it runs from
        // onGranted after the user answers.
        if (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new PermissionCallback() {
                @Override
                public void onGranted(boolean necessary) {
                    initResult = authHelper.checkAuthEnvEnable();
                }

                @Override
                public void onDenied(boolean necessary) {
                    ToastUtils.show("请允许相关权限");
                }
            });
        } else {
            initResult = authHelper.checkAuthEnvEnable();
        }
        // On the permission-request path, initResult is still null here, so this warning can only
        // appear when the check ran synchronously above.
        if (initResult != null && !initResult.isCan4GAuth()) {
            ToastUtils.show("一键登录无法使用,请开启移动网络后重试！");
        }

        // The privacy state is preset as accepted and its checkbox is hidden.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder().setAppPrivacyOne("自定义协议", "https://www.aliyun.com/product/dypns")
                .setLogoImgPath("ic_launcher").setPrivacyState(true).setCheckboxHidden(true).create());

        // Both listener methods are empty, so the pre-login outcome is not acted on here.
        authHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {

            }

            @Override
            public void onTokenFailed(String vendor, String errorMessage) {

            }
        });

    }
}
