/*
 * Called after the user comes back from the install settings. If permission is now granted, it
 * installs the same downloaded file, reaching the path through the dialog callback and its
 * handler.
 */
package com.meltavex.tata.activity;

import shared.app.common.util.update.ApkInstaller;

class SettingsReturnCallback implements ApkInstaller.PermissionCallback {
    private final PermissionDialogCallback dialogCallback;

    public SettingsReturnCallback(PermissionDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onGranted() {
        InstallPromptHandler handler = dialogCallback.handler;
        handler.downloadListener.activity.installApk(handler.path);
    }

    @Override
    public void onDenied() {
    }
}
