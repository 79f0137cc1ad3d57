/*
 * Runs a two-step phone change through one GetsetRepository. checkPhoneCode verifies a code, and
 * its reply is paired with the phone number from the request. changePhone then submits the change.
 * Each step reports to its own view method, and both read the repository from the "AnchorModel"
 * key that buildModels fills. This presenter does not enforce the order of the two steps.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.GetsetRepository;
import h.p.a.p.callback.Callback2;
import app.contract.PhoneChange;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.response.ChangePhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;

import java.util.HashMap;

public class PhoneChangePresenter extends BasePresenter<PhoneChange.View2>
        implements PhoneChange.Presenter
{
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models)
    {
        HashMap<String, BaseModel> modelHashMap = new HashMap<>();
        // The GetsetRepository from createModels must be models[0] for the casts in both request
        // methods to succeed.
        modelHashMap.put("AnchorModel", models[0]);
        return modelHashMap;
    }

    @Override
    public void requestCheckPhone(final CheckPhoneCodeRequest request)
    {
        ((GetsetRepository) getModel("AnchorModel")).checkPhoneCode(request,
                new Callback2<CheckPhoneCodeResponse>()
                {
                    @Override
                    public void callBack(boolean success, CheckPhoneCodeResponse checkPhoneCodeResponse, String msg)
                    {
                        if (getView() != null)
                            getView().onCheckPhone(success, checkPhoneCodeResponse, msg, request.getPhone());
                    }
                });
    }

    @Override
    public void requestChangePhone(ChangePhoneRequest request)
    {
        ((GetsetRepository) getModel("AnchorModel")).changePhone(request,
                new Callback2<ChangePhoneResponse>()
                {
                    @Override
                    public void callBack(boolean success, ChangePhoneResponse changePhoneResponse, String msg)
                    {
                        if (getView() != null)
                            getView().onChangePhone(success, changePhoneResponse, msg);
                    }
                });
    }

    @Override
    public HashMap<String, BaseModel> createModels()
    {
        // Only one repository is built; both phone steps share it.
        return buildModels(new GetsetRepository());
    }
}
