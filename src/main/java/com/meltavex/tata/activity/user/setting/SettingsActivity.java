/*
 * Settings screen that shows the stored phone number and keeps two toggles in sync with the
 * SettingInfo under "client.config". It opens the phone, permission, blacklist and cancellation
 * screens, or logs out after a confirmation dialog. On data init it uploads deduplicated
 * WakeClockTable records through the presenter, and onReset deletes them locally on success.
 * EventBus registration in initializationLayout and removal in onDestroy let an EditUserEvent
 * refresh the shown number while the screen lives.
 */
package com.meltavex.tata.activity.user.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.bean.event.EditUserEvent;
import com.meltavex.tata.bean.response.UserResponse;

import app.db.WakeClockManager;
import app.alarm.model.WakeClockTable;
import app.contract.Reset;
import app.presenter.ClockSettingPresenter;
import app.util.ThreadPool;
import app.util2.IntentUtils;
import app.util2.JsonUtil;
import app.util2.PrefsUtils;
import app.util2.MiscHelper;
import app.ui.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class SettingsActivity extends ToolbarBaseActivity<ClockSettingPresenter> implements Reset.View2 {
    @BindView(R.id.tv_phone_number)
    public TextView tv_phoneNumber;
    @BindView(R.id.cb_open)
    public CheckBox cb_open;
    @BindView(R.id.cb_open_friends)
    public CheckBox cb_open_friends;

    /**
     * Loaded from prefs and written back whole whenever either toggle changes.
     */
    public SettingInfo settingInfo;
    public UserResponse userInfo;

    @Override
    public void initializationData() {
        loadClockRecords();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        settingInfo = PrefsUtils.getObject("client.config", SettingInfo.class);
        userInfo = PrefsUtils.getObject("client.user", UserResponse.class);
        tv_phoneNumber.setText(userInfo.getPhone());
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        cb_open.setChecked(settingInfo.isClockStartingTone());
        cb_open_friends.setChecked(settingInfo.isDiscoverNotice());
    }

    /**
     * 加载闹钟记录
     */
    private void loadClockRecords() {
        // The database read runs on the thread pool, off the main thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<WakeClockTable> list = WakeClockManager.getInstance().loadBySoundType();
                // Nothing is sent for a null or empty list, so the presenter is not asked to
                // upload when there are no records.
                if (list != null && !list.isEmpty()) {
                    mPresenter.requestReset("欢迎页", JsonUtil.toJson(deduplicate(list), false));

                }
            }
        });
    }

    @Override
    public ClockSettingPresenter loadPresenter() {
        return new ClockSettingPresenter();
    }


    @OnCheckedChanged({R.id.cb_open, R.id.cb_open_friends})
    public void onGenderCheck(CompoundButton button, boolean checked) {
        if (button.getId() == R.id.cb_open) {
            settingInfo.setClockStartingTone(checked);
            PrefsUtils.putObject("client.config", settingInfo);
        } else if (button.getId() == R.id.cb_open_friends) {
            settingInfo.setDiscoverNotice(checked);
            PrefsUtils.putObject("client.config", settingInfo);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditUserEvent event) {
        if (null != event) {
            userInfo = PrefsUtils.getObject("client.user", UserResponse.class);
            tv_phoneNumber.setText(userInfo.getPhone());
        }
    }

    @OnClick(R.id.layout_editPhone)
    public void clickEditPhone(View v) {
        Bundle bundle = new Bundle();
        // ChangePhoneActivity receives changeType 1 in its extras.
        bundle.putInt("changeType", 1);

        IntentUtils.start(this, ChangePhoneActivity.class, bundle);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    @OnClick(R.id.layout_permission)
    public void clickPermission(View v) {
        IntentUtils.start(this, SystemSettingActivity.class);
    }

    @OnClick(R.id.layout_blacklist)
    public void clickBlacklist(View v) {
        IntentUtils.start(this, BlackListActivity.class);
    }

    @OnClick(R.id.layout_logout)
    public void clickLogout(View v) {
        IntentUtils.start(this, LogoutDesActivity.class);
    }

    @OnClick(R.id.btn_exit)
    public void clickExit(View v) {
        new ConfirmDialog(this, R.style.dialog, "退出后不会删除任何历史数据，下次登录依然可以使用本账号",
                new ConfirmDialog.DialogClickListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        // Logs out only on confirm; the dialog is dismissed on either choice.
                        if (confirmed) {
                            MiscHelper.logout(mActivity, false);
                        }
                        dialog.dismiss();
                    }
                }).setTitle("温馨提示").setPositiveButton("确定").show();
    }

    /**
     * 移除重复元素
     */
    private List<WakeClockTable> deduplicate(List<WakeClockTable> records) {
        // Keeps the first record for each pair of clock_id and get_time, compared with equals,
        // checking each record against all records kept so far and preserving input order. For
        // example, records (1,t1), (1,t1), (1,t2) yield the first and the third.
        List<WakeClockTable> ids = new ArrayList<>();
        for (WakeClockTable id : records) {
            if (ids.isEmpty()) {
                ids.add(id);
            } else {
                boolean duplicate = false;
                for (int i = 0; i < ids.size(); i++) {
                    if (id.getClock_id().equals(ids.get(i).getClock_id())
                            && id.getGet_time().equals(ids.get(i).getGet_time())) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    @Override
    public void onReset(boolean success, Response error, String msg) {
        // Clears the local clock records only after a successful upload; on failure nothing is
        // deleted.
        if (success)
            WakeClockManager.getInstance().deleteAll();
    }

    @Override
    public String getSubTitle() {
        return "系统设置";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the EditUserEvent deliveries started in initializationLayout.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
