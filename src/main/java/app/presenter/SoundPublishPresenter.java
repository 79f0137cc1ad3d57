/*
 * Submits a sound post with a title, content and type, choosing between a plain upload and an
 * upload with images. The String result goes to a ReplyContract view. buildModels stores the
 * single SoundApiImpl under "SoundModel".
 */
package app.presenter;

import android.text.TextUtils;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.ReplyContract;
import app.api.social.SoundApiImpl;
import base.ui.BasePresenter;

import java.util.HashMap;

public class SoundPublishPresenter extends BasePresenter<ReplyContract.ReplyView> implements ReplyContract.ReplyPresenter {

    @Override
    public void submitReply(String title, String content, String localImages, int sound_type) {
        // TextUtils.isEmpty treats both null and zero-length strings as "no images", and either
        // one selects uploadSound without sending localImages. Any other value goes whole to
        // uploadSoundWithImage. Both branches report through onReplyResult, so the view cannot
        // tell which one ran.
        if (TextUtils.isEmpty(localImages)) {
            ((SoundApiImpl) getModel("SoundModel")).uploadSound(title, content, sound_type, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onReplyResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        } else {
            ((SoundApiImpl) getModel("SoundModel")).uploadSoundWithImage(title, content, localImages, sound_type, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onReplyResult(isSuccess, resultData, errorInfo);
                    }
                }
            });
        }
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        hashMap.put("SoundModel", models[0]);
        return hashMap;
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SoundApiImpl());
    }
}
