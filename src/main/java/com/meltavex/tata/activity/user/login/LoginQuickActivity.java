/*
 * Drives one-tap phone-number login. Tapping the quick-login button asks for READ_PHONE_STATE,
 * checks that the carrier auth environment allows mobile-network auth, styles the SDK's
 * authorization page and requests a login token with a 5000 timeout. The PhoneNumberAuthHelper
 * created in initializationLayout reports back through this activity's TokenResultListener
 * methods. Those run on the UI thread, close the auth page and, for an accepted token, send the
 * access token plus the device id to LoginPresenter2. The outcome comes back through
 * onTokenResult, which stores the token response and opens either profile setup or the main
 * screen. Back press finishes every activity on the ActivityStack.
 */
package com.meltavex.tata.activity.user.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.user.AgreementActivity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.request.LoginQuickRequest;
import com.meltavex.tata.bean.response.AdvResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.util.ActivityStack;
import app.util2.IntentUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.presenter.LoginPresenter2;
import app.contract.LoginContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 一键登录
 */

public class LoginQuickActivity extends BaseActivity<LoginPresenter2> implements TokenResultListener, LoginContract.LoginView {

    /**
     * Hidden at start; only fetchPhoneNumber writes a number into it.
     */
    @BindView(R.id.tv_phone_number)
    public TextView tv_phone_number;

    @BindView(R.id.tv_user_agreement)
    public TextView tv_user_agreement;


    /**
     * Created in initializationLayout and released in onDestroy; every other method dereferences
     * it, so they rely on initializationLayout having run first.
     */
    public PhoneNumberAuthHelper authHelper;

    /**
     * Token taken from the latest onTokenSuccess payload and copied into the LoginQuickRequest
     * sent to the presenter.
     */
    public String accessToken;

