/*
 * Discover post contract. Its methods cover reporting, deleting, following, liking and commenting
 * on a post. The view gets detail, action, posting, comment list and single-comment results, each
 * with a flag and error.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;

public class Discover {
    public interface View2 extends BaseView {
        void onDiscoverDetail(boolean isOk, DiscoverResponse.DataBean mResp, String err);
        void onDiscoverDone(boolean isOk, String name, String err);
        void onDiscoverPosted(boolean isOk, String name, String err, int id);
        void onComments(boolean isOk, DiscoverCommentResponse comments, String err);
        void onCommentItem(boolean isOk, DiscoverCommentResponse.DataBean comments, String err);
    }

    public interface Presenter {
        /**
         * Takes a boolean first argument next to the post id.
         */
        void requestDiscoverReport(boolean isOk, long id);
        void requestDiscoverDelete(long id);
        /**
         * Takes two long ids, id and fid.
         */
        void requestDiscoverFollow(long id,long fid);
        /**
         * Passes the list position along with the post id.
         */
        void requestDiscoverLike(long id, int position);
        /**
         * The cid argument sits between the post id and the text.
         */
        void requestDiscoverComment(long id,long cid,String content);
    }
}
