/*
 * Topic contract. It pages and searches topics by page and size, lists discover posts by int tid,
 * and toggles following.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

import java.util.List;

public class Topic {
    public interface View2 extends BaseView {
        void onTopics(boolean isOk, List<TopicResponse> topicResp, String err);
        void onDiscover(boolean isOk, DiscoverResponse dResp, String err);
        /**
         * The done callback ends with an int position, the same kind requestTopicFollow takes.
         */
        void onTopicDone(boolean isOk, String name, String err, int position);
    }

    public interface Presenter {
        /**
         * requestTopicPage and requestTopicSearch share the same page-and-size signature and take
         * no search text.
         */
        void requestTopicPage(int page, int size);
        void requestTopics(int tid);
        void requestTopicSearch(int page, int size);
        /**
         * The boolean, id and position are passed together, and onTopicDone reports the position.
         */
        void requestTopicFollow(boolean isOk, long id, int position);
    }
}
