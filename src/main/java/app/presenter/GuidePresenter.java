/*
 * Requests guide data from the SystemApi stored under "PlatformModel" and passes the result to a
 * GuideContract view, dropping it if no view is attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.GuideContract;
import app.api.social.SystemApi;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.GuideResponse;

import java.util.HashMap;

public class GuidePresenter extends BasePresenter<GuideContract.GuideView> implements GuideContract.GuidePresenter {

    @Override
    public void skipGuide() {
        ((SystemApi) getModel("PlatformModel")).getGuide(new Callback2<GuideResponse>() {
            @Override
            public void callBack(boolean isSuccess, GuideResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onGuideResult(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SystemApi());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Only models[0] is read, so createModels must pass the SystemApi first.
        hashMap.put("PlatformModel", models[0]);
        return hashMap;
    }
}
