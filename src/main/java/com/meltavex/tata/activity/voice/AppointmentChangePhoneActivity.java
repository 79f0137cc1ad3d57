/*
 * Lets the user enter a phone number, request an SMS verification code, and confirm that code to
 * change or verify the number tied to appointments. Pressing send validates the number and sends a
 * check request through the presenter. A successful reply stores the response and the number it
 * was sent for, then starts a 60-second countdown on the send button. Confirming is allowed only
 * after that reply has arrived and only for the same number. A successful change is returned to
 * the calling screen as an activity result, and any countdown still running is disposed when the
 * activity is destroyed.
 */
package com.meltavex.tata.activity.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.response.ChangePhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

import app.util.ActivityStack;
import app.contract.PhoneChange;
import app.presenter.PhoneChangePresenter;
import app.util2.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 修改/验证原手机号码预约界面
 *
 */
public class AppointmentChangePhoneActivity extends BaseActivity<PhoneChangePresenter> implements PhoneChange.View2 {
    @BindView(R.id.et_phone_number)
    public EditText et_phone_number;
    @BindView(R.id.et_verify_code)
    public EditText et_verify_code;
    @BindView(R.id.btn_send_verify)
    public TextView btn_send_verify;

    /**
     * Seconds left before another code can be requested. Each tick lowers it by one, and it is
     * reset to 60 when it reaches zero.
     */
    public int countdownSeconds = 60;
    public Disposable countdownTimer;
    /**
     * Stays null until a code request succeeds; clickConfirm uses this null value to refuse
     * confirming before any code was sent.
     */
    public CheckPhoneCodeResponse checkPhoneCodeResponse;
    /**
     * The number that the stored code response belongs to. It is compared with the current input
     * at confirm time.
     */
    public String checkedPhoneNumber;
    /**
     * A value of 1 asks for the original number; any other value, including the default 0, asks
     * for a new one.
     */
    public int phoneChangeType;

    /**
     * 点击倒计时按钮
     *
     */
    @OnClick(R.id.btn_send_verify)
    public void clickSendVerify(View v) {
        String phone_number = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone_number)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        hideTheSoftKeyboard();
        // Disabling the button blocks duplicate requests while one is pending. It is enabled again
        // on failure or when the countdown ends.
        btn_send_verify.setEnabled(false);
        showLoading();
        mPresenter.requestCheckPhone(new CheckPhoneCodeRequest(phone_number));
    }

    @Override
    public void onCheckPhone(boolean isSuccess, CheckPhoneCodeResponse response, String message, String phone) {
        hideLoading();
        if (isSuccess) {
            // The phone and response are stored together, so a later confirm can pair the entered
            // code with the right phone_key.
            checkedPhoneNumber = phone;
            this.checkPhoneCodeResponse = response;
            startCountdown();
        } else {
            ToastUtils.show(message);
            btn_send_verify.setEnabled(true);
        }
    }

    private void startCountdown() {
        // Observable.interval first emits one second after subscribing and then once every second,
        // on the main thread. By the time the first tick arrives, countdownTimer already holds the
        // returned Disposable, so it can be disposed from inside the callback.
        countdownTimer = Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Example: the first tick takes 60 to 59 and shows "59秒", and %02d pads single
                // digits, so 5 shows as "05秒". The 60th tick reaches 0, stops the timer and
                // re-enables the button.
                countdownSeconds--;
                if (countdownSeconds == 0) {
                    countdownSeconds = 60;
                    countdownTimer.dispose();
                    btn_send_verify.setEnabled(true);
                    btn_send_verify.setText("重新获取");
                } else {
                    btn_send_verify.setText(String.format("%02d秒", countdownSeconds));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                ToastUtils.show(throwable.getMessage());
            }
        });
    }

    /**
     * 点击确定绑定新的手机号码
     *
     */
    @OnClick(R.id.vConfirm)
    public void clickConfirm(View v) {
        String phone_number = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone_number)) {
            ToastUtils.show("请输入手机号码");
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone_number)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        // Requires a successful code request first, because phone_key comes only from that
        // response.
        if (checkPhoneCodeResponse == null) {
            ToastUtils.show("请获取短信验证码");
            return;
        }
        String verify_code = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(verify_code)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        // If the number was edited after the code was sent, the code belongs to another number, so
        // confirming is refused.
        if (!checkedPhoneNumber.equals(phone_number)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }
        hideTheSoftKeyboard();
        showLoading();
        ChangePhoneRequest changePhoneRequest = new ChangePhoneRequest();
        // The server gets the phone_key from the check response together with the code the user
        // typed; the phone number itself is not sent.
        changePhoneRequest.setPhone_key(checkPhoneCodeResponse.getPhone_key());
        changePhoneRequest.setPhone_code(verify_code);
        mPresenter.requestChangePhone(changePhoneRequest);
    }

    @Override
    public PhoneChangePresenter loadPresenter() {
        return new PhoneChangePresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_appointment_change_phone;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        try {
            // If there are no extras, the exception is caught and phoneChangeType stays 0, so the
            // new-number hint is shown.
            phoneChangeType = getIntent().getExtras().getInt("changeType", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (phoneChangeType == 1) {
            et_phone_number.setHint("请输入原手机号码");
        } else {
            et_phone_number.setHint("请输入新手机号码");
        }
    }

    @Override
    public void onChangePhone(boolean isSuccess, ChangePhoneResponse response, String message) {
        hideLoading();
        if (isSuccess) {
            Intent mIntent = new Intent();
            // The caller reads the change response from the result under the key "PhoneKey".
            mIntent.putExtra("PhoneKey", response);
            setResult(Activity.RESULT_OK, mIntent);
            ActivityStack.getInstance().finishActivity(mActivity);
        } else
            ToastUtils.show(message);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void finish() {
        super.finish();
        // 关闭窗体动画显示
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the activity mid-countdown would otherwise let later ticks keep updating a
        // button on a closed screen.
        if (countdownTimer != null) {
            if (!countdownTimer.isDisposed())
                countdownTimer.dispose();
        }
    }
}
