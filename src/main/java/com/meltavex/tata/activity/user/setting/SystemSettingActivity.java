/*
 * Guides the user through system settings that let this app keep running in the background, with
 * the steps adapted to the device brand. On layout setup it checks on API 23 and up whether the
 * app is exempt from battery optimization, hides or renumbers steps, and fills in brand-specific
 * instructions. initializationData then asks GuidePresenter for guide images, which arrive in
 * onGuideResult and fill a horizontal list. The three buttons open app details, helpers in
 * AutoStartSettingsLauncher, or an explicit settings component, chosen by DeviceBrandChecker. The
 * ignoringBatteryOptimizations field links the battery check, the whitelist request result and the
 * whitelist button state.
 */
package com.meltavex.tata.activity.user.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.base.ToolbarBaseActivity;
import com.meltavex.tata.bean.response.GuideResponse;

import app.core.common.adapter.user.setting.GuideImageAdapter;
import app.contract.GuideContract;
import app.presenter.GuidePresenter;
import app.util2.AutoStartSettingsLauncher;
import app.util2.DeviceBrandChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统权限设置页
 * 针对国内主流厂商适配
 *
 */
public class SystemSettingActivity extends ToolbarBaseActivity<GuidePresenter> implements GuideContract.GuideView {

    @BindView(R.id.vTitle_2)
    public TextView vTitle_2;           //第2步
    @BindView(R.id.vTitle_2_des)
    public TextView vTitle_2_des;
    @BindView(R.id.vSettingWhiteList)
    public TextView vSettingWhiteList;  //设置白名单
    @BindView(R.id.vTitle_3)
    public TextView vTitle_3;           //第3步
    @BindView(R.id.vTitle_3_des)
    public TextView vTitle_3_des;
    @BindView(R.id.vTitle_4)
    public TextView vTitle_4;           //第4步
    @BindView(R.id.vTitle_4_des)
    public TextView vTitle_4_des;
    @BindView(R.id.vSettingUnlimited)
    public TextView vSettingUnlimited;  //设置无限制
    @BindView(R.id.vTitle_5)
    public TextView vTitle_5;          //第5步
    @BindView(R.id.vTitle_5_des)
    public TextView vTitle_5_des;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    //图片列表
    public List<String> pics = new ArrayList<>();
    //Android6.0忽略电池优化标识
    public boolean ignoringBatteryOptimizations = false;

    @Override
    public GuidePresenter loadPresenter() {
        return new GuidePresenter();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_system_setting;
    }

