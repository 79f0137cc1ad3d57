/*
 * Presenter with a single delete action. requestSoundDelete calls deleteDiscover on the
 * DiscoverApi stored under "DiscoverModel" and passes the String result to onSoundDone when a view
 * is attached.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Bind;
import app.api.social.DiscoverApi;

import java.util.HashMap;

public class DiscoverLinkPresenter extends BasePresenter<Bind.View2> implements Bind.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("DiscoverModel", models[0]);
        return result;
    }

    /**
     * The callback carries no id, so the view must remember which item it asked to delete if it
     * needs to remove it from a list.
     */
    @Override
    public void requestSoundDelete(long id) {
        ((DiscoverApi) getModel("DiscoverModel")).deleteDiscover(id, new Callback2<String>() {
            @Override
            public void callBack(boolean success, String data, String msg) {
                if (getView() != null)
                    getView().onSoundDone(success, data, msg);

            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new DiscoverApi());
    }
}
