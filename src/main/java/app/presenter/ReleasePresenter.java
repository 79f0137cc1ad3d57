/*
 * Presenter for publishing a discover post, using the DiscoverApi under "DiscoverModel".
 * requestReleasePage loads topics to choose from, and requestRelease uploads the files together
 * with the post request. Results go to onReleaseTopics and onReleased only while getView() is
 * non-null.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Release;
import app.api.social.DiscoverApi;
import com.meltavex.tata.bean.request.ReleaseRequest;
import com.meltavex.tata.bean.response.TopicResponse;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ReleasePresenter extends BasePresenter<Release.View2> implements Release.Presenter {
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
     * type is passed to loadTopics in the page-size slot and is also echoed to onReleaseTopics.
     * For example, requestReleasePage(1, 20) loads page 1 with size 20 and reports type 20.
     */
    @Override
    public void requestReleasePage(int page, int type) {
        ((DiscoverApi) getModel("DiscoverModel")).loadTopics(page, type, new Callback2<List<TopicResponse>>() {
            @Override
            public void callBack(boolean success, List<TopicResponse> data, String msg) {
                if (getView() != null)
                    getView().onReleaseTopics(success, data, msg, type);
            }
        });
    }

    /**
     * Hands the file list and request to publishDiscover in a single call, and reports the String
     * result to onReleased.
     */
    @Override
    public void requestRelease(List<File> filePath, ReleaseRequest request) {
        ((DiscoverApi) getModel("DiscoverModel")).publishDiscover(filePath, request, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onReleased(success, data, msg);
            }
        });
    }
}
