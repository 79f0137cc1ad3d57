package app.main.core.widget.picker;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Calendar;
import java.util.Date;

import app.main.core.widget.picker.builder.TimeWheelPickerBuilder;
import app.widget.picker.TimeWheels;

/**
 * Time wheels (see {@link TimeWheels}, on the host's NumberPicker) shown inside a view of the
 * screen (the builder's container). Every wheel move goes to the TimeChangedListener at once.
 * The picker closes (leaves its container) on a tap on its background when cancelable, and on the
 * back key when {@link #setKeyBackCancelable(boolean) key-back cancelable}.
 */
public class TimeWheelPicker {

    private final TimeWheelPickerBuilder builder;
    private final FrameLayout rootView;
    private final View contentView;
    private final TimeWheels wheels;
    private boolean keyBackCancelable = true;

    public TimeWheelPicker(TimeWheelPickerBuilder builder) {
        this.builder = builder;
        rootView = new FrameLayout(builder.context);
        rootView.setBackgroundColor(builder.backgroundColor);
        contentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, rootView, false);
        rootView.addView(contentView);
        contentView.setClickable(true);
        if (builder.customLayoutListener != null) {
            builder.customLayoutListener.onLayoutCreated(contentView);
        }
        wheels = new TimeWheels(contentView, builder.type, builder.date);
        if (builder.labels != null) {
            wheels.setLabels(builder.labels);
        }
        wheels.setTextStyle(builder.textColor,
                builder.textSize != null ? TimeWheels.spToPx(builder.context, builder.textSize) : null);
        wheels.setChangeListener(new TimeWheels.OnChangeListener() {
            @Override
            public void onChanged(Date date) {
                if (TimeWheelPicker.this.builder.timeChangedListener != null) {
                    TimeWheelPicker.this.builder.timeChangedListener.onTimeChanged(date);
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TimeWheelPicker.this.builder.cancelable) {
                    dismiss();
                }
            }
        });
        rootView.setFocusableInTouchMode(true);
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && keyBackCancelable) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /** Whether the back key closes the picker. */
    public void setKeyBackCancelable(boolean keyBackCancelable) {
        this.keyBackCancelable = keyBackCancelable;
    }

    /** Puts the picker into its container (once). */
    public void show() {
        if (rootView.getParent() == null && builder.container != null) {
            builder.container.addView(rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.requestFocus();
        }
    }

    private void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /** Moves the wheels to this time; the TimeChangedListener is not told. */
    public void setDate(Calendar date) {
        wheels.setDate(date);
    }
}
