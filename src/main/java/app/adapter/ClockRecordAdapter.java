/*
 * Binds alarm wake-up record rows in a multi-layout list. Rows with the record item layout get the
 * get_up_sound user's avatar, with the launcher icon as placeholder, plus that user's nickname and
 * the get-up time. Row taps go through the layout's delayed click listener to the listener given
 * to setOnRecordClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.view.DelayClickLinearLayout;

import app.image.ImageLoadUtils;
import base.adapter.ViewHolder;
import base.adapter.multi.MultiLayoutAdapter;

import java.util.List;

/**
 * 闹钟记录
 */
public class ClockRecordAdapter extends MultiLayoutAdapter<ClockRecordResponse.DataBean> {
    public OnRecordClickListener clickListener;

    public ClockRecordAdapter(Context context, List<ClockRecordResponse.DataBean> data) {
        super(context, data);
    }

    @Override
    public void convert(ViewHolder holder, ClockRecordResponse.DataBean item) {
        // Rows with any other layout are left unbound here.
        if (item.getItemLayoutId() == R.layout.fragment_alarm_clock_record_item) {
            // 用户头像
            ImageLoadUtils.loadRoundedUrlWithPlaceholder(holder.getView(R.id.image_head), item.getGet_up_sound_user_avatar_url(),
                    R.mipmap.ic_launcher_round, 0);

            holder.setText(R.id.tv_nickname, item.getGet_up_sound_user_nickname())
                    .setText(R.id.tv_date, item.getGet_up_time());

            DelayClickLinearLayout layout = holder.getView(R.id.layout);
            layout.setDelayOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at tap time so it stays current after list changes;
                    // the item is the one captured at bind time.
                    clickListener.onRecordClick(holder.getAdapterPosition(), item);
                }
            });
        }
    }

    public void setOnRecordClickListener(OnRecordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnRecordClickListener {
        void onRecordClick(int position, ClockRecordResponse.DataBean item);
    }


}
