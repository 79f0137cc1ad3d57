/*
 * Profile editing contract. It splits avatar upload, which takes a name and an int commend, from
 * the profile edit, which takes an EditUserRequest. Their results come back through two separate
 * callbacks.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

/**
 * 个人信息修改
 */
public class EditUser {
    public interface View2 extends BaseView {
        void onUploadImg(boolean isOK, UploadImgResponse imgReq, String err);

        void onEditUser(boolean isOK, UserResponse userResp, String err);
    }

    public interface Presenter {
        /**
         * Uploads by a name string plus an int commend, whose values are not defined here.
         */
        void requestUploadAvatar(String name, int commend);

        void requestEditUser(EditUserRequest userReq);
    }
}
