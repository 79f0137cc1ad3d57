/*
 * Serves an order screen with two separate calls on one GetsetRepository. One sends an order
 * request to fetchGetsetPhone and reports to onGetSetPhone. The other pages through orders with
 * fetchOrders and reports to onGetSetOrder. The two calls share only the model map built by
 * createModels and buildModels, so they can be made in any order, and each reply goes to its own
 * view method.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.GetSetOrder;
import com.meltavex.tata.bean.request.GetsetorderRequest;
import com.meltavex.tata.bean.response.GetsetPhoneResponse;
import com.meltavex.tata.bean.response.GetsetorderResponse;

import java.util.HashMap;

public class GetSetOrderPresenter extends BasePresenter<GetSetOrder.View2>
        implements GetSetOrder.Presenter
{
    @Override
    public void requestGetSetOrder(GetsetorderRequest request)
    {
        ((GetsetRepository) getModel("AnchorModel")).fetchGetsetPhone(request,
                new Callback2<GetsetPhoneResponse>()
                {
                    @Override
                    public void callBack(boolean success, GetsetPhoneResponse getsetPhoneResponse, String msg)
                    {
                        // getView() can be null when the reply comes back; the result is then
                        // discarded.
                        if (getView() != null)
                            getView().onGetSetPhone(success, getsetPhoneResponse, msg);
                    }
                });
    }

    @Override
    public void requestOrderPage(int page, int pageSize)
    {
        ((GetsetRepository) getModel("AnchorModel")).fetchOrders(page, pageSize,
                new Callback2<GetsetorderResponse>()
                {
                    @Override
                    public void callBack(boolean success, GetsetorderResponse getsetorderResponse, String msg)
                    {
                        // Page results always go to onGetSetOrder, whatever the success flag.
                        if (getView() != null)
                            getView().onGetSetOrder(success, getsetorderResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new GetsetRepository());
    }

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // The single repository sits under "AnchorModel", which both request methods read.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }
}
