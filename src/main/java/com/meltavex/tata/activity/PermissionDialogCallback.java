/*
 * Handles the choice made in the permission dialog. Confirming opens the system install settings
 * and waits for the result in SettingsReturnCallback. Declining puts the update screen back into
 * its retry state.
 */
package com.meltavex.tata.activity;

import android.app.Dialog;
import android.view.View;

import com.meltavex.tata.R;

import shared.app.common.util.update.ApkInstaller;
import app.ui.ConfirmDialog;

class PermissionDialogCallback implements ConfirmDialog.DialogClickListener {
    final InstallPromptHandler handler;

    public PermissionDialogCallback(InstallPromptHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(Dialog dialog, boolean confirm) {
        // The dialog is dismissed first so it is gone whichever branch runs.
        dialog.dismiss();
        if (confirm) {
            //启动Activity让用户授权
            ApkInstaller.openInstallSettings(handler.downloadListener.activity.getHostActivity(), new SettingsReturnCallback(this));
        } else {
            // Same reset as a download error: hide the progress row, zero the bar and label, and
            // re-enable the button with the retry label and purple background.
            handler.downloadListener.activity.layout_progress.setVisibility(View.GONE);
            handler.downloadListener.activity.progressBar.setProgress(0);
            handler.downloadListener.activity.tv_progress.setText("0%");
            handler.downloadListener.activity.btn_update.setEnabled(true);
            handler.downloadListener.activity.btn_update.setText("重新下载");
            handler.downloadListener.activity.btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);
        }
    }
}
