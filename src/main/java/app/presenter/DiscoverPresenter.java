/*
 * Fetches a page of discover entries and sets or clears the like on one entry through a single
 * DiscoverApi model, then hands each outcome to the attached view. createModels builds that model,
 * and buildModels files it under the "DiscoverModel" key, which each request method uses with
 * getModel before casting. Each callback first checks that a view is still attached, so a reply
 * that arrives with no view is dropped instead of throwing.
 */
package app.presenter;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.DiscoverList;
import app.api.social.DiscoverApi;
import base.ui.BasePresenter;
import com.meltavex.tata.bean.response.DiscoverResponse;

import java.util.HashMap;

public class DiscoverPresenter extends BasePresenter<DiscoverList.View2> implements DiscoverList.Presenter {

    @Override
    public void requestDiscoverList(int page, long sound_id) {
        ((DiscoverApi) getModel("DiscoverModel")).loadUserDiscovers(page, sound_id, new Callback2<DiscoverResponse>() {
            @Override
            public void callBack(boolean isSuccess, DiscoverResponse resultData, String errorInfo) {
                if (null != getView()) {
                    getView().onDiscoverList(isSuccess, resultData, errorInfo);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new DiscoverApi());
    }

    @Override
    public void requestDiscoverSave(boolean isSave, final long discover_id, final int position) {
        // true calls likeDiscover and false calls unlikeDiscover, and both report through
        // onDiscoverSaved.
        if (isSave) {
            ((DiscoverApi) getModel("DiscoverModel")).likeDiscover(discover_id, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        // position is never sent to the server; it comes back with the result so
                        // the view can match it to a row.
                        getView().onDiscoverSaved(isSuccess, resultData, errorInfo, position);
                    }
                }
            });
        } else {
            ((DiscoverApi) getModel("DiscoverModel")).unlikeDiscover(discover_id, new Callback2<String>() {
                @Override
                public void callBack(boolean isSuccess, String resultData, String errorInfo) {
                    if (null != getView()) {
                        getView().onDiscoverSaved(isSuccess, resultData, errorInfo, position);
                    }
                }
            });
        }
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> hashMap = new HashMap<>();
        // Only models[0] is read, so a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        hashMap.put("DiscoverModel", models[0]);
        return hashMap;
    }
}
