/*
 * Fetches a balance of a given type through SocialApiImpl and sends the result to the view's
 * onBalance. buildModels stores the single model under "UserModel", and requestBalance reads it
 * back by that key and casts it to SocialApiImpl.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.Balance;
import com.meltavex.tata.bean.response.AllBalanceResponse;

import java.util.HashMap;

public class BalancePresenter extends BasePresenter<Balance.View2>
        implements Balance.Presenter
{

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // Only models[0] is read, so createModels must pass the SocialApiImpl first; an empty
        // array throws ArrayIndexOutOfBoundsException.
        modelHashMap.put("UserModel", models[0]);
        return modelHashMap;
    }

    @Override
    public void requestBalance(int type)
    {
        ((SocialApiImpl) getModel("UserModel")).getBalance(type,
                new Callback2<AllBalanceResponse>()
                {
                    @Override
                    public void callBack(boolean success, AllBalanceResponse balanceResponse, String msg)
                    {
                        // The result is dropped when getView() returns null.
                        if (getView() != null)
                            getView().onBalance(success, balanceResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        return buildModels(new SocialApiImpl());
    }

}
