package app.widget.picker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.meltavex.tata.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui.list.TextItem;
import app.widget.picker.builder.OptionPickerBuilder;

/**
 * Up to three linked option wheels in a picker dialog, on the host's NumberPicker (the views with
 * ids {@code options1..3} in the layout, added to {@code optionspicker} when missing); built by
 * OptionPickerBuilder. The second wheel lists the items under the first wheel's pick, the third
 * those under the first two. Items show by {@link TextItem#getText()}, or else their toString().
 * {@link #submit()} hands the three indexes to the builder's OnOptionsSelectListener.
 */
public class OptionsPicker extends BasePicker {

    private final OptionPickerBuilder builder;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPicker(OptionPickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customLayoutListener, builder.isDialog);
        this.builder = builder;
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        ViewGroup holder = contentView.findViewById(R.id.optionspicker);
        if (holder == null) {
            holder = (ViewGroup) contentView;
        }
        for (int i = 0; i < 3; i++) {
            View view = contentView.findViewById(ids[i]);
            NumberPicker wheel;
            if (view instanceof NumberPicker) {
                wheel = (NumberPicker) view;
            } else {
                wheel = new NumberPicker(context);
                holder.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheels[i] = wheel;
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond(0, 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird(0);
            }
        });
        fill(wheels[0], options1, 0);
        fill(wheels[1], null, 0);
        fill(wheels[2], null, 0);
    }

    /** One wheel of plain texts; the others are hidden. */
    public void setData(List<String> data) {
        setLinkedData(data, null, null);
    }

    /**
     * Three linked levels: {@code second.get(i)} lists the items under {@code first.get(i)}, and
     * {@code third.get(i).get(j)} those under {@code second.get(i).get(j)}. A null level is not
     * shown. The wheels start at the builder's select options.
     */
    public <T> void setLinkedData(List<T> first, List<List<T>> second, List<List<List<T>>> third) {
        options1 = first != null ? first : Collections.<T>emptyList();
        options2 = second;
        options3 = third;
        fill(wheels[0], options1, builder.option1);
        fillSecond(builder.option2, builder.option3);
    }

    private void fillSecond(int index2, int index3) {
        fill(wheels[1], child(options2, wheels[0]), index2);
        fillThird(index3);
    }

    private void fillThird(int index3) {
        List<?> level = null;
        List<?> thirdOfFirst = child(options3, wheels[0]);
        if (thirdOfFirst != null && wheels[1].getVisibility() == View.VISIBLE) {
            int i = wheels[1].getValue();
            level = i < thirdOfFirst.size() ? (List<?>) thirdOfFirst.get(i) : null;
        }
        fill(wheels[2], level, index3);
    }

    /** The list under the wheel's pick in a linked level, or null. */
    private static List<?> child(List<? extends List<?>> level, NumberPicker parentWheel) {
        if (level == null || parentWheel.getVisibility() != View.VISIBLE) {
            return null;
        }
        int i = parentWheel.getValue();
        return i < level.size() ? level.get(i) : null;
    }

    /** Shows {@code items} on the wheel at {@code index}; hides the wheel for null or empty. */
    private void fill(NumberPicker wheel, List<?> items, int index) {
        wheel.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        List<String> texts = new ArrayList<>();
        for (Object item : items) {
            texts.add(item instanceof TextItem ? String.valueOf(((TextItem) item).getText()) : String.valueOf(item));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.size() - 1);
        wheel.setDisplayedValues(texts.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(index, texts.size() - 1)));
        wheel.setWrapSelectorWheel(builder.cyclic);
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void submit() {
        if (builder.optionsSelectListener != null) {
            builder.optionsSelectListener.onOptionsSelect(
                    wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue(), clickView);
        }
    }
}
