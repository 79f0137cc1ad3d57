/*
 * User info contract: a UserResponse callback, and a Presenter with only cancel.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.UserResponse;

public class UserInfo2 {
    public interface View2 extends BaseView {
        void onUser(boolean isOK, UserResponse meResp, String err);
    }

    public interface Presenter {
        void cancel();
    }
}
