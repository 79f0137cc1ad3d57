/*
 * Drives the clock edit screen through one ClockRepository registered as "ClockModel". Add and
 * update requests both end in the view's onClockItem and carry the caller's isAdd flag through the
 * callback, so one handler can tell which kind of save finished. requestClockStatus echoes the
 * clock id back through onClockSaved. Each call makes a single repository request, and its result
 * is forwarded only while a view is attached.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import h.p.a.p.callback.Callback2;
import app.contract.Clock;
import com.meltavex.tata.bean.request.AddClockRequest;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

import java.util.HashMap;

public class ClockEditPresenter extends BasePresenter<Clock.View2> implements Clock.Presenter {

    @Override
    public void requestAddClock(AddClockRequest request, final boolean isAdd) {
        ((ClockRepository) getModel("ClockModel")).addClock(request, new Callback2<ClockResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, ClockResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onClockItem(isSuccess, data, msg, isAdd);
                }
            }
        });
    }

    @Override
    public void requestClockDelete(int id) {
        ((ClockRepository) getModel("ClockModel")).fetchRandomSound(id, new Callback2<RandomSoundResponse>() {
            @Override
            public void callBack(boolean isSuccess, RandomSoundResponse data, String msg) {
                if (getView() != null) {
                    getView().onRandomSound(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestClockStatus(final long id) {
        ((ClockRepository) getModel("ClockModel")).deleteClock(id, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String data, String msg) {
                if (getView() != null) {
                    getView().onClockSaved(isSuccess, data, msg, id);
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
        // Only index 0 is read, so extra models are ignored; a call with no arguments throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("ClockModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestEditClock(AddClockRequest request, final boolean isAdd) {
        ((ClockRepository) getModel("ClockModel")).updateClock(request, new Callback2<ClockResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, ClockResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onClockItem(isSuccess, data, msg, isAdd);
                }
            }
        });
    }
}
