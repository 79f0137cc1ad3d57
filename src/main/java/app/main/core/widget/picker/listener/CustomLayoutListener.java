package app.main.core.widget.picker.listener;

import android.view.View;

/** Called once with a TimeWheelPicker's layout after it is inflated. */
public interface CustomLayoutListener {
    void onLayoutCreated(View v);
}
