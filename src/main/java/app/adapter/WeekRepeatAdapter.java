/*
 * Lists week days with a check icon and toggles each day in and out of the adapter's selection on
 * tap, updating only the tapped row's icon.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.WeekInfo;

import java.util.ArrayList;
import java.util.List;

public class WeekRepeatAdapter extends base.adapter.BaseListAdapter<WeekInfo> {

    /**
     * Selection lives in the adapter and is matched by equals. getSelectedItems hands out this
     * live list, so callers see later toggles.
     */
    private List<WeekInfo> selectedWeeks = new ArrayList<>();

    public WeekRepeatAdapter(Context context, List<WeekInfo> data) {
        super(context, data, R.layout.activity_choice_repeat_item);
    }

    public List<WeekInfo> getSelectedItems() {
        return selectedWeeks;
    }

    @Override
    public void convert(final base.adapter.ViewHolder holder, final WeekInfo item) {
        final WeekInfo weekInfo = item;
        // The icon is chosen from the selection on every bind, so a recycled row shows its new
        // item's state rather than the old one.
        holder.setText(R.id.tv_title, item.getTitle())
                .setBackgroundRes(R.id.image_check, isSelected(item) ? R.mipmap.icon_select : R.drawable.bg_transparent)
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding only when absent keeps the selection free of duplicates; remove
                        // drops the first equal entry.
                        if (isSelected(weekInfo)) {
                            selectedWeeks.remove(weekInfo);
                        } else {
                            selectedWeeks.add(weekInfo);
                        }
                        holder.setBackgroundRes(R.id.image_check, isSelected(weekInfo) ? R.mipmap.icon_select : R.drawable.bg_transparent);
                    }
                });
    }

    /**
     * Scans the whole selection, so each check costs one equals call per selected day.
     */
    private boolean isSelected(WeekInfo item) {
        for (WeekInfo selectedWeek : selectedWeeks) {
            if (selectedWeek.equals(item)) {
                return true;
            }
        }
        return false;
    }
}
