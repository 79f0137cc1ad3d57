/*
 * Lists the random-ringtone choices with a single pick, matched by title, and reports the pick to
 * the hosting ChoiceRingtoneActivity. The ringtone type sent depends on the row's position, not on
 * the item.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.RingtoneRandomInfo;

import java.util.ArrayList;
import java.util.List;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: RandomRingtoneAdapter
 * 随机铃声列表的适配器
 */
public class RandomRingtoneAdapter extends BaseListAdapter<RingtoneRandomInfo> {

    /**
     * Holds at most one entry after select().
     */
    public List<RingtoneRandomInfo> selected = new ArrayList<>();

    /**
     * Constructor:
     *
     * @param context 上下文
     * @param data    数据
     */
    public RandomRingtoneAdapter(Context context, List<RingtoneRandomInfo> data) {
        super(context, data, R.layout.fragment_ringtone_random_list_item);
    }

    /**
     * Items with equal titles count as the same pick.
     */
    private boolean isSelected(RingtoneRandomInfo ringtone) {
        if (selected.isEmpty()) {
            return false;
        }
        for (RingtoneRandomInfo item : selected) {
            if (item.getTitle().equals(ringtone.getTitle())) {
                return true;
            }
        }
        return false;
    }

    public List<RingtoneRandomInfo> getSelected() {
        return selected;
    }

    @Override
    public void convert(final ViewHolder holder, final RingtoneRandomInfo bean) {
        holder.setText(R.id.tv_ringtone, bean.getTitle())
                .setBackgroundRes(R.id.image_select, isSelected(bean) ?
                        R.mipmap.icon_select : R.drawable.bg_transparent)
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the other ringtone lists, a tap here plays nothing. It only
                        // records the pick and redraws the rows.
                        select(bean, holder.getAdapterPosition());
                        notifyDataChanged();
                    }
                });
    }

    public void select(RingtoneRandomInfo bean, int adapterPosition) {
        selected.clear();
        selected.add(bean);
        int ringtoneType = 0;
        // Positions 0, 1 and 2 map to types 3, 4 and 5. Any other position keeps type 0: the pick
        // is still stored here, but the host is not told.
        switch (adapterPosition) {
            case 0:
                ringtoneType = 3;
                break;
            case 1:
                ringtoneType = 4;
                break;
            case 2:
                ringtoneType = 5;
                break;
        }
        if (ringtoneType != 0) {
            ((ChoiceRingtoneActivity) context).setSelectedRingtone(new RingtoneInfo(ringtoneType,
                    bean.getTitle(), 0l, null, null));
        }
    }
}
