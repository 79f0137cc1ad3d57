/*
 * Lists system ringtones with at most one selection and plays a preview of the chosen sound. A row
 * click runs selectRingtone, then notifyDataChanged, then playPreview. Selection releases any
 * previous player, replaces the selected list with the new bean and pushes the choice to the
 * hosting ringtone-picking activity. A single audio player is created lazily and shared by every
 * preview.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.ChoiceRingtoneActivity;
import com.meltavex.tata.bean.RingtoneInfo;
import com.meltavex.tata.bean.response.SoundSystemResponse;

import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;

import java.util.ArrayList;
import java.util.List;

public class RingtoneAdapter extends base.adapter.BaseListAdapter<SoundSystemResponse.DataBean> {
    public AudioPlayerVolume audioPlayer;
    public List<SoundSystemResponse.DataBean> selectedList = new ArrayList<>();

    public RingtoneAdapter(Context context, List<SoundSystemResponse.DataBean> list) {
        super(context, list, R.layout.fragment_ringtone_list_item);
    }

    /**
     * Creates the player on first use and reuses it afterwards.
     */
    public AudioPlayerVolume getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayerVolume();
        }
        return audioPlayer;
    }

    public List<SoundSystemResponse.DataBean> getSelectedList() {
        return selectedList;
    }

    public void playPreview() {
        if (!selectedList.isEmpty()) {
            // The first entry is the only selection, since selectRingtone always clears the list
            // before adding one. An error during playback shows the 播放错误 ("playback error") toast.
            getAudioPlayer().setDataSource(selectedList.get(0).getSound_url());
            getAudioPlayer().setCallback(new PlayerCallback() {
                @Override
                public void onPrepare() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError() {
                    ToastUtils.show("播放错误");
                }
            });
        }
    }

    public void stopPreview() {
        // Releases the player only when something has been selected.
        if (!selectedList.isEmpty()) {
            getAudioPlayer().release();
        }
    }

    @Override
    public void convert(base.adapter.ViewHolder holder, SoundSystemResponse.DataBean item) {
        holder.setText(R.id.tv_ringtone, item.getSound_name())
                .setBackgroundRes(R.id.image_select, isSelected(item) ? R.mipmap.icon_select : R.drawable.bg_transparent)
                .setOnClickListener(R.id.layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectRingtone(item, holder.getAdapterPosition());
                        // Full redraw so the tick moves from the old row to the new one before the
                        // preview is prepared.
                        notifyDataChanged();
                        playPreview();
                    }
                });
    }

    private boolean isSelected(SoundSystemResponse.DataBean ringtone) {
        if (selectedList.isEmpty()) {
            return false;
        }
        for (SoundSystemResponse.DataBean item : selectedList) {
            // Matches by id rather than object identity, so the tick survives a reloaded list that
            // contains new bean instances.
            if (item.getId() == ringtone.getId()) {
                return true;
            }
        }
        return false;
    }

    public void selectRingtone(SoundSystemResponse.DataBean ringtone, int position) {
        // The old preview is released before the selection changes. The context must be the
        // ringtone-choosing activity, or the cast below throws ClassCastException.
        stopPreview();
        selectedList.clear();
        selectedList.add(ringtone);
        ((ChoiceRingtoneActivity) context).setSelectedRingtone(new RingtoneInfo(2,ringtone.getSound_name(),ringtone.getId(),ringtone.getSound_url(),ringtone.getImage(),null));
    }
}
