/*
 * Pages through the user's voice entries by calling SocialApiImpl.getMyVoices with a page number
 * and id and giving the MyVoiceResponse to onMyVoice. The single model is created in createModels
 * and kept under "UserModel".
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.MyVoice;
import com.meltavex.tata.bean.response.MyVoiceResponse;

import java.util.HashMap;

public class MyVoicePresenter extends BasePresenter<MyVoice.View2> implements MyVoice.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The key must match the "UserModel" lookup in requestMyVoice.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestMyVoice(int pageNumber, int id) {
        ((SocialApiImpl) getModel("UserModel")).getMyVoices(pageNumber, id, new Callback2<MyVoiceResponse>() {
            @Override
            public void callBack(boolean isSuccess, MyVoiceResponse data, String msg) {
                if (getView() != null) {
                    getView().onMyVoice(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }
}
