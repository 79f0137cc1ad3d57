/*
 * Presenter for the recharge screen. It lists recharge types and amounts through the SocialApiImpl
 * under "UserModel" and starts a payment through the PayApi under "PayModel". The view usually
 * loads types and amounts first, then passes the chosen ids to requestRecharge, which routes by
 * typeId to Alipay or WeChat Pay. Each result reaches its View2 callback only while a view is
 * attached.
 */
package app.presenter;

import base.ui.BasePresenter;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.contract.Recharge;
import app.api.social.PayApi;
import app.api.social.SocialApiImpl;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;
import com.meltavex.tata.bean.response.RechargeAmountResponse;
import com.meltavex.tata.bean.response.RechargeTypeResponse;

import java.util.HashMap;

public class RechargePresenter extends BasePresenter<Recharge.View2> implements Recharge.Presenter {
    /**
     * Fetches the available payment types. The ids in this response are what requestRecharge later
     * compares against 10 and 20.
     */
    @Override
    public void requestRechargeTypes() {
        ((SocialApiImpl) getModel("UserModel")).getRechargeTypes(new Callback2<RechargeTypeResponse>() {
            @Override
            public void callBack(boolean success, RechargeTypeResponse data, String msg) {
                if (getView() != null)
                    getView().onRechargeType(success, data, msg);
            }
        });
    }

    @Override
    public void requestRechargeAmounts() {
        ((SocialApiImpl) getModel("UserModel")).getRechargeAmounts(new Callback2<RechargeAmountResponse>() {
            @Override
            public void callBack(boolean success, RechargeAmountResponse data, String msg) {
                if (getView() != null)
                    getView().onRechargeAmount(success, data, msg);
            }
        });
    }

    @Override
    public HashMap<String, BaseModel> createModels() {
        return buildModels(
                new SocialApiImpl(),
                new PayApi()
        );
    }

    /**
     * models[0] must be the SocialApiImpl and models[1] the PayApi, matching createModels.
     * Swapping them makes the casts in the request methods fail with ClassCastException.
     */
    @Override
    public HashMap<String, BaseModel> buildModels(BaseModel... models) {
        HashMap<String, BaseModel> result = new HashMap<>();
        result.put("UserModel", models[0]);
        result.put("PayModel", models[1]);
        return result;
    }

    /**
     * Any typeId other than 10 or 20 sends no request, and the view never gets a callback.
     * position is final so both callbacks can return it; for example, typeId 20 with position 2
     * ends in onWeChat(..., 2).
     */
    @Override
    public void requestRecharge(int typeId, int amountId, final int position) {
        // type 10 pays through Alipay, type 20 through WeChat Pay
        if (typeId == 10) {
            ((PayApi) getModel("PayModel")).payByAlipay(typeId, amountId, new Callback2<PayAlipayResponse>() {
                @Override
                public void callBack(boolean success, PayAlipayResponse data, String msg) {
                    if (getView() != null)
                        getView().onAlipay(success, data, msg, position);
                }
            });
        } else if (typeId == 20) {
            ((PayApi) getModel("PayModel")).payByWeChat(typeId, amountId, new Callback2<PayWeChatResponse>() {
                @Override
                public void callBack(boolean success, PayWeChatResponse data, String msg) {
                    if (getView() != null)
                        getView().onWeChat(success, data, msg, position);
                }
            });
        }
    }
}
