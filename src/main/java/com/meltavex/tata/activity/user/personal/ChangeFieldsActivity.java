/*
 * Lets the user edit one profile text, either the nickname or the introduction, chosen by the
 * "changeId" extra. The layout hook reads that extra and the user cached under "client.user". The
 * subtitle hook then fills the hint, the prefilled text and the remark, and returns the title. On
 * destroy, trimmed non-blank text is posted as a ChangeFieldEvent with the same changeId, so the
 * caller receives the edit without a result intent.
 */
package com.meltavex.tata.activity.user.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.event.ChangeFieldEvent;
import com.meltavex.tata.bean.response.UserResponse;

import base.ui.BasePresenter;
import app.util2.PrefsUtils;

import org.greenrobot.eventbus.EventBus;

public class ChangeFieldsActivity extends ToolbarBaseActivity {

    @BindView(R.id.et_field)
    public EditText et_field;
    @BindView(R.id.tv_remark)
    public TextView tv_remark;

    public int changeId;//1更改nickname  3更改introduction

    public UserResponse user;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_fields;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // getExtras() must be non-null, so the activity has to be started with a Bundle that holds
        // "changeId".
        changeId = getIntent().getExtras().getInt("changeId");
        user = PrefsUtils.getObject("client.user", UserResponse.class);
    }

    @Override
    public void initializationData() {

    }

    /**
     * Besides returning the title, this fills the input from the cached user. A null user leaves
     * the field empty, and any changeId other than 1 or 3 leaves the views untouched and returns
     * null.
     */
    @Override
    public String getSubTitle() {
        if (changeId == 1) {
            et_field.setHint("请输入您的昵称");
            et_field.setText(user != null ? user.getNickname() : null);
            tv_remark.setText("好名字可以让您的朋友更容易记住你");
            return "更改昵称";
        }
        else if (changeId == 3) {
            et_field.setHint("请输入您的签名");
            et_field.setText(user != null ? user.getIntroduction() : null);
            tv_remark.setText("");
            return "更改签名";
        }
        return null;
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        // Blank or whitespace-only text posts nothing, so the caller keeps its old value.
        String field = et_field.getText().toString().trim();
        if (!TextUtils.isEmpty(field)) {
            EventBus.getDefault().post(new ChangeFieldEvent(changeId, field));
        }
        super.onDestroy();
    }

}
