/*
 * Connects download callbacks to the update screen. Progress moves the bar and the percentage
 * label. A finished download goes on to the install-permission check with its file path. An error
 * restores the layout so the button can start a fresh download.
 */
package com.meltavex.tata.activity;

import android.view.View;

import com.meltavex.tata.R;

import shared.app.common.util.update.ApkInstaller;

class DownloadListener implements ApkInstaller.DownloadCallback {
    final UpdateActivity activity;

    public DownloadListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String path) {
        // The downloaded path travels with the handler so either permission outcome can still
        // reach it.
        ApkInstaller.requestInstallPermission(activity.getHostActivity(), new InstallPromptHandler(this, path));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Exception error) {
        activity.layout_progress.setVisibility(View.GONE);
        activity.progressBar.setProgress(0);
        activity.tv_progress.setText("0%");
        activity.btn_update.setEnabled(true);
        activity.btn_update.setText("重新下载");
        activity.btn_update.setBackgroundResource(R.drawable.bg_round_purple_5);
    }

    @Override
    public void onProgress(long total, long progress) {
        activity.progressBar.setMax((int) total);
        activity.progressBar.setProgress((int) progress);
        // The multiplication is done in long before dividing: 500 of 2000 bytes gives 50000 / 2000
        // = 25, shown as "25%".
        int percent = (int) (progress * 100 / total);
        activity.tv_progress.setText(percent + "%");
    }
}
