/*
 * Loads one notice by id through SystemApi.getNotice and passes the resulting
 * NoticesResponse.DataBean to onNoticeDetail. The SystemApi is the only model; createModels
 * creates it and buildModels stores it under "PlatformModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.NoticeDetail;
import com.meltavex.tata.bean.response.NoticesResponse;

import java.util.HashMap;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetail.View2> implements NoticeDetail.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // Index 0 must be a SystemApi for the cast in requestNoticeDetail to succeed.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("PlatformModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestNoticeDetail(long id) {
        ((SystemApi) getModel("PlatformModel")).getNotice(id, new Callback2<NoticesResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, NoticesResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onNoticeDetail(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SystemApi());
    }
}
