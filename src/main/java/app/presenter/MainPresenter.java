/*
 * Connects an account screen to four models: SocialApiImpl for user data and follow state,
 * ImageApiImpl for uploads, SystemApi for the blacklist, and GetsetRepository for detail lookups.
 * createModels passes them in that order, and buildModels assigns them by index to "UserModel",
 * "UploadModel", "PlatformModel" and "AnchorModel". Each request method takes one model by key,
 * casts it and starts one call. Its callback passes the success flag, payload and message to a
 * separate view method, but only while getView() is not null.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import app.api.social.ImageApiImpl;
import app.api.social.SocialApiImpl;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.Account;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UploadImgResponse;
import com.meltavex.tata.bean.response.UserResponse;

import java.util.HashMap;

public class MainPresenter extends BasePresenter<Account.View2>
        implements Account.Presenter
{
    @Override
    public void requestAccountInfo(long userId)
    {
        ((GetsetRepository) getModel("AnchorModel")).getGetsetDetail(userId,
                new Callback2<GetsetsResponse>()
                {
                    @Override
                    public void callBack(boolean success, GetsetsResponse getsetsResponse, String msg)
                    {
                        if (getView() != null)
                            getView().onGetSets(success, getsetsResponse, msg);
                    }
                });
    }

    @Override
    public void cancel()
    {
        ((SystemApi) getModel("PlatformModel")).getSysBlacklist(new Callback2<SysBlackResponse>()
        {
            @Override
            public void callBack(boolean success, SysBlackResponse sysBlackResponse, String msg)
            {
                if (getView() != null)
                    getView().onSysBlack(success, sysBlackResponse, msg);
            }
        });
    }

    @Override
    public void requestSetStatus(boolean isFollow, long userId, final int position)
    {
        // isFollow is the current state, so true calls unfollow and false calls follow. For
        // example, isFollow=true, userId=42 and position=3 call unfollow(42), and the reply
        // reaches onBindDone(success, s, msg, 3).
        if (isFollow)
            ((SocialApiImpl) getModel("UserModel")).unfollow(userId, new Callback2<String>()
            {
                @Override
                public void callBack(boolean success, String s, String msg)
                {
                    if (getView() != null)
                        getView().onBindDone(success, s, msg, position);
                }
            });
        else
            ((SocialApiImpl) getModel("UserModel")).follow(userId, new Callback2<String>()
            {
                @Override
                public void callBack(boolean success, String s, String msg)
                {
                    if (getView() != null)
                        getView().onBindDone(success, s, msg, position);
                }
            });
    }

    @Override
    public void requestFollow(long userId)
    {
        ((SocialApiImpl) getModel("UserModel")).getUserById(userId, new Callback2<UserResponse>()
        {
            @Override
            public void callBack(boolean b, UserResponse userResponse, String s)
            {
                if (getView() != null)
                    getView().onUser(b, userResponse, s);
            }
        });
    }

    @Override
    public void requestBindPhone(String s, int i)
    {
        ((ImageApiImpl) getModel("UploadModel")).uploadImage(s, i, new Callback2<UploadImgResponse>()
        {
            @Override
            public void callBack(boolean success, UploadImgResponse uploadImgResponse, String msg)
            {
                if (getView() != null)
                    getView().onUpload(success, uploadImgResponse, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // This order, user, upload, platform then anchor, must match indexes 0 to 3 in
        // buildModels.
        return buildModels(new SocialApiImpl(), new ImageApiImpl(),
                new SystemApi(), new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        modelHashMap.put("UserModel", models[0]);
        modelHashMap.put("UploadModel", models[1]);
        modelHashMap.put("PlatformModel", models[2]);
        // Passing fewer than four models throws ArrayIndexOutOfBoundsException at the first
        // missing index.
        modelHashMap.put("AnchorModel", models[3]);
        return modelHashMap;
    }
}
