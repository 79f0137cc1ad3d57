/*
 * Receives the outcome of the mixing command and turns each outcome into a Runnable posted to the
 * main thread, where the activity's views are changed. Success and failure also show a toast right
 * away.
 */
package com.meltavex.tata.activity.example;

import com.hjq.toast.ToastUtils;
import app.audio.player.ThreadUtil2;

import VideoHandle.OnEditorListener;

/**
 * FFMPEG merge callback
 */
public class MergeCallback implements OnEditorListener {
    public final EncodeCallback encodeCallback;

    public MergeCallback(EncodeCallback encodeCallback){
        this.encodeCallback = encodeCallback;
    }

    @Override
    public void onFailure() {
        ToastUtils.show("merge onFailure");
        ThreadUtil2.postToMainThread(new MergeFailureTask(this));
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("merge onSuccess");
        ThreadUtil2.postToMainThread(new MergeSuccessTask(this));
    }

    @Override
    public void onProgress(float progress) {
        // The progress value is not used; every report posts a task that shows the loading
        // indicator.
        ThreadUtil2.postToMainThread(new MergeProgressTask(this));
    }
}
