/*
 * Pages through gift log entries by calling SocialApiImpl.getGiftLog with a page number and id and
 * handing the GiftLogResponse to onGiftLog. The single model is created in createModels and kept
 * under "UserModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.GiftLog;
import com.meltavex.tata.bean.response.GiftLogResponse;

import java.util.HashMap;

public class GiftLogPresenter extends BasePresenter<GiftLog.View2> implements GiftLog.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The key must match the "UserModel" lookup in requestGiftLog.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestGiftLog(int pageNumber, int id) {
        ((SocialApiImpl) getModel("UserModel")).getGiftLog(pageNumber, id, new Callback2<GiftLogResponse>() {
            @Override
            public void callBack(boolean isSuccess, GiftLogResponse data, String msg) {
                if (getView() != null) {
                    getView().onGiftLog(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }
}
