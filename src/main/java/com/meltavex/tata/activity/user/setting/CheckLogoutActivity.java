/*
 * Confirms an account cancellation by SMS code. The phone field is filled from the stored user and
 * locked, and the send button hands off to the presenter. A successful onLogoutCheck keeps the
 * returned CheckPhoneCodeResponse and starts a 60-second resend countdown. Confirm then needs that
 * response and a typed code, sends its phone_key with the code through requestLogout, and onLogout
 * calls MiscHelper.logout on success. The countdown subscription is shared state that onDestroy
 * disposes.
 */
package com.meltavex.tata.activity.user.setting;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.request.CheckLogoutRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.contract.Logout;
import app.presenter.LogoutPresenter;
import app.util2.PrefsUtils;
import app.util2.MiscHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CheckLogoutActivity extends BaseActivity<LogoutPresenter> implements Logout.View2 {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.et_phone_number)
    public EditText et_phone_number;
    @BindView(R.id.et_verify_code)
    public EditText et_verify_code;
    @BindView(R.id.btn_send_verify)
    public TextView btn_send_verify;
    @BindView(R.id.vConfirm)
    public TextView vConfirm;

    public UserResponse userInfo;
    public Disposable countDownDisposable;
    /**
     * Seconds left on the resend countdown; it is put back to 60 when a countdown ends, so every
     * new countdown again starts from 60.
     */
    public int countdown = 60;

    /**
     * Set only by a successful onLogoutCheck; clickConfirm will not build a request while this is
     * null, and its phone_key is what the cancellation request carries.
     */
    public CheckPhoneCodeResponse phoneCodeResponse;

    @Override
    public int getContentViewResId() {
        // Shares the phone-change layout; initializationLayout retitles it and relabels the
        // confirm button for cancellation.
        return R.layout.activity_change_phone;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        userInfo = PrefsUtils.getObject("client.user", UserResponse.class);
        tv_title.setText("注销账号");
        vConfirm.setText("确认注销");
        et_phone_number.setInputType(InputType.TYPE_CLASS_TEXT);
        // The number comes from the user object stored under "client.user", and the field is
        // disabled, so the user cannot type a different number here.
        et_phone_number.setText(userInfo.getPhone());
        et_phone_number.setEnabled(false);
    }

    @Override
    public LogoutPresenter loadPresenter() {
        return new LogoutPresenter();
    }

    @OnClick(R.id.btn_send_verify)
    public void clickSendVerify(View v) {
        String phone = et_phone_number.getText().toString().trim();
        hideTheSoftKeyboard();
        // Stays disabled until onLogoutCheck reports a failure or the countdown runs out, so
        // repeated taps cannot ask again while a request or countdown is pending.
        btn_send_verify.setEnabled(false);
        showLoading();
        mPresenter.dismiss();
    }

    @Override
    public void onLogoutCheck(boolean success, CheckPhoneCodeResponse response, String error) {
        // Every result clears the loading state; on failure the error is shown and the send button
        // is enabled again so the user can retry.
        hideLoading();
        if (success) {
            phoneCodeResponse = response;
            startCountdown();
        } else {
            ToastUtils.show(error);
            btn_send_verify.setEnabled(true);
        }
    }

    /**
     * 开始验证码倒计时
     */
    private void startCountdown() {
        // Ticks once a second on an io thread and updates the button on the main thread. Starting
        // from 60, the first tick shows "59秒", the tick that reaches 9 shows "09秒" because of
        // %02d, and the 60th tick reaches 0.
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long num) throws Exception {
                        countdown--;
                        // At zero the counter is restored to 60 before the subscription is
                        // disposed, then the button is enabled and relabelled for a resend.
                        if (countdown == 0) {
                            countdown = 60;
                            countDownDisposable.dispose();
                            btn_send_verify.setEnabled(true);
                            btn_send_verify.setText("重新获取");
                        } else {
                            btn_send_verify.setText(String.format("%02d秒", countdown));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    @OnClick(R.id.vConfirm)
    public void clickConfirm(View v) {
        String phone = et_phone_number.getText().toString().trim();
        // A code must have been requested successfully first; this is checked before the code
        // field, so the user is told to fetch a code even if they already typed one.
        if (phoneCodeResponse == null) {
            ToastUtils.show("请获取短信验证码");
            return;
        }
        String code = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        hideTheSoftKeyboard();
        showLoading();
        // The request holds the phone_key from the earlier code response plus the typed code; the
        // phone read above is not put into it.
        CheckLogoutRequest request = new CheckLogoutRequest();
        request.setPhone_key(phoneCodeResponse.getPhone_key());
        request.setPhone_code(code);
        mPresenter.requestLogout(request);
    }

    @Override
    public void onLogout(boolean success, String msg, String errorMsg) {
        hideLoading();
        if (success) {
            // Passes true here, while the plain exit in SettingsActivity passes false.
            MiscHelper.logout(this, true);
        } else {
            ToastUtils.show(errorMsg);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slides the screen out to the bottom, matching the push_bottom_in used when
        // LogoutDesActivity opens it.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the once-a-second ticks so they no longer touch the button after the activity is
        // destroyed.
        if (countDownDisposable != null && !countDownDisposable.isDisposed())
            countDownDisposable.dispose();
    }
}
