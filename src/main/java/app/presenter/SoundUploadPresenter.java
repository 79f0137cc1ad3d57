/*
 * Uploads a sound post built from a title, content and sound type, with or without images, and
 * reports the outcome to a TextContract view through onTextResult. buildModels files its one
 * SoundApiImpl under "SoundModel".
 */
package app.presenter;

import android.text.TextUtils;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.TextContract;
import app.api.social.SoundApiImpl;
import base.ui.BasePresenter;

import java.util.HashMap;

public class SoundUploadPresenter extends BasePresenter<TextContract.TextView2> implements TextContract.TextPresenter {

    @Override
    public void submitText(String title, String content, String localImages, int sound_type) {
        // A null or zero-length localImages selects uploadSound, which takes no images argument.
        // Any other value, even whitespace, goes whole to uploadSoundWithImage. Each branch drops
        // its result if no view is attached.
        if (TextUtils.isEmpty(localImages)) {
            ((SoundApiImpl) getModel("SoundModel")).uploadSound(title, content, sound_type, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onTextResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        } else {
            ((SoundApiImpl) getModel("SoundModel")).uploadSoundWithImage(title, content, localImages, sound_type, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onTextResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        }
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SoundApiImpl());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Only models[0] is read, so createModels must supply the SoundApiImpl.
        hashMap.put("SoundModel", models[0]);
        return hashMap;
    }
}
