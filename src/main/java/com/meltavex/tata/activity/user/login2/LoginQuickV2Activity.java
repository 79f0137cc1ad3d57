/*
 * Login screen that offers one-tap phone-number login or a switch to SMS-code login, and shows a
 * banner of adverts requested on start. One-tap login asks for READ_PHONE_STATE, checks the
 * environment, styles the auth page and requests a login token with a 5000 timeout. The token
 * arrives in onTokenSuccess or onTokenFailed and is sent to the presenter as a quick-login
 * request. onTokenResult then either opens the basic-profile screen or chains a user-info request,
 * and onUserResult stores the user, registers the IM client and opens the main screen. authHelper
 * is created in initializationLayout, and the click handlers, token callbacks and onDestroy all
 * rely on it existing.
 */
package com.meltavex.tata.activity.user.login2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.android.arouter.facade.annotation.Route;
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
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import app.image.ImageLoadUtils;
import app.util.ActivityStack;
import app.contract.LoginContract;
import app.presenter.LoginPresenter2;
import app.util2.AppUtils;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import androidx.core.content.ContextCompat;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 验证码登录和快速登录合并
 */
@Route(path = "/activity/user/LoginQuickV2Activity")
public class LoginQuickV2Activity extends BaseActivity<LoginPresenter2> implements TokenResultListener, LoginContract.LoginView, BGABanner.Adapter<ImageView, AdvResponse.DataBean>, BGABanner.Delegate<ImageView, AdvResponse.DataBean> {

    /**
     * Created in initializationLayout with this activity as its token listener, so getLoginToken
     * results come back to onTokenSuccess and onTokenFailed below.
     */
    public PhoneNumberAuthHelper authHelper;

    public InitResult initResult;
    /**
     * Token taken from the last accepted auth result and copied into the quick-login request.
     */
    public String accessToken;

    @BindView(R.id.banner)
    public BGABanner bannerView;

    @BindView(R.id.tv_agreement)
    public TextView tv_agreement;
    @BindView(R.id.tv_privacy_agreement)
    public TextView tv_privacy_agreement;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login_quick_v2;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // 隐私政策
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setFlags replaces every flag on each paint, so underline is the only flag left on these
        // two links.
        tv_privacy_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        authHelper = PhoneNumberAuthHelper.getInstance(this, this);
        // SDK logging follows the application's debug flag.
        authHelper.setLoggerEnable(MyApplication.isDebug());
        authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");

