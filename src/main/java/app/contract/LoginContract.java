/*
 * Declares a login presenter for user info, adverts by block and quick login, and a view that
 * receives adverts, user data and tokens, each as success flag, data and message.
 */
package app.contract;

import com.meltavex.tata.bean.request.LoginQuickRequest;
import com.meltavex.tata.bean.response.AdvResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import app.core.base.mvp.BaseView;

public class LoginContract {
    public interface LoginPresenter {
        void requestUserInfo();

        void requestAdverts(String block);

        void quickLogin(LoginQuickRequest req);
    }

    public interface LoginView extends BaseView {
        void onAdvertResult(boolean success, AdvResponse data, String msg);

        void onUserResult(boolean success, UserResponse data, String msg);

        void onTokenResult(boolean success, TokenResponse data, String msg);
    }
}
