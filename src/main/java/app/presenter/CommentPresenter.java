/*
 * Loads comment pages and handles one per-comment action through a SocialApiImpl held under
 * "UserModel". requestComments forwards a CommentListResponse page to onComments. likeComment
 * calls deleteComment on the model and returns the String reply, together with the caller's list
 * position, through onCommentPosted. The presenter holds no comment list, so the view owns the
 * comments and applies each result by position.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.Comment;
import com.meltavex.tata.bean.response.CommentListResponse;

import java.util.HashMap;

public class CommentPresenter extends BasePresenter<Comment.View2> implements Comment.Presenter {

    @Override
    public void likeComment(long id, final int position) {
        ((SocialApiImpl) getModel("UserModel")).deleteComment(id, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String data, String msg) {
                if (getView() != null) {
                    getView().onCommentPosted(isSuccess, data, msg, position);
                }
            }
        });
    }

    @Override
    public void requestComments(int pageNumber, long soundId) {
        ((SocialApiImpl) getModel("UserModel")).getComments(pageNumber, soundId, new Callback2<CommentListResponse>() {
            @Override
            public void callBack(boolean isSuccess, CommentListResponse data, String msg) {
                if (getView() != null) {
                    getView().onComments(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The key must match the "UserModel" lookups above; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        return sparseArray;
    }
}
