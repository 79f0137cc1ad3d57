/*
 * Presenter that loads the sound system data. requestSoundSystem asks the ClockRepository under
 * "ClockModel" for a SoundSystemResponse and gives it to onSoundSystem when a view is attached.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.SoundSystem;
import app.api.social.ClockRepository;
import com.meltavex.tata.bean.response.SoundSystemResponse;

import java.util.HashMap;

public class SoundSystemPresenter extends BasePresenter<SoundSystem.View> implements SoundSystem.Presenter {

    /**
     * Only models[0] is used; createModels passes a single ClockRepository, so the cast in
     * requestSoundSystem holds.
     */
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("ClockModel", models[0]);
        return result;
    }

    /**
     * No arguments are sent, so each call fetches the full response, and repeated calls each issue
     * a new request.
     */
    @Override
    public void requestSoundSystem() {
        ((ClockRepository) getModel("ClockModel")).fetchSoundSystem(new Callback2<SoundSystemResponse>() {
            @Override
            public void callBack(boolean success, SoundSystemResponse data, String msg) {
                if (getView() != null)
                    getView().onSoundSystem(success, data, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new ClockRepository());
    }
}
