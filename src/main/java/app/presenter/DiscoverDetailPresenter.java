/*
 * Presenter for a single discover item and its comments, using the DiscoverApi stored under
 * "DiscoverModel". Each method calls one DiscoverApi operation and relays the result to a View2
 * method when a view is attached. Several view callbacks are shared: onDiscoverDone receives both
 * branches of requestDiscoverReport, so the view cannot tell from the callback which call produced
 * a result. No fields are kept, so concurrent calls do not interfere.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Discover;
import app.api.social.DiscoverApi;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;

import java.util.HashMap;

public class DiscoverDetailPresenter extends BasePresenter<Discover.View2> implements Discover.Presenter {
    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(
                new DiscoverApi()
        );
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("DiscoverModel", models[0]);
        return result;
    }

    /**
     * Loads the item with loadDiscoverDetail and passes the DataBean to onDiscoverDetail.
     */
    @Override
    public void requestDiscoverDelete(long id) {
        ((DiscoverApi) getModel("DiscoverModel")).loadDiscoverDetail(id, new Callback2<DiscoverResponse.DataBean>() {
            @Override
            public void callBack(boolean success, DiscoverResponse.DataBean data, String msg) {
                if (getView() != null)
                    getView().onDiscoverDetail(success, data, msg);
            }
        });
    }

    /**
     * Fetches comments for noteId with loadComments, passing userId through, and delivers the
     * DiscoverCommentResponse to onComments.
     */
    @Override
    public void requestDiscoverFollow(long noteId, long userId) {
        ((DiscoverApi) getModel("DiscoverModel")).loadComments(noteId, userId, new Callback2<DiscoverCommentResponse>() {
            @Override
            public void callBack(boolean success, DiscoverCommentResponse data, String msg) {
                if (getView() != null)
                    getView().onComments(success, data, msg);
            }
        });
    }

    /**
     * Calls deleteComment with id. position is captured and returned with the result so the view
     * can update the matching list row; for example, position 3 comes back as 3 in
     * onDiscoverPosted.
     */
    @Override
    public void requestDiscoverLike(long id, int position) {
        ((DiscoverApi) getModel("DiscoverModel")).deleteComment(id, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onDiscoverPosted(success, data, msg, position);
            }
        });
    }

    /**
     * The delete flag selects the call: true calls likeDiscover(id) and false calls
     * unlikeDiscover(id). Both report to onDiscoverDone with the same argument shape.
     */
    @Override
    public void requestDiscoverReport(boolean delete, long id) {
        if (delete) {
            ((DiscoverApi) getModel("DiscoverModel")).likeDiscover(id, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onDiscoverDone(success, data, msg);
                }
            });
        } else {
            ((DiscoverApi) getModel("DiscoverModel")).unlikeDiscover(id, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onDiscoverDone(success, data, msg);
                }
            });
        }

    }

    /**
     * Posts a comment with addComment and returns the created DataBean to onCommentItem, matching
     * the comment-reply flow in DiscoverCommentPresenter.
     */
    @Override
    public void requestDiscoverComment(long discoverId, long discoverCommentId, String content) {
        ((DiscoverApi) getModel("DiscoverModel")).addComment(discoverId, discoverCommentId, content, new Callback2<DiscoverCommentResponse.DataBean>() {
            @Override
            public void callBack(boolean success, DiscoverCommentResponse.DataBean data, String msg) {
                if (getView() != null)
                    getView().onCommentItem(success, data, msg);
            }
        });
    }
}
