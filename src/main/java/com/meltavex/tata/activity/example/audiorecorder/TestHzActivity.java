/*
 * Records with whatever config the recorder already holds and shows only the file path and
 * waveform. It reuses Example9's static setup for the result listener and style spinners, and the
 * recording flag guards start, stop and onDestroy.
 */
package com.meltavex.tata.activity.example.audiorecorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meltavex.tata.R;
import com.zlw.main.recorderlib.RecordManager;

/**
 * 音量波形测试：按当前录音配置录音，只看波形
 */
public class TestHzActivity extends AppCompatActivity {

    public Button btRecord;
    public Button btStop;
    public TextView tvState;
    public AudioView audioView;
    public Spinner spUpStyle;
    public Spinner spDownStyle;

    public final RecordManager recordManager = RecordManager.getInstance();
    public boolean recording;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_test_hz);
        ButterKnife.bind(this);
        // Passing null for the size view makes initRecorder's listener skip the file-size line.
        Example9.initRecorder(this, recordManager, tvState, null, audioView);
        Example9.initStyleSpinners(spUpStyle, spDownStyle, audioView);
    }

    /**
     * Unlike Example9, this sets no format, rate or encoding, so start uses the manager's current
     * getRecordConfig values.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btRecord && !recording) {
            audioView.clear();
            recordManager.start();
            recording = true;
            tvState.setText("录音中");
        } else if (view.getId() == R.id.btStop && recording) {
            recordManager.stop();
            recording = false;
            tvState.setText("已停止");
        }
    }

    @Override
    public void onDestroy() {
        if (recording) {
            recordManager.stop();
        }
        super.onDestroy();
    }
}
