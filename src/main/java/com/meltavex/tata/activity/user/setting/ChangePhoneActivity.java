/*
 * Two-step phone number change screen, chosen by the "changeType" extra. Type 1 pre-fills and
 * locks the current number, requests a code for it, and verifies the old phone. Type 2 takes a new
 * number, checks its format, sends it with the pass key from step one, then submits the code. Both
 * steps need a successful code request, which stores checkedPhone and checkPhoneCodeResponse,
 * before confirm is allowed. A finished step one relaunches this activity as type 2, and a
 * finished step two saves the new number to the cached user and closes.
 */
package com.meltavex.tata.activity.user.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.request.ChangeNewPhoneRequest;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.response.ChangeNewPhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.contract.NewPhone;
import app.presenter.ChangePhonePresenter;
import app.util.ActivityStack;
import app.util2.IntentUtils;
import app.util2.PhoneUtils;
import app.util2.PrefsUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements NewPhone.View2 {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.btn_send_verify)
    TextView btn_send_verify;

    /**
     * The number the successful code request was for; confirm compares it with the current input
     * so the number cannot be changed after the code is sent.
     */
    private String checkedPhone;
    /**
     * Only read when changeType is 2; it comes from the previous step and goes into the new-number
     * request.
     */
    private String phonePassKey;
    /**
     * 1 is old-number verification and 2 is new-number entry; a missing extra gives 0. Any value
     * other than 1 gets the new-number title and hint, but the format checks run only for 2.
     */
    private int changeType;
    private UserResponse userResponse;
    /**
     * Stays null until a code request succeeds; confirm refuses to continue while it is null.
     */
    private CheckPhoneCodeResponse checkPhoneCodeResponse;
    // 验证码按钮状态
    private int countdownSeconds = 60;
    /**
     * Holds the per-second countdown subscription; it is disposed when the count reaches zero or
     * in onDestroy.
     */
    private Disposable countdownDisposable;


    @Override
    public void initializationData() {
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {

        // The cached user saved under "client.user"; its phone fills the locked field for type 1
        // and is overwritten once the change succeeds.
        userResponse = PrefsUtils.getObject("client.user", UserResponse.class);
        changeType = getIntent().getExtras().getInt("changeType", 0);
        if(changeType==2){
            phonePassKey =getIntent().getExtras().getString("phone_pass_key",null);
        }

        tv_title.setText(changeType==1 ? "原手机号码验证" : "新手机号码验证");

        if(changeType==1){
            // Set to plain text for the read-only display of the current number.
            et_phone_number.setInputType(EditorInfo.TYPE_CLASS_TEXT);
            et_phone_number.setText(userResponse.getPhone());
            et_phone_number.setEnabled(false);

        }else{
            et_phone_number.setHint("请输入新手机号码");
        }
    }

    @Override
    public ChangePhonePresenter loadPresenter() {
        return new ChangePhonePresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_phone;
    }

    /**
     * 启动倒数
     */
    private void startCountdown() {
        // Ticks every second on the io scheduler and is observed on the main thread, so the button
        // can be updated directly.
        countdownDisposable = Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Example: starting from 60, the first tick shows "59秒", and %02d pads 9
                        // to "09秒". The 60th tick reaches 0, resets the count to 60 for next time,
                        // stops the interval and enables the button as "重新获取".
                        countdownSeconds--;
                        if (countdownSeconds == 0) {
                            countdownSeconds = 60;
                            // countdownDisposable is already assigned by now, because the first
                            // tick comes one second after subscribe returns.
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
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }



    @OnClick({R.id.btn_send_verify})
    public void clickSendVerify(View view) {

        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        // Only new numbers are format-checked; the type-1 number comes from the cached user and
        // cannot be edited.
        if (changeType==2&&!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }


        hideTheSoftKeyboard();
        // Disabled before the request so it cannot be sent again; a failed code callback or the
        // end of the countdown enables it.
        btn_send_verify.setEnabled(false);
        showLoading();

        // Type 1 asks for a code to the current number. Type 2 sends the new number along with the
        // pass key from step one.
        if(changeType==1){
            mPresenter.requestCheckCode(phone);
        }else{
            ChangeNewPhoneRequest request = new ChangeNewPhoneRequest();
            request.setPhone(phone);
            request.setPhone_pass_key(phonePassKey);
            mPresenter.requestChangeNewPhone(request);
        }

    }

    @OnClick({R.id.vConfirm})
    public void clickConfirm(View view) {

        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号码");
            return;
        }

        if (changeType==2&&!PhoneUtils.isValidPhone(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }

        // Confirm needs a successful code request first, which also ensures checkedPhone is set
        // for the comparison below.
        if (checkPhoneCodeResponse == null) {
            ToastUtils.show("请获取短信验证码");
            return;
        }

        String phoneCode = et_verify_code.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.show("请输入短信验证码");
            return;
        }

        // Example: a code is sent for number A and the field is then edited to B; confirm stops
        // here with the wrong-number toast.
        if (!checkedPhone.equals(phone)) {
            ToastUtils.show("您输入的手机号码有误");
            return;
        }

        hideTheSoftKeyboard();
        showLoading();

        // The request carries the phone_key from the code response plus the typed code, not the
        // number itself.
        ChangePhoneRequest request = new ChangePhoneRequest();
        request.setPhone_key(checkPhoneCodeResponse.getPhone_key());
        request.setPhone_code(phoneCode);

        // Type 1 verifies the old phone; type 2 submits the code for the new number.
        if(changeType==1){
            mPresenter.requestVerifyOldPhone(request);
        }else{
            mPresenter.requestSendCode(request);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    @Override
    public void onCheckCode(boolean success, CheckPhoneCodeResponse result, String statusDesc, String phone) {
        hideLoading();
        if(success){
            // Both code callbacks store the number and response together and start the countdown,
            // which keeps the button disabled.
            checkedPhone = phone;
            checkPhoneCodeResponse = result;
            startCountdown();
        }else{
            // After a failure the button is enabled again so the user can retry at once.
            btn_send_verify.setEnabled(true);
            ToastUtils.show(statusDesc);
        }
    }

    @Override
    public void onCheckCodeAgain(boolean success, CheckPhoneCodeResponse result, String statusDesc,String phone) {
        hideLoading();
        if(success){
            checkedPhone = phone;
            checkPhoneCodeResponse = result;
            startCountdown();
        }else{
            btn_send_verify.setEnabled(true);
            ToastUtils.show(statusDesc);
        }
    }

    @Override
    public void onNewPhone(boolean success, ChangeNewPhoneResponse result, String error_code) {
        hideLoading();
        if(success){
            ToastUtils.show("修改成功");
            // The returned number replaces the cached user's phone and is saved back.
            // EditUserEvent is then posted on the default EventBus for its subscribers.
            userResponse.setPhone(result.getPhone());
            PrefsUtils.putObject("client.user", userResponse);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EditUserEvent());
            ActivityStack.getInstance().finishActivity(mActivity);
        }else{
            ToastUtils.show(error_code);
        }

    }

    @Override
    public void onNewPhoneRequest(boolean success, ChangeNewPhoneRequest result, String error_code) {
        hideLoading();
        if(success){
            // Step two runs in a fresh instance of this activity as type 2, carrying the returned
            // pass key; this instance then finishes.
            Bundle bundle = new Bundle();
            bundle.putInt("changeType",2);
            bundle.putString("phone_pass_key",result.getPhone_pass_key());
            IntentUtils.navigate(this, ChangePhoneActivity.class,bundle);
            // Slides the new screen in from the bottom, matching the bottom exit in finish().
            overridePendingTransition(R.anim.push_bottom_in, 0);
            ActivityStack.getInstance().finishActivity(mActivity);
        }else{
            ToastUtils.show(error_code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update the button once the activity is destroyed.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}
