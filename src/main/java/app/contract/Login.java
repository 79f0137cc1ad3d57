/*
 * Login contract. Its request methods cover the phone code check and login, along with cancel. The
 * view gets the phone code result, the user result and the token result in separate callbacks.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.UserRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

public class Login {
    public interface View2 extends BaseView {
        /**
         * Besides the response, the phone number comes back as a string, between the response and
         * the error.
         */
        void onPhoneCode(boolean isOK, CheckPhoneCodeResponse phoneCodeResp, String phone, String err);
        void onLogin(boolean isOK, UserResponse userResp, String err);
        /**
         * Tokens have their own callback, but the Presenter declares no token request, so
         * onToken's trigger is not part of this contract.
         */
        void onToken(boolean isOK, TokenResponse tokenResp, String err);
    }

    public interface Presenter {
        void requestPhoneCode(CheckPhoneCodeRequest phoneCodeReq);
        void requestLogin(UserRequest userReq);
        void cancel();
    }
}
