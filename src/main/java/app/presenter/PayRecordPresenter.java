/*
 * Loads pages of payment records through SocialApiImpl and sends them to the view's onPayRecords.
 * The single model is stored under "UserModel" by buildModels and cast back to SocialApiImpl on
 * each request.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.PayRecord;
import com.meltavex.tata.bean.response.PayRecordResponse;

import java.util.HashMap;

public class PayRecordPresenter extends BasePresenter<PayRecord.View2>
        implements PayRecord.Presenter
{

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // Only one model is expected; an empty argument array throws
        // ArrayIndexOutOfBoundsException here.
        modelHashMap.put("UserModel", models[0]);
        return modelHashMap;
    }

    @Override
    public void requestPayRecords(int page)
    {
        ((SocialApiImpl) getModel("UserModel")).getPayRecords(page,
                new Callback2<PayRecordResponse>()
                {
                    @Override
                    public void callBack(boolean success, PayRecordResponse payRecordResponse, String msg)
                    {
                        // The null check keeps a reply that arrives with no view from throwing.
                        if (getView() != null)
                            getView().onPayRecords(success, payRecordResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new SocialApiImpl());
    }

}
