/*
 * Backs the home screen with three models, registered in this order by createModels: SocialApiImpl
 * as "UserModel", SystemApi as "PlatformModel" and ClockRepository as "ClockModel". Each request
 * method makes one model call and passes its result to one view callback. requestNotices loads
 * user info into onUser, requestRest loads the system blacklist into onSysBlack, requestRestList
 * loads notices into onNotices, requestVersion loads rest info into onRest and requestBlackRemove
 * runs checkVersion into onVersion. Only requestUserInfo carries extra state: it echoes the clock
 * id back with onPosted.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import app.api.social.SocialApiImpl;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.AppInfo;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.VersionResponse;

import java.util.HashMap;

public class HomePresenter extends BasePresenter<AppInfo.View2> implements AppInfo.Presenter {

    @Override
    public void requestNotices() {
        ((SocialApiImpl) getModel("UserModel")).getUserInfo(new Callback2<UserResponse>() {
            @Override
            public void callBack(boolean isSuccess, UserResponse data, String msg) {
                if (getView() != null) {
                    getView().onUser(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestRest() {
        ((SystemApi) getModel("PlatformModel")).getSysBlacklist(new Callback2<SysBlackResponse>() {
            @Override
            public void callBack(boolean isSuccess, SysBlackResponse data, String msg) {
                if (getView() != null) {
                    getView().onSysBlack(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestRestList(int pageNumber) {
        ((SystemApi) getModel("PlatformModel")).getNotices(pageNumber, new Callback2<NoticesResponse>() {
            @Override
            public void callBack(boolean isSuccess, NoticesResponse data, String msg) {
                if (getView() != null) {
                    getView().onNotices(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestVersion() {
        ((SystemApi) getModel("PlatformModel")).getRestInfo(new Callback2<RestResponse>() {
            @Override
            public void callBack(boolean isSuccess, RestResponse data, String msg) {
                if (getView() != null) {
                    getView().onRest(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        // This order binds to buildModels indexes 0, 1 and 2; reordering it would break the casts
        // in every request method.
        return buildModels(new SocialApiImpl(), new SystemApi(), new ClockRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // A call with fewer than three models throws ArrayIndexOutOfBoundsException before the map
        // is returned.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        sparseArray.put("PlatformModel", baseModels[1]);
        sparseArray.put("ClockModel", baseModels[2]);
        return sparseArray;
    }

    @Override
    public void requestUserInfo(final long clockId, long soundId) {
        ((ClockRepository) getModel("ClockModel")).setWakeClock(clockId, soundId, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String data, String msg) {
                if (getView() != null) {
                    getView().onPosted(isSuccess, data, msg, clockId);
                }
            }
        });
    }

    @Override
    public void requestBlackRemove(int id) {
        ((SystemApi) getModel("PlatformModel")).checkVersion(id, new Callback2<VersionResponse>() {
            @Override
            public void callBack(boolean isSuccess, VersionResponse data, String msg) {
                if (getView() != null) {
                    getView().onVersion(isSuccess, data, msg);
                }
            }
        });
    }
}
