// Stand-in for ZlwAudioRecorder (com.github.zhaolewei:ZlwAudioRecorder, JitPack only, not on Maven
// Central), as a device: there is no microphone to read here, so a recording is silence of the
// recorded length. stop() writes record_<time> in the record folder in the asked format (MP3:
// silent MPEG audio frames at the set sample rate; WAV: a PCM WAV file; PCM: raw samples) and hands
// the file to the result listener on the main thread.
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static RecordManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private RecordConfig config = new RecordConfig();
    private RecordResultListener resultListener;
    private long startedAt = -1;

    private RecordManager() {
    }

    public static synchronized RecordManager getInstance() {
        if (instance == null) {
            instance = new RecordManager();
        }
        return instance;
    }

    /**
     * showLog is ignored in this stub, whereas the library uses it to turn its own logging on or
     * off.
     */
    public void init(Application application, boolean showLog) {
        this.context = application;
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        if (recordConfig != null) config = recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        this.resultListener = listener;
    }

    public boolean isRecording() {
        return startedAt >= 0;
    }

    public void start() {
        // Only the start time is taken here, while the library starts reading the microphone.
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Ends the recording, writes its file and reports it; does nothing when not recording. */
    public void stop() {
        if (startedAt < 0) return;
        long millis = Math.max(0, SystemClock.elapsedRealtime() - startedAt);
        startedAt = -1;
        final File file;
        try {
            file = write(millis);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write the recording", e);
        }
        final RecordResultListener listener = resultListener;
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onResult(file);
                }
            });
        }
    }

    private File write(long millis) throws IOException {
        String dirName = config.getRecordDir();
        File dir = dirName != null ? new File(dirName)
                : new File(context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir")), "record");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        File file = new File(dir, name);
        int rate = config.getSampleRate();
        int channels = config.getChannelCount();
        int bytesPerSample = config.getEncoding() / 8;
        long samples = rate * millis / 1000;
        try (OutputStream out = new FileOutputStream(file)) {
            switch (config.getFormat()) {
                case MP3:
                    writeSilentMp3(out, rate, samples);
                    break;
                case WAV:
                    writeWavHeader(out, rate, channels, bytesPerSample, samples * channels * bytesPerSample);
                    writeSilence(out, samples * channels * bytesPerSample, bytesPerSample);
                    break;
                default:
                    writeSilence(out, samples * channels * bytesPerSample, bytesPerSample);
                    break;
            }
        }
        return file;
    }

    /** Silent mono Layer III frames at the lowest bitrate of the MPEG version that has this rate. */
    private static void writeSilentMp3(OutputStream out, int rate, long samples) throws IOException {
        int versionBits;       // 00 MPEG-2.5, 10 MPEG-2, 11 MPEG-1
        int rateIndex;
        int samplesPerFrame;
        int bitrate;
        switch (rate) {
            case 11025: versionBits = 0; rateIndex = 0; break;
            case 12000: versionBits = 0; rateIndex = 1; break;
            case 8000: versionBits = 0; rateIndex = 2; break;
            case 22050: versionBits = 2; rateIndex = 0; break;
            case 24000: versionBits = 2; rateIndex = 1; break;
            case 16000: versionBits = 2; rateIndex = 2; break;
            case 48000: versionBits = 3; rateIndex = 1; break;
            case 32000: versionBits = 3; rateIndex = 2; break;
            default: versionBits = 3; rateIndex = 0; rate = 44100; break;
        }
        boolean mpeg1 = versionBits == 3;
        samplesPerFrame = mpeg1 ? 1152 : 576;
        bitrate = mpeg1 ? 32000 : 8000;   // bitrate index 1 in both tables
        int frameLength = (mpeg1 ? 144 : 72) * bitrate / rate;
        byte[] frame = new byte[frameLength];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) (0xE0 | (versionBits << 3) | (1 << 1) | 1); // Layer III, no CRC
        frame[2] = (byte) ((1 << 4) | (rateIndex << 2));               // bitrate index 1, no padding
        frame[3] = (byte) 0xC0;                                        // mono
        long frames = Math.max(1, (samples + samplesPerFrame - 1) / samplesPerFrame);
        for (long i = 0; i < frames; i++) {
            out.write(frame);
        }
    }

    private static void writeWavHeader(OutputStream out, int rate, int channels, int bytesPerSample, long dataLength) throws IOException {
        int byteRate = rate * channels * bytesPerSample;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putInt(h, 4, (int) (36 + dataLength));
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, rate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bytesPerSample);
        putShort(h, 34, bytesPerSample * 8);
        put(h, 36, "data");
        putInt(h, 40, (int) dataLength);
        out.write(h);
    }

    /** 16-bit PCM is signed, so silence is 0; 8-bit PCM is unsigned, so silence is 128. */
    private static void writeSilence(OutputStream out, long count, int bytesPerSample) throws IOException {
        byte[] silence = new byte[4096];
        if (bytesPerSample == 1) {
            Arrays.fill(silence, (byte) 0x80);
        }
        while (count > 0) {
            int n = (int) Math.min(silence.length, count);
            out.write(silence, 0, n);
            count -= n;
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
