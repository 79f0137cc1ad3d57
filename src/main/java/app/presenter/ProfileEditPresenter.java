/*
 * Handles a profile edit screen with two models: ImageApiImpl uploads an avatar image, and
 * SocialApiImpl saves edited user fields. createModels passes ImageApiImpl first and SocialApiImpl
 * second, and buildModels maps them to "UploadModel" and "UserModel". Upload and edit are separate
 * calls with separate view callbacks; nothing here passes the uploaded image's data into the edit
 * request.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ImageApiImpl;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.EditUser;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class ProfileEditPresenter extends BasePresenter<EditUser.View2>
        implements EditUser.Presenter
{

    @Override
    public void requestUploadAvatar(String path, int type)
    {
        ((ImageApiImpl) getModel("UploadModel")).uploadImage(path, type,
                new Callback2<UploadImgResponse>()
                {
                    @Override
                    public void callBack(boolean success, UploadImgResponse uploadImgResponse, String msg)
                    {
                        if (getView() != null)
                            getView().onUploadImg(success, uploadImgResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // The argument order must stay upload first, user second to match buildModels.
        return buildModels(new ImageApiImpl(), new SocialApiImpl());
    }

    @Override
    public void requestEditUser(EditUserRequest request)
    {
        ((SocialApiImpl) getModel("UserModel")).editUser(request, new Callback2<UserResponse>()
        {
            @Override
            public void callBack(boolean success, UserResponse userResponse, String msg)
            {
                if (getView() != null)
                    getView().onEditUser(success, userResponse, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // Index 0 is the image API and index 1 the social API; swapping them makes the casts in
        // the request methods throw ClassCastException.
        modelHashMap.put("UploadModel", models[0]);
        modelHashMap.put("UserModel", models[1]);
        return modelHashMap;
    }
}
