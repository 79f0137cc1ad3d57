/*
 * Screen where the user types a username to open a one-to-one chat. sendMessage(View) checks the
 * input, and getUserInfo asks JMessageClient for that user asynchronously while a loading
 * indicator shows. On success it stores the user in the InfoModel singleton, and the private
 * sendMessage() reads it back to build the ChatActivity intent. That method creates the single
 * conversation and posts a createConversation event only when none exists yet. The two sendMessage
 * methods share data only through InfoModel.getInstance().friendInfo, so the lookup must finish
 * before the private one runs.
 */
package com.meltavex.tata.jmessage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.UserInfo;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.jmessage.entity.Event;
import com.meltavex.tata.jmessage.entity.EventType;
import com.meltavex.tata.jmessage.model.InfoModel;

import base.ui.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息界面
 */
public class IMConversationActivity extends ToolbarBaseActivity {

    @BindView(R.id.et_username)
    public EditText et_username;

    @Override
    public int getContentViewResId() {
        return R.layout.jmessage_conversation;
    }

    @Override
    public String getSubTitle() {
        return "消息回话";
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

    public void sendMessage(View v) {
        // The input is trimmed first, so "   " counts as empty and shows a toast without any
        // network call.
        String mUserName = et_username.getText().toString().trim();
        if (TextUtils.isEmpty(mUserName)) {
            ToastUtils.show("请输入用户名");
            return;
        }
        getUserInfo(mUserName);

    }

    private void getUserInfo(String username) {
        showLoading();
        JMessageClient.getUserInfo(username, new GetUserInfoCallback() {
            @Override
            public void gotResult(int i, String s, UserInfo userInfo) {
                // The indicator is hidden before the code is checked, so it goes away on both
                // success and failure.
                hideLoading();
                // Code 0 is success, and every other code is reported as a missing user.
                if (i == 0) {
                    // The user is stored globally rather than passed on, and the private
                    // sendMessage reads this field.
                    InfoModel.getInstance().friendInfo = userInfo;
                    sendMessage();
                } else {
                    ToastUtils.show("该用户不存在");
                }
            }
        });
    }

    private void sendMessage() {
        Intent intent = new Intent();
        intent.setClass(this, ChatActivity.class);
        //消息接收方username
        intent.putExtra("targetId", InfoModel.getInstance().friendInfo.getUserName());
        //消息接收方applicationKey
        intent.putExtra("targetAppKey", InfoModel.getInstance().friendInfo.getAppKey());
        //消息接收方昵称
        intent.putExtra("conv_title", InfoModel.getInstance().friendInfo.getNotename());

        // The lookup uses username plus app key, so the same username under another app key is a
        // separate conversation.
        Conversation conv = JMessageClient.getSingleConversation(InfoModel.getInstance().friendInfo.getUserName(),
                InfoModel.getInstance().friendInfo.getAppKey());
        //判断会话是否已存在，防止会话列表存在多个相同会话
        if (conv == null) {
            conv = Conversation.createSingleConversation(InfoModel.getInstance().friendInfo.getUserName(),
                    InfoModel.getInstance().friendInfo.getAppKey());
            // The event is posted only when a conversation is created; an existing one opens
            // without notifying listeners.
            EventBus.getDefault().post(new Event.Builder().setType(EventType.createConversation)
                    .setConversation(conv).build());
        }

        startActivity(intent);
    }
}
