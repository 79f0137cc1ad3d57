/*
 * Shows the activity's loading indicator on each merge progress report; the success and failure
 * tasks hide it again.
 */
package com.meltavex.tata.activity.example;

/**
 * 处理合并之后的UI刷新--进度
 */
public class MergeProgressTask implements Runnable {
    public final MergeCallback mergeCallback;

    public MergeProgressTask(MergeCallback mergeCallback) {
        this.mergeCallback = mergeCallback;
    }


    @Override
    public void run() {
        mergeCallback.encodeCallback.listener.activity.showLoading();
    }
}
