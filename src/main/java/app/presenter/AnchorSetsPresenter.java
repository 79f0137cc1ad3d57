/*
 * Passes a list request object and a tag-name fetch to a single GetsetRepository, and sends each
 * outcome to the matching view method. Both calls look up the repository by the "AnchorModel" key,
 * which buildModels fills from the one instance createModels supplies.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.GetSets;
import com.meltavex.tata.bean.request.GetSetsRequest;
import com.meltavex.tata.bean.response.GetsetsResponse;

import java.util.HashMap;
import java.util.List;

public class AnchorSetsPresenter extends BasePresenter<GetSets.View2>
        implements GetSets.Presenter
{
    @Override
    public void requestGetSets(GetSetsRequest request)
    {
        ((GetsetRepository) getModel("AnchorModel")).getGetsets(request, new Callback2<GetsetsResponse>()
        {
            @Override
            public void callBack(boolean success, GetsetsResponse pageInfo, String msg)
            {
                // getView() is checked because it can be null when the reply arrives; in that case
                // the page result is dropped silently.
                if (getView() != null)
                    getView().onGetSets(success, pageInfo, msg);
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
        // The argument order must match the index buildModels reads, here only models[0].
        return buildModels(new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // If the key differs from the "AnchorModel" string used by the two requests, the lookup
        // does not find this model and the casts above fail.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }
}
