/*
 * Shows this process's own logcat output in a translucent strip across the top third of the
 * screen, which takes no touches. onCreate checks the overlay permission, adds the window, then
 * starts a background thread that runs logcat and posts each line to the main thread. There,
 * appendLine keeps the newest MAX_LINES lines and redraws the text. onDestroy interrupts the
 * thread, kills the logcat process and removes the window. It also clears logView, so lines still
 * queued on the main thread are dropped.
 */
package com.meltavex.tata.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayDeque;

/**
 * 日志悬浮窗：在屏幕上方的悬浮窗里滚动显示本进程最新的 logcat 日志（需要悬浮窗权限）
 */
public class LogService extends Service {

    private static final String TAG = "LogService";
    /**
     * When the 31st line arrives the oldest one is removed, so the view never shows more than 30
     * lines.
     */
    private static final int MAX_LINES = 30;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only appendLine touches this, and it runs on the main thread; the reader thread hands lines
     * over by posting.
     */
    private final ArrayDeque<String> lines = new ArrayDeque<>();
    private WindowManager windowManager;
    private TextView logView;
    private java.lang.Process logcat;
    private Thread readerThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the overlay permission the service stops before creating a window or thread,
        // which is why onDestroy null-checks each field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf();
            return;
        }
        showWindow();
        startReading();
    }

    private void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        logView = new TextView(this);
        logView.setTextSize(9);
        logView.setTextColor(Color.GREEN);
        logView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The height is one third of the screen, e.g. 640 px on a 1920 px tall display. The two
        // flags keep the window from taking key focus or touches, so input reaches whatever lies
        // beneath it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 3,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        windowManager.addView(logView, params);
    }

    private void startReading() {
        readerThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // --pid keeps only this process's lines; -v time puts a timestamp in front of
                    // each one.
                    logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "--pid=" + Process.myPid()});
                    BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
                    String line;
                    // The interrupt check runs only between lines. A readLine blocked while logcat
                    // is quiet is ended by destroying the process in onDestroy, which ends the
                    // stream.
                    while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
                        final String text = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                appendLine(text);
                            }
                        });
                    }
                } catch (IOException e) {
                    Log.e(TAG, "logcat not readable", e);
                }
            }
        }, TAG);
        readerThread.start();
    }

    private void appendLine(String line) {
        // Null once onDestroy has run, so lines posted before the service stopped are ignored
        // here.
        if (logView == null) {
            return;
        }
        lines.addLast(line);
        while (lines.size() > MAX_LINES) {
            lines.removeFirst();
        }
        StringBuilder sb = new StringBuilder();
        for (String l : lines) {
            sb.append(l).append('\n');
        }
        logView.setText(sb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (readerThread != null) {
            readerThread.interrupt();
        }
        if (logcat != null) {
            logcat.destroy();
        }
        if (windowManager != null && logView != null) {
            windowManager.removeView(logView);
        }
        logView = null;
    }
}
