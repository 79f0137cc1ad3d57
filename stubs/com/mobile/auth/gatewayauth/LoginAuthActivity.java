// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth): the login page. It shows
// the masked number, the privacy text, any custom views the app added, and a login button; the
// button and back report through PhoneNumberAuthHelper. Needs a manifest entry.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoginAuthActivity extends Activity {
    private PhoneNumberAuthHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = PhoneNumberAuthHelper.current();
        if (helper == null) {
            finish();
            return;
        }
        AuthUIConfig ui = helper.uiConfig();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);

        if (ui.navText != null) {
            TextView title = new TextView(this);
            title.setText(ui.navText);
            root.addView(title);
        }
        TextView number = new TextView(this);
        String phone = PhoneNumberAuthHelper.phone();
        number.setText(phone != null ? PhoneNumberAuthHelper.mask(phone) : "");
        root.addView(number);

        Button login = new Button(this);
        login.setText("本机号码一键登录");
        login.setTextColor(ui.logBtnTextColor);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login proceeds here whether or not the privacy box is checked, unlike the Aliyun
                // SDK, which asks the user to accept the privacy terms first.
                helper.onLoginClicked();
            }
        });
        root.addView(login);

        TextView privacy = new TextView(this);
        privacy.setText(ui.privacyBefore + (ui.privacyOneName != null ? "《" + ui.privacyOneName + "》" : ""));
        root.addView(privacy);

        for (final AuthRegisterViewConfig custom : helper.customViews().values()) {
            if (custom.view == null) continue;
            if (custom.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) custom.view.getParent()).removeView(custom.view);
            }
            if (custom.customInterface != null) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom.customInterface.onClick(LoginAuthActivity.this);
                    }
                });
            }
            // Each custom view joins one vertical column below the privacy text, unlike the Aliyun
            // SDK, which places it in the page area its rootViewId names.
            root.addView(custom.view);
        }
        setContentView(root);
        helper.onPageShown(this);
    }

    @Override
    public void onBackPressed() {
        if (helper != null) helper.onPageBack(this);
        super.onBackPressed();
    }
}
