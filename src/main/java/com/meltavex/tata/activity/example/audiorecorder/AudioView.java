/*
 * Draws up to 64 peak levels as a waveform split about the horizontal centre line, with the upper
 * half in one style and the lower half in another. showRecordFile reads a raw PCM or WAV file byte
 * by byte and splits its samples into equal runs. It keeps each run's largest absolute sample,
 * scaled to 0-100, in levels, and onDraw gives each level one sixty-fourth of the width. count
 * says how many levels are filled; clear, an unsupported file or a failed read set it to zero so
 * nothing is drawn.
 */
package com.meltavex.tata.activity.example.audiorecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 录音波形：把录音分成若干段，每段的峰值音量（0-100）从左向右排开，中线以上和以下各按一种样式画
 */
public class AudioView extends View {

    public enum ShowStyle {
        /** 竖条 */
        STYLE_BAR,
        /** 折线 */
        STYLE_LINE,
        /** 不画 */
        STYLE_NOTHING
    }

    /**
     * The width is always split into this many columns, so a file that fills fewer levels is drawn
     * only over the left part.
     */
    private static final int MAX_LEVELS = 64;

    private final int[] levels = new int[MAX_LEVELS];
    private int count;
    private ShowStyle upStyle = ShowStyle.STYLE_BAR;
    private ShowStyle downStyle = ShowStyle.STYLE_BAR;
    /**
     * One paint serves both styles. Only the line style switches it to STROKE, for its path.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#7B68EE"));
        paint.setStrokeWidth(3);
    }

    public void setStyle(ShowStyle upStyle, ShowStyle downStyle) {
        this.upStyle = upStyle;
        this.downStyle = downStyle;
        invalidate();
    }

    /**
     * 读 8 位或 16 位（bitsPerSample，录音时的位数）PCM 或 WAV 录音文件画出波形；其他格式（MP3）不解码，只清空
     */
    public void showRecordFile(File file, int bitsPerSample) {
        // Reset first, so that a file of another type, or a WAV whose header can't be skipped,
        // draws nothing.
        count = 0;
        String name = file.getName().toLowerCase();
        if (name.endsWith(".wav") || name.endsWith(".pcm")) {
            try (InputStream in = new FileInputStream(file)) {
                // A 44-byte WAV header is assumed. If fewer than 44 bytes can be skipped, reading
                // stops with no levels.
                if (name.endsWith(".wav") && in.skip(44) < 44) {
                    return;
                }
                // Any bitsPerSample other than 8 is read as 16-bit.
                int bytesPerSample = bitsPerSample == 8 ? 1 : 2;
                // For example, a 16-bit WAV of 64,044 bytes holds (64044 - 44) / 2 = 32,000
                // samples, so perLevel is 500.
                long samples = Math.max(1, (file.length() - (name.endsWith(".wav") ? 44 : 0)) / bytesPerSample);
                // The floor division can leave samples over. With 1,000 samples, perLevel is 15
                // and 64 levels take 960; the count check on the store below keeps the rest out.
                long perLevel = Math.max(1, samples / MAX_LEVELS);
                int peak = 0;
                long read = 0;
                int lo;
                while ((lo = in.read()) >= 0) {
                    if (bytesPerSample == 1) {
                        // 8 位 PCM 无符号，128 为静音；放大到 16 位的量程
                        peak = Math.max(peak, Math.abs(lo - 128) << 8);
                    } else {
                        int hi = in.read();
                        if (hi < 0) {
                            // An odd trailing byte is ignored.
                            break;
                        }
                        // Samples are read low byte first. The short cast restores the sign, so
                        // the most negative sample gives 32768 after abs.
                        peak = Math.max(peak, Math.abs((short) ((hi << 8) | lo)));
                    }
                    if (++read % perLevel == 0 && count < MAX_LEVELS) {
                        // Scaled to 0-100: a peak of 16384 gives 50, and 32768 gives exactly 100.
                        levels[count++] = peak * 100 / 32768;
                        peak = 0;
                    }
                }
            } catch (IOException e) {
                // An error also discards any levels filled before it.
                count = 0;
            }
        }
        invalidate();
    }

    public void clear() {
        count = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 300 by 120 dp when the parent leaves the size open. resolveSize keeps an exact
        // size or caps the request at an upper limit.
        setMeasuredDimension(resolveSize((int) (300 * density), widthMeasureSpec),
                resolveSize((int) (120 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawHalf(canvas, upStyle, -1);
        drawHalf(canvas, downStyle, 1);
    }

    private void drawHalf(Canvas canvas, ShowStyle style, int direction) {
        if (style == ShowStyle.STYLE_NOTHING || count == 0) {
            return;
        }
        float mid = getHeight() / 2f;
        // Each level sits at the centre of its column. On a 640 px wide view step is 10, so level
        // 0 is drawn at x 5 and level 63 at x 635.
        float step = getWidth() / (float) MAX_LEVELS;
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = i * step + step / 2f;
            // With direction -1 the point moves up from the middle, since screen y grows downward.
            // A level of 100 reaches the edge and 50 reaches halfway.
            float y = mid + direction * mid * levels[i] / 100f;
            if (style == ShowStyle.STYLE_BAR) {
                canvas.drawLine(x, mid, x, y, paint);
            } else if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        if (style == ShowStyle.STYLE_LINE) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            // Put back to FILL, so the paint is left as it was before the path was drawn.
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
