/*
 * Callback for a picked province, city and district; each may be null.
 */
package app.pay.picker;

import app.alarm.model.UserEntry2;

public interface OnAreaPickedListener {
    void onAreaPicked(UserEntry2 provinceEntry, UserEntry2 cityEntry, UserEntry2 districtEntry);
}
