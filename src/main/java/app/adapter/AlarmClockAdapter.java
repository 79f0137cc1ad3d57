/*
 * Binds alarm clock rows in a multi-layout list, filling in only rows whose layout is the alarm
 * list item. Each filled row gets an avatar chosen by sound type, plus name, time, repeat text and
 * a switch whose look follows the status field, where 1 means on. A plain bind goes through
 * convert. A rebind carrying the "isOpen" payload flips the stored status and restyles only colors
 * and the switch icon. Switch taps go to the listener given to setOnSwitchClickListener, and row
 * taps open the add activity with the item.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.alarmclock.AlarmClockAddActivity;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.jmessage.view.CircleImageView;

import app.image.ImageLoadUtils;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import base.adapter.ViewHolder;
import base.adapter.multi.MultiLayoutAdapter;

import java.util.List;

public class AlarmClockAdapter extends MultiLayoutAdapter<ClockResponse.DataBean> {


    /**
     * Receives switch taps; assigned through setOnSwitchClickListener and called from the switch's
     * click handler.
     */
    public OnSwitchClickListener clickListener;

    public AlarmClockAdapter(Context context, List<ClockResponse.DataBean> data) {
        super(context, data);
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The partial path runs only for alarm rows with payloads. Anything else takes a full
        // bind, and convert itself does nothing for other layouts.
        if (!payloads.isEmpty() && getItem(position).getItemLayoutId() == R.layout.fragment_alarm_clock_list_item) {
            for (Object payload : payloads) {
                if (payload instanceof String && String.valueOf(payload).equals("isOpen")) {
                    // A status of 1 becomes 0 and any other value becomes 1. Each "isOpen" payload
                    // flips it once, so two merged payloads cancel out. The data list itself is
                    // changed here, so a caller that already set the new status before notifying
                    // would see it flipped back.
                    data.get(position).setStatus(data.get(position).getStatus() == 1 ? 0 : 1);
                    // Only text colors and the switch icon are redrawn; the avatar and texts keep
                    // what the last full bind set.
                    this.applyStatusStyle(holder, data.get(position).getStatus() == 1);
                }
            }
        } else {
            this.convert(holder, getItem(position));
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void convert(ViewHolder holder, ClockResponse.DataBean item) {
        if (item.getItemLayoutId() == R.layout.fragment_alarm_clock_list_item) {
            CircleImageView imageHead = holder.getView(R.id.image_head);
            // Reset on every bind because holders are reused. Only sound type 5 sets a border of
            // 8, so without this a recycled row would keep it.
            imageHead.setBorderWidth(0);
            // Sound types 3, 4 and 5 use bundled images. Any other value loads the item's sound
            // image URL, with the unknown-sex image as placeholder.
            if (item.getSound_type() == 3) {
                // 男
                ImageLoadUtils.loadRoundedResource(holder.getView(R.id.image_head), R.mipmap.bg_male, 0);
            } else if (item.getSound_type() == 4) {
                // 女
                ImageLoadUtils.loadRoundedResource(holder.getView(R.id.image_head), R.mipmap.bg_female, 0);
            } else if (item.getSound_type() == 5) {
                imageHead.setBorderWidth(8);
                ImageLoadUtils.loadRoundedResource(holder.getView(R.id.image_head), R.mipmap.icon_undefined, 0);
            } else {
                ImageLoadUtils.loadRoundedUrlWithPlaceholder(holder.getView(R.id.image_head), item.getSound_image(),
                        R.mipmap.bg_unknown_sex, 0);
            }
            holder.setText(R.id.tv_remark, item.getClock_name())
                    .setText(R.id.tv_date, item.getClock_time())
                    .setText(R.id.tv_reports, MiscHelper.formatRepeatText(item))
                    .setOnClickListener(R.id.image_switch, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when tapped rather than when bound, so it
                            // follows later moves. The item is the one captured at bind time.
                            clickListener.onSwitchClick(holder.getAdapterPosition(), item);
                        }
                    })
                    .setOnClickListener(R.id.layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 编辑闹钟
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("Clock", item);
                            // The context is cast to Activity, so the adapter has to be created
                            // with an Activity context or the tap throws ClassCastException.
                            IntentUtils.startActivity(((Activity) context), AlarmClockAddActivity.class, bundle);
                        }
                    });
            // Only status 1 gets the on style; any other value is drawn as off.
            this.applyStatusStyle(holder, item.getStatus() == 1);
        }
    }

    private void applyStatusStyle(ViewHolder holder, boolean opened) {
        // On uses the darker text colors and the open icon; off uses the lighter grays and the
        // closed icon.
        holder.setTextColor(R.id.tv_date, ContextCompat.getColor(context, opened ? R.color.black_09 : R.color.gray_cb))
                .setTextColor(R.id.tv_remark, opened ? ContextCompat.getColor(context, R.color.gray_5c) : ContextCompat.getColor(context, R.color.gray_ad))
                .setTextColor(R.id.tv_reports, opened ? ContextCompat.getColor(context, R.color.gray_5c) : ContextCompat.getColor(context, R.color.gray_ad))
                .setBackgroundRes(R.id.image_switch, opened ? R.mipmap.icon_clock_open : R.mipmap.icon_clock_close);
    }

    public void setOnSwitchClickListener(OnSwitchClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(int position, ClockResponse.DataBean item);
    }
}
