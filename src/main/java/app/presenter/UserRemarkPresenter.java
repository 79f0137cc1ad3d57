/*
 * Saves a note for a user through the SocialApiImpl stored under "UserModel" and reports the
 * String result to a BindContract view while one is attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.BindContract;
import app.api.social.SocialApiImpl;
import base.ui.BasePresenter;

import java.util.HashMap;

public class UserRemarkPresenter extends BasePresenter<BindContract.BindView2> implements BindContract.BindPresenter {

    @Override
    public void bindPhone(long userId, String note) {
        ((SocialApiImpl) getModel("UserModel")).addComment(userId, note, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onBindResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        hashMap.put("UserModel", models[0]);
        return hashMap;
    }
}
