/*
 * Binds full-card voice items from a single layout and keeps one shared pair of property animators
 * that spin the record disc and the cover. startRotation builds a fresh pair and stores it in the
 * two fields. The cancel, pause and resume methods act on whichever pair was built last, and do
 * nothing until startRotation has run. Partial rebinds carry string payloads that refresh the like
 * count or start, clear, pause or resume the spin while toggling a pause marker. Full binds fill
 * images, icons, text and taps, keep image URLs in view tags to skip repeat loads, and enlarge the
 * disc stack on tall screens. Appointment, like, alarm and cover taps go to an outside listener;
 * report, share and profile taps open screens directly.
 */
package app.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.ShareInfo;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import app.util2.ScreenUtils;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;
import app.util2.DensityUtils;
import base.adapter.BaseListAdapter;
import base.adapter.ViewHolder;

import java.util.List;

public class VoiceCardAdapter extends BaseListAdapter<GoodVoiceResponse.DataBean> {
    /**
     * Holds the last disc animator built by startRotation and is null before that. Only one is
     * kept for the whole adapter, so the control methods affect the row that was started last.
     */
    public ObjectAnimator discAnimator; //唱片动画
    public ObjectAnimator coverAnimator; //封面动画
    /**
     * Read at tap time by four handlers and set through setListener.
     */
    public OnVoiceItemClickListener listener;

    public VoiceCardAdapter(Context context, List<GoodVoiceResponse.DataBean> data) {
        super(context, data, R.layout.fragment_good_voice_list_item_v3);
    }

