/*
 * Top-up contract. It lists the recharge types and amounts and then places a recharge. The view
 * receives the type list, the amount list, and a WeChat or Alipay payment response, each payment
 * callback with an int amount.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;
import com.meltavex.tata.bean.response.RechargeAmountResponse;
import com.meltavex.tata.bean.response.RechargeTypeResponse;

/**
 * 充值
 */
public class Recharge {
    public interface View2 extends BaseView {
        void onRechargeType(boolean isOk, RechargeTypeResponse typeResp, String err);
        void onRechargeAmount(boolean isOk, RechargeAmountResponse amountResp, String err);
        /**
         * Both payment callbacks end with an int amount, matching the int payAmount passed to
         * requestRecharge.
         */
        void onWeChat(boolean isOk, PayWeChatResponse weReq, String err, int amount);
        void onAlipay(boolean isOk, PayAlipayResponse aliReq, String err, int amount);
    }

    public interface Presenter {
        void requestRechargeTypes();
        void requestRechargeAmounts();
        /**
         * Takes the recharge id, the selected list position and the amount to pay, all as ints.
         */
        void requestRecharge(int rechargeId, int position, int payAmount);
    }
}
