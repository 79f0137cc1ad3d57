/*
 * Binds a multi-layout voice list in which only items whose layout is
 * fragment_good_voice_list_item_v2 get content; convert does nothing for any other layout. A full
 * bind sizes the row to the screen height minus 220dp, fills the cover, avatar, icons and counts,
 * and wires taps to the appointment, report, share and profile screens, or to the outside listener
 * for praise and collect. Partial rebinds carry one string payload that refreshes only the praise
 * count or the collect icon, or starts or clears the spin of the disc and cover. On a full bind
 * only position 0 spins and every other v2 row is stopped, so the first row is treated as the
 * playing one.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.activity.voice.AppointmentActivity;
import com.meltavex.tata.bean.ShareInfo;
import com.meltavex.tata.bean.response.GoodVoiceResponse;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.ScreenUtils;
import app.util2.DensityUtils;
import base.adapter.ViewHolder;
import base.adapter.multi.MultiLayoutAdapter;

import java.util.List;

public class GoodVoiceListV2Adapter extends MultiLayoutAdapter<GoodVoiceResponse.DataBean> {
    /**
     * Row height in pixels, fixed once in the constructor: for example, if dpToPx(220) gives
     * 660px, a 2340px screen yields 2340 - 660 = 1680px.
     */
    public int itemHeight;
    public ObjectAnimator discAnimator; //唱片动画
    public ObjectAnimator coverAnimator; //封面动画
    public GoodVoiceListV2Adapter(Context context, List<GoodVoiceResponse.DataBean> data) {
        super(context, data);
        itemHeight = ScreenUtils.getScreenHeight(context) - DensityUtils.dpToPx(220);
    }

    /**
     * Receives praise and collect taps; it is read only when a tap happens, so it can be set after
     * the adapter is built.
     */
    public GoodVoiceV2Listener listener;

    //开启旋转动画
    private void startAnimation(ImageView ivDisk, ImageView ivCover) {
        //ivCover是封面的旋转
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画时间
        rotateAnimation.setDuration(8 * 1000); //8秒转一圈
        rotateAnimation.setRepeatCount(Animation.INFINITE); //无限循环
        //匀速转动
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // The cover turns through a full circle around its own centre (pivot 0.5, 0.5 relative to
        // itself). This is a view animation, so the view's rotation property itself stays
        // unchanged.
        ivCover.startAnimation(rotateAnimation);

        //ivDisk是唱片的旋转
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //设置动画时间
        rotateAnimation.setDuration(8 * 1000); //8秒转一圈
        rotateAnimation.setRepeatCount(Animation.INFINITE); //无限循环
        //匀速转动
        interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        // The disc gets its own animation instance with the same duration and repeat, so the two
        // turn in step from back-to-back starts.
        ivDisk.startAnimation(rotateAnimation);
    }

    //关闭旋转动画
    private void stopAnimation(ImageView ivDisk, ImageView ivCover) {
        // clearAnimation drops the view animation, so each view is drawn unrotated again instead
        // of holding its current angle.
        ivCover.clearAnimation();
        ivDisk.clearAnimation();
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The base call runs first; the code below then either applies a single string payload or
        // does a full bind.
        super.convertWithPayloads(holder, position, payloads);
        // The partial path is taken only when payloads exist and the item uses the v2 layout.
        // Non-empty payloads on any other layout fall to the else branch, where nothing is bound
        // for that layout.
        if (!payloads.isEmpty() && getItem(position).getItemLayoutId() == R.layout.fragment_good_voice_list_item_v2) {
            // Only the first payload is read, and only when it is a String; other types or
            // unrecognised strings leave the row as it was.
            if (payloads.get(0) instanceof String) {
                if (payloads.get(0).equals("praise")) {
                    // The shown count is the sum of two counters, for example zan_num 12 plus
                    // zan_num_cp 3 shows "15". The icon is picked again from sound_favour so the
                    // liked state and the count change together.
                    holder.setText(R.id.tv_praise_number, String.valueOf(getItem(position).getZan_num() + getItem(position)
                            .getZan_num_cp()));
                    DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise_number),
                            MiscHelper.getWhitePraiseIcon(getItem(position).getSound_favour()),
                            "left", 54, 46);
                } else if (payloads.get(0).equals("collect")) {
                    holder.setImageResource(R.id.image_collect, R.mipmap.icon_clock_setting);
                } else if(payloads.get(0).equals("startAnimation")) {
                    // The startAnimation and clearAnimation payloads let the caller move the spin
                    // between rows without a full rebind, which would also reload images.
                    startAnimation((ImageView) holder.getView(R.id.image_disc), (ImageView) holder.getView(R.id.image_cover));
                } else if(payloads.get(0).equals("clearAnimation")) {
                    stopAnimation((ImageView) holder.getView(R.id.image_disc), (ImageView) holder.getView(R.id.image_cover));
                }
            }
        } else {
            GoodVoiceResponse.DataBean item = getItem(position);
            if (item.getItemLayoutId() == R.layout.fragment_good_voice_list_item_v2) {
                // On a full bind the row at position 0 spins and every other v2 row is stopped.
                // Stopping matters because a reused row may still carry the spin of the item it
                // showed before.
                if (position == 0) {
                    startAnimation((ImageView) holder.getView(R.id.image_disc), (ImageView) holder.getView(R.id.image_cover));
                } else {
                    stopAnimation((ImageView) holder.getView(R.id.image_disc), (ImageView) holder.getView(R.id.image_cover));
                }
            }
            // convert runs after the spin has been chosen and never touches the animation itself.
            convert(holder, item);
        }
    }

    @Override
    public void convert(ViewHolder holder, GoodVoiceResponse.DataBean item) {
        if (item.getItemLayoutId() == R.layout.fragment_good_voice_list_item_v2) {
            // The row root gets AbsListView params with the itemHeight computed in the
            // constructor, so every v2 row has that same height.
            holder.getView(R.id.layout).setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            // The cover shows bg_sound_cover as a placeholder while the item's image URL loads.
            ImageLoadUtils.loadRoundedUrlWithPlaceholder((ImageView) holder.getView(R.id.image_cover),
                    item.getImage(), R.mipmap.bg_sound_cover, 0);
            MiscHelper.showAvatarOrDefault(
                    item.getAvatar_url(), item.getSex(),
                    (ImageView) holder.getView(R.id.image_head)
            );
            // Icon sizes follow the side argument: the sex icon passes one number, while the
            // praise, share and appointment icons pass two.
            DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_profile),
                    MiscHelper.getWhiteSexIcon(item.getSex()), "left", 35);
            DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise_number),
                    MiscHelper.getWhitePraiseIcon(item.getSound_favour()), "left", 54, 46);
            DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_share_number),
                    R.mipmap.icon_share, "left", 59, 46);
            DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_appointment),
                    R.mipmap.icon_appointment, "left", 54, 46);
            // The share text is set empty, so only its icon shows. The profile text comes from
            // MiscHelper.getAgeCity, with a blue background for sex 1 and pink for any other
            // value.
            holder.setText(R.id.tv_nickname, item.getNickname())
                    .setText(R.id.tv_praise_number, String.valueOf(item.getZan_num() + item.getZan_num_cp()))
                    .setText(R.id.tv_share_number, "")
                    .setText(R.id.tv_profile, MiscHelper.getAgeCity(item))
                    .setImageResource(R.id.image_collect, R.mipmap.icon_clock_setting)
                    .setBackgroundRes(R.id.tv_profile, item.getSex() == 1? R.drawable.bg_round_blue_5 : R.drawable.bg_round_pink_5)
                    .setOnClickListener(R.id.tv_appointment, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A set_status of 0 shows a toast and never opens the appointment
                            // screen. Any other value passes the whole item as a Serializable
                            // under "DataBean".
                            if(item.getSet_status() == 0){
                                ToastUtils.show("主播未开启接单");
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DataBean", item);
                            IntentUtils.startActivity(((Activity) context), AppointmentActivity.class, bundle);
                        }
                    })
                    .setOnClickListener(R.id.tv_praise_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read from the holder at tap time, not taken from
                            // bind time.
                            listener.onPraise(holder.getAdapterPosition(), item);
                        }
                    })
                    .setOnClickListener(R.id.image_collect, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onCollect(holder.getAdapterPosition(), item);
                        }
                    })
                    .setOnClickListener(R.id.image_report, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The report screen receives type 2 and this voice item's id as subId;
                            // overridePendingTransition(0, 0) turns off the open animation.
                            bundle.putInt("type", 2);
                            bundle.putLong("subId", item.getId());
                            IntentUtils.startActivity(((Activity) context), ReportActivity.class, bundle);
                            ((Activity) context).overridePendingTransition(0, 0);
                        }
                    })
                    .setOnClickListener(R.id.tv_share_number, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // ShareInfo is built from a leading 1, then the item id, nickname,
                            // avatar URL and share URL. The share screen then enters with
                            // push_bottom_in.
                            bundle.putSerializable("ShareInfo", new ShareInfo(
                                    1, item.getId(), item.getNickname(),
                                    item.getAvatar_url(), item.getShare_url()));
                            IntentUtils.startActivity(((Activity) context), ShareActivity.class, bundle);
                            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
                        }
                    })
                    .setOnClickListener(R.id.image_head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("userId", item.getUser_id());
                            IntentUtils.startActivity(((Activity) context), PersonalHomeActivity.class, bundle);
                        }
                    });
        }
    }

    public void setListener(GoodVoiceV2Listener listener) {
        this.listener = listener;
    }

    /**
     * Implemented outside the adapter; both callbacks get the holder position read at tap time and
     * the bound item.
     */
    public interface GoodVoiceV2Listener {
        void onPraise(int position, GoodVoiceResponse.DataBean data);
        void onCollect(int position, GoodVoiceResponse.DataBean data);
    }
}
