/*
 * Profile edit contract: avatar upload by path and int commend, and profile update by
 * EditUserRequest, each with its own callback.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

public class UserEdit {

    public interface View2 extends BaseView {

        void onUserAvatar(boolean isOK, UploadImgResponse imageResp, String err);

        /**
         * Both callbacks return an isOK flag and error. The edit returns a UserResponse.
         */
        void onUserEdit(boolean isOK, UserResponse meResp, String err);
    }

    public interface Presenter {

        void requestUserAvatar(String path, int commend);

        void requestUserEdit(EditUserRequest meReq);
    }
}
