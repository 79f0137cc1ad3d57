/*
 * Runs a withdrawal screen through WithdrawPresenter. It loads the withdrawal config (balance,
 * handling charge and outgoing account text), previews the payout and fee as the user types an
 * amount, and submits the request. The preview and the withdraw-all action read withdrawConfig,
 * and the fee text reads handlingCharge; both are set only in onWithdrawConfig, so these actions
 * expect the config to have arrived first. A successful withdrawal opens BillRecordActivity with
 * index 2 and closes the screen, while a failure re-enables the submit button. The contact link
 * opens a JMessage chat with the account named service.
 */
package com.meltavex.tata.activity.user.wallet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;

import app.ui.ConfirmDialog;
import app.util.ActivityStack;
import app.contract.Withdraw;
import app.presenter.WithdrawPresenter;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;

import java.io.File;
import java.text.DecimalFormat;

public class WithdrawActivity extends ToolbarBaseActivity<WithdrawPresenter> implements Withdraw.View2, TextWatcher {

    @BindView(R.id.et_balance) public EditText et_balance;
    @BindView(R.id.tv_service_charge) public TextView tv_service_charge;
    @BindView(R.id.tv_brick_number) public TextView tv_brick_number;
    @BindView(R.id.tv_money) public TextView tv_money;
    @BindView(R.id.tv_out) public TextView tv_out;
    @BindView(R.id.tv_service) public TextView tv_service;// 联系客服
    @BindView(R.id.btn_submit) public Button btn_submit;//确认提现

    public UserResponse user;

    /**
     * 手续费
     */
    public double handlingCharge;

    /**
     * 提现数量
     */
    public double amount;

    /**
     * Null until onWithdrawConfig succeeds. Its balance is a decimal string that is parsed on each
     * use.
     */
    public WithdrawConfigResponse withdrawConfig;

    @Override
    public boolean isShowTextViewMenu() {
        return true;
    }

    @Override
    public String getSubTitle() {
        return "我的钱包";
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public WithdrawPresenter loadPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void initializationData() {
        showLoading();
        mPresenter.requestWithdrawConfig();
    }

    @Override
    public void initializationLayout(Bundle bundle) {
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        et_balance.addTextChangedListener(this);
        SpannableString textSpan = new SpannableString("修改提现账号请联系客服");
        // Indices 7 to 11 cover the last four characters of the eleven-character text, the
        // contact-service phrase, which gets the purple colour and an underline.
        textSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.purple)), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textSpan.setSpan(new UnderlineSpan(), 7, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_service.setText(textSpan);
    }