    /**
     * Result of the latest environment check in requestQuickLogin.
     */
    public InitResult initResult;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login_quick;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        tv_phone_number.setVisibility(View.GONE);
        // setFlags replaces the paint's whole flag set with UNDERLINE_TEXT_FLAG, so the agreement
        // link is drawn underlined.
        tv_user_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Passing this activity as the listener routes the SDK's token callbacks to onTokenSuccess
        // and onTokenFailed below.
        authHelper = PhoneNumberAuthHelper.getInstance(this, this);
        authHelper.setDebugMode(MyApplication.isDebug());
        // 极光聊天注销
        JMessageClient.logout();
    }

    @Override
    public void onDestroy() {
        // The helper is released before the base class tears the activity down.
        authHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initializationData() {

    }

    /**
     * 添加权限判断
     */
    @SuppressLint("CheckResult")
    private void requestQuickLogin() {
        // The permission result arrives asynchronously, and the returned subscription is not kept.
        RxPermissions rxPermissions = new RxPermissions(LoginQuickActivity.this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            initResult = authHelper.checkAuthEnvEnable();
                            // A null check result ends the flow silently: no toast, no loading
                            // dialog and no token request.
                            if (initResult != null) {
                                // Without mobile-network auth, the user is only asked to enable
                                // mobile data, and no auth page opens.
                                if (!initResult.isCan4GAuth()) {
                                    ToastUtils.show("请开启移动网络后重试！");
                                } else {
                                    //配置ui设置
                                    configureAuthUi();
                                    //获取登录token
                                    authHelper.getLoginToken(5000);
                                    // The loading dialog stays up until onTokenSuccess or
                                    // onTokenFailed hides it.
                                    showLoading();
                                }
                            }
                        } else {
                            // On denial, any loading dialog is hidden and a toast explains that
                            // one-tap login cannot work.
                            hideLoading();
                            ToastUtils.show("未授权权限，一键登录功能不能使用");
                        }
                    }
                });
    }

    /**
     * 预取手机号 方便显示给用户
     */
    private void fetchPhoneNumber() {
        // Pre-fetches the local number with a timeout of 5; only the success path posts to the UI
        // thread, where it shows the number in a toast and in tv_phone_number.
        authHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenFailed(final String code, final String msg) {
                ToastUtils.show("获取本机号码失败");
            }

            @Override
            public void onTokenSuccess(String phone) {
                final String num = phone;
                runOnUiThread(new Runnable() { //更新UI需使用主线程操作
                    @Override
                    public void run() {
                        ToastUtils.show("预取号成功:" + num);
                        tv_phone_number.setText(num);
                    }
                });
            }
        });
    }

    //配置授权页
    private void configureAuthUi() {
        // Styles the SDK page. The privacy checkbox is hidden and preset to checked, account
        // switching is hidden, the nav and status bars are white, and the icon, logo and button
        // background are given by drawable name.
        AuthUIConfig.Builder builder = new AuthUIConfig.Builder().
                setPrivacyBefore("点击登录表示您已阅读并同意")
                .setNavReturnImgPath("icon_reback")
                .setNavText(null)
                .setNavReturnImgHeight(50)
                .setNavReturnImgWidth(50)
                .setNavColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                .setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                .setSwitchAccHidden(true)
                .setLogoImgPath("ic_launcher_round")
                .setLogBtnBackgroundPath("bg_login_quick_btn_purple")
                .setLogBtnTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.white))
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setLightColor(true);
        authHelper.setAuthUIConfig(builder.create());
    }

    @Override
    public void onTokenSuccess(final String token) {
        // Moves to the UI thread before touching the loading dialog or the auth page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // The SDK hands back a JSON string, which fastjson maps onto TokenRet.
                final TokenRet ret = JSON.parseObject(token, TokenRet.class);
                // Only a code other than "6000" continues to the server login; with "6000" the
                // loading is hidden and the auth page stays open.
                if (!ret.getCode().equals("6000")) {
                    accessToken = ret.getToken();
                    // The SDK auth page is closed before the server request, and a new loading
                    // dialog covers the request.
                    authHelper.quitAuthActivity();
                    showLoading();
                    LoginQuickRequest request = new LoginQuickRequest();
                    request.setAccessToken(accessToken);
                    // The request's mac field carries the device id from AppUtils.
                    request.setMac(AppUtils.getDeviceId(LoginQuickActivity.this));
                    mPresenter.quickLogin(request);

                }
            }
        });
    }

    /**
     * The failure message is ignored: loading is hidden and the auth page is closed with no toast.
     */
    @Override
    public void onTokenFailed(final String s) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                authHelper.quitAuthActivity();
            }
        });

    }


    /**
     * 添加自定义控件
     */
    private void addCustomAuthView() {
        // Registers the inflated layout_authregist view under the key "my_tv" with root view id 0.
        authHelper.addAuthRegistViewConfig("my_tv",
                new AuthRegisterViewConfig.Builder()
                        .setRootViewId(0)
                        .setView(LayoutInflater.from(this).inflate(R.layout.layout_authregist, null))
                        .build());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key after closing every activity, so the app exits
        // instead of returning to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 复制到剪贴板
     */
    public void copyToClipboard(String copy){
        // Puts the text on the clipboard as plain text with a null label, then confirms with a
        // toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(LoginQuickActivity.this.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, copy);
        cm.setPrimaryClip(mClipData);
        ToastUtils.show("复制成功");
    }

    /**
     * Handles the quick-login result. On success, the TokenResponse is stored under "client.token"
     * before navigating. is_new equal to 1 opens PersonalBasicActivity and any other value opens
     * MainV2Activity. This activity is not finished. On failure, only the message is shown.
     */
    @Override
    public void onTokenResult(boolean success, TokenResponse data, String message) {
        hideLoading();
        if (success) {
            PrefsUtils.putObject("client.token", data);
            if (data.getIs_new() == 1) {
                IntentUtils.start(this, PersonalBasicActivity.class);
            } else {
                IntentUtils.start(this, MainV2Activity.class);
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onUserResult(boolean success, UserResponse data, String message) {

    }

    @Override
    public LoginPresenter2 loadPresenter() {
        // Each call builds a new presenter, which the base class uses as mPresenter.
        return new LoginPresenter2();
    }

    @Override
    public void onAdvertResult(boolean success, AdvResponse data, String message) {

    }

    /**
     * Bound to both ids, but only the quick-login button does anything here; clickAgreement
     * handles the agreement tap.
     */
    @OnClick({R.id.btn_login_quick, R.id.tv_user_agreement})
    public void click(View v) {
        if (v.getId() == R.id.btn_login_quick) {
            requestQuickLogin();
        }
    }

    @OnClick(R.id.tv_user_agreement)
    public void clickAgreement() {
        Bundle bundle=new Bundle();
        // isAgreement=true is the only extra passed to AgreementActivity.
        bundle.putBoolean("isAgreement",true);
        IntentUtils.startWithBundle(this, AgreementActivity.class,bundle);
    }

    @OnClick(R.id.image_customer_service)
    public void clickCustomerService() {

    }

    @OnClick(R.id.image_verify_login)
    public void clickVerifyLogin(){
        IntentUtils.start(this, LoginVerifyActivity.class);
    }
}
