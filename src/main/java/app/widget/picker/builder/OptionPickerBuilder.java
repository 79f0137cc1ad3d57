package app.widget.picker.builder;

import android.content.Context;

import app.widget.picker.OptionsPicker;
import app.widget.picker.listener.CustomLayoutListener;
import app.widget.picker.listener.OnOptionsSelectListener;

/**
 * Settings of an {@link OptionsPicker}; each setter returns the builder. The options themselves
 * are given to the built picker.
 */
public class OptionPickerBuilder {

    public final Context context;
    public final OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomLayoutListener customLayoutListener;
    public int option1;
    public int option2;
    public int option3;
    public int itemVisibleCount = 5;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor;
    public boolean isDialog;
    public boolean cyclic;

    public OptionPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    /** The picker's layout; the listener wires its buttons once it is inflated. */
    public OptionPickerBuilder setLayoutRes(int layoutRes, CustomLayoutListener listener) {
        this.layoutRes = layoutRes;
        this.customLayoutListener = listener;
        return this;
    }

    /** The indexes the three wheels start at. */
    public OptionPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        return this;
    }

    /** True: each wheel wraps around from its last item to its first. */
    public OptionPickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    /** Kept for the layout's look; the host's wheel shows three rows. */
    public OptionPickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    /** Kept for the layout's look; the host's wheel spaces its rows itself. */
    public OptionPickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Kept for the layout's look; the host's wheel draws its dividers in the theme's colour. */
    public OptionPickerBuilder setDividerColor(int color) {
        this.dividerColor = color;
        return this;
    }

    /** True: the picker shows in a dialog; false: over the activity's content. */
    public OptionPickerBuilder setDialog(boolean isDialog) {
        this.isDialog = isDialog;
        return this;
    }

    public OptionsPicker build() {
        return new OptionsPicker(this);
    }
}
