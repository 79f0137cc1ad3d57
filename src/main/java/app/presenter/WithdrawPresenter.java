/*
 * Handles withdrawals through a SocialApiImpl under "UserModel". requestWithdrawConfig loads the
 * WithdrawConfigResponse for onWithdrawConfig. requestWithdraw submits an amount and a type and
 * reports the String reply, together with the amount, through onWithdrawDone. No limits are
 * checked here; amount and type go to the model as given.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import app.api.social.SocialApiImpl;
import h.p.a.p.callback.Callback2;
import app.contract.Withdraw;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;

import java.util.HashMap;

public class WithdrawPresenter extends BasePresenter<Withdraw.View2> implements Withdraw.Presenter {

    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... baseModels) {
        HashMap<String, BaseModel> sparseArray = new HashMap<>();
        sparseArray.put("UserModel", baseModels[0]);
        return sparseArray;
    }

    @Override
    public void requestWithdrawConfig() {
        ((SocialApiImpl) getModel("UserModel")).getWithdrawConfig(new Callback2<WithdrawConfigResponse>() {
            @Override
            public void callBack(boolean isSuccess, WithdrawConfigResponse data, String msg) {
                if (getView() != null) {
                    getView().onWithdrawConfig(isSuccess, data, msg);
                }
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(new SocialApiImpl());
    }

    @Override
    public void requestWithdraw(final int amount, int type) {
        ((SocialApiImpl) getModel("UserModel")).withdraw(amount,type,new Callback2<String>() {
            @Override
            public void callBack(boolean isSuccess, String data, String msg) {
                if (getView() != null) {
                    getView().onWithdrawDone(isSuccess, data, msg, amount);
                }
            }
        });
    }
}
