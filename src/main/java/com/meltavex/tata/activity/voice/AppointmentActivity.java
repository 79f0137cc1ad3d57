/*
 * Books a session with the user passed in the "DataBean" extra: it shows their profile, then lets
 * the user choose a service type, a time and a call number. clickAppointment sends all of this as
 * an ApppointmentRequest through AppointmentPresenter. The time arrives asynchronously:
 * clickChoiceTime opens AppointmentTimeV2Activity, and the choice comes back as an
 * AppointmentTimeEvent on the EventBus, which fills timeBean, num, date and the price text. A
 * changed number returns through onActivityResult under request 101. The EventBus registration
 * made in initializationLayout is undone in onDestroy.
 */
package com.meltavex.tata.activity.voice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.wallet.RechargeActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.AppointmentTimeEvent;
import com.meltavex.tata.bean.request.ApppointmentRequest;
import com.meltavex.tata.bean.response.ChangePhoneResponse;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.TimesResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.ui.ConfirmDialog;
import app.image.ImageLoadUtils;
import app.pay.picker.OnStringsPickedListener;
import app.pay.picker.PickerManager;
import app.util.ActivityStack;
import app.contract.Appointment;
import app.presenter.AppointmentPresenter;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.TimeUtils;

import java.util.Arrays;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppointmentActivity extends ToolbarBaseActivity<AppointmentPresenter>
        implements Appointment.View2 {

    public UserResponse user;

    @BindView(R.id.image_head)
    public ImageView image_head;

    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;

    @BindView(R.id.tv_profile)
    public TextView tv_profile;

    @BindView(R.id.tv_reward_fans)
    public TextView tv_reward_fans;

    @BindView(R.id.tv_service_value)
    public TextView tv_service_value;

    @BindView(R.id.tv_service_price)
    public TextView tv_service_price;

    @BindView(R.id.tv_time)
    public TextView tv_time;

    @BindView(R.id.tv_phone_number)
    public TextView tv_phone_number;

    @BindView(R.id.et_demand)
    public EditText et_demand;

    @BindView(R.id.tv_success)
    public TextView tv_success;

    @BindArray(R.array.service_titles)
    public String[] titles;

    /**
     * Null until a number change returns; the request then carries a null pass key.
     */
    public ChangePhoneResponse phoneResponse;
    public GoodVoiceResponse.DataBean voiceData;
    /**
     * Set together with num and date only by onEvent; clickAppointment refuses to send while
     * timeBean is null or num is 0.
     */
    public TimesResponse.DataBean timeBean;
    public String date;
    public int num;

    /**
     * One-based index into titles; it starts at 1, the first title.
     */
    public int serviceType = 1;

    /**
     * HTML with a %d slot, formatted and rendered through fromHtmlCompat in initializationLayout.
     */
    public String wakeUpFormat = "<font color='#616292'>叫醒&nbsp</font><font color='#65449b'>%d</font>";
    public String tipFormat = "<font color='#616292'>打赏&nbsp</font><font color='#65449b'>%d</font><font color='#616292'>&nbsp&nbsp|&nbsp&nbsp</font><font color='#616292'>粉丝&nbsp</font><font color='#65449b'>%d</font>";

    @Override
    public void onAppointment(boolean success, String data, String message) {
        hideLoading();
        if (success) {
            ToastUtils.show("预约成功");
            ActivityStack.getInstance().finishActivity(mActivity);
        } else {
            // Only a failure whose message contains 余额不足 gets the dialog; confirming opens
            // RechargeActivity, and either choice dismisses it.
            if (message.contains("余额不足")) {
                new ConfirmDialog(this, R.style.dialog, "余额不足,立即充值", new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            IntentUtils.startActivity(mActivity, RechargeActivity.class);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").setPositiveButton("确定").show();
            } else {
                ToastUtils.show(message);
            }
        }
    }

    @OnClick(2131361926)
    public void clickAppointment(View view) {
        if (timeBean == null || num == 0) {
            ToastUtils.show("请设置预约时间");
            return;
        }

        String demand = et_demand.getText().toString().trim();
        // Trimmed before counting, so 41 characters are rejected and 40 pass.
        if (demand.length() > 40) {
            ToastUtils.show("个性要求字数不能大于40位");
            return;
        }

        showLoading();
        ApppointmentRequest request = new ApppointmentRequest();
        request.setUser_id(voiceData.getUser_id());
        request.setStart(date);
        request.setNum(num);
        request.setType(serviceType);
        request.setRemark(demand);
        // Sends the pass key only if a number was changed on this screen.
        request.setPhone_pass_key(phoneResponse != null ? phoneResponse.getPhone_pass_key() : null);

        mPresenter.requestAppointment(request);
    }

    @OnClick(R.id.tv_service_value)
    public void clickChoiceService(View view) {
        PickerManager.getInstance()
                .showOptionPicker(this, Arrays.asList(titles), new OnStringsPickedListener() {
                    @Override
                    public void onStringsPicked(String... strings) {
                        // The picker returns the chosen index as text, so "0" gives type 1 and
                        // shows titles[0], and "2" gives type 3 and shows titles[2].
                        serviceType = Integer.parseInt(strings[0]) + 1;
                        tv_service_value.setText(titles[serviceType - 1]);
                    }
                }).show();
    }

    @OnClick(R.id.tv_time)
    public void clickChoiceTime(View view) {
        // The time screen gets the booked user's id; its choice returns through onEvent, not as an
        // activity result.
        if (voiceData != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", voiceData.getUser_id());
            IntentUtils.startActivity(this, AppointmentTimeV2Activity.class, bundle);
            overridePendingTransition(R.anim.push_bottom_in, 0);
        }
    }

    @OnClick(2131362662)
    public void clickEditCalledNumber(View view) {
        // The new number comes back under request code 101 in onActivityResult.
        IntentUtils.startActivityForResult(this, AppointmentChangePhoneActivity.class, 101);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @Override
    public AppointmentPresenter loadPresenter() {
        return new AppointmentPresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_appointment;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        // Every profile view below is filled from this extra.
        voiceData = (GoodVoiceResponse.DataBean) getIntent().getExtras()
                .getSerializable("DataBean");

        //设置性别
        DrawableTextHelper.setCompoundDrawable(this, tv_profile,
                MiscHelper.getWhiteSexIcon(voiceData.getSex()), "left");
        //设置服务
        DrawableTextHelper.setCompoundDrawableSized(this, tv_service_value,
                R.mipmap.icon_drop_down, "right", 22, 16);

        DrawableTextHelper.setCompoundDrawableSized(this, tv_time, R.mipmap.icon_select_time,
                "right", 40, 44);

        //设置文本
        tv_success.setText(StringUtils.fromHtmlCompat(
                String.format(wakeUpFormat, voiceData.getClock_num())));
        tv_reward_fans.setText(StringUtils.fromHtmlCompat(
                String.format(tipFormat, voiceData.getGift_nums(), voiceData.getFans_nums())));
        // Sex 1 gets the blue background, and any other value gets the pink one.
        tv_profile.setBackgroundResource(
                voiceData.getSex() == 1 ? R.drawable.bg_round_blue_5 : R.drawable.bg_round_pink_5);
        ImageLoadUtils.loadRoundedUrl(image_head, voiceData.getAvatar_url(), 90);
        tv_nickname.setText(voiceData.getNickname());
        tv_profile.setText(MiscHelper.getAgeCity(voiceData));
        tv_phone_number.setText(user.getPhone());
        // The guard prevents a second registration if the layout is built again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) return;
        switch (requestCode) {
            case 101:
                // The changed number arrives as a ChangePhoneResponse under "PhoneKey", and its
                // number replaces the one shown.
                phoneResponse = (ChangePhoneResponse) data.getExtras()
                        .getSerializable("PhoneKey");
                tv_phone_number.setText(phoneResponse.getPhone());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("DefaultLocale")
    public void onEvent(AppointmentTimeEvent event) {
        if (event != null) {
            timeBean = event.getFirstBean();
            num = event.getSize();
            date = event.getDate();

            // Each slot costs set_pre_price and lasts 5 minutes; for example, 3 slots at 2.5 show
            // "服务价格 : 7.50钻/15分钟".
            String price = String
                    .format("服务价格 : %.2f钻/%d分钟", event.getSize() * voiceData.getSet_pre_price(),
                            event.getSize() * 5);
            tv_service_price.setText(price);

            // For several slots the end is date plus size × 5 minutes, reformatted to time only;
            // for example, 3 slots from 10:00 give an end of 10:15. A single slot shows its own
            // time text.
            if (event.getSize() > 1) {
                String startTime = date;
                String endTime = TimeUtils.convertFormat(
                        TimeUtils.addTime(startTime, TimeUtils.FORMAT_DATE_TIME, Calendar.MINUTE,
                                event.getSize() * 5), TimeUtils.FORMAT_DATE_TIME, TimeUtils.FORMAT_TIME);
                tv_time.setText(String.format("%s-%s", startTime, endTime));
            } else {
                tv_time.setText(event.getFirstBean().getTime());
            }
        }
    }

    @Override
    public String getSubTitle() {
        // No subtitle is set for this screen.
        return null;
    }
}
