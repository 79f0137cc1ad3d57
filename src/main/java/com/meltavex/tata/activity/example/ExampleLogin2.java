/*
 * Variant of the one-tap login screen built on a plain Activity, reporting results in a text view
 * instead of toasts. onCreate looks up two buttons and a text view, then initAuth creates the
 * PhoneNumberAuthHelper around a token listener, checks or requests permissions before checking
 * the auth environment, configures the auth page and starts pre-fetching the number. The verify
 * button asks for an auth token. The login button first registers a freshly built custom TextView
 * on the auth page and then asks for a login token. Both token kinds come back through the same
 * listener, which writes the raw result into operatorNameTv.
 */
package com.meltavex.tata.activity.example;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.meltavex.tata.R;

public class ExampleLogin2 extends Activity {

    public Button validButton;
    public Button loginButton;
    public TextView operatorNameTv;
    /**
     * Stays null until checkAuthEnvEnable has run, which after a permission prompt happens only on
     * grant.
     */
    public InitResult initResult;
    public String token;
    public TokenResultListener tokenResultListener;
    /**
     * Rebuilt by buildCustomView on each login click and set back to null by either token listener
     * branch once a result arrives.
     */
    public TextView customView;
    public PhoneNumberAuthHelper authHelper;

    public ProgressDialog progressDialog;

