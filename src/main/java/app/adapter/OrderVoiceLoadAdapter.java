/*
 * Binds order entries into fragment_order_voice_item rows the same way for avatar, nickname,
 * service type, appointment time and price, and sets each item's load flag on every full bind. The
 * duration here counts minutes, and status 4 can show a reason. Full binds go through convert and
 * applyStatusStyle. Partial binds through convertWithPayloads advance the item's stored now string
 * by one second for "countdown" or by a Long millisecond offset. They then refresh only the
 * countdown or rebind fully. Only in-window accepted orders forward taps to the
 * OrderActionListener set via setListener.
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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.GetsetorderResponse;

import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.Date;
import java.util.List;

/**
 * 声音好友订单 adapter
 */

public class OrderVoiceLoadAdapter extends BaseListAdapter<GetsetorderResponse.DataBean> {

    /**
     * Invoked without a null check, so setListener must have been called before a callable row is
     * tapped.
     */
    public OrderActionListener listener;

    public OrderVoiceLoadAdapter(Context context, List<GetsetorderResponse.DataBean> dataList) {
        super(context, dataList, R.layout.fragment_order_voice_item);
    }

    /**
     * pos comes from getAdapterPosition at tap time, not from the bind position.
     */
    public interface OrderActionListener{

        void onOrderAction(int pos, GetsetorderResponse.DataBean item);

    }

