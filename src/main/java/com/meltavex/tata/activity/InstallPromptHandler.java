/*
 * Receives the answer to the install-permission request. When it is granted, the file at the
 * stored path is installed. When it is denied, a dialog appears whose confirm button leads to the
 * system settings through PermissionDialogCallback.
 */
package com.meltavex.tata.activity;

import com.meltavex.tata.R;

import shared.app.common.util.update.ApkInstaller;
import app.ui.ConfirmDialog;

class InstallPromptHandler implements ApkInstaller.PermissionCallback {
    final String path;
    final DownloadListener downloadListener;

    public InstallPromptHandler(DownloadListener downloadListener, String path) {
        this.downloadListener = downloadListener;
        this.path = path;
    }

    @Override
    public void onGranted() {
        downloadListener.activity.installApk(path);
    }

    @Override
    public void onDenied() {
        new ConfirmDialog(downloadListener.activity.getHostActivity(), R.style.dialog, "必须授权才能安装APK，请设置允许安装", new PermissionDialogCallback(this))
                .setPositiveButton("设置").show();
    }
}
