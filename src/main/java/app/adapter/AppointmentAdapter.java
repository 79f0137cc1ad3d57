/*
 * Binds appointment order rows: avatar, nickname, booked duration, service type, start time and a
 * status block of price, badge and time line. Time checks compare against the "now" string stored
 * on each item, which countdown ticks move forward by parsing it, adding milliseconds and writing
 * it back. A "countdown" payload adds one second and a trailing Long payload adds that many
 * milliseconds. While a status-1 order has not started, a tick only rewrites the countdown text.
 * Otherwise it runs a full convert, so the row switches to waiting or timed out once the start
 * passes.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.Date;
import java.util.List;

public class AppointmentAdapter extends BaseListAdapter<MyGetsetorderResponse.DataBean> {

    public AppointmentAdapter(Context context, List<MyGetsetorderResponse.DataBean> data) {
        super(context, data, R.layout.activity_my_appointment_item);
    }

    @SuppressLint("DefaultLocale")
    private void updateCountdown(ViewHolder holder, MyGetsetorderResponse.DataBean item) {
        // The remaining time is the start minus the stored now, in whole seconds. For example,
        // start 10:00:00 and now 08:58:55 give 3665 s, which is 1 h, 1 min and 5 s, shown as
        // "01:01:05".
        Date start = TimeUtils.parseDate(item.getStart(), TimeUtils.DATE_TIME_FORMAT);
        Date now = TimeUtils.parseDate(item.getNow(), TimeUtils.DATE_TIME_FORMAT);
        long seconds = (start.getTime() - now.getTime()) / 1000;
        // Hours are not wrapped at 24, so 26 hours shows as 26, and %02d only sets a minimum
        // width.
        int hour = (int) (seconds / 3600);
        int minute = (int) (seconds % 3600 / 60);
        // seconds % 3600 % 60 equals seconds % 60.
        int second = (int) (seconds % 3600 % 60);
        holder.setText(R.id.tv_effective_time, String.format("还剩 : %02d:%02d:%02d", hour, minute, second));
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Exactly one String payload is checked against "countdown". With several payloads only
        // the last one counts, and only if it is a Long. Any other mix rebinds nothing.
        if (!payloads.isEmpty()) {
            if (payloads.size() == 1 && payloads.get(0) instanceof String) {
                if (String.valueOf(payloads.get(0)).equals("countdown")) {
                    // The start is parsed once, and now is advanced by 1000 ms and stored back on
                    // the item before the comparison below.
                    Date start = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.DATE_TIME_FORMAT);
                    // 设置时间
                    getItem(position).setNow(TimeUtils.formatDate(TimeUtils.parseDate(getItem(position).getNow(),
                            TimeUtils.DATE_TIME_FORMAT).getTime() + 1000, TimeUtils.DATE_TIME_FORMAT));
                    Date now = TimeUtils.parseDate(this.getItem(position).getNow(), TimeUtils.DATE_TIME_FORMAT);
                    // Only a status-1 order whose start is still ahead keeps the light text-only
                    // update. Any other case gets a full convert so the badge and time line match
                    // the new now.
                    if (getItem(position).getStatus() == 1 && start.getTime() > now.getTime()) {
                        updateCountdown(holder, getItem(position));
                    } else {
                        convert(holder, getItem(position));
                    }
                }
            } else if (payloads.get(payloads.size() - 1) instanceof Long) {
                // The Long is read through its string form. For example, 5000 moves the stored now
                // five seconds ahead before the same start check.
                long changesTime = Long.parseLong(String.valueOf(payloads.get(payloads.size() - 1)));
                Date start = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.DATE_TIME_FORMAT);
                // 设置时间
                getItem(position).setNow(TimeUtils.formatDate(TimeUtils.parseDate(getItem(position).getNow(),
                        TimeUtils.DATE_TIME_FORMAT).getTime() + changesTime, TimeUtils.DATE_TIME_FORMAT));
                Date now = TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.DATE_TIME_FORMAT);
                if (getItem(position).getStatus() == 1 && start.getTime() > now.getTime()) {
                    updateCountdown(holder, getItem(position));
                } else {
                    convert(holder, getItem(position));
                }
            }
        } else {
            // No payloads means an ordinary bind.
            convert(holder, getItem(position));
        }
    }

    @Override
    public void convert(ViewHolder holder, MyGetsetorderResponse.DataBean item) {
        // 头像
        if (TextUtils.isEmpty(item.getUser_avatar())) {
            // With no avatar URL a sex-based background is shown and the tag is cleared, so a URL
            // bound later into this reused view is loaded again.
            ImageLoadUtils.loadRoundedResource(holder.getView(R.id.image_head),
                    MiscHelper.getAvatarBackground(item.getUser_sex()), 0);
            holder.getView(R.id.image_head).setTag(R.id.image_head, null);
        } else {
            // The tag keyed by R.id.image_head holds the URL last loaded into this view. The image
            // reloads only when the URL differs, so the repeated full binds from countdown ticks
            // do not fetch it each time.
            if (!item.getUser_avatar().equals(holder.getView(R.id.image_head).getTag(R.id.image_head))) {
                MiscHelper.showAvatarOrDefault(item.getUser_avatar(), item.getUser_sex(),
                        holder.getView(R.id.image_head));
                holder.getView(R.id.image_head).setTag(R.id.image_head, item.getUser_avatar());
            }
        }

        Date startTime = TimeUtils.parseDate(item.getStart(), TimeUtils.DATE_TIME_FORMAT);
        // The duration text adds one minute to minutesBetween(end, start). The service title
        // indexes order_type_titles by getType(), so the type must be a valid index into that
        // array.
        Date endTime = TimeUtils.parseDate(item.getEnd(), TimeUtils.DATE_TIME_FORMAT);

        // 姓名
        holder.setText(R.id.tv_nickname, item.getUser_nickname())
                // 预约时长
                .setText(R.id.tv_duration, "预约时长 : " + (TimeUtils.minutesBetween(endTime.getTime(),
                        startTime.getTime()) + 1) + "分钟")
                // 预约服务
                .setText(R.id.tv_service_type, String.format("%s %s",
                        this.context.getResources().getStringArray(R.array.order_type_titles)[item.getType()],
                        TextUtils.isEmpty(item.getRemark()) ? "" : ": " + item.getRemark()))
                // 预约时间
                .setText(R.id.tv_appointment_time, "预约时间 : " + TimeUtils.convertFormat(item.getStart(), TimeUtils.DATE_TIME_FORMAT,
                        TimeUtils.DISPLAY_FORMAT))
                .setOnClickListener(R.id.image_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转主页
                        Bundle bundle = new Bundle();
                        // The profile screen receives the other user's id under "userId".
                        bundle.putLong("userId", item.getUser_id());
                        IntentUtils.startActivity(((Activity) context), PersonalHomeActivity.class, bundle);
                    }
                });


        // 标准是时间去于后台返回的时间对比 不是手机系统时间
        switch (item.getStatus()) {
            // Statuses -1 and 4 use the gray brick and expired badge, 2 and 3 use the completed
            // badge, and only status 1 depends on time.
            case -1:
                // 过期已失效
                applyStatusStyle(holder, R.mipmap.icon_brick_gray, R.color.gray_ad, "-" + item.getTotal_price(),
                        R.mipmap.bg_order_expired, "已失效", R.color.white, "预约取消", R.color.purple);
                break;
            case 1:
                // Now before start means not started, now after end means timed out, and
                // everything else, including equal times, means waiting. For example, with start
                // 10:00, end 10:30 and now exactly 10:30, end < now is false, so the row shows
                // waiting.
                Date now = TimeUtils.parseDate(item.getNow(), TimeUtils.DATE_TIME_FORMAT);
                // The not-started text leaves the remaining time empty; countdown payloads fill it
                // in through updateCountdown.
                if (startTime.getTime() > now.getTime()) {
                    // 未开始
                    applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, "-" + item.getTotal_price(),
                            R.drawable.bg_transparent, "电话 : " + item.getPhone(),
                            R.color.gray_ad, String.format("还剩 : %s", ""), R.color.gray_ad);
                } else if (endTime.getTime() < now.getTime()) {
                    // 已超时了
                    applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, "-" + item.getTotal_price(),
                            R.drawable.bg_transparent, "电话 : " + item.getPhone(),
                            R.color.gray_ad, "超时过期", R.color.gray_ad);
                } else {
                    // 等待主播
                    applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, "-" + item.getTotal_price(),
                            R.drawable.bg_transparent, "电话 : " + item.getPhone(),
                            R.color.gray_ad, "等待主播...", R.color.gray_ad);
                }
                break;
            case 2:
                // 已完成待审核
                applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, "-" + item.getTotal_price(),
                        R.mipmap.bg_order_completed, "已完成", R.color.white, "已完成待审核",
                        R.color.purple);
                break;
            case 3:
                // 如约拨打电话
                applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, "-" + item.getTotal_price(),
                        R.mipmap.bg_order_completed, "已完成", R.color.white, "如约拨打电话",
                        R.color.purple);
                break;
            case 4:
                // 超时未拨打电话/审核失效
                applyStatusStyle(holder, R.mipmap.icon_brick_gray, R.color.gray_ad, "-" + item.getTotal_price(),
                        R.mipmap.bg_order_expired, "已失效", R.color.white, "超时未拨打电话/审核失效",
                        R.color.purple);
                break;
            default:
                // For any other status only the brick icon is set; brick text, badge and time line
                // are not written.
                DrawableTextHelper.setCompoundDrawableSized(context, holder.getView(R.id.tv_brick_number),
                        R.mipmap.icon_brick, "left", 36, 33);
                break;
        }

    }

    /**
     * Writes brick, badge and time views together, so each handled status overwrites all of them
     * on a reused holder. The brick icon sits on the left at 36×33.
     */
    private void applyStatusStyle(ViewHolder holder, int brickIcon, int brickColor, String brickText,
                                  int statusBackground, String statusText, int statusTextColor, String timeText,
                                  int timeTextColor) {
        DrawableTextHelper.setCompoundDrawableSized(context, holder.getView(R.id.tv_brick_number),
                brickIcon, "left", 36, 33);
        holder.setText(R.id.tv_brick_number, brickText)
                .setTextColor(R.id.tv_brick_number, ContextCompat.getColor(context, brickColor))
                .setBackgroundRes(R.id.tv_handler, statusBackground)
                .setText(R.id.tv_handler, statusText)
                .setTextColor(R.id.tv_handler, ContextCompat.getColor(context, statusTextColor))
                .setText(R.id.tv_effective_time, timeText)
                .setTextColor(R.id.tv_effective_time, ContextCompat.getColor(context, timeTextColor));
    }
}
