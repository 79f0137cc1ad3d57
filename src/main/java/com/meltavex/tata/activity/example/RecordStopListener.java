/*
 * Handles the recorder's finished file. A clip counted under 10 s is thrown away through
 * resetState. Otherwise a background track is re-encoded at the recording's sample rate and
 * channel count, 20 dB quieter, into a fixed encode path. EncodeCallback then carries the recorded
 * file and both paths on to the mixing step.
 */
package com.meltavex.tata.activity.example;

import com.hjq.toast.ToastUtils;

import app.constants.StoragePaths;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

/**
 * 录音结束回调：时长不足则重置，否则编码背景音乐并与录音合并
 */
public class RecordStopListener implements RecordResultListener {
    public final ExampleRecordingActivity activity;

    public RecordStopListener(ExampleRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(File recordFile) {
        //编码
        if(activity.recordedSeconds < 10.0F){
            activity.resetState();
        } else {
            String bgPath = StoragePaths.RECORD_DIR + "/bgmusic.mp3";
            String recordPath = StoragePaths.RECORD_DIR + "/bgmusic1.mp3";

            String encodePath = StoragePaths.RECORD_DIR + "/bgmusic_encode.mp3";
            String outputPath = StoragePaths.RECORD_DIR + "/output.mp3";

            final File encodeMp3File = new File(encodePath);
            // The encode and output paths are fixed names reused by every run, so stale files from
            // an earlier run are deleted first.
            if(encodeMp3File.exists()){
                encodeMp3File.delete();
            }

            final File outputMp3File = new File(outputPath);
            if(outputMp3File.exists()){
                outputMp3File.delete();
            }

            // The result is in kbit/s: sampleRate / 1000 × encoding × channelCount. Integer
            // division truncates, so 8000 gives 8 before the multiply, while 22050 would give 22.
            long bitRate = activity.recorder.getRecordConfig().getSampleRate()/1000 * activity.recorder.getRecordConfig().getEncoding() * activity.recorder.getRecordConfig().getChannelCount();
            ToastUtils.show("bitRate:" + String.valueOf(bitRate));
            // Resampling to the recorder's rate and channel count gives the two mix inputs the
            // same format.
            String cmd = "-i " + bgPath + " -b:a " + bitRate + "k -ar " + activity.recorder.getRecordConfig().getSampleRate() + " -ac " + activity.recorder.getRecordConfig().getChannelCount() + " -af volume=-20dB -f mp3 " + encodePath;

            EncodeCallback callback = new EncodeCallback(this, recordFile, encodePath, outputPath);
            // This step is given 0 as its expected length, unlike the merge, which uses the
            // recorded time.
            VideoHandle.EpEditor.execCmd(cmd, 0L, callback);
        }
    }
}
