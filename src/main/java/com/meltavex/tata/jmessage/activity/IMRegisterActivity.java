/*
 * Registers a JMessage account from a username and password and then logs in with it.
 * register(View) validates the fields. The private register calls JMessageClient.register, and on
 * success or on code 898001 it saves the credentials through SharePreferenceManager and calls
 * login(). login() reads the credentials back from preferences instead of taking arguments, so the
 * save must come first. After a successful login it sets JGApplication.registerOrLogin, records
 * the user in UserEntry if new, and opens IMConversationActivity.
 */
package com.meltavex.tata.jmessage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.jmessage.application.JGApplication;
import com.meltavex.tata.jmessage.database.UserEntry;
import com.meltavex.tata.jmessage.manager.SharePreferenceManager;
import com.meltavex.tata.jmessage.utils.HandleResponseCode;

import base.ui.BasePresenter;
import app.util2.IntentUtils;

/**
 * 注册页面
 */
public class IMRegisterActivity extends ToolbarBaseActivity {

    @BindView(R.id.et_username)
    public EditText et_username;
    @BindView(R.id.et_password)
    public EditText et_password;


    @Override
    public int getContentViewResId() {
        return R.layout.jmessage_register;
    }

    @Override
    public String getSubTitle() {
        return "注册";
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {

    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }


    public void register(View v) {
        // The checks run in order: empty username, username under 4 characters after trimming,
        // then empty password. For example "ab c" keeps length 4 and passes, while " abc " trims
        // to 3 and fails. Only the first failing check shows a toast.
        String username = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtils.show("请输入用户名");
            return;
        }
        if (username.length() < 4) {
            ToastUtils.show("用户名不能小于4位");
            return;
        }
        String passwords = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(passwords)) {
            ToastUtils.show("请输入密码");
            return;
        }
        register(username, passwords);
    }

    private void register(final String username, final String password) {
        JMessageClient.register(username, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // The raw result code is shown for every outcome before branching.
                ToastUtils.show("register :" + i);
                if (i == 0) {
                    SharePreferenceManager.setRegisterName(username);
                    SharePreferenceManager.setRegistePass(password);
                    ToastUtils.show("注册成功");
                    login();
                } else if (i == 898001) {
                    // 用户已存在时直接登录
                    SharePreferenceManager.setRegisterName(username);
                    SharePreferenceManager.setRegistePass(password);
                    login();
                } else {
                    // Any other code goes to HandleResponseCode with this activity, and no login
                    // is attempted.
                    HandleResponseCode.onHandle(IMRegisterActivity.this, i, false);
                }
            }
        });
    }

    private void login() {
        // Because the credentials come from preferences, login() uses whatever the last register
        // call saved.
        final String registrName = SharePreferenceManager.getRegistrName();
        final String registrPass = SharePreferenceManager.getRegistrPass();
        // This is written before the login result is known, so it is saved even when the login
        // fails.
        SharePreferenceManager.setRegisterUsername(registrName);
        JMessageClient.login(registrName, registrPass, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                ToastUtils.show("login :" + i);
                if (i == 0) {
                    JGApplication.registerOrLogin = 1L;
                    String userName = JMessageClient.getMyInfo().getUserName();
                    String appKey = JMessageClient.getMyInfo().getAppKey();
                    // A UserEntry row is created only when none exists for this username and app
                    // key, so repeated logins add no duplicates.
                    if (UserEntry.getUser(userName, appKey) == null) {
                        new UserEntry(userName, appKey).save();
                    }
                    IntentUtils.start(IMRegisterActivity.this,IMConversationActivity.class);
                } else {
                    ToastUtils.show("登录失败:" + i);
                }
            }
        });

    }

    /**
     * Looks up the user and, on code 0, saves the given username and password to preferences
     * without logging in.
     */
    private void getUserInfo(String username,String password) {
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                ToastUtils.show("getUserInfo : " + i);
                if (i == 0) {
                    SharePreferenceManager.setRegisterName(username);
                    SharePreferenceManager.setRegistePass(password);
                }
            }
        });
    }

}
