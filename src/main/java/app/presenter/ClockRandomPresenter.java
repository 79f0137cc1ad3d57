/*
 * Serves a list of clocks with random sounds, backed by one ClockRepository under "ClockModel".
 * Two of the three requests take a list position, capture it as final and pass it back to the view
 * unchanged, so the view can update the row that started the call when the reply arrives.
 * requestRandomCancel carries no position and reports only the RandomSoundResponse.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import h.p.a.p.callback.Callback2;
import app.contract.RandomSound;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

import java.util.HashMap;

public class ClockRandomPresenter extends BasePresenter<RandomSound.View2> implements RandomSound.Presenter {

    @Override
    public void requestRandomSound(long id, int neglect, final int position) {
        ((ClockRepository) getModel("ClockModel")).openClock(id, neglect, new Callback2<ClockResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, ClockResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onClockItem(isSuccess, data, msg, position);
                }
            }
        });
    }

    @Override
    public void requestRandomCancel(int soundId) {
        ((ClockRepository) getModel("ClockModel")).fetchRandomSound(soundId, new Callback2<RandomSoundResponse>() {
            @Override
            public void callBack(boolean isSuccess, RandomSoundResponse data, String msg) {
                if (getView() != null) {
                    getView().onRandomSound(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestRandomClock(final int position) {
        ((ClockRepository) getModel("ClockModel")).fetchClocks(new Callback2<ClockResponse>() {
            @Override
            public void callBack(boolean isSuccess, ClockResponse data, String msg) {
                if (getView() != null) {
                    getView().onClock(isSuccess, data, msg, position);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new ClockRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // Index 0 must be the ClockRepository supplied by createModels, or every cast in this
        // class fails.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("ClockModel", baseModels[0]);
        return sparseArray;
    }
}
