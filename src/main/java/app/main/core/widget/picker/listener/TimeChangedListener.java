package app.main.core.widget.picker.listener;

import java.util.Date;

/** Told each time a wheel of a TimeWheelPicker moves, with the time now shown. */
public interface TimeChangedListener {
    void onTimeChanged(Date date);
}
