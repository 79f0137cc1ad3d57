/*
 * Shows a new app version's number and notes, downloads the package and installs it. The version
 * data arrives as a serialized intent extra. Tapping the button starts a download whose callbacks
 * (DownloadListener and the permission handlers) update this activity's public views and finally
 * call installApk. The button label doubles as state: once installApk finds the file, it switches
 * the label to the install text, so a later tap installs again without downloading. A forced
 * update hides the close button, and the back key sends the user to the home screen instead of
 * leaving.
 */
package com.meltavex.tata.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.base.BaseActivity;
import com.meltavex.tata.bean.response.VersionResponse;

import app.ui.ConfirmDialog;
import shared.app.common.util.update.ApkInstaller;
import app.util.ActivityStack;
import base.ui.BasePresenter;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

public class UpdateActivity extends BaseActivity {

    @BindView(R.id.image_close)
    public ImageView image_close;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_version_name)
    public TextView tv_version_name;
    @BindView(R.id.tv_versioncotent)
    public TextView tv_versioncotent;
    @BindView(R.id.layout_progress)
    public LinearLayout layout_progress;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    public TextView tv_progress;
    @BindView(R.id.btn_update)
    public Button btn_update;

    /**
     * Permissions asked for in requestStoragePermission.
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Path of the last file found on disk by installApk; clickUpdate installs from it only when it
     * is non-empty.
     */
    public String apkPath;
    /**
     * Read from the launching intent in initializationLayout; its URL feeds both the download and
     * the browser fallback.
     */
    public VersionResponse versionResponse;

    @OnClick(R.id.image_close)
    public void clickClose(View view) {
        // Stops any running download before the screen closes.
        if (ApkInstaller.isDownloading()) {
            ApkInstaller.cancelDownload();
        }
        ActivityStack.getInstance().finishActivity(mActivity);
    }

    @OnClick(R.id.btn_update)
    public void clickUpdate(View view) {
        // Installs only when the label is the install text set by installApk and a path was
        // recorded. Any other label, such as the initial one or the retry text, starts a new
        // download.
        if (btn_update.getText().toString().equals("立即安装") && !TextUtils.isEmpty(apkPath)) {
            installApk(apkPath);
        } else {
            //开始下载
            btn_update.setEnabled(false);
            // Disabling and greying the button blocks a second download while one runs; onError or
            // a declined prompt re-enables it.
            btn_update.setBackgroundResource(R.drawable.bg_round_gray_5);
            layout_progress.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            startDownload();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_update;
    }

    @Override
    public BasePresenter loadPresenter() {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing animation.
        overridePendingTransition(0, 0);//关闭activity的启动动画
    }

    @Override
    public void initializationLayout(Bundle savedInstanceState) {
        versionResponse = (VersionResponse) getIntent().getExtras().getSerializable("VersionResponse");
        // A value of 1 marks a forced update, and the close button is hidden so the screen cannot
        // be dismissed that way.
        if (versionResponse.getIs_force_update() == 1) {
            image_close.setVisibility(View.GONE);
        }
        tv_version_name.setText("V " + versionResponse.getVersion());
        tv_versioncotent.setText(versionResponse.getUpdate_content());
        // Lets long release notes scroll inside the text view.
        tv_versioncotent.setMovementMethod(new ScrollingMovementMethod());
        italicizeText(tv_title);
        italicizeText(tv_version);
        italicizeText(tv_version_name);
    }

    @Override
    public void initializationData() {

    }

    // 供同包的下载回调使用
    Activity getHostActivity() {
        return mActivity;
    }

    /***
     * android 中的 TextView 来实现中文倾斜表示强调
     */
    private void italicizeText(TextView paramTextView) {
        // Wraps the view's current text in a span running from 0 to str.length() and sets it back.
        // It must therefore run after the text is in place, as with tv_version_name above.
        String str = paramTextView.getText().toString();
        SpannableString localSpannableString = new SpannableString(str);
        localSpannableString.setSpan(new StyleSpan(3), 0, str.length(), 33);
        paramTextView.setText(localSpannableString);
    }

    //按返回键时回到桌面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps this activity in place while the home screen comes to the
        // front.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    void installApk(String path) {
        // A missing file leads to an offer to open the download URL in the browser; for a forced
        // update this dialog cannot be cancelled.
        if (!new File(path).exists()) {
            new ConfirmDialog(this, R.style.dialog, "安装包不存在,前往浏览器下载", (dialog, confirm) -> {
                if (confirm) {
                    dialog.dismiss();
                    ApkInstaller.openInBrowser(mActivity, versionResponse.getUrl());
                }
            }).setNoCancel(versionResponse.getIs_force_update() == 1)
                    .setPositiveButton("确认")
                    .show();
        } else {
            // Recording the path and switching the label lets a later tap in clickUpdate retry the
            // install directly.
            apkPath = path;
            btn_update.setEnabled(true);
            btn_update.setText("立即安装");
            btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);
            ApkInstaller.install(mActivity, path, new ApkInstaller.InstallCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(mActivity, "正在安装程序", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Exception error) {
                    Toast.makeText(mActivity, "安装失败:" + error.toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        new RxPermissions(this).request(permissions)
                .subscribe(accept -> {
                    // Refusal falls back to the browser download; acceptance starts the in-app
                    // download.
                    if (!accept) {
                        ApkInstaller.openInBrowser(mActivity, versionResponse.getUrl());
                    } else {
                        startDownload();
                    }
                });
    }

    //开始下载
    private void startDownload() {
        // Each call builds a fresh task with its own DownloadListener bound to this activity.
        ApkInstaller.newDownloadTask(this)
                .url(versionResponse.getUrl())
                .listener(new DownloadListener(this))
                .start();
    }
}
