package app.widget.picker.listener;

import android.view.View;

/** Called once with the picker's custom layout after it is inflated, to wire its own buttons. */
public interface CustomLayoutListener {
    void customLayout(View v);
}
