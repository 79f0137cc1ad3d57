/*
 * Presenter for a topic feed, using the DiscoverApi stored under "DiscoverModel". Its methods load
 * a user's discovers, load a page of topics, and toggle like or unlike on an item, each time
 * forwarding the result to a View2 callback when getView() is non-null. The toggle carries a list
 * position through to the callback so the view can update a single row. There is no shared state
 * beyond the model map.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.TopicFeed;
import app.api.social.DiscoverApi;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

import java.util.HashMap;
import java.util.List;

public class DiscoverFeedPresenter extends BasePresenter<TopicFeed.View2> implements TopicFeed.Presenter {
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
     * Calls loadDiscoversByNoteType with id and createdBy and delivers the DiscoverResponse to
     * onUserDiscover.
     */
    @Override
    public void requestUserList(int id, long createdBy) {
        ((DiscoverApi) getModel("DiscoverModel")).loadDiscoversByNoteType(id, createdBy, new Callback2<DiscoverResponse>() {
            @Override
            public void callBack(boolean success, DiscoverResponse data, String msg) {
                if (getView() != null)
                    getView().onUserDiscover(success, data, msg);
            }
        });
    }

    /**
     * page and size are passed to loadTopics as given. The result arrives as a List<TopicResponse>
     * at onUserTopics.
     */
    @Override
    public void requestUserPage(int page, int size) {
        ((DiscoverApi) getModel("DiscoverModel")).loadTopics(page, size, new Callback2<List<TopicResponse>>() {
            @Override
            public void callBack(boolean success, List<TopicResponse> data, String msg) {
                if (getView() != null)
                    getView().onUserTopics(success, data, msg);
            }
        });
    }

    /**
     * isFollow true calls likeDiscover and false calls unlikeDiscover, both with createdBy as the
     * id. position is echoed to onUserDone so the row whose button was pressed can be updated, for
     * example row 0 for the first item.
     */
    @Override
    public void requestUserFollow(boolean isFollow, long createdBy, int position) {
        if (isFollow) {
            ((DiscoverApi) getModel("DiscoverModel")).likeDiscover(createdBy, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onUserDone(success, data, msg, position);
                }
            });
        } else {
            ((DiscoverApi) getModel("DiscoverModel")).unlikeDiscover(createdBy, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onUserDone(success, data, msg, position);
                }
            });
        }

    }
}
