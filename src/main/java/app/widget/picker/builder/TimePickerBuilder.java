package app.widget.picker.builder;

import android.content.Context;

import java.util.Calendar;

import app.widget.picker.DateTimePicker;
import app.widget.picker.listener.CustomLayoutListener;
import app.widget.picker.listener.OnTimeSelectListener;

/**
 * Settings of a {@link DateTimePicker}; each setter returns the builder.
 */
public class TimePickerBuilder {

    public final Context context;
    public final OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;
    public Calendar date;
    /** Which of year, month, day, hour, minute and second get a wheel; all when null. */
    public boolean[] type;
    public String[] labels;
    public boolean centerLabel;
    public int itemVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor;
    public boolean isDialog;
    public boolean cyclic;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    /** The picker's layout; the listener wires its buttons once it is inflated. */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customLayoutListener = listener;
        return this;
    }

    /** The date the wheels start at (now when not set). */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Texts after the year, month, day, hour, minute and second numbers. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Kept for the layout's look; the host's wheel writes the label after every number, centred
     * row or not.
     */
    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        return this;
    }

    /** Kept for the layout's look; the host's wheel shows three rows. */
    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    /** Kept for the layout's look; the host's wheel spaces its rows itself. */
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Kept for the layout's look; the host's wheel draws its dividers in the theme's colour. */
    public TimePickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** True: the picker shows in a dialog; false: over the activity's content. */
    public TimePickerBuilder setDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    /** True: each wheel wraps around from its last value to its first. */
    public TimePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DateTimePicker build() {
        return new DateTimePicker(this);
    }
}