    @Override
    public void initializationData() {
        // The loading indicator stays up until onGuideResult hides it, on both the success path
        // and the failure path.
        showLoading();
        // The presenter reports back through onGuideResult, which this activity implements as the
        // GuideView.
        mPresenter.skipGuide();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initializationLayout(Bundle savedInstanceState) {
        // Battery-optimization exemption exists only from API 23. Below that, the whitelist step
        // is removed and the later titles are renumbered, so step 3 becomes "2." and the visible
        // list reads 1 to 4 with no gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBatteryOptimization();
        } else {
            vTitle_2.setVisibility(View.GONE);
            vTitle_2_des.setVisibility(View.GONE);
            vSettingWhiteList.setVisibility(View.GONE);
            vTitle_3.setText("2.设置相关必备权限");
            vTitle_4.setText("3.设置后台无限制");
            vTitle_5.setText("4.设置TaTa语音闹钟后台锁定");

        }
        // This must run after the check so the button reflects the fresh flag. Below API 23 the
        // flag stays false, so the button stays enabled, though it is hidden.
        updateWhiteListState();
        //其他权限设置
        if (DeviceBrandChecker.isHuaweiOrHonor()) {
            vTitle_3_des.setText("点击快速设置,可跳转至应用设置页,请按顺序开启以下权限\n" +
                    "1)「耗电详情」→「应用启动管理」→「自启动」→「开启」\n" +
                    "2)「通知管理」→允许通知");
            vTitle_4_des.setText("1)「电池」→「耗电详情」→「TaTa语音闹钟」→关闭高耗电提醒\n" +
                    "2)「权限」→「悬浮窗」→「允许」");
        } else if (DeviceBrandChecker.isXiaomi()) {
            vTitle_3_des.setText("点击快速设置，找到TaTa语音闹钟，开启自启动");
            vTitle_4_des.setText("点击快速设置，选择[无限制]");
        } else if (DeviceBrandChecker.isVivo()) {
            vTitle_3_des.setText("点击快速设置,可跳转至应用设置页,请按顺序开启以下权限\n" +
                    "1.「权限」→「单项权限」→\n" +
                    "  1)「自启动」→开启\n" +
                    "  2)「锁屏通知」→开启\n" +
                    "  3)「后台弹出界面」→开启\n" +
                    "2.「通知管理」→允许通知");
            vTitle_4_des.setText("「电池管理」→「后台高耗电」→「TaTa语音闹钟」→开启");
        } else if (DeviceBrandChecker.isOppo()) {
            vTitle_4.setVisibility(View.GONE);
            vTitle_4_des.setVisibility(View.GONE);
            vSettingUnlimited.setVisibility(View.GONE);

            vTitle_3_des.setText("点击快速设置,可跳转至应用设置页,请按顺序开启以下权限\n" +
                    "  1)「权限隐私」→「自启动管理」→「TaTa语音闹钟」→开启\n" +
                    "  2)「电池」→「耗电保护」→「TaTa语音闹钟」→允许后台运行\n" +
                    "  3)「通知管理」→开启通知\n" +
                    "  4)「通知管理」→开启锁屏显示");
        } else {
            vTitle_4.setVisibility(View.GONE);
            vTitle_4_des.setVisibility(View.GONE);
            vSettingUnlimited.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGuideResult(boolean isSuccess, GuideResponse info, String message) {
        hideLoading();
        // The image step is shown only when the request succeeded with at least one picture. A
        // success with an empty list falls through to the toast, which shows the presenter's
        // message.
        if (isSuccess && !info.getPics().isEmpty()) {
            //显示图集
            vTitle_5.setVisibility(View.VISIBLE);
            vTitle_5_des.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // This appends rather than replaces, so the adapter built next gets the list as filled
            // here.
            pics.addAll(info.getPics());
            setupRecyclerView();
        } else {
            ToastUtils.show(message);
        }


    }

    /**
     * 配置recyclerView
     */
    private void setupRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the same list instance, so it holds the pictures added just before this
        // call.
        recyclerView.setAdapter(new GuideImageAdapter(this, pics));
    }

    @OnClick(R.id.vSettingSelfStart)
    public void clickSelfStart(View view) {
        Intent intent = new Intent();
        // These brands get the generic app details screen for this package. A brand matching none
        // of the checks falls through with no action, so the click does nothing.
        if (DeviceBrandChecker.isHuaweiOrHonor() || DeviceBrandChecker.isVivo()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else if (DeviceBrandChecker.isXiaomi()) {
            AutoStartSettingsLauncher.openXiaomiSettings(this);
        } else if (DeviceBrandChecker.isOppo()) {
            AutoStartSettingsLauncher.openOppoSettings(this);
        } else if (DeviceBrandChecker.isMeizu()) {
            AutoStartSettingsLauncher.openMeizuSettings(this);
        } else if (DeviceBrandChecker.isSamsung()) {
            AutoStartSettingsLauncher.openSamsungSettings(this);
        } else if (DeviceBrandChecker.isLetv()) {
            AutoStartSettingsLauncher.openLetvSettings(this);
        } else if (DeviceBrandChecker.isSmartisan()) {
            AutoStartSettingsLauncher.openSmartisanSettings(this);
        }
    }

    @OnClick(R.id.vSettingUnlimited)
    public void clickUnlimited(View view) {
        Intent intent = new Intent();
        if (DeviceBrandChecker.isHuaweiOrHonor()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } else if (DeviceBrandChecker.isXiaomi()) {
            // This opens a system component named explicitly and passes the package name and app
            // label as extras. If that component is absent, startActivity throws
            // ActivityNotFoundException, and nothing here catches it.
            intent.setComponent(new ComponentName("com.miui.powerkeeper",
                    "com.miui.powerkeeper.ui.HiddenAppsConfigActivity"));
            intent.putExtra("package_name", getPackageName());
            intent.putExtra("package_label", getString(R.string.app_name));
            startActivity(intent);
        } else if (DeviceBrandChecker.isOppo()) {
        } else if (DeviceBrandChecker.isVivo()) {
            AutoStartSettingsLauncher.openVivoSettings(this);
        } else if (DeviceBrandChecker.isMeizu()) {
        } else if (DeviceBrandChecker.isSamsung()) {
        } else if (DeviceBrandChecker.isLetv()) {
        } else if (DeviceBrandChecker.isSmartisan()) {
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean checkBatteryOptimization() {
        // If the service lookup yields null, the flag keeps its previous value, which is false
        // until a check succeeds.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            ignoringBatteryOptimizations = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
        return ignoringBatteryOptimizations;
    }

    @OnClick(R.id.vSettingWhiteList)
    public void clickWhiteList(View view) {
        //设置白名单
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestIgnoreBatteryOptimization();
        }
    }

    /**
     * 启动系统白名单设置界面
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestIgnoreBatteryOptimization() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // Request code 101 must match the check in onActivityResult. Any exception from
            // starting the request is printed and swallowed, which leaves the flag and the button
            // unchanged.
            startActivityForResult(intent, 101);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only RESULT_OK triggers a fresh power manager query and a button refresh. Any
                // other result shows a warning toast and leaves the state as it was.
                if (resultCode == Activity.RESULT_OK) {
                    checkBatteryOptimization();
                    updateWhiteListState();
                } else {
                    ToastUtils.show("忽略电池优化未开启,闹钟无法正常响铃");
                }
            }
        }
    }

    private void updateWhiteListState() {
        //更新按钮文字
        vSettingWhiteList.setEnabled(!ignoringBatteryOptimizations);
        if (ignoringBatteryOptimizations) {
            vSettingWhiteList.setText("已设置");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getSubTitle() {
        return "系统权限设置";
    }
}
