/*
 * Shows the user's appointment orders with avatar, duration, service type, start time, phone,
 * price and a status line, and keeps the status line of waiting orders ticking. In convert, each
 * row's status and its start, end and now times choose the status text. A partial rebind with a
 * payload moves the bean's stored now forward. It then redraws only the remaining time, or runs a
 * full convert once the order is no longer waiting or has reached its start. All times are parsed
 * from strings with TimeUtils.dateTimeFormat on each bind.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;

import java.util.Date;
import java.util.List;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

/**
 * Class: MyAppointmentAdapter
 * 预约明细列表的Adapter
 */
public class MyAppointmentAdapter extends BaseListAdapter<MyGetsetorderResponse.DataBean> {

    public MyAppointmentAdapter(Context context, List<MyGetsetorderResponse.DataBean> data) {
        super(context, data, R.layout.activity_my_appointment_item);
    }

    public static Context getAdapterContext(MyAppointmentAdapter adapter) {
        return adapter.context;
    }

    @SuppressLint("DefaultLocale")
    private void showCountdown(ViewHolder holder, MyGetsetorderResponse.DataBean bean) {
        // Remaining time is start minus the bean's now, cut to whole seconds and split into hours,
        // minutes and seconds. For example, 3725 seconds shows as "还剩 : 01:02:05". Hours do not
        // wrap, so 30 hours shows as 30.
        Date stateTime = TimeUtils.parseDate(bean.getStart(), TimeUtils.dateTimeFormat);
        Date now = TimeUtils.parseDate(bean.getNow(), TimeUtils.dateTimeFormat);
        long intervalMillis = stateTime.getTime() - now.getTime();
        int second = (int) (intervalMillis / 1000);
        holder.setText(R.id.tv_effective_time, String.format("还剩 : %02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 3600 % 60));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With no payload this is a normal full bind. Only the last payload is read, and any
        // earlier payloads in the same rebind are ignored.
        if (!payloads.isEmpty()) {
            Object object = payloads.get(payloads.size() - 1);
            if ((object instanceof String) && String.valueOf(payloads.get(payloads.size() - 1)).equals("countdown")) {
                Date stateTime = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.dateTimeFormat);
                // A "countdown" payload stands for one second. now is parsed, moved on by 1000 ms
                // and written back to the bean, so later full binds also see the advanced time.
                getItem(position).setNow(TimeUtils.formatTime(TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.dateTimeFormat).getTime() + 1000, TimeUtils.dateTimeFormat));
                Date now = TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.dateTimeFormat);
                // A full convert runs when the order is not waiting (status 1) or its start has
                // been reached. This lets the row switch to the expired or waiting text.
                if (getItem(position).getStatus() != 1 || stateTime.getTime() <= now.getTime()) {
                    convert(holder, getItem(position));
                } else {
                    showCountdown(holder, getItem(position));
                }
            } else if (object instanceof Long) {
                // A Long payload moves now forward by that many milliseconds; a payload of 5000
                // moves it 5 s.
                long milliseconds = Long.parseLong(String.valueOf(payloads.get(payloads.size() - 1)));
                Date stateTime = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.dateTimeFormat);
                getItem(position).setNow(TimeUtils.formatTime(TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.dateTimeFormat).getTime() + milliseconds, TimeUtils.dateTimeFormat));
                Date now = TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.dateTimeFormat);
                if (getItem(position).getStatus() != 1 || stateTime.getTime() <= now.getTime()) {
                    convert(holder, getItem(position));
                } else {
                    showCountdown(holder, getItem(position));
                }
            }
        } else {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void convert(ViewHolder holder, MyGetsetorderResponse.DataBean bean) {
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_brick_number), R.mipmap.icon_brick, "left", 36, 33);

        // Avatar work runs on every bind. The view tag keeps the URL last
        // loaded into that ImageView, so the same URL is not loaded again.
        bean.setLoad(true);
        // An empty avatar URL gets the sex-based default and clears the tag, so a real URL bound
        // later to this view is loaded again.
        if (TextUtils.isEmpty(bean.getUser_avatar())) {
            ImageLoadUtils.loadRoundedResource(
                    (ImageView) holder.getView(R.id.image_head), MiscHelper.getAvatarBackground(bean.getUser_sex()), 0);
            holder.getView(R.id.image_head).setTag(R.id.image_head, null);
        } else if (!bean.getUser_avatar().equals(holder.getView(R.id.image_head).getTag(R.id.image_head))) {
            MiscHelper.showAvatarOrDefault(bean.getUser_avatar(), bean.getUser_sex(), (ImageView) holder.getView(R.id.image_head));
            holder.getView(R.id.image_head).setTag(R.id.image_head, bean.getUser_avatar());
        }

        // Start, end and now are all parsed from the bean. now is the value that the payload ticks
        // move forward.
        Date dateStart = TimeUtils.parseDate(bean.getStart(), TimeUtils.dateTimeFormat);
        Date dateEnd = TimeUtils.parseDate(bean.getEnd(), TimeUtils.dateTimeFormat);
        Date dateNow = TimeUtils.parseDate(bean.getNow(), TimeUtils.dateTimeFormat);
        // Duration is one minute more than what diffMinutes returns for end and start. The service
        // type is taken from order_type_titles by the type field, with the remark added after a
        // colon when it is not empty.
        holder.setText(R.id.tv_nickname, bean.getUser_nickname())
                .setText(R.id.tv_duration, "预约时长 : " + (TimeUtils.diffMinutes(dateEnd.getTime(), dateStart.getTime()) + 1) + "分钟")
                .setText(R.id.tv_service_type, String.format("%s %s", context.getResources().getStringArray(R.array.order_type_titles)[bean.getType()], TextUtils.isEmpty(bean.getRemark()) ? "" : ": " + bean.getRemark()))
                .setText(R.id.tv_appointment_time, "预约时间 : " + TimeUtils.convertDate(bean.getStart(), TimeUtils.dateTimeFormat, TimeUtils.timeFormat))
                .setText(R.id.tv_handler, "电话 : " + bean.getPhone())
                .setOnClickListener(R.id.image_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the customer's home page with their user id. The cast requires the
                        // adapter's context to be an Activity.
                        Bundle bundle = new Bundle();
                        bundle.putLong("userId", bean.getUser_id());
                        IntentUtils.startActivity(((Activity) getAdapterContext(MyAppointmentAdapter.this)), PersonalHomeActivity.class, bundle);
                    }
                });

        // Status -1 is cancelled and 2 to 4 are finished; both show a gray price and a purple
        // status. Status 1 is waiting and is split by time. Any other value leaves the price and
        // status texts as the view last had them.
        switch (bean.getStatus()) {
            case -1:
                bindStatus(holder, R.mipmap.icon_brick_gray, R.color.gray_ad,
                        "-" + bean.getTotal_price(), "预约取消", R.color.purple);
                break;
            case 2:
            case 3:
            case 4:
                bindStatus(holder, R.mipmap.icon_brick_gray, R.color.gray_ad,
                        "-" + bean.getTotal_price(), "完成拨打", R.color.purple);
                break;
            case 1:
                if (dateStart.getTime() > dateNow.getTime()) {
                    // Before the start, only the label is written. The numbers come from the
                    // countdown payload rebinds.
                    bindStatus(holder, R.mipmap.icon_brick, R.color.purple,
                            "-" + bean.getTotal_price(), String.format("还剩 : %s", ""), R.color.gray_ad);
                } else if (dateEnd.getTime() < dateNow.getTime()) {
                    // Past the end with status still 1, the order shows as expired. Between start
                    // and end, it shows as waiting for the host.
                    bindStatus(holder, R.mipmap.icon_brick, R.color.purple,
                            "-" + bean.getTotal_price(), "超时过期", R.color.gray_ad);
                } else {
                    bindStatus(holder, R.mipmap.icon_brick, R.color.purple,
                            "-" + bean.getTotal_price(), "等待主播...", R.color.gray_ad);
                }
                break;
        }
    }

    /**
     * Sets the price text and its colour from appointmentStatusColor, and the status text and its
     * colour from countdownColor. Both colours are resource ids, resolved here against the
     * context.
     */
    private void bindStatus(ViewHolder holder, int resId, int appointmentStatusColor, String brickNumber, String countdown, int countdownColor) {
        holder
                .setText(R.id.tv_brick_number, brickNumber)
                .setTextColor(R.id.tv_brick_number, ContextCompat.getColor(context, appointmentStatusColor))
                .setText(R.id.tv_effective_time, countdown)
                .setTextColor(R.id.tv_effective_time, ContextCompat.getColor(context, countdownColor));
    }

}
