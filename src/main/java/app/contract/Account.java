/*
 * Account screen contract: View2 receives account results and Presenter starts account actions.
 * Each callback gets a success flag, a typed response or name, and an error string. Every
 * Presenter method returns void, so results can only come back through callbacks such as View2,
 * and cancel sits beside the request methods.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

public class Account {

    public interface View2 extends BaseView {

        void onGetSets(boolean isOk, GetsetsResponse getsetResp, String err);

        void onSysBlack(boolean isOK, SysBlackResponse black, String err);

        void onUser(boolean IsOK, UserResponse meResp, String err);

        void onUpload(boolean IsOK, UploadImgResponse imgResp, String err);

        /**
         * The success flag here is named or, unlike the isOk and IsOK of its siblings. The
         * trailing int type matches the int parameter that requestBindPhone takes.
         */
        void onBindDone(boolean or, String name, String err,int type);
    }

    public interface Presenter {

        void requestAccountInfo(long curId);

        void requestFollow(long curId);

        void requestSetStatus(boolean isOpen, long stId,int sex);

        void requestBindPhone(String number,int type);

        void cancel();

    }
}
