/*
 * Loads the current user's info through SocialApiImpl when cancel() is called and passes it to the
 * view's onUser.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.UserInfo2;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class UserInfoPresenter extends BasePresenter<UserInfo2.View2> implements UserInfo2.Presenter
{
    @Override
    public void cancel()
    {
        ((SocialApiImpl) getModel("UserModel")).getUserInfo(new Callback2<UserResponse>()
        {
            @Override
            public void callBack(boolean success, UserResponse userResponse, String msg)
            {
                // When getView() is null the reply is dropped.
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
        // The key matches the "UserModel" lookup in cancel(); the stored object must be a
        // SocialApiImpl for the cast there.
        modelHashMap.put("UserModel", models[0]);
        return modelHashMap;
    }
}
