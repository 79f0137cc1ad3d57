/*
 * Callback for picked values as strings; PickerManager passes exactly one.
 */
package app.pay.picker;

public interface OnStringsPickedListener {
    void onStringsPicked(String... args);
}
