/*
 * Fetches time data for an id and a time string from a GetsetRepository and passes the result to
 * onTimes. The repository from createModels is stored under "AnchorModel" by buildModels and read
 * back by that key.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.Times;
import com.meltavex.tata.bean.response.TimesResponse;

import java.util.HashMap;

public class TimesPresenter extends BasePresenter<Times.View2>
        implements Times.Presenter
{
    @Override
    public void requestTimes(long id, String time)
    {
        ((GetsetRepository) getModel("AnchorModel")).fetchTimes(id, time,
                new Callback2<TimesResponse>()
                {
                    @Override
                    public void callBack(boolean success, TimesResponse timesResponse, String msg)
                    {
                        // A reply that arrives when getView() returns null is dropped.
                        if (getView() != null)
                            getView().onTimes(success, timesResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // models[0] must be a GetsetRepository; an empty array throws
        // ArrayIndexOutOfBoundsException.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new GetsetRepository());
    }

}
