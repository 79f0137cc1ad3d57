/*
 * Comment list contract. Comments are requested per page for a long id, and posting is reported
 * with an int pid.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.CommentListResponse;

/**
 * 评论
 */
public class Comment {
    public interface View2 extends BaseView {
        void onComments(boolean isOk, CommentListResponse commentListResp, String err);

        void onCommentPosted(boolean isOk, String name, String err, int pid);

    }

    public interface Presenter {
        void requestComments(int page, long id);

        /**
         * Passes the list position along with the comment id, so the caller keeps track of which
         * row the like applies to.
         */
        void likeComment(long id, int position);

    }
}
