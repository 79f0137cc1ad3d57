/*
 * Backs a login screen with three independent requests: adverts for a block, a quick login that
 * returns a token, and the current user's profile. buildModels stores LoginApi, SystemApi and
 * SocialApiImpl under "LoginModel", "PlatformModel" and "UserModel" by argument position, and each
 * method fetches its model by that key. The methods never call one another, so no order between
 * them is enforced here.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.LoginContract;
import app.api.social.LoginApi;
import app.api.social.SocialApiImpl;
import app.api.social.SystemApi;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.request.LoginQuickRequest;
import com.meltavex.tata.bean.response.AdvResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class LoginPresenter2 extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter {

    /**
     * Passes block to getAdvs and reports through onAdvertResult. No other request is made
     * here.
     */
    @Override
    public void requestAdverts(String block) {
        ((SystemApi) getModel("PlatformModel")).getAdvs(block, new Callback2<AdvResponse>() {
            // The advert result is forwarded only while a view is attached.
            @Override
            public void callBack(boolean isSuccess, AdvResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onAdvertResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new LoginApi(), new SystemApi(), new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Reordering the arguments in createModels would file a model under the wrong key and make
        // a cast in a request method fail.
        hashMap.put("LoginModel", models[0]);
        hashMap.put("PlatformModel", models[1]);
        hashMap.put("UserModel", models[2]);
        return hashMap;
    }

    @Override
    public void quickLogin(LoginQuickRequest loginQuickRequest) {
        ((LoginApi) getModel("LoginModel")).quickLogin(loginQuickRequest, new Callback2<TokenResponse>() {
            @Override
            public void callBack(boolean isSuccess, TokenResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onTokenResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public void requestUserInfo() {
        ((SocialApiImpl) getModel("UserModel")).getUserInfo(new Callback2<UserResponse>() {
            @Override
            public void callBack(boolean isSuccess, UserResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onUserResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }
}
