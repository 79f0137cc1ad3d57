/*
 * Shows a message in a custom toast layout, centered with an 80 dp vertical offset, through either
 * of ToastHelper's two display calls.
 */
package app.toast;

import android.widget.TextView;

import com.meltavex.tata.R;

import app.util2.DensityUtils;

public class ToastUtil {

    public static void showToast(String content) {
        // Gravity 17 is Gravity.CENTER; dp2px turns 80 dp into pixels for the screen density.
        ToastHelper.setGravity(17,0,DensityUtils.dp2px(80.0F));
        // The inflated layout must hold a TextView with id tv_snackbar_custom; its text is set
        // after the toast view is returned.
        TextView tvSnackbar = (TextView)ToastHelper.showCustomView(R.layout.layout_custom_toast).findViewById(R.id.tv_snackbar_custom);
        tvSnackbar.setText(content);
    }

    public static void showAltToast(String content) {
        ToastHelper.setGravity(17,0,DensityUtils.dp2px(80.0F));
        TextView tvSnackbar = (TextView)ToastHelper.showCustomViewAlt(R.layout.layout_custom_toast).findViewById(R.id.tv_snackbar_custom);
        tvSnackbar.setText(content);
    }

}
