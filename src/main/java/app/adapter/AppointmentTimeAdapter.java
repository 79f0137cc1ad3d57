/*
 * Binds a list of time slots and lets the user pick a run of adjacent bookable slots. Picks are
 * kept in selectedTimes, keyed by the row's adapter position. convert reads this map to style each
 * row, and the click listener edits it and then restyles only the clicked row. A slot whose
 * can_order is not 1 is drawn gray and answers clicks with a toast. A new pick must touch an
 * existing one, and only the lowest or highest picked slot can be removed, so the picks stay one
 * unbroken run.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.TimesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: AppointmentTimeAdapter
 * Description:选择时间的适配器
 */
public class AppointmentTimeAdapter extends BaseListAdapter<TimesResponse.DataBean> {

    /**
     * Keys are adapter positions, not slot ids, so they only match rows while the data list keeps
     * its order. The map is public and getSelectedTimes returns it directly, so callers work on
     * the live map.
     */
    public Map<Integer, TimesResponse.DataBean> selectedTimes = new HashMap<>();

    public AppointmentTimeAdapter(Context context, List<TimesResponse.DataBean> data) {
        super(context, data, R.layout.activity_appointment_time_item);
    }

    public Map<Integer, TimesResponse.DataBean> getSelectedTimes() {
        return selectedTimes;
    }

    @Override
    public void convert(final ViewHolder holder, final TimesResponse.DataBean bean) {
        holder.setText(R.id.tv_time, bean.getTime());
        if (bean.getCan_order() != 1) {
            holder.setTextColor(R.id.tv_time, ContextCompat.getColor(context, R.color.gray_e))
                    .setBackgroundRes(R.id.layout, R.drawable.bg_transparent);
        } else {
            // Bookable rows take their look from the map on every bind, so a recycled view shows
            // the state of the slot it now holds.
            setSelectedStyle(holder, selectedTimes.containsKey(holder.getAdapterPosition()));
        }
        holder.setOnClickListener(R.id.layout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (bean.getCan_order() != 1) {
                    ToastUtils.show("该时段已经被预约");
                    return;
                } else {
                    if (selectedTimes.size() > 0) {
                        // Only the clicked slot's two neighbours are checked. With {3,4} picked,
                        // clicking 2 passes because 3 is picked. Clicking 6 fails because 5, 7 and
                        // 6 are all absent. Clicking a slot that is already picked passes, so it
                        // can go on to the removal branch.
                        if (!selectedTimes.containsKey(holder.getAdapterPosition() - 1)
                                && !selectedTimes.containsKey(holder.getAdapterPosition() + 1)
                                && !selectedTimes.containsKey(holder.getAdapterPosition())) {
                            ToastUtils.show("该时段不能预约,只能预约连续时段");
                            return;
                        }
                    }
                    if (selectedTimes.containsKey(holder.getAdapterPosition())) {
                        // Entries are copied and sorted by position to find the two ends of the
                        // run. With {3,4,5} picked, slot 3 or slot 5 can be dropped, while slot 4
                        // gets the toast and stays picked.
                        List<Map.Entry<Integer, TimesResponse.DataBean>> list =
                                new ArrayList<>(selectedTimes.entrySet());
                        Collections.sort(list,
                                new Comparator<Map.Entry<Integer, TimesResponse.DataBean>>() {
                                    @Override
                                    public int compare(Map.Entry<Integer, TimesResponse.DataBean>
                                                               o1,
                                                       Map.Entry<Integer, TimesResponse.DataBean>
                                                               o2) {
                                        return o1.getKey().compareTo(o2.getKey());
                                    }
                                });
                        if (list.get(0).getKey() == holder.getAdapterPosition()
                                || list.get(list.size() - 1).getKey() == holder.getAdapterPosition()) {
                            selectedTimes.remove(holder.getAdapterPosition());
                        } else {
                            ToastUtils.show("只能预约连续时段");
                        }
                    } else {
                        selectedTimes.put(holder.getAdapterPosition(), bean);
                    }
                }
                // Reached after any accepted or refused edit of a bookable slot. It restyles only
                // this row, from whether the map now holds its position.
                refreshSelection(AppointmentTimeAdapter.this,
                        holder,
                        selectedTimes.containsKey(holder.getAdapterPosition()));
            }
        });
    }

    /**
     * 设置选中状态
     *
     * @param holder   布局控件
     * @param selected 是否选中
     */
    private void setSelectedStyle(ViewHolder holder, boolean selected) {
        holder.setBackgroundRes(R.id.layout, selected ? R.drawable.bg_round_purple_5 : R.drawable.bg_transparent)
                .setTextColor(R.id.tv_time, ContextCompat.getColor(context, selected ? R.color.white : R.color.black_41));
    }

    /**
     * 刷新选中的布局
     *
     * @param adapter  时间选择适配器
     * @param holder   布局控件
     * @param selected 是否选中
     */
    public static void refreshSelection(AppointmentTimeAdapter adapter,
                                        ViewHolder holder,
                                        boolean selected) {
        adapter.setSelectedStyle(holder, selected);
    }
}
