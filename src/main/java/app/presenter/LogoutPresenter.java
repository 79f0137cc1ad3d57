/*
 * Presenter for account logout with two independent calls to the SocialApiImpl stored under
 * "UserModel". requestLogout submits a CheckLogoutRequest through checkLogout and reports to
 * onLogout. dismiss queries phone-code status and reports to onLogoutCheck. Both skip delivery
 * when getView() returns null.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Logout;
import app.api.social.SocialApiImpl;
import com.meltavex.tata.bean.request.CheckLogoutRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

import java.util.HashMap;

public class LogoutPresenter extends BasePresenter<Logout.View2> implements Logout.Presenter {


    /**
     * The String result goes straight to onLogout. The presenter does not clear any local session
     * on success.
     */
    @Override
    public void requestLogout(CheckLogoutRequest logoutRequest) {
        ((SocialApiImpl) getModel("UserModel")).checkLogout(logoutRequest, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onLogout(success, data, msg);
            }
        });
    }

    /**
     * Despite the name, dismiss issues the getPhoneCodeStatus request and returns its
     * CheckPhoneCodeResponse to onLogoutCheck, the same query ChangePhonePresenter uses before a
     * code check.
     */
    @Override
    public void dismiss() {
        ((SocialApiImpl) getModel("UserModel")).getPhoneCodeStatus(new Callback2<CheckPhoneCodeResponse>() {
            @Override
            public void callBack(boolean success, CheckPhoneCodeResponse data, String msg) {
                if (getView() != null)
                    getView().onLogoutCheck(success, data, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("UserModel", models[0]);
        return result;
    }
}
