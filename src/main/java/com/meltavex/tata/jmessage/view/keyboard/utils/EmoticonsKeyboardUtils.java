/*
 * Shows or hides the soft keyboard through InputMethodManager. Opening focuses the EditText first,
 * and closing uses the given view's window token.
 */
package com.meltavex.tata.jmessage.view.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的打开和关闭
 */
public class EmoticonsKeyboardUtils {

    public static void openSoftKeyboard(EditText et) {
        if (et == null) {
            return;
        }
        // The box is made focusable first, because requestFocus fails on a view that cannot take
        // focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an indirect request, which the input method may decline.
            imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(View view) {
        // A view not attached to a window has no token, so nothing happens.
        if (view == null || view.getWindowToken() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Context context) {
        // Only an Activity has a window whose decor view can be used; any other context does
        // nothing.
        if (context instanceof Activity) {
            closeSoftKeyboard(((Activity) context).getWindow().getDecorView());
        }
    }
}
