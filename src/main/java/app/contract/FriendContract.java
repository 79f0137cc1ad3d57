/*
 * Declares a presenter that deletes friends or changes a friend's status, and a view that receives
 * friend and system blacklist results.
 */
package app.contract;

import com.meltavex.tata.bean.response.FriendResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;

import app.core.base.mvp.BaseView;

public class FriendContract {

    public interface FriendPresenter {
        void deleteFriend(long friendId);

        void updateFriendState(int fid, int status);
    }

    public interface FriendView extends BaseView {
        void onFriendResult(boolean success, FriendResponse data, String msg);

        /**
         * Beyond the success, data and message triple, this also hands back a uid.
         */
        void onSysBlackResult(boolean success, SysBlackResponse data, String msg, long uid);
    }
}
