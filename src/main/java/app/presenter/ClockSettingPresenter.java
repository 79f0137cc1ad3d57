package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Reset;
import app.api.social.ClockRepository;
import p.r_2;

import java.util.HashMap;

/**
 * Sends reset requests through the ClockRepository stored under "ClockModel".
 */
public class ClockSettingPresenter extends BasePresenter<Reset.View> implements Reset.Presenter {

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
     * id and shifts are passed to wakeClocks as strings, unparsed. The reply goes to onReset
     * unchanged.
     */
    @Override
    public void requestReset(String id, String shifts) {
        ((ClockRepository) getModel("ClockModel")).wakeClocks(id, shifts, new Callback2<r_2>() {
            @Override
            public void callBack(boolean success, r_2 data, String msg) {
                if (getView() != null)
                    getView().onReset(success, data, msg);
            }
        });
    }
}