    /**
     * Pending permission callbacks keyed by request code; created on the first runtime request.
     */
    public SparseArray<PermissionCallback> permissionCallbacks;
    /**
     * Next request code, incremented after each request: the first uses 0, the next 1.
     */
    public int pendingRequestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_login2);
        validButton = findViewById(R.id.vaild_button);
        loginButton = findViewById(R.id.login_button);
        operatorNameTv = findViewById(R.id.operator_name_tv);
        // initAuth dereferences the buttons and the text view, so they are looked up first.
        initAuth();
    }

    private void initAuth() {

        // Shared by getAuthToken and getLoginToken. Each branch drops the custom view reference,
        // then switches to the UI thread to update the dialog, the text and the auth page.
        tokenResultListener = new TokenResultListener() {

            @Override
            public void onTokenFailed(String s) {
                customView = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        operatorNameTv.setText("失败:\n" + s);
                        authHelper.quitAuthActivity();
                    }
                });

            }

            @Override
            public void onTokenSuccess(String s) {
                customView = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        // The token is kept and the auth page closed only when the parsed code
                        // differs from "6000"; the raw JSON is shown in either case.
                        TokenRet tokenRet = JSON.parseObject(s, TokenRet.class);
                        if (tokenRet != null && !tokenRet.getCode().equals("6000")) {
                            token = tokenRet.getToken();
                            authHelper.quitAuthActivity();
                        }
                        operatorNameTv.setText("成功:\n" + s);
                    }
                });
            }

        };

        authHelper = PhoneNumberAuthHelper.getInstance(this, tokenResultListener);
        // 开启SDK日志
        authHelper.setDebugMode(true);

        //权限判断、申请
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Phone-state and storage are requested together, and the environment check waits for
            // onPermissionGranted.
            requestPermissionsCompat(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(boolean shouldShowRequest) {
                            Toast.makeText(ExampleLogin2.this, "请允许相关权限", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onPermissionGranted(boolean isPermissionRequest) {
                            initResult = authHelper.checkAuthEnvEnable();
                        }
                    });
        } else {
            initResult = authHelper.checkAuthEnvEnable();
        }
        validButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays up until a token listener branch dismisses it; getAuthToken
                // receives a timeout argument of 5000.
                showProgress("正在请求认证token");
                authHelper.getAuthToken(5000);
            }
        });

        // 登录事件监听
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view is built on every click and registered under the key "my_tv" with
                // root view id 0. Tapping it runs CustomInterface.onClick, which shows a toast.
                buildCustomView();
                authHelper.addAuthRegistViewConfig("my_tv",
                        new AuthRegisterViewConfig.Builder()
                                .setView(customView)
                                .setRootViewId(0)
                                .setCustomInterface(new CustomInterface() {
                                    @Override
                                    public void onClick(Context context) {
                                        Toast.makeText(context, "点击自定义控件", Toast.LENGTH_LONG).show();
                                    }
                                })
                                .build());

                showProgress("正在请求登录Token");
                // Same listener and timeout argument as the verify path, but requests a login
                // token.
                authHelper.getLoginToken(5000);
            }
        });


        // 判断用户手机是否处于移动网络并且可用。
        if (initResult != null && !initResult.isCan4GAuth()) {
            // Only the verify button is disabled here; the login button stays clickable. As in the
            // other screen, this runs only if initResult already exists.
            validButton.setClickable(false);
            operatorNameTv.setText("请开启移动网络后重试！");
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
                operatorNameTv.setText("预取号失败:" + vendor + s1);
            }

            @Override
            public void onTokenSuccess(String vendor) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        operatorNameTv.setText("预取号成功:" + vendor);
                    }
                });
            }
        });
    }


    private void buildCustomView() {
        // Built on the application context with RelativeLayout params: centred horizontally,
        // pinned to the top, and pushed down by a margin of 450 dp converted through dpToPx.
        customView = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.setMargins(0, dpToPx(this, 450), 0, 0);
        customView.setText("-----  自定义view  -----");
        customView.setTextColor(0xff999999);
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        customView.setLayoutParams(layoutParams);
    }

    //dp转px
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 450 dp
        // gives 900.5, which becomes 900; at density 1.5 it gives 675.5, which becomes 675. If the
        // display metrics can't be read, the dp value is returned truncated.
        float density;
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            density = displayMetrics.density;
            return (int) (dp * density + 0.5f);
        } catch (Exception e) {
            return (int) dp;
        }
    }

    @Override
    public void onDestroy() {
        // The helper is released before the superclass teardown runs.
        authHelper.onDestroy();
        super.onDestroy();
    }

    public void requestPermissionsCompat(String[] permissions, PermissionCallback callback) {
        // 检查权限是否已授予
        boolean allPermissionsGrant = true;
        for (String permission : permissions) {
            // One missing grant among the requested permissions is enough to go the request route.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                allPermissionsGrant = false;
            }
        }
        // With everything already granted, the callback hears false, meaning no dialog was shown.
        if (allPermissionsGrant && callback != null) { // 已授予
            callback.onPermissionGranted(false);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above, the callback is parked under the current code so the result
            // handler can find it; below that, a missing grant is reported as denied.
            if (permissionCallbacks == null) {
                permissionCallbacks = new SparseArray<>();
            }
            // 保存callback
            permissionCallbacks.put(pendingRequestCode, callback);
            // 申请权限
            requestPermissions(permissions, pendingRequestCode++);
        } else {
            if (callback != null) { // 权限申请失败
                callback.onPermissionDenied(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Unknown or already-handled codes are ignored, and a found callback is removed so it
        // fires once.
        PermissionCallback callback = permissionCallbacks == null ? null : permissionCallbacks.get(requestCode);
        if (callback == null) {
            return;
        }
        permissionCallbacks.remove(requestCode);
        // The request counts as granted only if results arrived and all are granted; an empty
        // array or any single denial reports denied.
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

    public interface PermissionCallback {
        void onPermissionDenied(boolean shouldRequestPermission);

        void onPermissionGranted(boolean isPermissionRequest);
    }

    /**
     * Returns true when bit 2 of the application's flags is set; any exception leaves it false.
     */
    public boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            if ((context.getApplicationInfo().flags & 2) != 0) debuggable = true;
        } catch (Exception e) {
            //ignore all
        }
        return debuggable;
    }

    public void showProgress(String message) {
        // The spinner dialog is created once and reused, with only its message replaced on each
        // call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
