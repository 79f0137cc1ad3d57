/*
 * Loads pages of the user's own orders from a GetsetRepository and passes each page to
 * onMyGetSetOrder. buildModels stores the repository that createModels builds under "AnchorModel",
 * the key that requestMyGetSetOrder reads back.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.MyGetSetOrder;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;

import java.util.HashMap;

public class MyOrdersPresenter extends BasePresenter<MyGetSetOrder.View2>
        implements MyGetSetOrder.Presenter
{
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // models[0] must be a GetsetRepository because requestMyGetSetOrder casts it to that type.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }

    @Override
    public void requestMyGetSetOrder(int page)
    {
        ((GetsetRepository) getModel("AnchorModel")).fetchMyOrders(page,
                new Callback2<MyGetsetorderResponse>()
                {
                    @Override
                    public void callBack(boolean success, MyGetsetorderResponse myGetsetorderResponse, String msg)
                    {
                        // No view means the page is dropped; a later request must fetch it again.
                        if (getView() != null)
                            getView().onMyGetSetOrder(success, myGetsetorderResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new GetsetRepository());
    }
}
