package app.main.core.widget.picker.listener;

import android.view.View;

import java.util.Date;

/** The time a TimeWheelPicker was confirmed at; {@code v} is the view it was shown for, or null. */
public interface TimePickedListener {
    void onTimePicked(Date date, View v);
}
