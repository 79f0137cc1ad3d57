package app.widget.picker.listener;

import android.view.View;

import java.util.Date;

/** The date and time a DateTimePicker submits; {@code v} is the view given to show(View), or null. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
