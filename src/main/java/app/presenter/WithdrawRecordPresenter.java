/*
 * Pages through withdrawal records by calling SocialApiImpl.getWithdrawRecords with a page number
 * and giving the WithdrawRecordResponse to onWithdrawRecords. The single model is created in
 * createModels and kept under "UserModel", the key that the request looks up.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.WithdrawRecord;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;

import java.util.HashMap;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecord.View2> implements WithdrawRecord.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        // Index 0 must be a SocialApiImpl for the cast in requestWithdrawRecords to succeed.
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestWithdrawRecords(int pageNumber) {
        ((SocialApiImpl) getModel("UserModel")).getWithdrawRecords(pageNumber, new Callback2<WithdrawRecordResponse>() {
            @Override
            public void callBack(boolean isSuccess, WithdrawRecordResponse data, String msg) {
                if (getView() != null) {
                    getView().onWithdrawRecords(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }
}
