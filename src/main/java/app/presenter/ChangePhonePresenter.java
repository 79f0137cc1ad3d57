/*
 * Presenter for changing the account's phone number. Each request method looks up the
 * SocialApiImpl stored under "UserModel", passes it the arguments and an anonymous Callback2, and
 * forwards the success flag, data and message to the matching View2 method. The model map comes
 * from createModels through buildModels, so every cast of getModel("UserModel") relies on that key
 * and on SocialApiImpl being models[0]. A result is dropped whenever getView() returns null when
 * it arrives. The presenter keeps no state between calls, so the caller decides the order of the
 * steps.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.NewPhone;
import app.api.social.SocialApiImpl;
import com.meltavex.tata.bean.request.ChangeNewPhoneRequest;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.response.ChangeNewPhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

import java.util.HashMap;

public class ChangePhonePresenter extends BasePresenter<NewPhone.View2> implements NewPhone.Presenter {

    /**
     * Passes the old-phone request to requestPhoneChange and hands back a ChangeNewPhoneRequest,
     * which the view can use for the following new-phone step.
     */
    @Override
    public void requestVerifyOldPhone(ChangePhoneRequest request) {
        ((SocialApiImpl) getModel("UserModel")).requestPhoneChange(request, new Callback2<ChangeNewPhoneRequest>() {
            @Override
            public void callBack(boolean success, ChangeNewPhoneRequest data, String msg) {
                if (getView() != null)
                    getView().onNewPhoneRequest(success, data, msg);
            }
        });
    }

    /**
     * Queries phone-code status without using code. The code is captured and echoed to
     * onCheckCodeAgain so the view can match the result to the code it submitted.
     */
    @Override
    public void requestCheckCode(final String code) {
        ((SocialApiImpl) getModel("UserModel")).getPhoneCodeStatus(new Callback2<CheckPhoneCodeResponse>() {
            @Override
            public void callBack(boolean success, CheckPhoneCodeResponse data, String msg) {
                if (getView() != null)
                    getView().onCheckCodeAgain(success, data, msg, code);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    /**
     * Sends the request to checkNewPhone. phoneRequest is read again inside the callback, so
     * getPhone() returns the phone held at delivery time, and that phone is passed to onCheckCode.
     */
    @Override
    public void requestChangeNewPhone(ChangeNewPhoneRequest phoneRequest) {
        ((SocialApiImpl) getModel("UserModel")).checkNewPhone(phoneRequest, new Callback2<CheckPhoneCodeResponse>() {
            @Override
            public void callBack(boolean success, CheckPhoneCodeResponse data, String msg) {
                if (getView() != null)
                    getView().onCheckCode(success, data, msg, phoneRequest.getPhone());
            }
        });
    }

    /**
     * Submits through changePhone and reports the resulting ChangeNewPhoneResponse to onNewPhone.
     */
    @Override
    public void requestSendCode(ChangePhoneRequest phoneRequest) {
        ((SocialApiImpl) getModel("UserModel")).changePhone(phoneRequest, new Callback2<ChangeNewPhoneResponse>() {
            @Override
            public void callBack(boolean success, ChangeNewPhoneResponse data, String msg) {
                if (getView() != null)
                    getView().onNewPhone(success, data, msg);
            }
        });
    }

    /**
     * Keys models by position: models[0] becomes "UserModel", extra entries are ignored, and an
     * empty array throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("UserModel", models[0]);
        return result;
    }
}
