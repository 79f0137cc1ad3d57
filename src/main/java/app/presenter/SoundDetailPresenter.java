/*
 * Sends one request for a sound id through the SoundApiImpl stored under "SoundModel" and reports
 * the outcome to a Verify view while one is attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Verify;
import app.api.social.SoundApiImpl;
import base.ui.BasePresenter;

import java.util.HashMap;

public class SoundDetailPresenter extends BasePresenter<Verify.View2> implements Verify.Presenter {

    @Override
    public void requestVerify(long sound_id) {
        ((SoundApiImpl) getModel("SoundModel")).shareSound(sound_id, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onVerified(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SoundApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Only models[0] is read, and its key must match the getModel lookup above.
        hashMap.put("SoundModel", models[0]);
        return hashMap;
    }
}
