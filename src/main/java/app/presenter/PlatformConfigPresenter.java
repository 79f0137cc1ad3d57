/*
 * Fetches platform configuration through a SystemApi stored under "PlatformModel" and passes the
 * ConfigsResponse to the view's onConfig. The fetch is started by release(), the method this
 * presenter implements from Config.Listener.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.Config;
import com.meltavex.tata.bean.response.ConfigsResponse;

import java.util.HashMap;

public class PlatformConfigPresenter extends BasePresenter<Config.View2> implements Config.Listener {

    @Override
    public void release() {
        ((SystemApi) getModel("PlatformModel")).getConfigs(new Callback2<ConfigsResponse>() {
            @Override
            public void callBack(boolean isSuccess, ConfigsResponse data, String msg) {
                if (getView() != null) {
                    getView().onConfig(isSuccess, data, msg);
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
        // Index 0 must be the SystemApi supplied by createModels, or the cast in release fails.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("PlatformModel", baseModels[0]);
        return sparseArray;
    }
}
