/*
 * Runs login through two models. LoginApi, under "LoginModel", handles the phone-code check and
 * the token login; SocialApiImpl, under "UserModel", loads the user profile. requestPhoneCode,
 * requestLogin and cancel each report to their own view method. Nothing here chains them, so the
 * view decides when to call cancel(), which runs the getUserInfo request and reports through
 * onLogin.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.LoginApi;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.Login;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.UserRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.TokenResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<Login.View2> implements Login.Presenter {

    @Override
    public void requestPhoneCode(final CheckPhoneCodeRequest request) {
        ((LoginApi) getModel("LoginModel")).checkPhoneCode(request, new Callback2<CheckPhoneCodeResponse>() {
            @Override
            public void callBack(boolean isSuccess, CheckPhoneCodeResponse response, String msg) {
                if (getView() != null) {
                    // getPhone() is read when the reply arrives, not when the request is sent, so
                    // any change to the request object in between shows up here.
                    getView().onPhoneCode(isSuccess, response, msg, request.getPhone());
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        // LoginApi must come first and SocialApiImpl second to match the keys in buildModels.
        return buildModels(new LoginApi(), new SocialApiImpl());
    }

    @Override
    public void requestLogin(UserRequest request) {
        ((LoginApi) getModel("LoginModel")).login(request, new Callback2<TokenResponse>() {
            @Override
            public void callBack(boolean isSuccess, TokenResponse data, String msg) {
                if (getView() != null) {
                    getView().onToken(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void cancel() {
        ((SocialApiImpl) getModel("UserModel")).getUserInfo(new Callback2<UserResponse>() {
            @Override
            public void callBack(boolean isSuccess, UserResponse data, String msg) {
                if (getView() != null) {
                    getView().onLogin(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // A call with fewer than two models throws ArrayIndexOutOfBoundsException.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("LoginModel", baseModels[0]);
        sparseArray.put("UserModel", baseModels[1]);
        return sparseArray;
    }
}
