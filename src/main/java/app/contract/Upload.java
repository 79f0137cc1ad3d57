/*
 * Upload contract. It uploads an image with a path, cmd, mobile and code, and checks an upload by
 * dir and position. The view gets image, withdraw-config and done results, and cancel is also
 * offered.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;

public class Upload {

    public interface View2 extends BaseView {

        void onUploadImg(boolean isOK, UploadImgResponse imgReq, String err);

        void onWithdrawConfig(boolean isOk, WithdrawConfigResponse confResp, String err);

        void onUploadDone(boolean isOk, String name, String err);
    }

    public interface Presenter {

        /**
         * Besides the path and the int cmd, it carries a mobile number and a code.
         */
        void requestUploadImg(String path, int cmd, String mobile, String code);

        void requestUploadCheck(String dir, int position);

        void cancel();
    }
}
