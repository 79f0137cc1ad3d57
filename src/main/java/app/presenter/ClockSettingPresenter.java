/*
 * Presenter that sends one clock request. requestReset passes id and shifts to the ClockRepository
 * registered as "ClockModel" by buildModels, then forwards the raw Retrofit Response to the view's
 * onReset, skipping delivery when getView() returns null.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Reset;
import app.api.social.ClockRepository;
import retrofit2.Response;

import java.util.HashMap;

public class ClockSettingPresenter extends BasePresenter<Reset.View2> implements Reset.Presenter {

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new ClockRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("ClockModel", models[0]);
        return result;
    }

    /**
     * The Response is passed on unparsed, so reading its body or status code is left to the view.
     */
    @Override
    public void requestReset(String id, String shifts) {
        ((ClockRepository) getModel("ClockModel")).wakeClocks(id, shifts, new Callback2<Response>() {
            @Override
            public void callBack(boolean success, Response data, String msg) {
                if (getView() != null)
                    getView().onReset(success, data, msg);
            }
        });
    }
}
