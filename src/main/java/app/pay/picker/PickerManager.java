/*
 * Builds wheel pickers, each shown as a dialog anchored to the bottom of the screen: a
 * year-month-day date, a linked province-city-district area, an hour-minute time, and a single
 * list option. Each show method keeps its built picker in its own field, because the confirm and
 * cancel buttons of the custom layout act on that field. Confirm calls submit and then dismiss,
 * while cancel only dismisses. The builder's select listener turns wheel positions or the picked
 * Date into the caller's callback. After build, all four methods apply the same dialog styling:
 * full width, bottom gravity, slide animation and dimming.
 */
package app.pay.picker;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;

import app.alarm.model.UserEntry2;
import app.util2.TimeUtils;
import app.widget.picker.DateTimePicker;
import app.widget.picker.OptionsPicker;
import app.widget.picker.builder.OptionPickerBuilder;
import app.widget.picker.builder.TimePickerBuilder;
import app.widget.picker.listener.CustomLayoutListener;
import app.widget.picker.listener.OnOptionsSelectListener;
import app.widget.picker.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerManager {

    private PickerManager() { }

    /**
     * Holder idiom: the one instance is created when this nested class is first initialized, on
     * the first getInstance call.
     */
    private static class InstanceHolder {
        private static PickerManager instance = new PickerManager();

        public static PickerManager getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static PickerManager getInstance() {
        return InstanceHolder.getInstance();
    }

    // 年月日选择器
    private DateTimePicker dateTimePicker;

    /**
     * Date picker with year, month and day wheels only, since the setType flags follow the
     * year-to-second order of setLabel. It starts at currentDate, or at the current moment when
     * that is null. The pick reaches the listener as one string formatted with
     * TimeUtils.DATE_PATTERN.
     */
    public DateTimePicker showDatePicker(Context context, Date currentDate, final OnStringsPickedListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        if (currentDate != null) selectedDate.setTime(currentDate);
        // The field is assigned from build(), and the button handlers read it when clicked, so
        // they act on whichever picker the field holds at that moment.
        dateTimePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onStringsPicked(TimeUtils.format(date, TimeUtils.DATE_PATTERN));
            }
        })
        .setLayoutRes(R.layout.layout_choice_date, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                // The layout must contain TextViews with ids vCancel and vConfirm; otherwise
                // findViewById returns null and setOnClickListener throws.
                TextView cancel = v.findViewById(R.id.vCancel);
                TextView confirm = v.findViewById(R.id.vConfirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dateTimePicker.submit();
                        dateTimePicker.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without calling submit.
                        dateTimePicker.dismiss();
                    }
                });
            }
        })
        .setDate(selectedDate)
        .setType(new boolean[]{true, true, true, false, false, false})
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setCenterLabel(true)
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDividerColor(ContextCompat.getColor(context, R.color.purple))
        .setDialog(true)
        .build();
        // 设置dialog
        Dialog dialog = dateTimePicker.getDialog();
        // Styling runs only when the builder produced a dialog. The container is stretched to full
        // width with zero side margins and pinned to the bottom. The window slides in with the
        // picker animation and dims what lies behind it.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            dateTimePicker.getDialogContainer().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // 0.3 on the 0 to 1 dim scale darkens the content behind the dialog lightly.
                dialogWindow.setDimAmount(0.3f);
            }
        }
        // The returned picker is the same object held in dateTimePicker.
        return dateTimePicker;
    }

    // 省市区选择器
    private OptionsPicker areaPicker;

    /**
     * Three linked wheels: cities is indexed by province position, and districts by province and
     * then city position. The wheels start at initProv, initCity and initDist, and setCyclic lets
     * them wrap around.
     */
    public OptionsPicker showAreaPicker(Context context,
                                        final List<UserEntry2> provinces,
                                        final List<List<UserEntry2>> cities,
                                        final List<List<List<UserEntry2>>> districts,
                                        int initProv, int initCity, int initDist,
                                        final OnAreaPickedListener listener) {
        areaPicker = new OptionPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level falls back to null when its list is empty. For example, options (2,
                // 0, 3) give provinces[2], cities[2][0] and districts[2][0][3], but if
                // cities.get(2) is empty, the city is null.
                UserEntry2 provinceEntry = provinces.size() > 0 ? provinces.get(options1) : null;
                UserEntry2 cityEntry = cities.size() > 0 && cities.get(options1).size() > 0 ? cities.get(options1).get(options2) : null;
                UserEntry2 districtEntry = districts.size() > 0 && districts.get(options1).size() > 0 && districts.get(options1).get(options2).size() > 0 ? districts.get(options1).get(options2).get(options3) : null;
                // The listener must accept null for any of the three levels.
                listener.onAreaPicked(provinceEntry, cityEntry, districtEntry);
            }
        })
        .setLayoutRes(R.layout.layout_choice_area, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = v.findViewById(R.id.vCancel);
                TextView confirm = v.findViewById(R.id.vConfirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        areaPicker.submit();
                        areaPicker.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        areaPicker.dismiss();
                    }
                });
            }
        })
        .setSelectOptions(initProv, initCity, initDist)
        .setCyclic(true)
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDividerColor(ContextCompat.getColor(context, R.color.purple))
        .setDialog(true)
        .build();
        // Data is attached to the built picker, with the same nesting the select listener indexes
        // into.
        areaPicker.setLinkedData(provinces, cities, districts);
        // 设置dialog
        Dialog dialog = areaPicker.getDialog();
        // Same full-width, bottom-anchored, dimmed dialog styling as the date picker.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            areaPicker.getDialogContainer().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return areaPicker;
    }

    // 时分选择器
    private DateTimePicker timePicker;

    /**
     * Time picker with only hour and minute wheels; selectedTime is read as "hour:minute", and the
     * picked Date is passed to the listener unchanged.
     */
    public DateTimePicker showTimePicker(Context context, String selectedTime, final OnDatePickedListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        // Null is treated like empty here, and TimeUtils.withTime keeps the current day while
        // setting the clock.
        if (TextUtils.isEmpty(selectedTime)) {
            // 默认显示中午12:30
            selectedDate.setTime(TimeUtils.withTime(selectedDate.getTime(), 12, 30));
        }
        else {
            // Both parts are parsed before either is set, so "08:05" sets 8 and 5. Input such as
            // "8" (no second part) or "ab:05" throws, is logged, and leaves the calendar at the
            // current time.
            try {
                String[] temp = selectedTime.split(":");
                int hour = Integer.parseInt(temp[0]);
                int minute = Integer.parseInt(temp[1]);
                selectedDate.set(Calendar.HOUR_OF_DAY, hour);
                selectedDate.set(Calendar.MINUTE, minute);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reuses the date layout, so the same vCancel and vConfirm ids are wired, and setCyclic
        // lets the hour and minute wheels wrap around.
        timePicker = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                listener.onDatePicked(date);
            }
        })
        .setLayoutRes(R.layout.layout_choice_date, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = v.findViewById(R.id.vCancel);
                TextView confirm = v.findViewById(R.id.vConfirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.submit();
                        timePicker.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker.dismiss();
                    }
                });
            }
        })
        .setDate(selectedDate)
        .setCyclic(true)
        .setType(new boolean[]{false, false, false, true, true, false})
        .setLabel("年", "月", "日", "时", "分", "秒")
        .setCenterLabel(true)
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDividerColor(ContextCompat.getColor(context, R.color.purple))
        .setDialog(true)
        .build();
        // 设置dialog
        Dialog dialog = timePicker.getDialog();
        // Same bottom-sheet dialog styling as the other pickers.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainer().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return timePicker;
    }

    // 选项选择器
    private OptionsPicker optionPicker;

    /**
     * Single-wheel picker over the strings in date. The listener gets the chosen position rather
     * than the text, as a decimal string, so picking the third item yields "2".
     */
    public OptionsPicker showOptionPicker(Context context, final List<String> date, final OnStringsPickedListener listener) {
        optionPicker = new OptionPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                listener.onStringsPicked(String.valueOf(options1));
            }
        })
        .setLayoutRes(R.layout.layout_choice_area, new CustomLayoutListener() {
            @Override
            public void customLayout(View v) {
                TextView cancel = v.findViewById(R.id.vCancel);
                TextView confirm = v.findViewById(R.id.vConfirm);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionPicker.submit();
                        optionPicker.dismiss();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        optionPicker.dismiss();
                    }
                });
            }
        })
        .setCyclic(true)
        .setItemVisibleCount(5)
        .setLineSpacingMultiplier(2f)
        .setDividerColor(ContextCompat.getColor(context, R.color.purple))
        .setDialog(true)
        .build();
        // Items are attached after build(), and no start position is set for this wheel.
        optionPicker.setData(date);
        // 设置dialog
        Dialog dialog = optionPicker.getDialog();
        // Same bottom-sheet dialog styling as the other pickers.
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
            );
            params.leftMargin = 0;
            params.rightMargin = 0;
            optionPicker.getDialogContainer().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        return optionPicker;
    }
}
