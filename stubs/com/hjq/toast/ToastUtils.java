// Stand-in for hjq Toast (com.hjq:toast, not served by Maven Central): the static toast helper
// the app calls (init, setToastInterceptor, show). Written from the app's calls.
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static IToastStyle sStyle;
    private static ToastInterceptor sInterceptor = new ToastInterceptor();
    private static Toast sToast;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** Keeps the application for later toasts and the style they are shown with. */
    public static void init(Application application, IToastStyle style) {
        sApplication = application;
        sStyle = style;
    }

    public static void init(Application application) {
        init(application, null);
    }

    public static void setToastInterceptor(ToastInterceptor interceptor) {
        sInterceptor = interceptor != null ? interceptor : new ToastInterceptor();
    }

    /** Shows the text of a string resource, or the number itself when it names no resource. */
    public static void show(int id) {
        CharSequence text;
        try {
            text = context().getResources().getText(id);
        } catch (Resources.NotFoundException e) {
            text = String.valueOf(id);
        }
        show(text);
    }

    public static void show(Object object) {
        show(object != null ? object.toString() : "null");
    }

    /** Shows the text on the main thread, replacing the toast shown before. Empty text shows nothing. */
    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        Context context = context();
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        if (sInterceptor.intercept(toast, text)) {
            return;
        }
        if (sStyle != null) {
            toast.setGravity(sStyle.getGravity(), sStyle.getXOffset(), sStyle.getYOffset());
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = toast;
        toast.show();
    }

    private static Context context() {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        return sApplication;
    }

}
