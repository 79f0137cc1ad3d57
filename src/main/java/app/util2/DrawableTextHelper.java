/*
 * Tints drawables and places a sized drawable beside the text of a TextView. The tint methods wrap
 * the drawable through DrawableCompat and return the wrapper, which carries the tint.
 * setCompoundDrawable delegates with a default size. setCompoundDrawableSized loads the resource,
 * sets its bounds and then attaches it to one side, because setCompoundDrawables uses the bounds
 * already set on the drawable.
 */
package app.util2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTextHelper {

    public static Drawable tintDrawable(@NonNull Drawable drawable, int color) {
        // The tint goes on the returned wrapper, so callers should use the return value.
        Drawable drawable1 = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable1, color);
        return drawable1;
    }

    public static Drawable tintDrawableWithStateList(@NonNull Drawable drawable,
                                                     ColorStateList colorStateList) {
        Drawable drawable1 = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(drawable1, colorStateList);
        return drawable1;
    }

    public static void setCompoundDrawable(Context context, TextView textView, int resId, String location) {

        // The single size 40 takes the one-size branch, giving a 40x40 square.
        setCompoundDrawableSized(context, textView, resId, location, 40);
    }

    public static void setCompoundDrawableSized(Context context, TextView textView, int resId, String location, Integer... size) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // One size gives a square; two give width and height.
        if (size.length == 1) {
            drawable.setBounds(0, 0, size[0], size[0]);
        } else {
            // For example, sizes 24 and 48 give a drawable 24 wide and 48 tall, and any values
            // past the second are ignored.
            drawable.setBounds(0, 0, size[0], size[1]);
        }
        // Any string other than these four lowercase names leaves the TextView unchanged. Each
        // case passes null for the other three sides, which clears any drawables already there.
        switch (location) {
            case "left":
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case "top":
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case "right":
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
            case "bottom":
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
