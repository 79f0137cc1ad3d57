/*
 * User-side topic feed contract. It mirrors Topic with paged topics, a discover list, and a follow
 * toggle that returns a position. Here the list also takes a long user id.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

import java.util.List;

public class TopicFeed {
    public interface View2 extends BaseView {
        void onUserTopics(boolean isOk, List<TopicResponse> topicResp, String err);
        void onUserDiscover(boolean isOk, DiscoverResponse dResp, String err);
        void onUserDone(boolean isOk, String name, String err, int position);
    }

    public interface Presenter {
        void requestUserPage(int page, int size);
        /**
         * Takes both an int tid and a long id.
         */
        void requestUserList(int tid, long id);
        void requestUserFollow(boolean isOk, long id, int position);
    }
}
