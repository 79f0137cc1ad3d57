/*
 * Sends the view's two requests to one GetsetRepository and passes each result back through the
 * view contract. One request loads details for a user id, and cancel() loads a list of tag
 * strings. createModels builds the repository, and buildModels stores it under the "AnchorModel"
 * key that both requests read back through getModel.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.GetSetsList;
import com.meltavex.tata.bean.response.GetsetsResponse;

import java.util.HashMap;
import java.util.List;

public class AnchorDetailPresenter extends BasePresenter<GetSetsList.View2>
        implements GetSetsList.Presenter
{
    @Override
    public void requestGetSetsDetail(long userId)
    {
        ((GetsetRepository) getModel("AnchorModel")).getGetsetDetail(userId, new Callback2<GetsetsResponse>()
        {
            @Override
            public void callBack(boolean success, GetsetsResponse getsets, String msg)
            {
                // getView() can return null; the null check drops the result instead of throwing a
                // NullPointerException.
                if (getView() != null)
                    getView().onGetSets(success, getsets, msg);
            }
        });
    }

    @Override
    public void cancel()
    {
        ((GetsetRepository) getModel("AnchorModel")).fetchTags(new Callback2<List<String>>()
        {
            @Override
            public void callBack(boolean success, List<String> strings, String msg)
            {
                if (getView() != null)
                    getView().onGetSetsNames(success, strings, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // Exactly one model is passed, matching the single models[0] read in buildModels.
        return buildModels(new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // This key must equal the string passed to getModel above; an empty argument array makes
        // models[0] throw ArrayIndexOutOfBoundsException.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }
}
