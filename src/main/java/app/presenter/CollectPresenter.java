/*
 * Presenter for the collected-sounds list. requestCollectSound asks the SocialApiImpl stored under
 * "UserModel" for one page and passes the CollectSoundResponse to onCollectSound when a view is
 * attached. buildModels must map models[0] to that key, or the cast in requestCollectSound fails.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.CollectSound;
import app.api.social.SocialApiImpl;
import com.meltavex.tata.bean.response.CollectSoundResponse;

import java.util.HashMap;

public class CollectPresenter extends BasePresenter<CollectSound.View2> implements CollectSound.Presenter {
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("UserModel", models[0]);
        return result;
    }

    /**
     * pageNumber goes to getCollectedSounds unchanged. The view tracks which page it asked for,
     * because the callback does not carry it.
     */
    @Override
    public void requestCollectSound(int pageNumber) {
        ((SocialApiImpl) getModel("UserModel")).getCollectedSounds(pageNumber, new Callback2<CollectSoundResponse>() {
            @Override
            public void callBack(boolean success, CollectSoundResponse data, String msg) {
                if (getView() != null)
                    getView().onCollectSound(success, data, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }
}
