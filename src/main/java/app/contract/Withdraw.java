/*
 * Withdrawal contract. It loads the withdraw configuration, then withdraws by cashId and amount.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;

/***
 *  提现
 */
public class Withdraw{

    public interface View2 extends BaseView {
        void onWithdrawConfig(boolean isOk, WithdrawConfigResponse confResp, String err);
        /**
         * The done callback ends with an int position.
         */
        void onWithdrawDone(boolean isOk, String name, String err,int position);
    }

    public interface Presenter {
        void requestWithdrawConfig();
        void requestWithdraw(int cashId, int amount);
    }
}
