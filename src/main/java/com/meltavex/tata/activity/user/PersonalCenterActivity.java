/*
 * Shows the current user's profile page: nickname, introduction, balance, gift and fan counts,
 * avatar, and a menu list whose rows open other screens. User data arrives through onUser, which
 * caches it in preferences under "client.user". Two EventBus handlers later reread that cached
 * copy. onUser and the edit-user event both end in updateUserInfo, which fills the views and
 * rebuilds the menu adapter, while the application-status event refreshes only one menu row.
 * EventBus registration happens in initializationLayout and is undone in onDestroy, and the
 * toolbar icon opens a JMessage chat with the "service" account.
 */
package com.meltavex.tata.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.friend.MyFriendsActivity;
import com.meltavex.tata.activity.user.gift.MyGiftsActivity;
import com.meltavex.tata.activity.user.personal.PersonalActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.activity.user.setting.SettingsActivity;
import com.meltavex.tata.activity.user.voice.MyAppointmentActivity;
import com.meltavex.tata.activity.user.voice.MyVoicesActivity;
import com.meltavex.tata.activity.user.voice.OrderVoiceActivity;
import com.meltavex.tata.activity.user.wallet.MyWalletActivity;
import com.meltavex.tata.activity.voice.ApplySettledActivity;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.MenuInfo;
import com.meltavex.tata.bean.event.ApplyStatuEvent;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.jmessage.model.InfoModel;
import com.meltavex.tata.jmessage.utils.JMClientUtils;
import com.meltavex.tata.jmessage.view.CircleImageView;

import app.adapter.PersonalMenuAdapter;
import app.contract.UserProfile;
import app.presenter.UserProfilePresenter;
import app.util2.MiscHelper;
import app.util2.IntentUtils;
import app.util2.PrefsUtils;
import app.image.ImageLoadUtils;
import app.ui.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the menu adapter's row-click listener and as the presenter's view, receiving the
 * loaded user through onUser.
 */
public class PersonalCenterActivity extends ToolbarBaseActivity<UserProfilePresenter> implements PersonalMenuAdapter.OnItemClickListener, UserProfile.View2 {

    @BindView(R.id.image_head)
    public CircleImageView image_head;

    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;

    @BindView(R.id.tv_profile)
    public TextView tv_profile;

    @BindView(R.id.tv_reward)
    public TextView tv_reward;

    @BindView(R.id.tv_brick)
    public TextView tv_brick;

    @BindView(R.id.tv_fans)
    public TextView tv_fans;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindArray(R.array.personal_center_menu_titles)
    public String[] titles;

    /**
     * Current user, null until updateUserInfo or an event handler sets it, which is why
     * clickPersonalHome checks it first.
     */
    public UserResponse userResponse;
    /**
     * Both the list and the adapter below are replaced by setupMenu on every updateUserInfo call.
     */
    public List<MenuInfo> menuInfos;
    public PersonalMenuAdapter adapter;

    @Override
    public String getSubTitle() {
        return "我的";
    }

    @Override
    public boolean isShowImageViewMenu() {
        return true;
    }

    @Override
    public void setSubImageViewMenu() {
        ImageLoadUtils.loadRoundedResource(image_menu, R.mipmap.icon_customer_service_top, 0);
    }

