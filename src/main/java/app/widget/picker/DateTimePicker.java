package app.widget.picker;

import app.widget.picker.builder.TimePickerBuilder;

/**
 * Date and time wheels (see {@link TimeWheels}) in a picker dialog; built by TimePickerBuilder.
 * {@link #submit()} hands the picked date to the builder's OnTimeSelectListener.
 */
public class DateTimePicker extends BasePicker {

    private final TimePickerBuilder builder;
    private final TimeWheels wheels;

    public DateTimePicker(TimePickerBuilder builder) {
        super(builder.context, builder.layoutRes, builder.customLayoutListener, builder.isDialog);
        this.builder = builder;
        wheels = new TimeWheels(contentView, builder.type, builder.date);
        if (builder.labels != null) {
            wheels.setLabels(builder.labels);
        }
        wheels.setCyclic(builder.cyclic);
    }

    @Override
    public void submit() {
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(wheels.getDate(), clickView);
        }
    }
}
