/*
 * Withdrawal record contract, paged by an int page and answered with a WithdrawRecordResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;

/*
 * 提现记录
 */
public class WithdrawRecord {

    public interface View2 extends BaseView {

        void onWithdrawRecords(boolean isOk, WithdrawRecordResponse recordResp, String err);
    }

    public interface Presenter {

        void requestWithdrawRecords(int page);
    }
}
