/*
 * Shows a fixed notice of what cancelling an account means. On confirm it opens
 * CheckLogoutActivity, which carries the cancellation out. It has no presenter and no data to
 * load, and the toolbar subtitle names the screen.
 */
package com.meltavex.tata.activity.user.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;

import base.ui.BasePresenter;
import app.util2.IntentUtils;

public class LogoutDesActivity extends ToolbarBaseActivity {

    @BindView(R.id.tv_des)
    public TextView tv_des;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_logout_des;
    }

    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The notice is fixed text set here, not loaded from the layout or from a server.
        tv_des.setText("注销说明:\n\n" +
                "1、账号注销后，账号不可再次恢复使用;\n" +
                "2、账号注销后，本账号相关的所有资料都会被清空，包括但不限于账户余额、好友、消息记录等;\n" +
                "3、注销账号前，请注意检查及备份账号中的重要资料。\n");
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return "注销账号";
    }

    @OnClick(R.id.btn_confirm)
    public void clickConfirm(View v) {
        IntentUtils.start(this, CheckLogoutActivity.class);
        // Passing zero as the exit animation keeps this screen still while the new one slides up
        // from the bottom; CheckLogoutActivity.finish plays the matching slide-out.
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }
}
