/*
 * App-level information contract. View2 gets version, notice, user, blacklist, post and rest
 * results, each with a success flag and error string. Presenter holds the matching void request
 * methods and takes no view reference.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.VersionResponse;

public class AppInfo {
    public interface View2 extends BaseView {
        void onVersion(boolean isOK, VersionResponse versionResp, String err);

        void onNotices(boolean isOK, NoticesResponse noticesResp, String err);

        void onUser(boolean isOK, UserResponse userResp, String err);

        void onSysBlack(boolean isOK, SysBlackResponse black, String err);

        /**
         * Besides the flag, name and error, onPosted hands back a long id.
         */
        void onPosted(boolean isOk, String name, String err, long id);

        void onRest(boolean isOk, RestResponse restResp, String err);
    }

    public interface Presenter {
        void requestVersion();
        void requestNotices();

        /**
         * Takes two long ids, uid and fid, rather than a single user id.
         */
        void requestUserInfo(long uid, long fid);

        /**
         * Identifies the entry with an int, where the other ids in this contract are long.
         */
        void requestBlackRemove(int id);

        void requestRestList(int type);

        void requestRest();
    }
}
