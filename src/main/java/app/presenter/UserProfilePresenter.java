/*
 * Like UserInfoPresenter, calling cancel() loads the current user through SocialApiImpl and passes
 * it to onUser, using the single model stored under "UserModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.UserProfile;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class UserProfilePresenter extends BasePresenter<UserProfile.View2>
        implements UserProfile.Presenter
{

    @Override
    public void cancel()
    {
        ((SocialApiImpl) getModel("UserModel")).getUserInfo(new Callback2<UserResponse>()
        {
            @Override
            public void callBack(boolean success, UserResponse userResponse, String msg)
            {
                // The null check means a reply that arrives without a view is dropped.
                if (getView() != null)
                    getView().onUser(success, userResponse, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // Only models[0] is used; createModels supplies exactly that one SocialApiImpl.
        modelHashMap.put("UserModel", models[0]);
        return modelHashMap;
    }
}
