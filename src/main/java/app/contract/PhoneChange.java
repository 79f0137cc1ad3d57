/*
 * Contract for the old-number step of a phone change. It has a code check and a change request,
 * each with its own callback.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.response.ChangePhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

/***
 *  旧手机号码 - 手机更换
 */
public class PhoneChange {

    public interface View2 extends BaseView {
        /**
         * Returns the phone number as a string along with the response.
         */
        void onCheckPhone(boolean isOK, CheckPhoneCodeResponse chkReq, String phone, String err);
        /**
         * Delivers a ChangePhoneResponse, although its parameter is named changeReq.
         */
        void onChangePhone(boolean isOK, ChangePhoneResponse changeReq, String err);
    }

    public interface Presenter {
        void requestCheckPhone(CheckPhoneCodeRequest cprReq);
        void requestChangePhone(ChangePhoneRequest chgReq);
    }
}
