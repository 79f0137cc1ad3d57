package app.adapter;

import android.content.Context;
import android.view.View;

import com.meltavex.tata.R;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.view.DelayClickLinearLayout;

import app.image.ImageLoadUtils;
import h.k.a.d.g_2;
import h.k.a.d.h.a;

import java.util.List;

/**
 * 闹钟记录
 */
public class ClockRecordAdapter extends a<ClockRecordResponse.DataBean> {
    public OnRecordClickListener clickListener;

    public ClockRecordAdapter(Context context, List<ClockRecordResponse.DataBean> data) {
        super(context, data);
    }

    @Override
    public void a(g_2 holder, ClockRecordResponse.DataBean item) {
        // Rows with any other layout id are left untouched.
        if (item.getItemLayoutId() == R.layout.fragment_alarm_clock_record_item) {
            // 用户头像
            ImageLoadUtils.loadRoundedUrlWithPlaceholder(holder.a(R.id.image_head), item.getGet_up_sound_user_avatar_url(),
                    R.mipmap.ic_launcher_round, 0);

            holder.a(R.id.tv_nickname, item.getGet_up_sound_user_nickname())
                    .a(R.id.tv_date, item.getGet_up_time());

            DelayClickLinearLayout layout = holder.a(R.id.layout);
            // clickListener must be set through setOnRecordClickListener before a row is tapped.
            // The position is taken at click time, not at bind time.
            layout.setDelayOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
