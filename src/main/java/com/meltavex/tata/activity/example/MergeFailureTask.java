/*
 * Runs on the main thread after a failed merge: hides the loading indicator and resets the
 * activity, which deletes any current recordFile and returns to idle.
 */
package com.meltavex.tata.activity.example;

/**
 * 合并之后的UI刷新--失败
 */
public class MergeFailureTask implements Runnable {
    public final MergeCallback ffmpegExecuteResponseHandler;

    public MergeFailureTask(MergeCallback ffmpegExecuteResponseHandler) {
        this.ffmpegExecuteResponseHandler = ffmpegExecuteResponseHandler;
    }

    @Override
    public void run() {
        ffmpegExecuteResponseHandler.encodeCallback.listener.activity.hideLoading();

        ffmpegExecuteResponseHandler.encodeCallback.listener.activity.resetState();
    }
}
