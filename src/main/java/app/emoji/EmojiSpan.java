/*
 * Provides an image span that centres its drawable vertically within the line. It also sets the
 * line's font metrics around the drawable's height so that the emoji fits the surrounding text.
 */
package app.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmojiSpan extends ImageSpan {

    public EmojiSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public EmojiSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        int dist = bottom - top;
        int h = drawable.getBounds().bottom;
        canvas.save();
        // The drawable's height is taken from bounds.bottom, which assumes the bounds start at 0.
        // For example, with top 0, bottom 40 and height 30, the image is drawn at offset 5.
        int transY = top + (dist - h) / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when only the width is being measured, so the metrics are left untouched.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // The image is centred a quarter of the font height above the baseline. With a font
            // height of 40 and a drawable of 30, top and ascent become -25, and descent and bottom
            // become 5.
            int centerY = fontHeight / 4;
            int halfDrHeight = drHeight / 2;
            fm.top = -(halfDrHeight + centerY);
            fm.descent = halfDrHeight - centerY;
            fm.bottom = fm.descent;
            fm.ascent = fm.top;
        }
        // bounds.right is used as the width, which assumes the bounds start at 0.
        return rect.right;
    }
}
