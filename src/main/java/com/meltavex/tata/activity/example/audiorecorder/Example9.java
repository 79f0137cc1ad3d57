/*
 * Lets the user pick a recording format, sample rate and bit depth from radio groups, records
 * through RecordManager, and shows the finished file's path, size in KB and waveform. onCreate
 * registers the result listener and fills the radio groups and style spinners. onViewClicked
 * copies the checked choices into the recorder config before each start. The recording flag guards
 * start, stop and onDestroy. initRecorder and initStyleSpinners are static so TestHzActivity
 * reuses them with its own views.
 */
package com.meltavex.tata.activity.example.audiorecorder;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.meltavex.tata.R;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;

/**
 * 录音示例：选择格式、采样率和位深后录音，显示录音文件、大小和波形
 */
public class Example9 extends AppCompatActivity {

    public Button btRecord;
    public Button btStop;
    public TextView tvState;
    public TextView tvSoundSize;
    public RadioGroup rgAudioFormat;
    public RadioGroup rgSimpleRate;
    public RadioGroup tbEncoding;
    public AudioView audioView;
    public Spinner spUpStyle;
    public Spinner spDownStyle;

    public final RecordManager recordManager = RecordManager.getInstance();
    /**
     * Set on start and cleared on stop here, so a second start is ignored and stop acts only while
     * recording.
     */
    public boolean recording;

    /**
     * FORMATS, SAMPLE_RATES and ENCODINGS are indexed by the checked radio position, so their
     * order must match the labels passed to addChoices; for example, the second rate button gives
     * 16000.
     */
    private static final RecordConfig.RecordFormat[] FORMATS = {
            RecordConfig.RecordFormat.MP3, RecordConfig.RecordFormat.WAV, RecordConfig.RecordFormat.PCM};
    private static final int[] SAMPLE_RATES = {8000, 16000, 44100};
    private static final int[] ENCODINGS = {AudioFormat.ENCODING_PCM_16BIT, AudioFormat.ENCODING_PCM_8BIT};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_9);
        ButterKnife.bind(this);
        initRecorder(this, recordManager, tvState, tvSoundSize, audioView);
        addChoices(rgAudioFormat, new String[]{"MP3", "WAV", "PCM"});
        addChoices(rgSimpleRate, new String[]{"8000", "16000", "44100"});
        addChoices(tbEncoding, new String[]{"16bit", "8bit"});
        initStyleSpinners(spUpStyle, spDownStyle, audioView);
    }

    /**
     * 录音完成后显示文件路径、文件大小（tvSoundSize）和波形
     */
    static void initRecorder(AppCompatActivity activity, final RecordManager recordManager, final TextView tvState,
                             final TextView tvSoundSize, final AudioView audioView) {
        recordManager.init(activity.getApplication(), false);
        // Falls back to internal files storage when getExternalFilesDir returns null; the
        // directory path gets a trailing slash.
        File dir = activity.getExternalFilesDir("record");
        recordManager.changeRecordDir((dir != null ? dir : activity.getFilesDir()).getAbsolutePath() + "/");
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                tvState.setText("录音文件：" + result.getAbsolutePath());
                // TestHzActivity passes null, so the size is skipped there. Integer division
                // floors the size: 1500 bytes shows as 1 KB, and anything under 1024 bytes shows
                // as 0 KB.
                if (tvSoundSize != null) {
                    tvSoundSize.setText("文件大小：" + result.length() / 1024 + " KB");
                }
                // The encoding is read when the result arrives, which gives the bit depth set
                // before this recording started.
                audioView.showRecordFile(result, recordManager.getRecordConfig().getEncoding());
            }
        });
    }

    /**
     * One listener serves both spinners and rereads both selections on any change, so the top and
     * bottom styles are set together. The casts hold because each adapter is built from ShowStyle
     * values.
     */
    static void initStyleSpinners(final Spinner spUpStyle, final Spinner spDownStyle, final AudioView audioView) {
        AudioView.ShowStyle[] styles = AudioView.ShowStyle.values();
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                audioView.setStyle((AudioView.ShowStyle) spUpStyle.getSelectedItem(),
                        (AudioView.ShowStyle) spDownStyle.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        for (Spinner spinner : new Spinner[]{spUpStyle, spDownStyle}) {
            ArrayAdapter<AudioView.ShowStyle> adapter = new ArrayAdapter<>(spinner.getContext(),
                    android.R.layout.simple_spinner_item, styles);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(listener);
        }
    }

    /**
     * Checking the first button makes every group start at index 0, the first entry of its value
     * array.
     */
    private void addChoices(RadioGroup group, String[] labels) {
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            group.addView(button);
            if (i == 0) {
                group.check(button.getId());
            }
        }
    }

    private int checkedIndex(RadioGroup group) {
        // With nothing checked the id is -1, findViewById returns null, indexOfChild gives -1 and
        // Math.max turns that into 0, so the array index is never negative.
        return Math.max(0, group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId())));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btRecord:
                if (recording) {
                    return;
                }
                // Config changes come before start so the new recording uses them.
                recordManager.changeFormat(FORMATS[checkedIndex(rgAudioFormat)]);
                recordManager.changeRecordConfig(recordManager.getRecordConfig()
                        .setSampleRate(SAMPLE_RATES[checkedIndex(rgSimpleRate)]));
                recordManager.changeRecordConfig(recordManager.getRecordConfig()
                        .setEncodingConfig(ENCODINGS[checkedIndex(tbEncoding)]));
                audioView.clear();
                recordManager.start();
                recording = true;
                tvState.setText("录音中");
                break;
            case R.id.btStop:
                if (recording) {
                    recordManager.stop();
                    recording = false;
                    tvState.setText("已停止");
                }
                break;
            case R.id.jumpTestActivity:
                startActivity(new Intent(this, TestHzActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops a running recording and drops the result listener, which holds this activity's
        // views.
        if (recording) {
            recordManager.stop();
        }
        recordManager.setRecordResultListener(null);
        super.onDestroy();
    }
}
