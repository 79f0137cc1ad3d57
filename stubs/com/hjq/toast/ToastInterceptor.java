// Stand-in for hjq Toast (com.hjq:toast): decides whether a toast is dropped. The default drops
// nothing; subclasses may call super.intercept.
package com.hjq.toast;

import android.widget.Toast;

public class ToastInterceptor {
    /** Returns true to drop the toast. */
    public boolean intercept(Toast toast, CharSequence text) {
        return false;
    }
}
