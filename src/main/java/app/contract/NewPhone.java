package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.ChangeNewPhoneRequest;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.response.ChangeNewPhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

/***
 *  新手机号更换
 */
public class NewPhone {

    public interface View2 extends BaseView {
        /// Old phone callback

        void onNewPhoneRequest(boolean isOk, ChangeNewPhoneRequest req, String err);

        /**
         * First code check; onCheckCodeAgain has the same signature for the second pass.
         */
        void onCheckCode(boolean isOk, CheckPhoneCodeResponse resp, String phone, String err);

        /// Let's set up the new phone number
        void onCheckCodeAgain(boolean isOk, CheckPhoneCodeResponse resp, String phone, String err);

        /**
         * The parameter named changeReq holds a ChangeNewPhoneResponse.
         */
        void onNewPhone(boolean isOK, ChangeNewPhoneResponse changeReq, String err);
    }

    /**
     * requestCheckCode takes only the code string and no phone.
     */
    public interface Presenter {
        /// Old phone presenter
        void requestCheckCode(String code);

        /**
         * Verifying the old phone and sending a code both take a ChangePhoneRequest, the type
         * PhoneChange uses.
         */
        void requestVerifyOldPhone(ChangePhoneRequest chgReq);

        /// Receiving verification code
        void requestSendCode(ChangePhoneRequest sendReq);

        /// Let's set up the new phone number
        void requestChangeNewPhone(ChangeNewPhoneRequest cnpReq);
    }
}
