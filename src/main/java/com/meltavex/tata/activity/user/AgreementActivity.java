/*
 * Shows one of three agreement texts rendered from HTML. A type number from the "agreement" extra
 * selects both the subtitle and which ConfigsResponse field is shown. initializationData shows
 * loading and calls the presenter's release(); the result arrives in onConfig, which picks the
 * matching HTML and hands it to showAgreement.
 */
package com.meltavex.tata.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.ConfigsResponse;

import app.contract.Settings2;
import app.presenter.ConfigPresenter;

public class AgreementActivity extends ToolbarBaseActivity<ConfigPresenter> implements Settings2.View2 {

    @BindView(R.id.tv_content)
    public TextView tv_content;

    /**
     * 1 is the user agreement, 2 privacy, 3 the entry agreement; 0, the default when the extra is
     * missing, has no title and shows nothing.
     */
    public int agreementType;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_agreement;
    }

    @Override
    public String getSubTitle() {
        // Depends on agreementType already being set; read while it is still 0, it returns an
        // empty title.
        switch (agreementType) {
            case 1:
                return "用户协议";
            case 2:
                return "隐私协议";
            case 3:
                return "入驻协议";
            default:
                return "";
        }
    }

    @Override
    public void initializationData() {
        showLoading();
        mPresenter.release();
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        agreementType = getIntent().getExtras().getInt("agreement", 0);
    }

    @Override
    public ConfigPresenter loadPresenter() {
        return new ConfigPresenter();
    }

    @Override
    public void onConfig(boolean success, ConfigsResponse config, String message) {
        hideLoading();
        if (success) {
            // html stays null for any type outside 1 to 3, and showAgreement then leaves the view
            // unchanged.
            String html = null;
            switch (agreementType) {
                case 1:
                    html = config.getAgreement();
                    break;
                case 2:
                    html = config.getPrivacy_agreement();
                    break;
                case 3:
                    html = config.getEnter_agreement();
                    break;
            }
            this.showAgreement(html);
        } else {
            ToastUtils.show(message);
        }
    }

    private void showAgreement(String html) {
        // Null or empty HTML leaves the current text in place.
        if (TextUtils.isEmpty(html)) return;
        Spanned spanned;
        // API 24 and up use the two-argument fromHtml with legacy mode; older devices only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }
        tv_content.setText(spanned);
    }

}
