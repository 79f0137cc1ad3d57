/*
 * Presenter for discover and topic lists, using the DiscoverApi stored under "DiscoverModel".
 * requestTopics and requestTopicSearch both report to onDiscover, so the view gets the same
 * callback for either load and must track which one it started. requestTopicPage reports to
 * onTopics, and requestTopicFollow toggles like or unlike with a row position. Calls are
 * independent and can overlap.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Topic;
import app.api.social.DiscoverApi;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

import java.util.HashMap;
import java.util.List;

public class DiscoverListPresenter extends BasePresenter<Topic.View2> implements Topic.Presenter {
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
     * Loads one page through loadDiscoverPage; only the page number is sent, with no page size.
     */
    @Override
    public void requestTopics(int page) {
        ((DiscoverApi) getModel("DiscoverModel")).loadDiscoverPage(page, new Callback2<DiscoverResponse>() {
            @Override
            public void callBack(boolean success, DiscoverResponse data, String msg) {
                if (getView() != null)
                    getView().onDiscover(success, data, msg);
            }
        });
    }

    /**
     * Passes page and pageSize to loadTopics and delivers the topic list to onTopics.
     */
    @Override
    public void requestTopicPage(int page, int pageSize) {
        ((DiscoverApi) getModel("DiscoverModel")).loadTopics(page, pageSize, new Callback2<List<TopicResponse>>() {
            @Override
            public void callBack(boolean success, List<TopicResponse> data, String msg) {
                if (getView() != null)
                    getView().onTopics(success, data, msg);
            }
        });
    }

    /**
     * Calls loadDiscoverFeed with page and pageSize. Its result lands in onDiscover, the same
     * callback requestTopics uses.
     */
    @Override
    public void requestTopicSearch(int page, int pageSize) {
        ((DiscoverApi) getModel("DiscoverModel")).loadDiscoverFeed(page, pageSize, new Callback2<DiscoverResponse>() {
            @Override
            public void callBack(boolean success, DiscoverResponse data, String msg) {
                if (getView() != null)
                    getView().onDiscover(success, data, msg);
            }
        });
    }

    /**
     * true calls likeDiscover(createdBy) and false calls unlikeDiscover(createdBy). Either way
     * position is returned in onTopicDone so the view can change only that row.
     */
    @Override
    public void requestTopicFollow(boolean isFollow, long createdBy, int position) {
        if (isFollow) {
            ((DiscoverApi) getModel("DiscoverModel")).likeDiscover(createdBy, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onTopicDone(success, data, msg, position);
                }
            });
        } else {
            ((DiscoverApi) getModel("DiscoverModel")).unlikeDiscover(createdBy, new Callback2<String>() {
                @Override
                public void callBack(boolean success, String data, String msg) {
                    if (getView() != null)
                        getView().onTopicDone(success, data, msg, position);
                }
            });
        }

    }
}
