/*
 * Logs in with an SMS code. clickSendVerify validates the typed number and asks LoginPresenter for
 * a code. onPhoneCode records the number and response and starts a 60-second countdown on the send
 * button. clickLogin sends the response's phone_key, the typed code and the device id. onToken
 * stores the returned token and opens profile setup for new users or the main screen otherwise.
 * countdownSeconds and the countdown Disposable are shared by onPhoneCode, startCountdown and
 * onDestroy.
 */
package com.meltavex.tata.activity.user.login;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.MainV2Activity;
import com.meltavex.tata.activity.user.personal.PersonalBasicActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.UserRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.presenter.LoginPresenter;
import app.contract.Login;
import app.util.ActivityStack;
import app.util2.IntentUtils;
import app.util2.AppUtils;
import app.util2.PrefsUtils;
import app.util2.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 验证码登录
 */

public class LoginVerifyActivity extends ToolbarBaseActivity<LoginPresenter> implements Login.View2 {

    /**
     * Stays null until a code request succeeds; clickLogin refuses to log in while it is null.
     */
    public CheckPhoneCodeResponse checkPhoneCodeResponse;

    /**
     * Set by startCountdown; disposed when the count reaches zero or in onDestroy.
     */
    public Disposable countdownDisposable;

    /**
     * Seconds left on the send button, reset to 60 once it reaches zero.
     */
    public int countdownSeconds = 60;

    /**
     * Assigned in the same branch as checkPhoneCodeResponse, so it is non-null whenever that
     * response is.
     */
    public String sentPhone;

    @BindView(R.id.layout_content)
    public LinearLayout layout_content;

    @BindView(R.id.btn_send_verify)
    public TextView btn_send_verify;

    @BindView(R.id.btn_login)
    public TextView btn_login;

    @BindView(R.id.et_phone_number)
    public EditText et_phone_number;

    @BindView(R.id.et_verify_code)
    public EditText et_verify_code;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login_verify;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        JMessageClient.logout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing only a live subscription stops ticks from writing to the button after the
        // activity is gone.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public int getBackIcon() {
        return R.mipmap.icon_close;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes every activity on the stack, and returning true consumes the key.
            ActivityStack.getInstance().finishAllActivities();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onToken(boolean success, TokenResponse data, String message) {
        hideLoading();
        // On success the TokenResponse is saved under "client.token"; is_new equal to 1 opens
        // PersonalBasicActivity, and any other value opens MainV2Activity.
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
    public void onLogin(boolean success, UserResponse data, String message) {

    }

    @Override
    public void onPhoneCode(boolean success, CheckPhoneCodeResponse data, String message, String phone) {
        hideLoading();
        if (success) {
            // Remembers which number the code went to, so clickLogin can reject a later edit of
            // the number field.
            sentPhone = phone;
            checkPhoneCodeResponse = data;
            // Shows "60秒" at once, because the first interval tick only arrives a second later.
            btn_send_verify.setText(String.format("%02d秒", countdownSeconds));
            startCountdown();
        } else {
            ToastUtils.show(message);
            // Re-enables the send button that clickSendVerify disabled, so the user can retry.
            btn_send_verify.setEnabled(true);
        }
    }

    @Override
    public LoginPresenter loadPresenter() {
        return new LoginPresenter();
    }

    private void startCountdown() {
        // Ticks are delivered on the main thread, so the consumer can update the button directly.
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Example: the first tick shows "59秒", the 59th shows "01秒", and the 60th
                        // reaches 0, which resets the count to 60 and shows "重新获取".
                        --countdownSeconds;
                        if (countdownSeconds == 0) {
                            countdownSeconds = 60;
                            // Disposing inside its own callback stops further ticks, and the
                            // button becomes clickable again.
                            countdownDisposable.dispose();
                            btn_send_verify.setEnabled(true);
                            btn_send_verify.setText("重新获取");
                        } else {
                            btn_send_verify.setText(String.format("%02d秒", countdownSeconds));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors on the interval stream are only shown as a toast.
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    // 软键盘弹出时滚动内容，使 focusView 保持可见
    private void bindKeyboardScroll(final View contentView, final View focusView) {
        ViewTreeObserver observer = contentView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                contentView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = contentView.getRootView().getHeight();
                // Example: with a root height of 2000 and a visible bottom of 1200, the difference
                // of 800 exceeds 2000/4 = 500, so the keyboard counts as shown.
                int heightDiff = screenHeight - rect.bottom;
                if (heightDiff > screenHeight / 4) {
                    int[] location = new int[2];
                    focusView.getLocationInWindow(location);
                    int focusViewBottomY = location[1] + focusView.getHeight();
                    int scrollBy = focusViewBottomY - rect.bottom;
                    // Example: a focus view ending at y=1300 with a visible bottom of 1200 gives
                    // scrollBy 100, so content scrolls to 110, a 10-pixel margin.
                    contentView.scrollTo(0, scrollBy + 10);
                } else {
                    // With no keyboard detected, the content returns to its top.
                    contentView.scrollTo(0, 0);
                }
            }
        });
    }

    @OnClick(R.id.btn_send_verify)
    public void clickSendVerify(View view) {
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        hideTheSoftKeyboard();
        // The button stays disabled until onPhoneCode either starts the countdown or re-enables it
        // on failure.
        btn_send_verify.setEnabled(false);
        showLoading();
        mPresenter.requestPhoneCode(new CheckPhoneCodeRequest(phone));
    }

    @OnClick(R.id.btn_login)
    public void clickLogin(View view) {
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        // Logging in needs a prior successful code request, whose phone_key goes into the request.
        if (checkPhoneCodeResponse == null) {
            ToastUtils.show("请获取短信验证码");
            return;
        }
        String code = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        // The typed number must equal the one the code was sent to; sentPhone is non-null here
        // because the check above passed.
        if (!sentPhone.equals(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        hideTheSoftKeyboard();
        showLoading();

        UserRequest request = new UserRequest();
        // The request carries the server's phone_key rather than the phone number, along with the
        // typed code and the device id.
        request.setPhone_key(checkPhoneCodeResponse.getPhone_key());
        request.setPhone_code(code);
        request.setMac(AppUtils.getDeviceId(this));
        mPresenter.requestLogin(request);
    }

}
