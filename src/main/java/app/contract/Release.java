/*
 * Post release contract. It pages topics for selection and publishes a post from a list of Files
 * plus a ReleaseRequest.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.ReleaseRequest;
import com.meltavex.tata.bean.response.TopicResponse;

import java.io.File;
import java.util.List;

public class Release {
    public interface View2 extends BaseView {
        /**
         * The topic list comes back with an int position.
         */
        void onReleaseTopics(boolean isOK, List<TopicResponse> topicResp, String err, int position);
        void onReleased(boolean isOk, String name, String err);
    }

    public interface Presenter {
        void requestReleasePage(int page, int size);
        /**
         * Files are passed separately from the request bean.
         */
        void requestRelease(List<File> files, ReleaseRequest releaseReq);
    }
}
