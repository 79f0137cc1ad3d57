/*
 * Shows the wallet balance, with recharge and withdraw buttons and a toolbar menu that opens the
 * bill records. The user stored in prefs decides in initializationLayout whether the withdraw
 * button is hidden; the balance comes from onUser, which also stores the returned user and posts
 * EditUserEvent. dataPending makes the first reload run from initializationData and later ones
 * from onResume.
 */
package com.meltavex.tata.activity.user.wallet;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.response.UserResponse;

import app.contract.UserInfo2;
import app.presenter.UserInfoPresenter;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

public class MyWalletActivity extends ToolbarBaseActivity<UserInfoPresenter> implements UserInfo2.View2 {


    @BindView(R.id.tv_brick)
    public TextView tv_brick;

    @BindView(R.id.btn_withdraw)
    public Button btn_withdraw;

    public UserResponse user;

    /**
     * onResume reloads only once this is false, that is, after initializationData has run.
     */
    public boolean dataPending = true;


    @OnClick(R.id.btn_recharge)
    public void clickRecharge(View view) {
        IntentUtils.start(this, RechargeActivity.class);
    }


    @OnClick(R.id.btn_withdraw)
    public void clickWithdraw(View view) {
        IntentUtils.start(this, WithdrawActivity.class);
    }


    @Override
    public String getSubTitle() {
        return "我的钱包";
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        user = PrefsUtils.<UserResponse>getObject("client.user", UserResponse.class);
        // Only users with sound_status 2 keep the withdraw button, the same rule that adds the
        // withdrawal tab in BillRecordActivity.
        if (user.getSound_status() != 2) {
            btn_withdraw.setVisibility(View.GONE);
        }
    }

    @Override
    public void initializationData() {
        dataPending = false;
        showLoading();
        // The loading indicator shown here is hidden in onUser.
        mPresenter.cancel();
    }


    /**
     * Writes the balance, a space and the unit character, then bolds and enlarges by 1.3
     * everything before the unit, the space included. For balance 120 the text is "120 钻" and both
     * spans cover indices 0 to 4.
     */
    private void showBalance(UserResponse response) {
        String amount = String.format("%s 钻", response.getBalance());
        SpannableString spannableString = new SpannableString(amount);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, amount.indexOf("钻"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, amount.indexOf("钻"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_brick.setText(spannableString);
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_my_wallet;
    }


    @Override
    public boolean isShowTextViewMenu() {
        return true;
    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("账单");
        tv_menu.setTextColor(ContextCompat.getColor(this, R.color.white));

    }

    @Override
    public void clickTextViewMenu() {
        IntentUtils.start(this, BillRecordActivity.class);
    }

    @Override
    public UserInfoPresenter loadPresenter() {
        return new UserInfoPresenter();
    }


    @Override
    public void onUser(boolean result, UserResponse response, String msg) {
        hideLoading();
        if (result) {
            showBalance(response);
            // Stores the fresh user so the prefs copy read by other screens stays current; the
            // event then tells subscribers it changed.
            PrefsUtils.<UserResponse>putObject("client.user", response);
            EventBus.getDefault().post(new EditUserEvent());
        } else {
            ToastUtils.show(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first load, the user data is reloaded each time the screen comes back
        if (!dataPending) {
            showLoading();
            mPresenter.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Posted before super.onDestroy so subscribers refresh user details when the wallet
        // closes.
        EventBus.getDefault().post(new EditUserEvent());
        super.onDestroy();
    }
}
