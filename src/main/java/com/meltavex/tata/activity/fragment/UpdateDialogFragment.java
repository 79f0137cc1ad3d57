/*
 * Shows a non-cancelable app update dialog built from a serialized VersionResponse, then downloads
 * and installs the APK it points to. A tap on the update button disables it, shows the progress
 * row and starts an ApkInstaller download. DownloadCallback feeds progress into the bar and, on
 * success, asks for install permission through PermissionCallback, which leads to installApk.
 * installApk checks that the file exists, stores apkPath and relabels the button "立即安装", so the
 * next tap installs instead of downloading. On a download error or a refused permission, the
 * button becomes "重新下载" and a tap starts the download over.
 */
package com.meltavex.tata.activity.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.VersionResponse;

import androidx.fragment.app.DialogFragment;

import shared.app.common.util.update.ApkInstaller;
import app.ui.ConfirmDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * 应用更新弹窗
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * The bound view fields are public so UpdateDialogFragment_ViewBinding can assign them on bind
     * and set them to null on unbind.
     */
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
     * Set in onAttach and cleared in onDestroy; the callbacks pass it to ApkInstaller,
     * ConfirmDialog and Toast.
     */
    public Activity activity;
    /**
     * Read back from the arguments in onCreate; onCreateView and every download or install path
     * dereference it.
     */
    public VersionResponse mVersionResponse;
    public View mView;
    /**
     * Assigned only by installApk after the file is found; together with the button label it tells
     * clickUpdate to install rather than download.
     */
    public String apkPath;
    public String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Stores the response under the key "VersionResponse", which onCreate reads back.
     * setCancelable(false) stops back presses and outside touches from dismissing, so only
     * clickClose or code can close the dialog.
     */
    public static UpdateDialogFragment newInstance(VersionResponse VersionResponse) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("VersionResponse", VersionResponse);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, the field stays null.
            mVersionResponse = (VersionResponse) getArguments().getSerializable("VersionResponse");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mView = inflater.inflate(R.layout.fragment_update, container, false);
        // Binding has to happen before any of the bound fields below are used.
        ButterKnife.bind(this, mView);

        // A value of 1 hides the close icon; with setCancelable(false), the user then has no way
        // to dismiss the dialog. Any other value, such as 0, keeps the icon.
        if (mVersionResponse.getIs_force_update() == 1) {
            image_close.setVisibility(View.GONE);
        }
        // For example, a version of "2.1.0" is shown as "V 2.1.0".
        tv_version_name.setText("V " + mVersionResponse.getVersion());
        tv_versioncotent.setText(mVersionResponse.getUpdate_content());
        // Lets long update notes scroll inside the TextView.
        tv_versioncotent.setMovementMethod(new ScrollingMovementMethod());

        // applyBoldStyle rebuilds the view's current text, so it must run after setText above, or
        // tv_version_name would lose its version string.
        applyBoldStyle(tv_title);
        applyBoldStyle(tv_version);
        applyBoldStyle(tv_version_name);

        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activity != null) {
            activity = null;
        }
        // Binding again produces a fresh Unbinder, and unbinding it sets every bound view field to
        // null and removes both click listeners.
        ButterKnife.bind(this, mView).unbind();
    }

    /**
     * Both storage permissions are requested together. If either is refused, the URL opens in the
     * browser instead; otherwise the download starts.
     */
    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        new RxPermissions(this)
                .request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe(granted -> {
                    if (!granted) {
                        ApkInstaller.openInBrowser(activity, mVersionResponse.getUrl());
                        return;
                    }
                    startDownload();
                });
    }

    /**
     * The DownloadCallback keeps this fragment so its handlers can update the progress views and
     * the button.
     */
    private void startDownload() {
        ApkInstaller.newDownloadTask(activity)
                .url(mVersionResponse.getUrl())
                .listener(new DownloadCallback(this))
                .start();
    }

    private void installApk(String path) {
        File apk = new File(path);
        // If the file is missing, a confirm dialog is shown; only a confirm dismisses it and opens
        // the URL in the browser. The forced-update flag is passed to setNoCancel.
        if (!apk.exists()) {
            new ConfirmDialog(
                    activity,
                    R.style.dialog,
                    "安装包不存在,前往浏览器下载",
                    (dialog, confirm) -> {
                        if (confirm) {
                            dialog.dismiss();
                            ApkInstaller.openInBrowser(activity, mVersionResponse.getUrl());
                        }
                    }
            )
                    .setNoCancel(mVersionResponse.getIs_force_update() == 1)
                    .setPositiveButton("确认")
                    .show();
            return;
        }

        // Switches the button to install mode. clickUpdate needs both this label and a non-empty
        // apkPath before it calls installApk directly.
        apkPath = path;
        btn_update.setEnabled(true);
        btn_update.setText("立即安装");
        btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);

        // The outcome is reported only by a toast; onError includes the exception's toString.
        ApkInstaller.install(activity, path, new ApkInstaller.InstallCallback() {

            @Override
            public void onSuccess() {
                Toast.makeText(activity, "正在安装程序", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.image_close)
    public void clickClose(View v) {
        // Stops a running download before dismissing the dialog.
        if (ApkInstaller.isDownloading()) {
            ApkInstaller.cancelDownload();
        }
        dismiss();
    }

    @OnClick(R.id.btn_update)
    public void clickUpdate(View v) {

        // On the first tap, apkPath is null, so the download branch runs. After onError, the label
        // is "重新下载", which also downloads again.
        if (btn_update.getText().toString().equals("立即安装") && !TextUtils.isEmpty(apkPath)) {
            installApk(apkPath);
        } else {
            // The button stays disabled and gray until installApk or a download error re-enables
            // it.
            btn_update.setEnabled(false);
            btn_update.setBackgroundResource(R.drawable.bg_round_gray_5);
            layout_progress.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);

            startDownload();
        }
    }

    /**
     * Spans the whole current text with bold; empty text gives a zero-length span from 0 to 0.
     */
    private void applyBoldStyle(TextView textView) {
        String text = textView.getText().toString();
        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableText);
    }

    /**
     * A static nested class that holds an explicit fragment reference and uses it to reach the
     * fragment's views and activity.
     */
    private static class DownloadCallback implements ApkInstaller.DownloadCallback {

        private final UpdateDialogFragment fragment;

        private DownloadCallback(UpdateDialogFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long max, long current) {
            // The long sizes are cast to int for the ProgressBar. The percent uses integer
            // division, so 5,242,880 of 10,485,760 bytes gives 50, and 999 of 1,000 gives 99.
            fragment.progressBar.setMax((int) max);
            fragment.progressBar.setProgress((int) current);
            int progress = (int) (current * 100 / max);
            fragment.tv_progress.setText(progress + "%");
        }

        @Override
        public void onSuccess(String path) {
            // The downloaded path travels inside PermissionCallback and reaches installApk only
            // once install permission is granted.
            ApkInstaller.requestInstallPermission(
                    fragment.activity,
                    new PermissionCallback(this, path)
            );
        }

        @Override
        public void onError(Exception e) {
            // Resets the progress row to 0% and relabels the button "重新下载". Because the label is
            // no longer "立即安装", the next tap downloads again.
            fragment.layout_progress.setVisibility(View.GONE);
            fragment.progressBar.setProgress(0);
            fragment.tv_progress.setText("0%");

            fragment.btn_update.setEnabled(true);
            fragment.btn_update.setText("重新下载");
            fragment.btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Reaches the fragment through downloadCallback.fragment, which works because both are nested
     * in the same outer class.
     */
    private static class PermissionCallback implements ApkInstaller.PermissionCallback {

        private final DownloadCallback downloadCallback;
        private final String apkPath;

        private PermissionCallback(DownloadCallback downloadCallback, String apkPath) {
            this.downloadCallback = downloadCallback;
            this.apkPath = apkPath;
        }

        @Override
        public void onGranted() {
            // installApk still checks that the file exists before it installs.
            downloadCallback.fragment.installApk(apkPath);
        }

        @Override
        public void onDenied() {
            // Either choice closes the dialog. Confirm opens the install settings and retries
            // installApk if permission is granted there; a second refusal does nothing. Cancel
            // resets the UI exactly as DownloadCallback.onError does.
            new ConfirmDialog(
                    downloadCallback.fragment.activity,
                    R.style.dialog,
                    "必须授权才能安装APK，请设置允许安装",
                    (dialog, confirm) -> {
                        dialog.dismiss();

                        if (confirm) {
                            ApkInstaller.openInstallSettings(
                                    downloadCallback.fragment.activity,
                                    new ApkInstaller.PermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            downloadCallback.fragment.installApk(apkPath);
                                        }

                                        @Override
                                        public void onDenied() {
                                        }
                                    }
                            );
                        } else {
                            downloadCallback.fragment.layout_progress.setVisibility(View.GONE);
                            downloadCallback.fragment.progressBar.setProgress(0);
                            downloadCallback.fragment.tv_progress.setText("0%");

                            downloadCallback.fragment.btn_update.setEnabled(true);
                            downloadCallback.fragment.btn_update.setText("重新下载");
                            downloadCallback.fragment.btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);
                        }
                    })
                    .setPositiveButton("设置")
                    .show();
        }
    }

}
