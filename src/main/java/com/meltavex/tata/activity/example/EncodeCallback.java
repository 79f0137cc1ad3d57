/*
 * Runs when the background-track encode finishes. On success it builds an ffmpeg amix command that
 * mixes the raw recording with the encoded track, cut to the recording's length, and runs it with
 * a MergeCallback wrapping this object. The later stages reach the activity through listener. A
 * failure only shows a toast.
 */
package com.meltavex.tata.activity.example;

import com.hjq.toast.ToastUtils;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import java.io.File;

/**
 * FFMPEG encode callback
 */
public class EncodeCallback implements OnEditorListener {
    public final RecordStopListener listener;
    public final File recordFile;

    public final String encodePath;
    public final String outputPath;

    public EncodeCallback(RecordStopListener listener, File recordFile,
                          String encodePath,
                          String outputPath){
        this.listener = listener;
        this.recordFile = recordFile;

        this.encodePath = encodePath;
        this.outputPath = outputPath;
    }

    @Override
    public void onFailure() {
        ToastUtils.show("encode onFailure");
    }

    @Override
    public void onSuccess() {
        ToastUtils.show("encode onSuccess");

        //合并
        String command = "-i " + recordFile.getPath() + " -i " + encodePath + " -filter_complex amix=inputs=2:duration=first:dropout_transition=2 -f mp3 " + outputPath;

        {
            //合并时长-微秒
            long duration = (long)(1000 * 1000 * listener.activity.recordedSeconds);
            // The expected length is recordedSeconds in microseconds, so a 12.5 s clip gives
            // 12,500,000.
            EpEditor.execCmd(command, duration, new MergeCallback(this));
        }

    }

    @Override
    public void onProgress(float progress) {
    }
}
