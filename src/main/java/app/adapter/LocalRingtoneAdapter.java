/*
 * Lists the device ringtones and tracks picks by title. A tap stops the ringtone of the old pick,
 * makes the tapped ringtone the only pick, reports it to the hosting ChoiceRingtoneActivity,
 * redraws the rows and starts the new ringtone. toggleSelected offers a multi-pick path over the
 * same selected list.
 */
package app.adapter;

import android.content.Context;
import android.media.Ringtone;
import android.view.View;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.RingtoneInfo;

import java.util.ArrayList;
import java.util.List;

import app.audio.player.RingtoneUtil;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: LocalRingtoneAdapter
 * 本地铃声列表的适配器
 */
public class LocalRingtoneAdapter extends BaseListAdapter<Ringtone> {

    public List<Ringtone> selected = new ArrayList<>();

    /**
     * Constructor:
     *
     * @param context 上下文
     * @param data    数据
     */
    public LocalRingtoneAdapter(Context context, List<Ringtone> data) {
        super(context, data, R.layout.fragment_ringtone_list_item);
    }

    /**
     * Two ringtones with equal titles count as the same pick, whatever else differs between them.
     */
    private boolean isSelected(Ringtone ringtone) {
        if (selected.isEmpty()) {
            return false;
        }
        for (Ringtone item : selected) {
            if (item.getTitle(context).equals(ringtone.getTitle(context))) {
                return true;
            }
        }
        return false;
    }

    public List<Ringtone> getSelected() {
        return selected;
    }

    // Stops the ringtone that is currently selected
    public void stopSelected() {
        if (!selected.isEmpty()) {
            RingtoneUtil.stopRingtone(selected.get(0));
        }
    }

    @Override
    public void convert(final ViewHolder holder, final Ringtone bean) {
        holder.setText(R.id.tv_ringtone, bean.getTitle(context))
                .setBackgroundRes(R.id.image_select, isSelected(bean) ?
                        R.mipmap.ic_launcher : R.drawable.bg_transparent)
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(bean, holder.getAdapterPosition());
                        notifyDataChanged();
                        // Started after the redraw. The previous pick was already stopped inside
                        // select.
                        RingtoneUtil.startRingtone(bean);
                    }
                });
    }

    /**
     * The host receives type 2 with id 0 and the row position as a string, so that value only
     * matches a row while the list keeps its order.
     */
    public void select(Ringtone bean, int adapterPosition) {
        stopSelected();
        selected.clear();
        selected.add(bean);
        ((ChoiceRingtoneActivity) context).setSelectedRingtone(new RingtoneInfo(2,
                bean.getTitle(context), 0l, String.valueOf(adapterPosition), null));
    }

    /**
     * Unlike select(), this can hold several items. Adding and removal both use the title match.
     */
    public void toggleSelected(Ringtone bean) {
        if (!isSelected(bean)) {
            selected.add(bean);
        } else {
            // The loop walks backwards so that removing index i does not shift entries still to be
            // checked. Every entry with a matching title is removed.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (selected.get(i).getTitle(context).equals(bean.getTitle(context))) {
                    selected.remove(i);
                }
            }
        }
    }
}
