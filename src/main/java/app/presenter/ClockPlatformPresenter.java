/*
 * Drives a clock screen from two models. A ClockRepository opens a clock by id and type, and a
 * SystemApi returns rest information through cancel(). createModels passes SystemApi first and
 * ClockRepository second, and buildModels files them under "PlatformModel" and "ClockModel" in
 * that order. Each request casts its model back to its concrete type, so the argument order and
 * the keys must stay in step.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.ClockRepository;
import app.api.social.SystemApi;
import h.p.a.p.callback.Callback2;
import app.contract.ClockList;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RestResponse;

import java.util.HashMap;

public class ClockPlatformPresenter extends BasePresenter<ClockList.View2>
        implements ClockList.Presenter
{
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelMap = new HashMap<>();
        // Index 0 is the SystemApi and index 1 the ClockRepository. Swapping the createModels
        // arguments would make both casts below throw ClassCastException.
        modelMap.put("PlatformModel", models[0]);
        modelMap.put("ClockModel", models[1]);
        return modelMap;
    }

    @Override
    public void requestClockList(long clockId, int type)
    {
        ((ClockRepository) getModel("ClockModel")).openClock
                (clockId, type, new Callback2<ClockResponse.DataBean>()
                {
                    @Override
                    public void callBack(boolean success, ClockResponse.DataBean DataBean, String msg)
                    {
                        if (getView() != null)
                            getView().onClockDetail(success, DataBean, msg);
                    }
                });
    }

    @Override
    public void cancel()
    {
        ((SystemApi) getModel("PlatformModel")).getRestInfo(new Callback2<RestResponse>()
        {
            @Override
            public void callBack(boolean success, RestResponse restResponse, String msg)
            {
                if (getView() != null)
                    getView().onRest(success, restResponse, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // The order here is platform model first, then clock model, matching indexes 0 and 1 in
        // buildModels.
        return buildModels(new SystemApi(), new ClockRepository());
    }
}
