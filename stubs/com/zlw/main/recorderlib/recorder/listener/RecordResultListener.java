// Stand-in for ZlwAudioRecorder (com.github.zhaolewei:ZlwAudioRecorder, JitPack only): told the
// finished recording file.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
