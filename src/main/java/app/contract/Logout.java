/*
 * Logout contract: a CheckLogoutRequest starts the check, and dismiss is offered where other
 * contracts use cancel.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.CheckLogoutRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

public class Logout {

    public interface View2 extends BaseView {
        /**
         * Reuses CheckPhoneCodeResponse as the result of the logout check.
         */
        void onLogoutCheck(boolean isOK,CheckPhoneCodeResponse response, String err);

        void onLogout(boolean isOK, String dName, String err);

    }

    public interface Presenter {
        void requestLogout(CheckLogoutRequest checkReq);
        void dismiss();
    }
}
