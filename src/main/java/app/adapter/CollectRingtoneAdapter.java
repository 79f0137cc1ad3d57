/*
 * Lists the user's collected sounds and keeps a single pick. Tapping a row stops what the previous
 * pick was playing and makes the tapped sound the only entry in selected. It then tells the
 * hosting ChoiceRingtoneActivity, redraws all rows so that only the pick shows the mark, and hands
 * the sound's URL to a player created on first use. select casts the context, so the host must be
 * that activity.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.response.CollectSoundResponse;

import java.util.ArrayList;
import java.util.List;

import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: CollectRingtoneAdapter
 * 收藏铃声列表的适配器
 */
public class CollectRingtoneAdapter extends BaseListAdapter<CollectSoundResponse.DataBean> {

    /**
     * After select() this holds exactly one item. isSelected compares ids, so a different object
     * with the same id also counts as picked.
     */
    public List<CollectSoundResponse.DataBean> selected = new ArrayList<>();

    public AudioPlayerVolume player;

    /**
     * The player is created on the first call and reused on every later call.
     */
    public AudioPlayerVolume getPlayer() {
        if (player == null) {
            player = new AudioPlayerVolume();
        }
        return player;
    }

    /**
     * Constructor:
     *
     * @param context 上下文
     * @param data    数据
     */
    public CollectRingtoneAdapter(Context context, List<CollectSoundResponse.DataBean> data) {
        super(context, data, R.layout.fragment_ringtone_list_item);
    }

    public List<CollectSoundResponse.DataBean> getSelected() {
        return selected;
    }

    public void playSelected() {
        if (!selected.isEmpty()) {
            // Only the first entry is loaded. Of the callback methods, only onError does anything:
            // it shows a toast.
            getPlayer().setDataSource(selected.get(0).getSound_url());
            getPlayer().setCallback(new PlayerCallback() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onError() {
                    ToastUtils.show("播放错误");
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    public void stopPlaying() {
        // Does nothing while nothing is picked, so the first tap does not create a player just to
        // release it.
        if (!selected.isEmpty()) {
            getPlayer().release();
        }
    }

    @Override
    public void convert(final ViewHolder holder, final CollectSoundResponse.DataBean bean) {
        holder.setText(R.id.tv_ringtone, bean.getSound_name())
                .setBackgroundRes(R.id.image_select, isSelected(bean) ?
                        R.mipmap.ic_launcher : R.drawable.bg_transparent)
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The order matters. select stops the old sound before it replaces the
                        // pick, the refresh moves the mark, and only then is the new sound loaded.
                        select(bean, holder.getAdapterPosition());
                        notifyDataChanged();
                        playSelected();
                    }
                });
    }

    private boolean isSelected(CollectSoundResponse.DataBean bean) {
        if (selected.isEmpty()) {
            return false;
        }
        for (CollectSoundResponse.DataBean item : selected) {
            if (item.getId() == bean.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * adapterPosition is not used here. The host receives type 1 together with the sound's name,
     * id, URL, image and the bean itself.
     */
    public void select(CollectSoundResponse.DataBean bean, int adapterPosition) {
        stopPlaying();
        selected.clear();
        selected.add(bean);
        ((ChoiceRingtoneActivity) context).setSelectedRingtone(new RingtoneInfo(1,
                bean.getSound_name(), bean.getId(), bean.getSound_url(), bean.getImage(), bean));
    }
}
