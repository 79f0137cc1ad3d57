/*
 * Connects the clock detail view to two models: a ClockRepository under "ClockModel" and a
 * SystemApi under "PlatformModel", both put in the map by buildModels when createModels runs. Each
 * request method looks up its model by key, casts it, starts one model call and passes an
 * anonymous Callback2 that forwards the success flag, payload and message unchanged to a single
 * view method. No state is kept between calls beyond the model map, so the requests are
 * independent and may be issued in any order.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.ClockDetail;
import com.meltavex.tata.bean.ClockTagResponse;
import com.meltavex.tata.bean.response.ClockDetailResponse;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class ClockDetailPresenter extends BasePresenter<ClockDetail.View> implements ClockDetail.Presenter {

    @Override
    public void requestClockTag(long id, String name, int random) {
        ((ClockRepository) getModel("ClockModel")).commentSound(id, name, random, new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String data, String msg) {
                // When getView() returns null the reply is dropped, which avoids a
                // NullPointerException if no view is attached when the callback runs.
                if (getView() != null) {
                    getView().onClockCreated(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestClockDetail(long id, int isMyself) {
        ((ClockRepository) getModel("ClockModel")).openClock(id, isMyself, new Callback2<ClockResponse.DataBean>() {
            @Override
            public void callBack(boolean isSuccess, ClockResponse.DataBean data, String msg) {
                if (getView() != null) {
                    getView().onClockItem(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestClockPage(int id, int pageNumber) {
        ((ClockRepository) getModel("ClockModel")).fetchClockTags(id,pageNumber,new Callback2<List<ClockTagResponse>>(){
            @Override
            public void callBack(boolean isSuccess, List<ClockTagResponse> data, String msg) {
                if (getView() != null) {
                    getView().onClockTags(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        // Argument order matters: buildModels reads index 0 as "ClockModel" and index 1 as
        // "PlatformModel", so swapping them would make the casts in the request methods throw
        // ClassCastException.
        return buildModels(new ClockRepository(), new SystemApi());
    }

    @Override
    public void requestClockCreate(String name, String description) {
        ((ClockRepository) getModel("ClockModel")).wakeClocks(name, description, new Callback2<Response>() {
            @Override
            public void callBack(boolean isSuccess, Response data, String msg) {
                if (getView() != null) {
                    getView().onSubmit(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void cancel() {
        ((SystemApi) getModel("PlatformModel")).getSysBlacklist(new Callback2<SysBlackResponse>() {
            @Override
            public void callBack(boolean isSuccess, SysBlackResponse data, String msg) {
                if (getView() != null) {
                    getView().onSysBlack(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public void requestClockUpdate(long id, long pageNumber, long soundId) {
        ((ClockRepository) getModel("ClockModel")).fetchClockDetail(id, pageNumber, soundId, new Callback2<ClockDetailResponse>() {
            @Override
            public void callBack(boolean isSuccess, ClockDetailResponse data, String msg) {
                if (getView() != null) {
                    getView().onClockDetail(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // The keys are fixed strings that must match the getModel lookups exactly. Called with
        // fewer than two models, baseModels[1] throws ArrayIndexOutOfBoundsException.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("ClockModel", baseModels[0]);
        sparseArray.put("PlatformModel", baseModels[1]);
        return sparseArray;
    }
}
