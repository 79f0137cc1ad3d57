/*
 * SMS-code login screen: the user enters a phone number, requests a code, then submits the code to
 * log in. clickSendVerify validates the number and asks the presenter for a code. onPhoneCode
 * stores the confirmed number and response and starts a 60-second countdown on the send button.
 * clickLogin checks that a code was obtained for the same number and sends phone_key, the code,
 * device id and channel code. onLogin stores the user, registers the IM client and opens
 * MainV2Activity.
 */
package com.meltavex.tata.activity.user.login2;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import app.contract.Login;
import app.presenter.LoginPresenter;
import app.util2.AppUtils;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.util2.PhoneUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 短信验证码登录
 */
public class LoginVerifyV2Activity extends ToolbarBaseActivity<LoginPresenter> implements Login.View2 {

	@BindView(R.id.layout_content)
	public LinearLayout layout_content;

	@BindView(R.id.et_phone_number)
	public EditText et_phone_number;
	@BindView(R.id.et_verify_code)
	public EditText et_verify_code;
	@BindView(R.id.btn_send_verify)
	public TextView btn_send_verify;
	@BindView(R.id.btn_login)
	public TextView btn_login;

	/**
	 * Interval subscription driving the countdown; disposed when the count reaches zero or in
	 * onDestroy.
	 */
	public Disposable timer;
	/**
	 * Seconds left on the send button, reset to 60 when the countdown ends so the next request
	 * starts full.
	 */
	public int countdown = 60;
	/**
	 * Number that the last successful code request was made for; set only in onPhoneCode and
	 * compared in clickLogin.
	 */
	public String phoneNumber;
	/**
	 * Set only by a successful code request; its phone_key identifies that request in the login
	 * call.
	 */
	public CheckPhoneCodeResponse phoneCodeResponse;

	@Override
	public String getSubTitle() {
		return null;
	}

	@Override
	public int getBackIcon() {
		return R.mipmap.icon_close;
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_login_verify_v2;
	}

	@Override
	public void initializationLayout(Bundle savedInstanceState) {
		// Ends any existing IM session; onLogin registers again once login succeeds.
		JMessageClient.logout();
	}

	@Override
	public void initializationData() {

	}

	@Override
	public LoginPresenter loadPresenter() {
		return new LoginPresenter();
	}

	@OnClick(R.id.btn_send_verify)
	public void clickSendVerify(View view) {

		// This local shadows the field, which changes only when the server confirms a code in
		// onPhoneCode.
		String phoneNumber = et_phone_number.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.show("请输入手机号码");
			return;
		}
		if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
			ToastUtils.show("您输入的手机号码有误");
			return;
		}

		hideTheSoftKeyboard();

		// Disabled until the response arrives: failure re-enables it at once, success keeps it
		// disabled until the countdown ends, so only one request is in flight.
		btn_send_verify.setEnabled(false);

		showLoading();

		CheckPhoneCodeRequest request = new CheckPhoneCodeRequest(phoneNumber);
		mPresenter.requestPhoneCode(request);
	}

	@OnClick(R.id.btn_login)
	public void clickLogin(View view) {

		String phoneNumber = et_phone_number.getText().toString().trim();
		if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtils.show("请输入手机号码");
			return;
		}
		if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
			ToastUtils.show("您输入的手机号码有误");
			return;
		}
		// Login requires an earlier successful code request.
		if (phoneCodeResponse == null) {
			ToastUtils.show("请获取短信验证码");
			return;
		}
		String verifyCode = et_verify_code.getText().toString().trim();
		if (TextUtils.isEmpty(verifyCode)) {
			ToastUtils.show("请输入短信验证码");
			return;
		}
		// Rejects a number edited after the code was sent; for example, a code requested for
		// number A with the field later changed to B shows an error and sends nothing.
		if (!this.phoneNumber.equals(phoneNumber)) {
			ToastUtils.show("您输入的手机号码有误");
			return;
		}

		hideTheSoftKeyboard();

		showLoading();

		UserRequest request = new UserRequest();
		request.setPhone_key(phoneCodeResponse.getPhone_key());
		request.setPhone_code(verifyCode);
		request.setMac(AppUtils.getDeviceId(this));
		request.setDitch_id(AppUtils.getChannelCode(this));
		mPresenter.requestLogin(request);
	}

	@Override
	public void onToken(boolean isSuccess, TokenResponse response, String message) {
		if (isSuccess) {
			// Stores the token under client.token, as the quick-login screen does; is_new == 1
			// hides loading and opens PersonalBasicActivity.
			PrefsUtils.putObject("client.token", response);
			if (response.getIs_new() == 1) {
				hideLoading();
				IntentUtils.startActivity(this, PersonalBasicActivity.class);
			} else {
				mPresenter.cancel();
			}
		} else {
			hideLoading();
			ToastUtils.show(message);
		}
	}

	@Override
	public void onPhoneCode(boolean isSuccess, CheckPhoneCodeResponse response,
							String message, String phoneNumber) {

		hideLoading();

		if (isSuccess) {

			this.phoneNumber = phoneNumber;
			this.phoneCodeResponse = response;

			// The full count is shown at once because interval's first tick comes only after one
			// second; %02d pads, so 5 shows as 05秒.
			btn_send_verify.setText(String.format("%02d秒", countdown));

			startCountdown();
		} else {
			ToastUtils.show(message);

			btn_send_verify.setEnabled(true);
		}
	}

	@Override
	public void onLogin(boolean isSuccess, UserResponse response, String message) {

		hideLoading();

		if (isSuccess) {

			PrefsUtils.putObject("client.user", response);

			// 极光登录
			JMClientUtils.register(this, response);

			IntentUtils.startActivity(this, MainV2Activity.class);


		} else {

			ToastUtils.show(message);
		}
	}

	private void startCountdown() {

		// Ticks once a second and updates the button on the main thread through observeOn.
		// Starting from 60, ticks show 59秒 down to 01秒; the 60th tick sets countdown back to 60,
		// disposes the timer and re-enables the button as 重新获取.
		timer = Observable.interval(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Long>() {
					@Override
					public void accept(Long aLong) throws Exception {
						countdown--;
						if (countdown == 0) {
							countdown = 60;
							timer.dispose();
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

	private void adjustScrollForKeyboard(final View root, final View target) {
		// Runs on every layout pass. The keyboard counts as open when the visible frame's bottom
		// is more than a quarter of the root height above the screen bottom; root is then scrolled
		// so target's bottom sits 10 px above that edge, otherwise scrolling resets to 0. Example:
		// height 2000 and visible bottom 1200 give 800 > 500, so a target bottom at 1300 scrolls
		// by 110.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				root.getWindowVisibleDisplayFrame(rect);
				int screenHeight = root.getRootView().getHeight();
				int heightDifference = screenHeight - rect.bottom;
				// 键盘弹出时把目标视图滚动到可见区域
				if (heightDifference > screenHeight / 4) {
					int[] location = new int[2];
					target.getLocationInWindow(location);
					int bottomY = location[1] + target.getHeight();
					root.scrollTo(0, bottomY - rect.bottom + 10);
				} else {
					root.scrollTo(0, 0);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Disposes a running countdown so its ticks stop updating the button after the activity is
		// destroyed.
		if (timer != null && !timer.isDisposed()) {
			timer.dispose();
		}
	}
}
