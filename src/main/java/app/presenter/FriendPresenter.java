/*
 * Loads friend lists page by page and fetches the system blacklist, then reports to a
 * FriendContract view. Two models back it: buildModels stores its first argument as "UserModel"
 * and its second as "PlatformModel". The argument order in createModels therefore decides whether
 * each method's cast succeeds. Every callback forwards its result only while getView is non-null.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.FriendContract;
import app.api.social.SocialApiImpl;
import app.api.social.SystemApi;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.FriendResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;

import java.util.HashMap;

public class FriendPresenter extends BasePresenter<FriendContract.FriendView> implements FriendContract.FriendPresenter {

    @Override
    public void updateFriendState(int page, int type) {
        // type 1 selects getFollowers, which takes no type. Any other value goes to getFriendList
        // together with type. Both paths report through onFriendResult.
        if (type == 1) {
            ((SocialApiImpl) getModel("UserModel")).getFollowers(page, new Callback2<FriendResponse>() {
                @Override
                public void callBack(boolean isSuccess, FriendResponse resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onFriendResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        } else {
            ((SocialApiImpl) getModel("UserModel")).getFriendList(page, type, new Callback2<FriendResponse>() {
                @Override
                public void callBack(boolean isSuccess, FriendResponse resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onFriendResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        }
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl(), new SystemApi());
    }

    @Override
    public void deleteFriend(long userId) {
        ((SystemApi) getModel("PlatformModel")).getSysBlacklist(new Callback2<SysBlackResponse>() {
            @Override
            public void callBack(boolean isSuccess, SysBlackResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onSysBlackResult(isSuccess, resultData, errorInfo, userId);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // The keys must match the getModel strings above, and passing fewer than two models throws
        // ArrayIndexOutOfBoundsException.
        hashMap.put("UserModel", models[0]);
        hashMap.put("PlatformModel", models[1]);
        return hashMap;
    }
}
