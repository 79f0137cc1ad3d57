/*
 * Shows the app version and links to the agreement pages. The version label is filled in
 * initializationLayout; both agreement links route to clickAgreement, which starts
 * AgreementActivity with a type number. onConfig, the presenter callback, only toasts the message
 * on failure, and this class starts no request itself.
 */
package com.meltavex.tata.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.ConfigsResponse;

import app.contract.Config;
import app.presenter.PlatformConfigPresenter;
import app.util2.AppUtils;
import app.util2.IntentUtils;

public class AboutActivity extends ToolbarBaseActivity<PlatformConfigPresenter> implements Config.View2 {

    @BindView(R.id.tv_version)
    public TextView tv_version;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_about;
    }

    @Override
    public String getSubTitle() {
        return "关于我们";
    }


    @Override
    public void initializationData() {

    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        // The version name from AppUtils is shown with a "V " prefix.
        tv_version.setText("V " + AppUtils.getVersionName(this));
    }

    @OnClick({R.id.tv_agreement, R.id.tv_privacy_agreement})
    public void clickAgreement(View view) {
        Bundle bundle = new Bundle();
        // 1 marks the user agreement link and any other clicked view becomes 2; AgreementActivity
        // uses this number to choose its title and its HTML text.
        bundle.putInt("agreement", view.getId() == R.id.tv_agreement ? 1 : 2);
        IntentUtils.startActivity(this, AgreementActivity.class, bundle);
    }

    @Override
    public PlatformConfigPresenter loadPresenter() {
        return new PlatformConfigPresenter();
    }

    @Override
    public void onConfig(boolean success, ConfigsResponse config, String message) {
        hideLoading();
        if (!success) {
            ToastUtils.show(message);
        }
    }


}
