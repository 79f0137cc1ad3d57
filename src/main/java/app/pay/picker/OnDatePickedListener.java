/*
 * Callback for a picked time, delivered as a Date.
 */
package app.pay.picker;

import java.util.Date;

public interface OnDatePickedListener {
    void onDatePicked(Date date);
}