    /**
     * Shows the seconds left until start split into hours, minutes and seconds, e.g. 7261 s gives
     * 2, 1 and 1. Only the hint text changes.
     */
    @SuppressLint("DefaultLocale")
    private void bindCountdown(ViewHolder holder, final GetsetorderResponse.DataBean item) {
        long startTime = TimeUtils.parseDate(item.getStart(), TimeUtils.DATE_PATTERN).getTime();
        long nowTime = TimeUtils.parseDate(item.getNow(), TimeUtils.DATE_PATTERN).getTime();
        int leftTime = (int) ((startTime - nowTime) / 1000);
        String left = String.format("",leftTime/3600,leftTime%3600/60,leftTime%3600%60);
        holder.setText(R.id.tv_effective_time, left);
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!payloads.isEmpty()) {
            // The last payload is the one read, so when RecyclerView merges several notifications
            // before a bind, the most recent one decides the update.
            if (payloads.get(payloads.size()-1) instanceof String) {
                String type =String.valueOf(payloads.get(payloads.size()-1));
                if (type.equals("countdown")){
                    Date startDate = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.DATE_PATTERN);
                    // The advanced now string is written back into the item, so the countdown
                    // keeps its progress across later full binds.
                    getItem(position).setNow(TimeUtils.formatMillis(TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.DATE_PATTERN).getTime() + 1000,TimeUtils.DATE_PATTERN));
                    Date nowDate = TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.DATE_PATTERN);
                    // 0未接 1已接(待语音) 2语音完成(待审核) 3语音成功("+砖石数"(语音好友订单), "如约电话"(陪伴好友订单)) -1订单过期 4审核成功或驳回(显示"已完成"(语音好友订单), "已完成审核"(陪伴好友订单)) *-2驳回
                    if (getItem(position).getStatus() == 1) {
                        // Until now reaches start only the countdown text is redrawn; afterwards
                        // convert restyles the whole row.
                        if (startDate.getTime() > nowDate.getTime()) {
                            bindCountdown(holder,getItem(position));

                        } else {
                            convert(holder,getItem(position));
                        }
                    } else {
                        convert(holder,getItem(position));
                    }
                }
            }else if (payloads.get(payloads.size()-1) instanceof Long){
                // A Long payload is a millisecond offset: 30000 moves the stored now 30 seconds
                // forward before the start check.
                long createTime = Long.parseLong(String.valueOf(payloads.get(payloads.size()-1)));
                Date startDate = TimeUtils.parseDate(getItem(position).getStart(), TimeUtils.DATE_PATTERN);
                getItem(position).setNow(TimeUtils.formatMillis(TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.DATE_PATTERN).getTime() + createTime,TimeUtils.DATE_PATTERN));
                Date nowDate = TimeUtils.parseDate(getItem(position).getNow(), TimeUtils.DATE_PATTERN);
                // 0未接 1已接(待语音) 2语音完成(待审核) 3语音成功("+砖石数"(语音好友订单), "如约电话"(陪伴好友订单)) -1订单过期 4审核成功或驳回(显示"已完成"(语音好友订单), "已完成审核"(陪伴好友订单)) *-2驳回
                if (getItem(position).getStatus() == 1) {
                    if (startDate.getTime() > nowDate.getTime()) {
                        bindCountdown(holder,getItem(position));

                    } else {
                        convert(holder,getItem(position));
                    }
                } else {
                    convert(holder,getItem(position));
                }
            }
        } else {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void convert(final ViewHolder holder, final GetsetorderResponse.DataBean item) {
        // Every full bind, including countdown fallbacks that reach convert, marks the item as
        // loaded; a countdown-only refresh does not.
        item.setLoad(true);
        if (TextUtils.isEmpty(item.getBuyer_avatar())) {
            ImageLoadUtils.loadRoundedResource((ImageView) holder.getView(R.id.image_head),
                    MiscHelper.getAvatarBackground(item.getBuyer_sex()), 0);
            holder.getView(R.id.image_head).setTag(R.id.image_head, null);
        } else {
            // The URL stored as the view's tag lets a rebind of the same avatar skip reloading the
            // image.
            if (!item.getBuyer_avatar().equals(holder.getView(R.id.image_head).getTag(R.id.image_head))) {
                MiscHelper.showAvatarOrDefault(item.getBuyer_avatar(), item.getBuyer_sex(), (ImageView) holder.getView(R.id.image_head));
                holder.getView(R.id.image_head).setTag(R.id.image_head, item.getBuyer_avatar());
            }
        }

        Date start = TimeUtils.parseDate(item.getStart(), TimeUtils.DATE_PATTERN);
        Date end = TimeUtils.parseDate(item.getEnd(), TimeUtils.DATE_PATTERN);
        // Now is parsed once here and used only by the status-1 window checks below.
        Date nowDate = TimeUtils.parseDate(item.getNow(), TimeUtils.DATE_PATTERN);

        // The duration is diffMinutes(end, start) plus one.
        holder.setText(R.id.tv_nickname, item.getBuyer_nickname())
                .setText(R.id.tv_duration, "" + (TimeUtils.diffMinutes(end.getTime(), start.getTime()) + 1) + "")
                .setText(R.id.tv_service_type, String.format("",
                        context.getResources().getStringArray(R.array.order_type_titles)[item.getType()],
                        TextUtils.isEmpty(item.getRemark()) ? "" : ": " + item.getRemark()))
                .setText(R.id.tv_appointment_time, "" + TimeUtils.reformatDate(item.getStart(), TimeUtils.DATE_PATTERN, TimeUtils.DISPLAY_PATTERN))
                .setText(R.id.tv_brick_number, "+" + item.getTotal_price())
                .setOnClickListener(R.id.image_head, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putLong("userId", item.getBuyer_id());
                        // The cast means the adapter must have been built with an Activity
                        // context, or the tap throws.
                        IntentUtils.startActivity((Activity) context,
                                PersonalHomeActivity.class, b);
                    }
                });
        // Resetting the icon and click first keeps a recycled row from carrying over a phone icon
        // or handler that only status 1 sets.
        DrawableTextHelper.setCompoundDrawableSized(context, ((TextView) holder.getView(R.id.tv_handler)), R.drawable.bg_transparent, "left", 0, 0);
        holder.setOnClickListener(R.id.tv_handler, null);
        // 0未接 1已接(待语音) 2语音完成(待审核) 3语音成功("+砖石数"(语音好友订单), "如约电话"(陪伴好友订单)) -1订单过期 4审核成功或驳回(显示"已完成"(语音好友订单), "已完成审核"(陪伴好友订单)) *-2驳回
        switch (item.getStatus()) {
            case 1://已接
                // Before start the row is pending: a gray phone and no click.
                if (start.getTime() > nowDate.getTime()) {
                    applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_round_white_5,
                            "", R.color.gray_ad, String.format("", ""), R.color.gray_ad);
                    DrawableTextHelper.setCompoundDrawable(context, ((TextView) holder.getView(R.id.tv_handler))
                            , R.mipmap.icon_phone_gray_32, "left");
                } else {//当前接单时间大于开始时间为未接
                    // After end the call window is over; the same gray style applies and nothing
                    // is clickable.
                    if (end.getTime() < nowDate.getTime()) {
                        applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_round_white_5,
                                "", R.color.gray_ad, "", R.color.gray_ad);
                        DrawableTextHelper.setCompoundDrawable(context, ((TextView) holder.getView(R.id.tv_handler))
                                , R.mipmap.icon_phone_gray_32, "left");
                    } else {
                        // Between start and end inclusive, the white phone on bg_call_phone is
                        // shown and taps reach the listener.
                        DrawableTextHelper.setCompoundDrawable(context, ((TextView) holder.getView(R.id.tv_handler))
                                , R.mipmap.icon_phone_white_32, "left");
                        applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_call_phone,
                                "", R.color.white, null, R.color.gray_ad);
                        holder.setOnClickListener(R.id.tv_handler, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                listener.onOrderAction(holder.getAdapterPosition(), item);
                            }
                        });
                    }
                }
                break;
            case 2://已完成
                // Statuses 2, 3, 4 and -1 all use the white rounded background and gray button
                // text; they differ in icon, hint and hint colour.
                applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_round_white_5,
                        "", R.color.gray_ad, "完成拨打待审核", R.color.purple);
                break;
            case 3://已完成
                applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_round_white_5,
                        "", R.color.gray_ad, "", R.color.purple);
                break;
            case 4://审核结束
                // The reason is passed as a format argument wrapped in parentheses when present,
                // e.g. reason "late" becomes "(late)"; without one an empty argument is passed.
                applyStatusStyle(holder, R.mipmap.icon_brick_gray, R.color.gray_ad, R.drawable.bg_round_white_5,
                        "", R.color.gray_ad, String.format("",!TextUtils.isEmpty(item.getReason())?
                                "("+item.getReason()+")":""), R.color.purple);
                break;
            case -1://过期
                applyStatusStyle(holder, R.mipmap.icon_brick_gray, R.color.gray_ad, R.drawable.bg_round_white_5,
                        "", R.color.gray_ad, "", R.color.purple);
                break;
            case -2:// 驳回
            case 0://未接单
            default:// 未知
                // Rejected (-2), unaccepted (0) and unknown statuses share the transparent button.
                applyStatusStyle(holder, R.mipmap.icon_brick, R.color.purple, R.drawable.bg_transparent,
                        "", R.color.gray_ad, "", R.color.gray_ad);
                break;
        }
    }

    /**
     * 设置样式
     *
     * @param holder          holder
     * @param leftDrawRes     列表左侧图案
     * @param leftTextRes     列表左侧文字颜色
     * @param rightBtnDrawRes 列表右侧背景
     * @param rightBtnText    列表右侧文字
     * @param rightBtnTextRes 列表右侧字体颜色
     * @param hintText        列表中部提示
     * @param hintTextRes     列表中部字体颜色
     */
    private void applyStatusStyle(ViewHolder holder
            , @DrawableRes int leftDrawRes, @ColorRes int leftTextRes
            , @DrawableRes int rightBtnDrawRes, String rightBtnText, @ColorRes int rightBtnTextRes
            , String hintText, @ColorRes int hintTextRes) {
        // The left icon on the price is drawn at a fixed 36 by 33 size for every status.
        DrawableTextHelper.setCompoundDrawableSized(context, ((TextView) holder.getView(R.id.tv_brick_number))
                , leftDrawRes, "left", 36, 33);
        // All button and hint properties are reassigned on each call, so a recycled row's earlier
        // status styling is fully overwritten.
        holder.setTextColor(R.id.tv_brick_number, androidx.core.content.ContextCompat.getColor(context, leftTextRes))
                .setBackgroundRes(R.id.tv_handler, rightBtnDrawRes)
                .setText(R.id.tv_handler, rightBtnText)
                .setTextColor(R.id.tv_handler, androidx.core.content.ContextCompat.getColor(context, rightBtnTextRes))
                .setText(R.id.tv_effective_time, hintText)
                .setTextColor(R.id.tv_effective_time, androidx.core.content.ContextCompat.getColor(context, hintTextRes));
    }

    /**
     * Replaces the previous listener; existing rows read the field when tapped.
     */
    public void setListener(OrderActionListener l) {
        listener = l;
    }

}
