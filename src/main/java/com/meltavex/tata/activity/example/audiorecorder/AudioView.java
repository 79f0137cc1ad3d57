package com.meltavex.tata.activity.example.audiorecorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：最近若干次音量（0-100）从右向左排开，中线以上和以下各按一种样式画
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

    private static final int MAX_LEVELS = 64;

    private final int[] levels = new int[MAX_LEVELS];
    private int count;
    private ShowStyle upStyle = ShowStyle.STYLE_BAR;
    private ShowStyle downStyle = ShowStyle.STYLE_BAR;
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
     * 追加一次音量，超过 MAX_LEVELS 个时丢掉最早的
     */
    public void addLevel(int level) {
        level = Math.max(0, Math.min(100, level));
        if (count < MAX_LEVELS) {
            levels[count++] = level;
        } else {
            System.arraycopy(levels, 1, levels, 0, MAX_LEVELS - 1);
            levels[MAX_LEVELS - 1] = level;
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
        float step = getWidth() / (float) MAX_LEVELS;
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = getWidth() - (count - i) * step + step / 2f;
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
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
