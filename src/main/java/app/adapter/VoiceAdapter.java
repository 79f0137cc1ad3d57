/*
 * Lists voice recordings with a cover image, count fields, date and a play button, sharing one
 * lazily created AudioPlayerVolume across all rows. playingPosition and playingIcon record the row
 * and button view last chosen. togglePlay stops that row if it is tapped again while playing.
 * Otherwise it resets the previous icon, hands the new item's sound URL to the player and
 * registers a callback that resets the icon on completion. stopPlayback releases the player only
 * while it reports playing.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.audio.player.AudioPlayerVolume;
import app.audio.player.PlayerCallback;
import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.TimeUtils;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.MyVoiceResponse;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

/**
 * 我的内个声音adapter
 *
 */

public class VoiceAdapter extends BaseListAdapter<MyVoiceResponse.DataBean> {

    // 当前在播的位置
    public int playingPosition;
    /**
     * When it equals 3, the date text gets the item's mark appended in parentheses.
     */
    public int viewType;
    /**
     * Created on the first getPlayer call; all code here reaches it through getPlayer.
     */
    public AudioPlayerVolume player;
    /**
     * The button view of the row last toggled; null until the first tap.
     */
    public ImageView playingIcon;

    public VoiceAdapter(Context context, List<MyVoiceResponse.DataBean> dataList, int viewType) {
        super(context, dataList, R.layout.activity_my_voices_v2_item);
        this.viewType = viewType;
    }

    /**
     * Creates the player on first use and returns the same instance afterwards.
     */
    public AudioPlayerVolume getPlayer() {
        if (player == null) {
            player = new AudioPlayerVolume();
        }
        return player;
    }

    /**
     * 释放资源
     */
    public void stopPlayback() {
        // Releases and resets the icon only while playing; any exception is printed and swallowed,
        // so callers continue.
        try {
            if (getPlayer().isPlaying()) {
                getPlayer().release();
                setPlayIcon(playingIcon, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void convert(final ViewHolder holder, MyVoiceResponse.DataBean item) {
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise), R.mipmap.icon_praise,
                "left", 37, 33);
        ImageLoadUtils.loadRoundedUrlWithPlaceholder((ImageView) holder.getView(R.id.image), item.getImage(), R.mipmap.bg_sound_cover, 0);
        // The praise count is the sum of two counters, e.g. 3 and 2 show 5. The date drops the
        // time part and gets the mark only when viewType is 3 and the mark is non-empty.
        holder.setText(R.id.tv_success, "" + item.getClock_num())
                .setText(R.id.tv_praise, "" + (item.getZan_num() + item.getZan_num_cp()))
                .setText(R.id.tv_date, "" + TimeUtils.formatDate(item.getCreated_at(), TimeUtils.DATE_PATTERN,
                        "yyyy.MM.dd") + (viewType == 3 && !TextUtils.isEmpty(item.getMark()) ? "(" + item.getMark() + ")" : ""))
                .setOnClickListener(R.id.image_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time so it reflects moves since the bind.
                        togglePlay(holder.getAdapterPosition(), (ImageView)v);
                    }
                });
    }

    private void togglePlay(int adapterPosition, ImageView v) {
        // A tap on the row already playing stops it and returns without loading anything.
        // playingPosition defaults to 0, so this relies on isPlaying for the first tap.
        if (playingPosition == adapterPosition && getPlayer().isPlaying()) {
            setPlayIcon(v, false);
            stopPlayback();
            return;
        }
        // 释放掉之前的资源
        if (playingIcon != null) {
            setPlayIcon(playingIcon, false);
            stopPlayback();
        }
        try {
            // The new row and its button are recorded before loading, so the completion callback
            // resets this button.
            playingPosition = adapterPosition;
            playingIcon = v;
            setPlayIcon(playingIcon, true);
            getPlayer().setDataSource(getItem(playingPosition).getSound_url());
            getPlayer().setCallback(new PlayerCallback() {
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
                    // Resets whichever button is current when playback finishes.
                    setPlayIcon(playingIcon, false);
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放按钮
     */
    private void setPlayIcon(ImageView v, boolean play) {
        // Picks icon_play when the flag is true and icon_pause otherwise, as the view's
        // background.
        v.setBackgroundResource(play ? R.mipmap.icon_play : R.mipmap.icon_pause);
    }
}