    //终止动画
    public void cancelAnimations() {
        // cancel stops the animators where they are; because they change the rotation property,
        // the views keep the angle they reached.
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
        if (discAnimator != null) {
            discAnimator.cancel();
        }
    }
    //恢复动画
    public void resumeAnimations() {
        // Animator pause and resume exist from API 19 (KITKAT). Below that, both this method and
        // pauseAnimations cancel instead, so a spin there can only restart through startRotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (coverAnimator != null) {
                coverAnimator.resume();
            }
            if (discAnimator != null) {
                discAnimator.resume();
            }
        } else {
            cancelAnimations();
        }
    }
    //暂停动画
    public void pauseAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Pausing keeps each animator's current angle, so a later resume continues from that
            // angle instead of from 0.
            if (coverAnimator != null) {
                coverAnimator.pause();
            }
            if (discAnimator != null) {
                discAnimator.pause();
            }
        } else {
            cancelAnimations();
        }
    }

    @Override
    public void convertWithPayloads(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.convertWithPayloads(holder, position, payloads);
        // Any non-empty payload list counts as a partial update. Only the first entry is read, and
        // only if it is a String; unrecognised strings change nothing.
        if(!payloads.isEmpty()) {
            if (payloads.get(0) instanceof String) {
                if(payloads.get(0).equals("praise")) {
                    // For example, counts 0 and 0 show the word "喜欢" instead of a number, while 4
                    // and 1 show "5". A sound_favour of 0 picks icon_praise_white1; anything else
                    // picks icon_praise_voice.
                    int count = getItem(position).getZan_num() + getItem(position).getZan_num_cp();
                    holder.setText(R.id.tv_praise, count > 0 ? String.valueOf(count) :"喜欢");
                    DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise),
                            getItem(position).getSound_favour() == 0 ? R.mipmap.icon_praise_white1 : R.mipmap.icon_praise_voice, "top",
                            70
                            );
                } else if(payloads.get(0).equals("startAnimation")) {
                    holder.setVisible(R.id.image_pause, false);
                    // The pause marker is hidden, then a new animator pair replaces the fields, so
                    // later clear, pause and resume payloads act on this row's views.
                    startRotation((ImageView) holder.getView(R.id.image_record), (ImageView) holder.getView(R.id.image_cover));
                } else if(payloads.get(0).equals("clearAnimation")) {
                    // Cancels the shared pair, whichever row it was started for, which is not
                    // necessarily the row at this position.
                    cancelAnimations();
                } else if(payloads.get(0).equals("pausePlay")) {
                    // pausePlay shows the pause marker and freezes the spin; startPlay hides the
                    // marker and, on API 19 and up, continues from the frozen angle.
                    holder.setVisible(R.id.image_pause, true);
                    pauseAnimations();
                } else if(payloads.get(0).equals("startPlay")) {
                    holder.setVisible(R.id.image_pause, false);
                    resumeAnimations();
                }
            }
        } else {
            GoodVoiceResponse.DataBean item = getItem(position);
            // A full bind never starts or stops the animators.
            convert(holder, item);
        }
    }

    @Override
    public void convert(ViewHolder holder, GoodVoiceResponse.DataBean item) {
        //Set the cover
        if(TextUtils.isEmpty(item.getImage())) {
            // An empty image gets the placeholder, and the URL tag is cleared.
            ImageLoadUtils.loadRoundedResource((ImageView) holder.getView(R.id.image_cover), R.mipmap.bg_sound_cover, 0);
            // Clearing the tag makes the next non-empty URL count as new, so it is loaded even if
            // it matches a URL shown before the placeholder.
            holder.getView(R.id.image_cover).setTag(R.id.image_cover, null);
        } else if(!item.getImage().equals(holder.getView(R.id.image_cover).getTag(R.id.image_cover))) {
            // The URL is loaded only when it differs from the one stored on the view, so binding
            // the same cover again skips the reload. The tag key is the view's own id.
            ImageLoadUtils.loadRoundedUrl((ImageView) holder.getView(R.id.image_cover), item.getImage(), 0);
            holder.getView(R.id.image_cover).setTag(R.id.image_cover, item.getImage());
        }
        //Set the avatar
        if(TextUtils.isEmpty(item.getAvatar_url())) {
            // An empty avatar URL is passed to MiscHelper together with the sex, and the tag is
            // cleared just as it is for the cover.
            MiscHelper.showAvatarOrDefault(item.getAvatar_url(), item.getSex(), (ImageView) holder.getView(R.id.image_head));
            holder.getView(R.id.image_head).setTag(R.id.image_head, null);
        } else if(!item.getAvatar_url().equals(holder.getView(R.id.image_head).getTag(R.id.image_head))) {
            // A new non-empty avatar URL loads with a placeholder that
            // MiscHelper.getAvatarBackground picks from the item's sex.
            ImageLoadUtils.loadRoundedUrlWithPlaceholder((ImageView) holder.getView(R.id.image_head), item.getAvatar_url(),
                    MiscHelper.getAvatarBackground(item.getSex()), 0);
            holder.getView(R.id.image_head).setTag(R.id.image_head, item.getAvatar_url());
        }
        //Set the compound drawables
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise),
                item.getSound_favour() == 0 ? R.mipmap.icon_praise_white1 : R.mipmap.icon_praise_voice, "top",
                80
        );

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_set_clock),
                R.mipmap.icon_set_clock, "top",
                80);

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_share),
                R.mipmap.icon_share_white, "top",
                75);

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_report),
                R.mipmap.icon_report_white1, "top",
                80);

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_appointment),
                R.mipmap.icon_appointment_white, "top",
                110, 110);

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_sex),
                MiscHelper.getWhiteSexIcon(item.getSex()), "left", 25);

        // The birthday is parsed with DATE_FORMAT and passed to MiscHelper.formatAge. The years
        // view is hidden whenever that result is empty.
        String year = MiscHelper.formatAge(TimeUtils.parseDate(item.getBirthday(), TimeUtils.DATE_FORMAT));
        int count = item.getZan_num() + item.getZan_num_cp();
        holder.setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_years, year)
                .setVisible(R.id.tv_years, !TextUtils.isEmpty(year))
                .setText(R.id.tv_praise, count > 0 ? String.valueOf(count) :"喜欢")
                .setOnClickListener(R.id.layout_appointment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAppointment(item);
                    }
                })
                .setOnClickListener(R.id.layout_praise, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here and in the alarm and cover handlers, the position is read from the
                        // holder when the tap happens.
                        listener.onPraise(holder.getAdapterPosition(), item);
                    }
                })
                .setOnClickListener(R.id.layout_set_clock, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onSetClock(holder.getAdapterPosition(), item);
                    }
                })
                .setOnClickListener(R.id.layout_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Same report call as the list adapter: type 2, this item's id as subId,
                        // and no transition animation.
                        bundle.putInt("type", 2);
                        bundle.putLong("subId", item.getId());
                        IntentUtils.startActivity(((Activity) context), ReportActivity.class, bundle);
                        ((Activity) context).overridePendingTransition(0, 0);
                    }
                })
                .setOnClickListener(R.id.layout_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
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
                })
                .setOnClickListener(R.id.image_cover, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCoverClick(holder.getAdapterPosition());
                    }
                });
        // Disc sizes are applied after the content on every full bind.
        applyDiscSizes(holder);
    }

    private void applyDiscSizes(ViewHolder holder) {
        // Height is taken as the display height plus the navigation-bar and status-bar heights.
        int height = ScreenUtils.getDisplayHeight() + ScreenUtils.getNavBarHeight(context) + ScreenUtils.getStatusBarHeight(context);
        int width = ScreenUtils.getDisplayWidth();
        //Determine if it is a full screen
        if (height / width >= 2) {
            // Integer division decides the case: 2340 / 1080 = 2 passes, while 1920 / 1080 = 1
            // fails and leaves the layout's own sizes. With height 2340 the size is 780px, giving
            // a halo of 780, a record of 780 minus dpToPx(40) and a cover of 780 minus
            // dpToPx(100).
            int size = height / 3;
            applyLayoutParams(holder, size, size - DensityUtils.dpToPx(40), size - DensityUtils.dpToPx(100));
        }
    }

    private void applyLayoutParams(ViewHolder holder, Integer... diameters) {
        if(diameters.length > 0) {
            // Diameters are read in the order halo, record, cover. Each view's params are replaced
            // outright, so margins or rules from the layout file for these views are dropped.
            holder.getView(R.id.image_halo).setLayoutParams(buildCenteredParams(diameters[0]));
            holder.getView(R.id.image_record).setLayoutParams(buildCenteredParams(diameters[1]));
            holder.getView(R.id.image_cover).setLayoutParams(buildCenteredParams(diameters[2]));
        }
    }

    private RelativeLayout.LayoutParams buildCenteredParams(int diameter) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(diameter, diameter);
        // CENTER_IN_PARENT keeps the three circles on one centre whatever their sizes.
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    public void setListener(OnVoiceItemClickListener listener) {
        this.listener = listener;
    }

    //开启旋转动画
    public void startRotation(ImageView ivDisk, ImageView ivCover) {
        //封面旋转
        coverAnimator = ObjectAnimator.ofFloat(ivCover, "rotation", 0f, 360f);
        // The cover turns by changing its "rotation" property, so the angle it reaches stays after
        // cancel or pause, unlike the view animations in the list adapter.
        coverAnimator.setDuration(8 * 1000); //8秒转一圈
        coverAnimator.setRepeatCount(ValueAnimator.INFINITE); //无限循环
        coverAnimator.setRepeatMode(ObjectAnimator.RESTART); //开始位置
        coverAnimator.setInterpolator(new LinearInterpolator()); //匀速转动
        coverAnimator.start(); //开始
        //唱片旋转
        discAnimator = ObjectAnimator.ofFloat(ivDisk, "rotation", 0f, 360f);
        discAnimator.setDuration(8 * 1000); //8秒转一圈
        discAnimator.setRepeatCount(ValueAnimator.INFINITE); //无限循环
        discAnimator.setRepeatMode(ObjectAnimator.RESTART); //开始位置
        discAnimator.setInterpolator(new LinearInterpolator()); //匀速转动
        // The disc uses the same duration, repeat and interpolator and starts right after the
        // cover, so the two turn together.
        discAnimator.start(); //开始
    }

    /**
     * Implemented outside the adapter; the position arguments are read from the holder at tap
     * time.
     */
    public interface OnVoiceItemClickListener {
        void onAppointment(GoodVoiceResponse.DataBean data); //约会
        void onPraise(int position, GoodVoiceResponse.DataBean data); //喜欢
        void onCoverClick(int position);
        void onSetClock(int position, GoodVoiceResponse.DataBean data);
    }
}
