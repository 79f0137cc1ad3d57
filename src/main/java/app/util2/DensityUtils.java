/*
 * Example: 10 dp at density 2.75 is 27.5, which Math.round makes 28.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;

/** dp to pixel conversion, rounded to the nearest pixel. */
public class DensityUtils {

    public static int dpToPx(float dp) {
        // Resources.getSystem() needs no context but gives the system display metrics, not those
        // of a given context.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }
}
