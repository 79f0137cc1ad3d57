package app.widget.picker;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.meltavex.tata.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The six wheels (year, month, day, hour, minute, second) of the date and time pickers, on the
 * host's NumberPicker. They are the NumberPickers with ids {@code year}, {@code month},
 * {@code day}, {@code hour}, {@code min} and {@code second} in the picker's layout; any missing
 * there is added to the view with id {@code timepicker} (or to the layout's root). Wheels whose
 * type flag is false are hidden and keep the starting date's value, so a time-only picker
 * returns the date it started from with the picked hour and minute.
 */
public class TimeWheels {

    /** Years the year wheel offers. */
    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    private static final int[] IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    /** Told after any wheel moved. */
    public interface OnChangeListener {
        void onChanged(Date date);
    }

    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar calendar = Calendar.getInstance();
    private String[] labels = {"", "", "", "", "", ""};
    private OnChangeListener changeListener;
    private boolean cyclic;

    public TimeWheels(View layout, boolean[] type, Calendar start) {
        Context context = layout.getContext();
        if (start != null) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        }
        ViewGroup holder = layout.findViewById(R.id.timepicker);
        if (holder == null && layout instanceof ViewGroup) {
            holder = (ViewGroup) layout;
        }
        for (int i = 0; i < 6; i++) {
            View view = layout.findViewById(IDS[i]);
            NumberPicker wheel;
            if (view instanceof NumberPicker) {
                wheel = (NumberPicker) view;
            } else {
                wheel = new NumberPicker(context);
                if (holder != null) {
                    holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
            }
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setVisibility(type == null || type.length <= i || type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
        }
        final NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                if (picker == wheels[0] || picker == wheels[1]) {
                    fill();
                }
                if (changeListener != null) {
                    changeListener.onChanged(calendar.getTime());
                }
            }
        };
        for (NumberPicker wheel : wheels) {
            wheel.setOnValueChangedListener(onChange);
        }
        fill();
    }

    /** Texts put after each wheel's numbers, year to second ("年", "月", ...). */
    public void setLabels(String... labels) {
        for (int i = 0; i < 6 && i < labels.length; i++) {
            this.labels[i] = labels[i] != null ? labels[i] : "";
        }
        fill();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /** Text colour and size (px) of the wheels, where the host allows them (Android 10 and up). */
    public void setTextStyle(Integer color, Float sizePx) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        for (NumberPicker wheel : wheels) {
            if (color != null) {
                wheel.setTextColor(color);
            }
            if (sizePx != null) {
                wheel.setTextSize(sizePx);
            }
        }
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /** Moves the wheels to this date. */
    public void setDate(Calendar date) {
        calendar.setTimeInMillis(date.getTimeInMillis());
        fill();
    }

    /** The starting date with every shown wheel's value put in. */
    public Date getDate() {
        readWheels();
        return calendar.getTime();
    }

    private void readWheels() {
        int day = wheels[2].getValue();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i == 2) {
                continue;
            }
            int value = wheels[i].getValue();
            calendar.set(FIELDS[i], i == 1 ? value - 1 : value);
        }
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Sets each wheel's range, texts and value from the calendar. */
    private void fill() {
        int year = calendar.get(Calendar.YEAR);
        set(0, MIN_YEAR, MAX_YEAR, Math.max(MIN_YEAR, Math.min(MAX_YEAR, year)));
        set(1, 1, 12, calendar.get(Calendar.MONTH) + 1);
        set(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        set(3, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        set(4, 0, 59, calendar.get(Calendar.MINUTE));
        set(5, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void set(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            texts[v - min] = (index == 0 ? String.valueOf(v) : String.format("%02d", v)) + labels[index];
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(cyclic);
    }

    /** Converts a size in sp to px for {@link #setTextStyle}. */
    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
