package app.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import app.core.base.AppManager;

/**
 * Shows a toast whose view is inflated from a layout, at the gravity and offsets last set. The
 * inflated view is returned at once, so the caller fills it in; the toast itself is shown on the
 * main thread, after the caller's changes.
 */
public class ToastHelper {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    /** Used by every toast shown after this call; -1 (the start value) keeps the system's gravity. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastHelper.gravity = gravity;
        ToastHelper.xOffset = xOffset;
        ToastHelper.yOffset = yOffset;
    }

    /** Shows the layout as a short toast. */
    public static View showCustomView(int layoutId) {
        return show(layoutId, Toast.LENGTH_SHORT);
    }

    /** Shows the layout as a long toast. */
    public static View showCustomViewAlt(int layoutId) {
        return show(layoutId, Toast.LENGTH_LONG);
    }

    private static View show(int layoutId, final int duration) {
        final Context context = AppManager.getInstance().getContext();
        final View view = LayoutInflater.from(context).inflate(layoutId, null);
        final int g = gravity, x = xOffset, y = yOffset;
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // Only the newest toast stays up.
                if (current != null) {
                    current.cancel();
                }
                Toast toast = new Toast(context);
                toast.setView(view);
                toast.setDuration(duration);
                if (g != -1) {
                    toast.setGravity(g, x, y);
                }
                current = toast;
                toast.show();
            }
        });
        return view;
    }
}
