package app.main.core.widget.picker.builder;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import app.main.core.widget.picker.TimeWheelPicker;
import app.main.core.widget.picker.listener.CustomLayoutListener;
import app.main.core.widget.picker.listener.TimeChangedListener;
import app.main.core.widget.picker.listener.TimePickedListener;

/**
 * Settings of a {@link TimeWheelPicker}; each setter returns the builder.
 */
public class TimeWheelPickerBuilder {

    public final Context context;
    public final TimePickedListener timePickedListener;
    public TimeChangedListener timeChangedListener;
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;
    public Calendar date;
    /** Which of year, month, day, hour, minute and second get a wheel; all when null. */
    public boolean[] type;
    public String[] labels;
    public Integer textColor;
    /** In sp. */
    public Integer textSize;
    public int visibleItemCount = 3;
    public ViewGroup container;
    public int backgroundColor;
    public boolean cancelable = true;

    public TimeWheelPickerBuilder(Context context, TimePickedListener listener) {
        this.context = context;
        this.timePickedListener = listener;
    }

    public TimeWheelPickerBuilder setTimeChangedListener(TimeChangedListener listener) {
        this.timeChangedListener = listener;
        return this;
    }

    /** The picker's layout; the listener gets it once it is inflated. */
    public TimeWheelPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customLayoutListener = listener;
        return this;
    }

    /** The time the wheels start at (now when not set). */
    public TimeWheelPickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimeWheelPickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Texts after the year, month, day, hour, minute and second numbers. */
    public TimeWheelPickerBuilder setLabels(String year, String month, String day, String hours, String mins, String seconds) {
        this.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimeWheelPickerBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Wheel text size in sp. */
    public TimeWheelPickerBuilder setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    /** Kept for the layout's look; the host's wheel shows three rows. */
    public TimeWheelPickerBuilder setVisibleItemCount(int count) {
        this.visibleItemCount = count;
        return this;
    }

    /** The view the picker is shown in, embedded in the screen rather than in a dialog. */
    public TimeWheelPickerBuilder setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    /** Colour behind the wheels (0: transparent). */
    public TimeWheelPickerBuilder setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** True: a tap on the picker's background outside its layout closes it. */
    public TimeWheelPickerBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public TimeWheelPicker build() {
        return new TimeWheelPicker(this);
    }
}