    @Override
    public void setSubTextViewMenu() {
        tv_menu.setText("账单");
        tv_menu.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @Override
    public void clickTextViewMenu() {
        IntentUtils.startActivity(this, BillRecordActivity.class);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void afterTextChanged(Editable editable) {

        // Empty input, or a balance that is not above zero, shows a zero preview whatever was
        // typed.
        if (!TextUtils.isEmpty(editable) && Double.parseDouble(withdrawConfig.getBalance()) > 0) {

            amount = Double.parseDouble(editable.toString());

            if (amount > 0) {
                // handlingCharge is a percentage, so the payout keeps (1 - rate/100) of the
                // amount. Example: an amount of 3 at a rate of 5 gives a scale of 0.95 and money
                // of 2.85.
                double scale = (1 - handlingCharge / 100);
                double money = amount * scale;
                // Rounds the payout to two decimals by formatting it. Below 1 the pattern yields
                // text such as .85, which parseDouble still reads as 0.85.
                money = Double.parseDouble(new DecimalFormat("#.00").format(money));
                // The fee is taken as the remainder, so any rounding lands in the fee rather than
                // being lost; in the example above the fee is 0.15.
                double charge = amount - money;
                tv_money.setText(String.format("预计到账金额: ¥ %.2f元", money));
                updateServiceCharge(charge, handlingCharge);
            } else {
                tv_money.setText(String.format("预计到账金额: ¥ %.2f元", 0.00));
                updateServiceCharge(0, handlingCharge);
            }

        } else {
            tv_money.setText(String.format("预计到账金额: ¥ %.2f元", 0.00));
            updateServiceCharge(0, handlingCharge);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @OnClick(R.id.tv_service)
    @SuppressWarnings("unused")
    public void clickService(View view) {
        showLoading();
        // Looks up the account named service. On code 0 the InfoModel singleton receives the chat
        // partner and an avatar bitmap before the chat opens, and the launcher icon is used when
        // the user has no avatar file. In debug builds the server message is appended to the
        // offline toast.
        JMessageClient.getUserInfo("service", new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo serviceInfo) {
                hideLoading();
                if (responseCode == 0) {
                    InfoModel.getInstance().friendInfo = serviceInfo;
                    File file = serviceInfo.getAvatarFile();
                    if (file != null) {
                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    } else {
                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    }
                    JMClientUtils.startChat(mActivity, serviceInfo);
                } else {
                    ToastUtils.show("客服不在线" + (MyApplication.isDebug() ? responseMessage : ""));
                }
            }
        });
    }

    @OnClick(R.id.tv_withdraw_all)
    @SuppressWarnings("unused")
    public void clickAllWithdraw(View view) {
        if (!TextUtils.isEmpty(withdrawConfig.getBalance()) && Double.parseDouble(withdrawConfig.getBalance()) > 0) {
            // Fills the field with the balance truncated to a whole number, so 123.75 becomes 123.
            // Setting the text fires afterTextChanged, which refreshes the preview.
            et_balance.setText(String.valueOf((int) Double.parseDouble(withdrawConfig.getBalance())));
        }
    }

    @OnClick(R.id.btn_submit)
    @SuppressWarnings("unused")
    public void clickSubmit(View view) {
        String value = et_balance.getText().toString();
        if (TextUtils.isEmpty(value)) {
            ToastUtils.show("请输入提现数量");
            return;
        }

        // Submission accepts whole numbers only, since the value is parsed with Integer.parseInt.
        if (Integer.parseInt(value) <= 0) {
            ToastUtils.show("提现数量必须大于0");
            return;
        }

        // The button stays disabled until onWithdrawDone reports a failure, which blocks duplicate
        // submissions; on success the screen closes instead.
        btn_submit.setEnabled(false);
        hideTheSoftKeyboard();
        showLoading();
        mPresenter.requestWithdraw(Integer.parseInt(value), 1);
    }

    @SuppressLint("DefaultLocale")
    private void updateServiceCharge(double charge, double handlingCharge) {
        // The percent sign is passed as an argument rather than written into the pattern, where a
        // bare % would start a format specifier. Example: a charge of 0.15 at a rate of 5 prints
        // 0.15 and 5.0 followed by %.
        tv_service_charge.setText(String.format("手续费:¥ %.2f元 (每笔提现金额的 %.1f %s)", charge, handlingCharge, "%"));
    }

    @Override
    public void onWithdrawConfig(boolean isSuccess, WithdrawConfigResponse response,String message) {
        hideLoading();
        if (isSuccess) {
            withdrawConfig = response;
            // Later previews use this server rate. The balance shown next is truncated to whole
            // units, matching what clickAllWithdraw fills in.
            handlingCharge = Double.parseDouble(response.getHandling_charge());
            tv_brick_number.setText(String.format("最多可提现: %d钻", (int)Double.parseDouble(response.getBalance())));
            tv_out.setText(response.getOut_alipay());
            updateServiceCharge(0, handlingCharge);
        }else {
            ConfirmDialog dialog = new ConfirmDialog(this, R.style.dialog, "提现数据加载错误", new ConfirmDialog.DialogClickListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm){
                        dialog.dismiss();
                    }
                    // Runs on either outcome, so the screen closes whenever the dialog reports a
                    // click; dismiss happens only when confirm is true.
                    ActivityStack.getInstance().finishActivity(mActivity);
                }
            }).setTitle("温馨提示").setNoCancel(true).setPositiveButton("确定");
            dialog.show();
        }
    }

    @Override
    public void onWithdrawDone(boolean isSuccess, String message, String message2, int statusCode) {
        hideLoading();
        if (isSuccess) {
            ToastUtils.show("申请提现成功,请等待审核");
            Bundle bundle = new Bundle();
            bundle.putInt("index", 2);
            IntentUtils.startActivity(this, BillRecordActivity.class, bundle);
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            btn_submit.setEnabled(true);
            // The failure text shown is message2, not message.
            ToastUtils.show(message2);
        }
    }

}
