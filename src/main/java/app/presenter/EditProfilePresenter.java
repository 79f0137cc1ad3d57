/*
 * Presenter for profile editing with two models: an ImageApiImpl under "UploadModel" for the
 * avatar image and a SocialApiImpl under "UserModel" for the profile data. The view typically
 * uploads the avatar first and then uses the UploadImgResponse in the EditUserRequest, but the
 * presenter does not enforce that order. Each result is forwarded only when getView() is non-null.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.UserEdit;
import app.api.social.ImageApiImpl;
import app.api.social.SocialApiImpl;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class EditProfilePresenter extends BasePresenter<UserEdit.View2> implements UserEdit.Presenter {
    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(
                new ImageApiImpl(),
                new SocialApiImpl()
        );
    }

    /**
     * Order matters here: models[0] must be the ImageApiImpl and models[1] the SocialApiImpl,
     * matching createModels. Passing fewer than two models throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("UploadModel", models[0]);
        result.put("UserModel", models[1]);
        return result;
    }

    /**
     * Uploads the file at path, tagged with useType, and passes the UploadImgResponse to
     * onUserAvatar.
     */
    @Override
    public void requestUserAvatar(String path, int useType) {
        ((ImageApiImpl) getModel("UploadModel")).uploadImage(path, useType, new Callback2<UploadImgResponse>() {
            @Override
            public void callBack(boolean success, UploadImgResponse data, String msg) {
                if (getView() != null)
                    getView().onUserAvatar(success, data, msg);
            }
        });
    }

    /**
     * Sends the edited fields through editUser and returns the updated UserResponse to onUserEdit.
     */
    @Override
    public void requestUserEdit(EditUserRequest request) {
        ((SocialApiImpl) getModel("UserModel")).editUser(request, new Callback2<UserResponse>() {
            @Override
            public void callBack(boolean success, UserResponse data, String msg) {
                if (getView() != null)
                    getView().onUserEdit(success, data, msg);
            }
        });
    }
}
