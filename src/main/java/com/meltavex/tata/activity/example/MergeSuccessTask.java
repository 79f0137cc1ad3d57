/*
 * Runs on the main thread after a successful merge: hides the loading indicator and points
 * recordFile at the mixed output.
 */
package com.meltavex.tata.activity.example;

import android.view.View;

import com.meltavex.tata.R;

import java.io.File;

/**
 * 处理合并之后的UI刷新--成功
 */
public class MergeSuccessTask implements Runnable {
    public final MergeCallback mergeCallback;

    public MergeSuccessTask(MergeCallback mergeCallback) {
        this.mergeCallback = mergeCallback;
    }

    @Override
    public void run() {
        mergeCallback.encodeCallback.listener.activity.hideLoading();

        mergeCallback.encodeCallback.listener.activity.recordFile = new File(mergeCallback.encodeCallback.outputPath);
        // State 2 is STATE_RECORDED, so the next tap plays the merged clip. The texts become
        // invisible, and the re-record and release buttons appear.
        mergeCallback.encodeCallback.listener.activity.restoreState(2, 0, "0.0 S", View.GONE, View.VISIBLE, R.mipmap.bg_recording_pause);

        // Switches to speaker output for listening back.
        mergeCallback.encodeCallback.listener.activity.setSpeakerphone(true);
    }
}
