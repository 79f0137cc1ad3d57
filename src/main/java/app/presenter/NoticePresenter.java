/*
 * Loads notice pages and single notices through a SystemApi under "PlatformModel".
 * requestNoticeRead fetches one notice by id with getNotice and returns it with the caller's list
 * position and isRead flag, so the view can update that row. requestNoticeList forwards a whole
 * page to onNotices.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.Notices;
import com.meltavex.tata.bean.response.NoticesResponse;

import java.util.HashMap;

public class NoticePresenter extends BasePresenter<Notices.View2> implements Notices.Presenter {

    @Override
    public void requestNoticeRead(long id, final int position, final boolean isRead) {
        ((SystemApi) getModel("PlatformModel")).getNotice(id, new Callback2<NoticesResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, NoticesResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onNoticeItem(isSuccess, data, msg, position, isRead);
                }
            }
        });
    }

    @Override
    public void requestNoticeList(int pageNumber) {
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
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SystemApi());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The key must match both getModel lookups above.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("PlatformModel", baseModels[0]);
        return sparseArray;
    }
}