        // Ends any existing IM session on entering the login screen; onUserResult registers the
        // user again once login succeeds.
        JMessageClient.logout();
    }

    @Override
    public void initializationData() {

        // Loading stays visible until onAdvertResult hides it, whether the advert request succeeds
        // or fails.
        showLoading();

        // 请求广告图
        mPresenter.requestAdverts("login-page");
    }

    /**
     * The quick button starts the permission and token flow; the verify button opens the SMS-code
     * screen without finishing this one.
     */
    @OnClick({R.id.btn_login_quick, R.id.btn_login_verify})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.btn_login_quick:
                startOneKeyLogin();
                break;
            case R.id.btn_login_verify:
                IntentUtils.startActivity(this, LoginVerifyV2Activity.class);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_agreement, R.id.tv_privacy_agreement})
    public void clickAgreement(View view) {

        Bundle bundle = new Bundle();
        // The extra "agreement" is 1 for tv_agreement and 2 for any other view, which here can
        // only be tv_privacy_agreement.
        bundle.putInt("agreement", view.getId() == R.id.tv_agreement ? 1 : 2);
        IntentUtils.startActivityWithExtras(this, AgreementActivity.class, bundle);
    }

    @SuppressLint("CheckResult")
    private void startOneKeyLogin() {
        // The environment check and token request run only when READ_PHONE_STATE is granted. The
        // auth UI is configured before getLoginToken so the page opens with that styling, and
        // loading stays shown until a token callback hides it.
        new RxPermissions(this)
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            if (authHelper.checkEnvAvailable()) {
                                configAuthUi();
                                authHelper.getLoginToken(mActivity, 5000);
                                showLoading();
                            } else {
                                // 当前环境不支持一键登录
                                ToastUtils.show("当前网络不支持,请检测网络后重试");
                            }
                        } else {
                            // Denied permission only hides loading and explains by toast; no token
                            // is requested.
                            hideLoading();
                            ToastUtils.show("未授权权限，一键登录功能不能使用");
                        }
                    }
                });
    }

    private void addRegistViewConfig() {
        // Adds an inflated layout_authregist view to the auth page under the key my_tv, with root
        // view id 0.
        authHelper.addAuthRegistViewConfig("my_tv", new AuthRegisterViewConfig.Builder().setRootViewId(0)
                .setView(LayoutInflater.from(this).inflate(R.layout.layout_authregist, null)).build());
    }

    private void prefetchPhoneNumber() {

        // Pre-fetches the number with a timeout of 5; the success toast, which includes the
        // returned token, is posted to the UI thread.
        authHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(final String token) {

                LoginQuickV2Activity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("预取号成功:" + token);
                    }
                });
            }

            @Override
            public void onTokenFailed(String vendor, String errorMsg) {
                ToastUtils.show("获取本机号码失败");
            }
        });
    }

    private void configAuthUi() {

        // Styles the one-tap page: white nav and status bars, a 50x50 back image with no nav text,
        // logo and button drawables named by resource, account switching and the checkbox hidden,
        // and the privacy state set to true.
        authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setPrivacyBefore("点击登录表示您已阅读并同意")
                .setNavReturnImgPath("icon_reback")
                .setNavText(null)
                .setNavReturnImgHeight(50)
                .setNavReturnImgWidth(50)
                .setNavColor(ContextCompat.getColor(this, R.color.white))
                .setStatusBarColor(ContextCompat.getColor(this, R.color.white))
                .setSwitchAccHidden(true)
                .setLogoImgPath("bg_login_logo")
                .setLogBtnBackgroundPath("bg_login_quick_btn_purple")
                .setLogBtnTextColor(ContextCompat.getColor(this, R.color.white))
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setLightColor(true)
                .create());
    }

    @Override
    public void onTokenSuccess(final String result) {

        // All work is posted with runOnUiThread because it touches views and the presenter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                hideLoading();

                // If parsing throws, ret stays null, so nothing is sent and the only visible
                // effect is the hidden loading indicator.
                TokenRet ret = null;
                try {
                    ret = JSON.parseObject(result, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A result whose code equals 600001 is ignored apart from hiding loading; any
                // other code is treated as carrying a token, which is sent with the device id and
                // channel code to quickLogin.
                if (ret != null && !ret.getCode().equals("600001")) {
                    accessToken = ret.getToken();

                    // Closes the auth page; loading is shown again and stays until onTokenResult
                    // or onUserResult hides it.
                    authHelper.quitLoginPage();

                    showLoading();

                    // 快速登录
                    LoginQuickRequest request = new LoginQuickRequest();
                    request.setAccessToken(accessToken);
                    request.setMac(AppUtils.getDeviceId(LoginQuickV2Activity.this));
                    request.setDitch_id(AppUtils.getChannelCode(LoginQuickV2Activity.this));
                    mPresenter.quickLogin(request);
                }
            }
        });
    }

    @Override
    public void onTokenFailed(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                // On failure the auth page is closed and the user is pointed to SMS-code login
                // instead.
                authHelper.quitLoginPage();
                ToastUtils.show("登录授权失败,请使用短信验证码登录");
            }
        });
    }

    @Override
    public LoginPresenter2 loadPresenter() {
        return new LoginPresenter2();
    }

    @Override
    public void onDestroy() {
        // Releases the auth helper before BaseActivity runs its own teardown.
        authHelper.onDestroy();
        super.onDestroy();
    }

    public void copyToClipboard(String text) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtils.show("复制成功");
    }

    @Override
    public void onTokenResult(boolean success, TokenResponse response, String message) {

        // On success the token response is stored under client.token. is_new == 1 hides loading
        // and opens PersonalBasicActivity; any other value keeps loading shown and chains
        // requestUserInfo, whose result arrives in onUserResult.
        if (success) {
            PrefsUtils.putObject("client.token", response);
            if (response.getIs_new() == 1) {
                hideLoading();
                IntentUtils.startActivity(this, PersonalBasicActivity.class);
            } else {
                mPresenter.requestUserInfo();
            }
        } else {
            hideLoading();
            ToastUtils.show(message);
        }
    }

    @Override
    public void onAdvertResult(boolean success, AdvResponse response, String message) {

        hideLoading();

        // An empty advert list leaves the banner unset; a failed request only shows the message.
        if (success) {
            if (!response.getData().isEmpty()) {
                showBanner(response.getData());
            }
        } else {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onUserResult(boolean success, UserResponse response, String message) {

        hideLoading();

        // Stores the user under client.user, registers with the IM client, then opens
        // MainV2Activity; this screen is not finished here.
        if (success) {

            PrefsUtils.putObject("client.user", response);

            // 极光登录
            JMClientUtils.register(this, response);

            IntentUtils.startActivity(this, MainV2Activity.class);
        } else {

            ToastUtils.show(message);
        }
    }

    private void showBanner(List<AdvResponse.DataBean> datas) {

        // Auto-play is enabled only for two or more items, so a single advert stays still. Adapter
        // and delegate are set before setData so that each item is filled through fillBannerItem.
        bannerView.setAutoPlayAble(datas.size() > 1);
        bannerView.setAdapter(this);
        bannerView.setDelegate(this);
        bannerView.setData(datas, null);
    }

    /**
     * Loads each item's src URL into its image view with a corner radius of 0.
     */
    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable AdvResponse.DataBean model, int position) {
        // 加载远程图片
        ImageLoadUtils.loadRoundedUrl(itemView, model.getSrc(), 0);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, @Nullable AdvResponse.DataBean model, int position) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity on the stack rather than only this one, and returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
