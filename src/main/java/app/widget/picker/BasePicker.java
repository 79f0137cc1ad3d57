package app.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.widget.picker.listener.CustomLayoutListener;

/**
 * What the date and options pickers share: the picker's own layout (handed to a
 * CustomLayoutListener to wire its buttons), held in a full-screen FrameLayout that is either the
 * content of a Dialog ({@code isDialog}) or laid over the activity's content.
 */
public abstract class BasePicker {

    protected final Context context;
    /** Fills the window; holds {@link #contentView}. */
    protected final FrameLayout rootView;
    /** The picker's layout, bottom-anchored in {@link #rootView}. */
    protected final View contentView;
    private final boolean isDialog;
    private Dialog dialog;
    /** The view given to show(View), handed back to the select listener. */
    protected View clickView;

    protected BasePicker(Context context, int layoutRes, CustomLayoutListener customListener, boolean isDialog) {
        this.context = context;
        this.isDialog = isDialog;
        rootView = new FrameLayout(context);
        contentView = LayoutInflater.from(context).inflate(layoutRes, rootView, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM);
        rootView.addView(contentView, params);
        if (customListener != null) {
            customListener.customLayout(contentView);
        }
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            contentView.setClickable(true);
        }
    }

    /** The dialog the picker shows in, or null when it is laid over the activity instead. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The picker's layout inside the dialog (its layout params are a FrameLayout's). */
    public ViewGroup getDialogContainer() {
        return (ViewGroup) contentView;
    }

    public void show() {
        show(null);
    }

    /** Shows the picker; {@code v} comes back to the select listener. */
    public void show(View v) {
        clickView = v;
        if (isDialog) {
            dialog.show();
        } else if (rootView.getParent() == null && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (isDialog) {
            dialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Hands the current selection to the select listener. */
    public abstract void submit();
}
