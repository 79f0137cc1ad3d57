// Stand-in for EasyPopup (com.github.zyyoona7:EasyPopup, JitPack only, not on Maven Central): a
// PopupWindow built from a layout, shown next to an anchor view by YGravity/XGravity, optionally
// dimming the screen behind it.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private Context context;
    private View contentView;
    private PopupWindow popupWindow;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ColorDrawable dimDrawable;
    private ViewGroup dimmed;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    /** Whether the popup takes focus and closes on a touch outside it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        this.backgroundDimEnable = enable;
        return this;
    }

    /** Darkness of the dim behind the popup, 0 to 1. */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = Math.max(0f, Math.min(1f, dimValue));
        return this;
    }

    /** Builds the popup window from the settings. */
    public EasyPopup apply() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView first");
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearDim();
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView != null ? contentView.<T>findViewById(id) : null;
    }

    public View getContentView() {
        return contentView;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /** Shows the popup against anchor: vertGravity is a YGravity, horizGravity an XGravity, x/y extra offsets in px. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (popupWindow == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int xOff;
        switch (horizGravity) {
            case XGravity.LEFT: xOff = -w; break;
            case XGravity.RIGHT: xOff = aw; break;
            case XGravity.ALIGN_RIGHT: xOff = aw - w; break;
            case XGravity.CENTER: xOff = (aw - w) / 2; break;
            case XGravity.ALIGN_LEFT:
            default: xOff = 0; break;
        }
        int yOff;
        switch (vertGravity) {
            case YGravity.ABOVE: yOff = -(ah + h); break;
            case YGravity.ALIGN_TOP: yOff = -ah; break;
            case YGravity.ALIGN_BOTTOM: yOff = -h; break;
            case YGravity.CENTER: yOff = -(ah + h) / 2; break;
            case YGravity.BELOW:
            default: yOff = 0; break;
        }
        showDim(anchor);
        popupWindow.showAsDropDown(anchor, xOff + x, yOff + y, Gravity.NO_GRAVITY);
    }

    private void showDim(View anchor) {
        if (!backgroundDimEnable || dimValue <= 0f) return;
        Context c = context instanceof Activity ? context : anchor.getContext();
        if (!(c instanceof Activity)) return;
        dimmed = (ViewGroup) ((Activity) c).getWindow().getDecorView().getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, dimmed.getWidth(), dimmed.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimmed.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimmed != null && dimDrawable != null) {
            dimmed.getOverlay().remove(dimDrawable);
        }
        dimmed = null;
        dimDrawable = null;
    }
}
