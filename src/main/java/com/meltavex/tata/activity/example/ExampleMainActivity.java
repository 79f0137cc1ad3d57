/*
 * Example home screen on BaseActivity. It registers itself with MyApplication, shows the device
 * id, loads two rounded images, and routes clicks either to starting a background service or to
 * opening the animation screen. Views arrive through ButterKnife bindings, and the back key stops
 * the service rather than leaving the screen.
 */
package com.meltavex.tata.activity.example;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;

import base.ui.BasePresenter;
import app.daemon.ServiceHelper;
import app.image.ImageLoadUtils;
import app.util2.AppUtils;

public class ExampleMainActivity extends BaseActivity {


    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.tv_matters)
    public TextView tv_matters;
    @BindView(R.id.image_bg)
    public ImageView image_bg;
    @BindView(R.id.image)
    public ImageView imageView;

    public void appendLine(String text) {
        // Each call appends the text plus a newline to the username view.
        username.append(text + "\n");
    }

    @Override
    public int getContentViewResId() {
        // Registers this activity with MyApplication as a side effect of supplying the layout id.
        MyApplication.setMainActivity(this);
        return R.layout.example_main;
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        username.setText("initializationLayout ========>");
        // Both images are loaded with a rounding argument of 90.
        ImageLoadUtils.loadRoundedResource(image_bg, R.drawable.bg_round_white_10, 90);
        ImageLoadUtils.loadRoundedResource(imageView, R.mipmap.ic_launcher, 90);
        tv_matters.setText(AppUtils.getDeviceId(this));
    }

    @Override
    public void initializationData() {

    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }


    //region 业务代码区

    @OnClick(R.id.tv_matters)
    public void clickMatters(View view) {
        ToastUtils.show("clickMatters");
        // Starts the service with a description string; pressing back stops it again.
        ServiceHelper.startService(this, "轨迹跟踪服务的持续运行");
    }
    //endregion

    //region 动画跳转
    @OnClick(R.id.image)
    public void clickAnimation(View view) {
        startActivity(new Intent(this, ExampleAnimation.class));
    }
    //endregion

    @Override
    public void onBackPressed() {
        // super is not called, so back only stops the service and the activity stays open.
        ServiceHelper.stopService(this);
    }
}
