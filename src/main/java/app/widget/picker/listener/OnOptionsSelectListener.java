package app.widget.picker.listener;

import android.view.View;

/**
 * The indexes an OptionsPicker submits, one per wheel (0 for a wheel not in use); {@code v} is
 * the view given to show(View), or null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