    @Override
    public void clickImageViewMenu() {
        showLoading();
        // Looks up the customer-service account by the fixed username "service"; the callback
        // hides the loading indicator shown just above whether or not the lookup succeeds.
        JMessageClient.getUserInfo("service", new GetUserInfoCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                hideLoading();
                // A response code of 0 means success. The account and its avatar bitmap are stored
                // in the InfoModel singleton before the chat opens, and the launcher icon is used
                // when the account has no avatar file.
                if (responseCode == 0) {
                    InfoModel.getInstance().friendInfo = userInfo;
                    File file = userInfo.getAvatarFile();
                    if (file != null) {
                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                    } else {
                        InfoModel.getInstance().setBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                    }
                    // 跳转到聊天页面
                    JMClientUtils.startChat(mActivity, userInfo);

                } else {
                    // The server's message is appended only in debug builds, so release users see
                    // just the offline notice.
                    ToastUtils.show("客服不在线" + (MyApplication.isDebug() ? responseMessage : ""));
                }
            }
        });
    }

    @OnClick(R.id.image_edit_profile)
    public void clickEditProfile(View view) {
        IntentUtils.startActivity(this, PersonalActivity.class);
    }

    @OnClick(R.id.image_head)
    public void clickPersonalHome(View view) {
        // Does nothing until user data has arrived; the id goes to the home screen under the extra
        // key "userId".
        if (userResponse != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("userId", userResponse.getId());
            IntentUtils.startActivity(this, PersonalHomeActivity.class, bundle);
        }
    }

    @OnClick(R.id.layout_wallet)
    public void clickWallet(View view) {
        IntentUtils.startActivity(this, MyWalletActivity.class);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_personal_center;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy mirrors this with a guarded unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initializationData() {
        // onUser hides this indicator when the user result comes back.
        showLoading();
        mPresenter.cancel();
    }

    @Override
    public UserProfilePresenter loadPresenter() {
        return new UserProfilePresenter();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 申请审核状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyStatuEvent event) {
        if (event != null) {
            // Rereads the cached user and updates only row 1, the voice-application row that
            // onItemClick branches on, passing "soundStatus" as the refresh payload.
            userResponse = PrefsUtils.getObject("client.user", UserResponse.class);
            adapter.setApplyStatus(userResponse.getSound_status());
            adapter.refreshItem(1, "soundStatus");
        }
    }

    /**
     * 编辑用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserEvent event) {
        if (event != null) {
            // Reloads the cached user, redraws the header and menu, then hands the fresh data to
            // JMClientUtils.register.
            userResponse = PrefsUtils.getObject("client.user", UserResponse.class);
            updateUserInfo(userResponse);
            JMClientUtils.register(this, userResponse);
        }
    }

    @Override
    public void onUser(boolean isSuccess, UserResponse user, String error) {
        hideLoading();
        if (isSuccess) {
            // Caching under "client.user" is what lets both event handlers later reread this same
            // user.
            PrefsUtils.putObject("client.user", user);
            updateUserInfo(user);
        } else {
            ToastUtils.show(error);
        }
    }

    /**
     * The format calls use the default locale, hence the suppression. For example, a balance of
     * 120, 5 gifts and 30 fans display as "120 钻", "5人" and "30人". The %d patterns require
     * integral gift and fan counts. The method ends by rebuilding the menu so the adapter gets the
     * current wakeup count and application status.
     */
    @SuppressLint("DefaultLocale")
    private void updateUserInfo(UserResponse userResponse) {
        this.userResponse = userResponse;
        tv_nickname.setText(userResponse.getNickname());
        tv_profile.setText(userResponse.getIntroduction());
        tv_brick.setText(String.format("%s 钻", userResponse.getBalance()));
        tv_reward.setText(String.format("%d人", userResponse.getGift_num()));
        tv_fans.setText(String.format("%d人", userResponse.getFans_nums()));
        MiscHelper.showAvatar(this.userResponse, image_head);
        setupMenu();
    }

    // 初始化菜单
    private void setupMenu() {
        // Icon i is paired with title i, so both resource arrays must keep the same order. The
        // number of titles sets the number of rows, and getResourceId yields 0 where slot i holds
        // no resource.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.personal_center_menu_icons);
        int len = titles.length;
        menuInfos = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            menuInfos.add(new MenuInfo(typedArray.getResourceId(i, 0), titles[i]));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // A new adapter is built on each call, so the wakeup count and application status it shows
        // are those of the user just passed to updateUserInfo.
        adapter = new PersonalMenuAdapter(mActivity, menuInfos, userResponse.getWakeup_nums(),userResponse.getSound_status());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // Returns the TypedArray to the system pool; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    public void onItemClick(int position) {
        // Only a non-null class is launched at the end, so branches that leave it null start no
        // screen from here.
        Class clazz = null;
        switch (position) {
            case 0:
                break;
            case 1:
                // Application status drives this row. A status of 2 (approved) opens the order
                // screen, and 3 (rejected) shows the rejection reason with a confirm that leads to
                // reapplying. A status of 1 (pending) only shows a toast, and any other value
                // counts as not yet applied and opens the application screen.
                if (userResponse.getSound_status()==2){//审核通过
                    clazz = OrderVoiceActivity.class;
                }else if (userResponse.getSound_status()==3){//审核未通过
                    new ConfirmDialog(this, R.style.dialog, userResponse.getSound_failed_mark(),new ConfirmDialog.DialogClickListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // Only a confirm click dismisses the dialog here and opens the
                            // application screen again.
                            if (confirm) {
                                dialog.dismiss();
                                IntentUtils.startActivity(PersonalCenterActivity.this, ApplySettledActivity.class);
                            }
                        }
                    }).setTitle("审核未通过原因").setPositiveButton("确定").show();
                }else if (userResponse.getSound_status()==1){//申请审核中
                    ToastUtils.show("申请审核中");
                }else{//未申请
                    clazz = ApplySettledActivity.class;
                }
                break;
            case 2:
                clazz = MyAppointmentActivity.class;
                break;
            case 3:
                clazz = MyFriendsActivity.class;
                break;
            case 4:
                clazz = MyGiftsActivity.class;
                break;
            case 5:
                clazz = MyVoicesActivity.class;
                break;
            case 6:
                break;
            case 7:
                clazz = SettingsActivity.class;
                break;
            case 8:
                clazz = AboutActivity.class;
                break;
        }
        if (clazz != null) {
            IntentUtils.startActivity(this, clazz);
        }
    }

    @OnClick(R.id.layout_fans)
    public void clickFans(View view) {

    }

    @OnClick(R.id.layout_reward)
    public void clickReward(View view) {

    }

}
