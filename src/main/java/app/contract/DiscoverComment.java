/*
 * Discover comment contract. It covers liking, replying to and deleting comments. Results come
 * back as a generic done callback, a comment list, or a single comment bean.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;

/**
 * 评论
 */
public class DiscoverComment {
    
    public interface View2 extends BaseView {
        void onCommentDone(boolean isOk, String name, String err);

        void onComments(boolean isOk, DiscoverCommentResponse comments, String err);

        void onCommentItem(boolean isOk, DiscoverCommentResponse.DataBean comments, String err);
    }

    public interface Presenter {
        /**
         * Identifies the comment with both the post id (mid) and the comment id (cmt).
         */
        void requestCommentLike(long mid, long cmt);

        void requestCommentReply(long mid,long cmt,String content);

        /**
         * Deletion takes only the comment id, with no post id.
         */
        void requestCommentDelete(long cmt);
    }
}
