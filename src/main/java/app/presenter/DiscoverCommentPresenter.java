/*
 * Presenter for a comment screen backed by one DiscoverApi stored under "DiscoverModel". Each
 * request method calls one DiscoverApi operation and relays its result to a View2 callback;
 * delivery is skipped while getView() is null. The methods share no state, so they can run in any
 * order and overlap, and results can come back in any order.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.DiscoverComment;
import app.api.social.DiscoverApi;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;

import java.util.HashMap;

public class DiscoverCommentPresenter extends BasePresenter<DiscoverComment.View2> implements DiscoverComment.Presenter {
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
     * Adds a comment through addComment using both ids and the text, and returns the created
     * DiscoverCommentResponse.DataBean to onCommentItem so the view can insert it without
     * reloading.
     */
    @Override
    public void requestCommentReply(long discoverId, long discoverCommentId, String content) {
        ((DiscoverApi) getModel("DiscoverModel")).addComment(discoverId, discoverCommentId, content, new Callback2<DiscoverCommentResponse.DataBean>() {
            @Override
            public void callBack(boolean success, DiscoverCommentResponse.DataBean data, String msg) {
                if (getView() != null)
                    getView().onCommentItem(success, data, msg);
            }
        });
    }

    /**
     * Calls unlikeDiscover with id and reports the String result to onCommentDone.
     */
    @Override
    public void requestCommentDelete(long id) {
        ((DiscoverApi) getModel("DiscoverModel")).unlikeDiscover(id, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onCommentDone(success, data, msg);
            }
        });
    }

    /**
     * Calls loadComments with id and createdBy and hands the full DiscoverCommentResponse to
     * onComments, which the view uses to refresh the list.
     */
    @Override
    public void requestCommentLike(long id, long createdBy) {
        ((DiscoverApi) getModel("DiscoverModel")).loadComments(id, createdBy, new Callback2<DiscoverCommentResponse>() {
            @Override
            public void callBack(boolean success, DiscoverCommentResponse data, String msg) {
                if (getView() != null)
                    getView().onComments(success, data, msg);
            }
        });
    }
}
