/*
 * Binds feed posts into a multi-layout list where each bean carries its own row layout id. Footer
 * rows are skipped, text posts get a picture grid and voice posts get a cover image. Full binds go
 * through convert, while convertWithPayloads sends a "praise" payload to a lighter redraw of only
 * the like count and icon. Clicks open the more, detail and profile screens with the bean
 * serialised into a Bundle along with listType. Likes are handed to a host listener. Per-row
 * expand flags and one collapsed text height live on the adapter and are shared by all rows.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.discover.DiscoverDetailActivity;
import com.meltavex.tata.activity.discover.DiscoverDetailVoiceActivity;
import com.meltavex.tata.activity.discover.DiscoverMoreActivity;
import com.meltavex.tata.activity.frame.ReportActivity;
import com.meltavex.tata.activity.frame.ShareActivity;
import com.meltavex.tata.activity.user.personal.PersonalHomeActivity;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.view.ExpandableV1TextView;

import app.image.ImageLoadUtils;
import app.util2.DrawableTextHelper;
import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.TimeUtils;

import java.util.List;

public class DiscoverAdapter extends base.adapter.multi.MultiLayoutAdapter<DiscoverResponse.DataBean> {
    /**
     * Per-position expand flags, handed to every row's expandable text together with that row's
     * adapter position.
     */
    public SparseBooleanArray expandStates;
    /**
     * Last collapsed height reported by any row's expandable text. It is pushed into each row
     * bound afterwards unless it is -1.
     */
    public int collapsedHeight;
    public OnDiscoverActionListener actionListener;
    public boolean enableComments;
    /**
     * When true, tapping the avatar does nothing instead of opening the author's profile.
     */
    public boolean disableProfileClick;
    /**
     * Copied into every screen-opening Bundle under "type" so the opened screen knows which feed
     * the post came from.
     */
    public int listType;

    public DiscoverAdapter(Context context, List<DiscoverResponse.DataBean> list, boolean enableComments, boolean disableProfileClick, int listType) {
        super(context, list);
        this.enableComments = enableComments;
        this.disableProfileClick = disableProfileClick;
        this.listType = listType;
        expandStates = new SparseBooleanArray();
    }

    // A String payload refreshes part of the item, anything else rebinds it fully
    @Override
    public void convertWithPayloads(@NonNull final base.adapter.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Footer rows never take the partial path. Only the first payload is inspected, and a
        // non-String first payload does nothing at all rather than falling back to a full bind.
        if (!payloads.isEmpty() && getItem(position).getItemLayoutId() != R.layout.layout_footerview) {
            if (payloads.get(0) instanceof String) {
                String tag = (String) payloads.get(0);
                DiscoverResponse.DataBean item = data.get(position);
                if (item.getItemLayoutId() == R.layout.fragment_discover_list_voice_item) {
                    if(tag.equals("pause")){

                    }
                }
                // Redraws only the like count and like icon from the bean's current values, so the
                // host must update the bean before notifying. An empty string is shown for zero
                // here, while a full bind shows two spaces.
                if (tag.equals("praise")) {
                    holder.setText(R.id.tv_praise, item.getFavour_num() > 0 ? String.valueOf(item.getFavour_num()) : "");
                    DrawableTextHelper.setCompoundDrawableSized(context,
                            (TextView) holder.getView(R.id.tv_praise),
                            MiscHelper.getPraiseIcon(getItem(position).getUser_note_favour()),
                            "left", 64, 56);
                }
            }
        } else {
            convert(holder, getItem(position));
        }
    }

    @Override
    public void convert(final base.adapter.ViewHolder holder, final DiscoverResponse.DataBean item) {
        if (item.getItemLayoutId() == R.layout.layout_footerview) {
            return;
        }

        MiscHelper.showAvatarOrDefault(item.getAvatar_url(), item.getSex(),
                (ImageView) holder.getView(R.id.image_head));
        // Age for the 'just now' test is measured against the server-supplied now_time, but the
        // relative label is computed by DateUtils against the device clock.
        long start = TimeUtils.parse(item.getCreated_at(), TimeUtils.PATTERN).getTime();
        long end = TimeUtils.parse(item.getNow_time(), TimeUtils.PATTERN).getTime();

        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_nickname),
                MiscHelper.getColourSexIcon(item.getSex()), "right",
                35);
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_more), R.mipmap.icon_discover_more, "left", 64, 64);
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_comment), R.mipmap.icon_discover_commnet, "left", 64, 64);
        DrawableTextHelper.setCompoundDrawableSized(context, (TextView) holder.getView(R.id.tv_praise),
                MiscHelper.getPraiseIcon(item.getUser_note_favour()),
                "left", 64, 56);
        // For example, created_at and now_time 4 seconds apart gives 4000 < 6000, so 刚刚 ("just
        // now") is shown. At 6 seconds or more, a span such as "5 minutes ago" is shown.
        holder.setText(R.id.tv_date, (end - start < 6 * 1000) ? "刚刚" : DateUtils.getRelativeTimeSpanString(start))
                .setText(R.id.tv_praise, item.getFavour_num() > 0 ? String.valueOf(item.getFavour_num()) : "  ")
                .setText(R.id.tv_comment, item.getComment_num() > 0 ? String.valueOf(item.getComment_num()) : "  ")
                .setText(R.id.tv_nickname, item.getNickname()).setOnClickListener(R.id.tv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it still matches if rows
                // moved since binding. It is stored on the bean before serialisation so the opened
                // screen can report which row it came from.
                item.setPosition(holder.getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", item);
                bundle.putInt("type", listType);
                IntentUtils.startActivity((Activity) context, DiscoverMoreActivity.class, bundle);
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
            }
        }).setOnClickListener(R.id.tv_praise, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter changes no counts itself. The host decides what a like does and can
                // then notify with a "praise" payload.
                if (actionListener != null) {
                    actionListener.onPraise(holder.getAdapterPosition(), item);
                }
            }
        }).setOnClickListener(R.id.image_head, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableProfileClick) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putLong("userId", item.getUser_id());
                IntentUtils.startActivity((Activity) context, PersonalHomeActivity.class, bundle);
            }
        });

        int itemLayoutId = item.getItemLayoutId();
        holder.setOnClickListener(R.id.tv_comment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPosition(holder.getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", item);
                bundle.putInt("type", listType);
                // Opens the voice detail screen when the post has a sound id and a sound url (the
                // voice layout's test); every other post opens the plain detail screen.
                if(item.getSound_id()!=0L&&!TextUtils.isEmpty(item.getSound_url())){
                    IntentUtils.startActivity((Activity) context, DiscoverDetailVoiceActivity.class, bundle);
                }else {
                    IntentUtils.startActivity((Activity) context, DiscoverDetailActivity.class, bundle);
                }
            }
        });

        ExpandableV1TextView expandableTextView = (ExpandableV1TextView) holder.getView(R.id.expand_text_view);
        // The text view gets the shared flag map and this row's position so a recycled view can
        // restore the right expand state.
        expandableTextView.setText(item.getTitle(), expandStates, holder.getAdapterPosition());
        expandableTextView.setOnExpandStateChangeListener(new ExpandableV1TextView.OnExpandStateChangeListener() {
            @Override
            public void onCollapsedHeightChanged(int collapsedHeight) {
                // Written by whichever row last reports a height, then applied to rows bound
                // later, so all rows converge on one collapsed height.
                DiscoverAdapter.this.collapsedHeight = collapsedHeight;
            }

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
            }
        });
        if (collapsedHeight != -1) {
            expandableTextView.setmCollapsedHeight(collapsedHeight);
        }
        holder.setOnClickListener(R.id.expandable_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setPosition(holder.getAdapterPosition());
                Bundle bundle = new Bundle();
                bundle.putSerializable("Data", item);
                bundle.putInt("type", listType);
                if(item.getSound_id()!=0L&&!TextUtils.isEmpty(item.getSound_url())){
                    IntentUtils.startActivity((Activity) context, DiscoverDetailVoiceActivity.class, bundle);
                }else {
                    IntentUtils.startActivity((Activity) context, DiscoverDetailActivity.class, bundle);
                }
            }
        });

        if (itemLayoutId == R.layout.fragment_discover_list_item) {
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
            // Rows are recycled, so the grid is hidden on every bind and shown again only for
            // posts with pictures. Otherwise a text-only post could show a previous post's grid.
            holder.setVisible(R.id.recyclerView, false);
            if (!item.getPics().isEmpty()) {
                holder.setVisible(R.id.recyclerView, true);
                setupPics(recyclerView, item.getPics());
            }
        } else if (itemLayoutId == R.layout.fragment_discover_list_voice_item) {
            ImageView imageCover = (ImageView) holder.getView(R.id.image_cover);
            // The same reset-then-show step applies to the voice cover: it is hidden unless the
            // post has a non-empty sound image.
            holder.setVisible(R.id.image_cover, false);
            if (!TextUtils.isEmpty(item.getSound_image())) {
                holder.setVisible(R.id.image_cover, true);
                ImageLoadUtils.loadRoundedUrl(imageCover, item.getSound_image(), 0);
            }
        }

    }

    private void startRotateAnimation(ImageView imagePlay) {
        // Full turn about the view's centre every 880 ms, at constant speed, repeating until the
        // animation is cleared.
        RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5F);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(880);
        rotate.setRepeatCount(Animation.INFINITE);
        imagePlay.startAnimation(rotate);
    }

    private void setupPics(RecyclerView recyclerView, List<String> picsList) {
        recyclerView.setFocusableInTouchMode(false);
        // Three-column grid with nested scrolling off, so the outer feed list handles all
        // scrolling. A new picture adapter is attached on every bind.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(new ImageSelectAdapter(context, picsList));
    }

    private void showMoreMenu(View v, DiscoverResponse.DataBean item) {
        // Focusable, outside-dismissable popup with dimming enabled but a dim value of 0, so the
        // background is not visibly darkened.
        final com.zyyoona7.popup.EasyPopup popup = (com.zyyoona7.popup.EasyPopup) com.zyyoona7.popup.EasyPopup.create().setContentView(context, R.layout.layout_popup_discover_more).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true)
                .setDimValue(0.0f).apply();
        popup.findViewById(R.id.image_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                Bundle bundle = new Bundle();
                // The report screen gets a fixed type value and the post id as subId. Each popup
                // button dismisses the popup before opening its screen.
                bundle.putInt("type", 3);
                bundle.putLong("subId", item.getId());
                IntentUtils.startActivity((Activity) context, ReportActivity.class, bundle);
                ((Activity) context).overridePendingTransition(0, 0);
            }
        });
        popup.findViewById(R.id.image_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                IntentUtils.startActivity((Activity) context, ShareActivity.class);
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
            }
        });
        popup.showAtAnchorView(v, 1, 3, 0, -16);
    }

    public void setActionListener(OnDiscoverActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Callbacks the host supplies through setActionListener. The praise click passes the row's
     * current adapter position and its bean, and stays silent while no listener is set.
     */
    public interface OnDiscoverActionListener {
        void onPraise(int position, DiscoverResponse.DataBean item);

        void onItemClick(int position, DiscoverResponse.DataBean item);

        void onPlayVoice(int position, DiscoverResponse.DataBean item, ImageView imageView);
    }

}
