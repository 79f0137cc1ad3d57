/*
 * Lists reviews, each with avatar, nickname, time, content, star grade and a nested list of
 * replies drawn by the inner ReplyAdapter. Each outer bind builds a fresh ReplyAdapter over the
 * review's replies and hands it the outer row's holder, so a long press on a reply reports the
 * review's position in the outer list to the ReplyListener. A tap on a reply opens the reviews
 * screen only for a logged-in user who is the listed user or the review's author. Navigation casts
 * the context to Activity, so the adapter must be built with one.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavex.tata.R;
import com.meltavex.tata.activity.user.personal.UserReviewsActivity;
import com.meltavex.tata.bean.CommentInfo;
import com.meltavex.tata.bean.response.CommentListResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.view.RatingBar;

import app.util2.IntentUtils;
import app.util2.MiscHelper;
import app.util2.PrefsUtils;
import app.util2.StringUtils;
import app.util2.TimeUtils;

import java.util.List;

public class CommentAdapter2 extends base.adapter.BaseListAdapter<CommentListResponse.DataBean> {

    /**
     * The logged-in user, read once from the prefs key "client.user" at construction; the reply
     * click handler calls getId on it.
     */
    private UserResponse user;
    /**
     * Id of the user whose reviews are listed, compared with the logged-in user's id on each reply
     * tap.
     */
    private long userId;
    /**
     * The name is shown in blue and the text in grey; both values are HTML-escaped before they
     * fill the two %s slots.
     */
    private String commentFormat = "<font color='#4f8ed1'>%s</font> : <font color='#676767'>%s</font>";
    /**
     * May stay null; long presses are then still consumed but reported to no one.
     */
    private ReplyListener listener;

    public CommentAdapter2(Context context, List<CommentListResponse.DataBean> data, long userId) {
        super(context, data, R.layout.fragment_user_reviews_item);
        user = PrefsUtils.getObject("client.user", UserResponse.class);
        this.userId = userId;
    }

    @Override
    public void convert(base.adapter.ViewHolder holder, CommentListResponse.DataBean item) {
        CommentListResponse.DataBean bean = item;
        MiscHelper.showAvatarOrDefault(bean.getAvatar_url(), R.mipmap.ic_launcher_round, (ImageView) holder.getView(R.id.image_head));
        holder.setText(R.id.tv_nickname, bean.getNickname())
                .setText(R.id.tv_date, TimeUtils.formatTime(bean.getCreated_at(), TimeUtils.DEFAULT_FORMAT, "MM-dd HH:mm"))
                .setText(R.id.tv_content, bean.getContent());
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.ratingbar);
        ratingBar.setStar(bean.getGrade());
        // A null or empty reply list hides the nested list, so a recycled row that showed replies
        // no longer shows them.
        if (bean.getSuppy() == null || bean.getSuppy().isEmpty()) {
            holder.setVisible(R.id.recyclerView, false);
        } else {
            // 显示回复列表 (shown again: a recycled row may have hidden it)
            holder.setVisible(R.id.recyclerView, true);
            RecyclerView replies = (RecyclerView) holder.getView(R.id.recyclerView);
            // A new ReplyAdapter is set on every bind, and the following line gives it this outer
            // holder.
            bindReplies(replies, item);
            ((ReplyAdapter) replies.getAdapter()).parentHolder = holder;
        }
    }

    private void bindReplies(RecyclerView recyclerView, CommentListResponse.DataBean dataBean) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Nested scrolling is off so the inner list lays out all of its replies and the outer list
        // does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new ReplyAdapter(context, dataBean.getSuppy(), dataBean.getUser_id()));
    }

    /**
     * Wraps the given comment id and name in a CommentInfo under the key "CommentInfo", then
     * slides the new screen in from the bottom.
     */
    private void openReviewsActivity(long commentId, String authorName) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CommentInfo", new CommentInfo(commentId, authorName));
        IntentUtils.startActivity((Activity) context, UserReviewsActivity.class, bundle);
        ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    public void setListener(ReplyListener listener) {
        this.listener = listener;
    }

    public interface ReplyListener {
        void onReplyLongClick(int parentPosition, CommentListResponse.SuppyBean bean);
    }

    /**
     * Inner rather than static, so it reads the outer user, userId, commentFormat and listener.
     */
    public class ReplyAdapter extends base.adapter.BaseListAdapter<CommentListResponse.SuppyBean> {

        /**
         * Id of the parent review's author, used in the tap check.
         */
        private long ownerId;
        /**
         * Assigned by the outer convert after construction; while it is null, a long press reports
         * this reply's own position instead.
         */
        private base.adapter.ViewHolder parentHolder;

        public ReplyAdapter(Context context, List<CommentListResponse.SuppyBean> data, long ownerId) {
            super(context, data, R.layout.fragment_user_reviews_more_item);
            this.ownerId = ownerId;
        }

        @Override
        public void convert(final base.adapter.ViewHolder holder, final CommentListResponse.SuppyBean item) {
            final CommentListResponse.SuppyBean bean = item;
            // String.valueOf turns a null into the text "null". htmlEncode keeps markup in names
            // or content from being rendered, so "a<b>" shows literally.
            holder.setText(R.id.tv_content, StringUtils.fromHtmlCompat(String.format(commentFormat, TextUtils.htmlEncode(String.valueOf(bean.getNickname())), TextUtils.htmlEncode(String.valueOf(bean.getContent())))))
                    .setOnClickListener(R.id.layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 仅被评论用户本人或该评论作者可打开
                            if (userId == user.getId() || user.getId() == ownerId) {
                                // Here the nickname goes to the next screen unescaped.
                                openReviewsActivity(bean.getSound_comment_id(), bean.getNickname());
                            }
                        }
                    })
                    .setOnLongClickListener(R.id.layout, new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                // The position passed is the parent review's position in the outer list.
                                listener.onReplyLongClick(parentHolder != null ? parentHolder.getAdapterPosition() : holder.getAdapterPosition(), bean);
                            }
                            // Returning true consumes the long press, so releasing the
                            // finger does not run the click listener.
                            return true;
                        }
                    });
        }
    }
}
