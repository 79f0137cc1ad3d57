/*
 * Fetches one page of sound tips through the SoundApiImpl stored under "SoundModel" and forwards
 * the outcome to a SoundTip view when one is attached.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.SoundTip;
import app.api.social.SoundApiImpl;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.SoundTipResponse;

import java.util.HashMap;

public class SoundTipPresenter extends BasePresenter<SoundTip.View2> implements SoundTip.Presenter {

    @Override
    public void requestSoundTip(int page) {
        ((SoundApiImpl) getModel("SoundModel")).loadSoundTip(page, new Callback2<SoundTipResponse>() {
            @Override
            public void callBack(boolean isSuccess, SoundTipResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onSoundTip(isSuccess, resultData, errorInfo);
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
        // Only models[0] is read.
        hashMap.put("SoundModel", models[0]);
        return hashMap;
    }
}
