/*
 * Top-up record contract, paged by an int page and answered with a PayRecordResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.PayRecordResponse;

/*
 * 充值记录
 */
public class PayRecord {
    public interface View2 extends BaseView {
        void onPayRecords(boolean isOk, PayRecordResponse recordResp, String err);
    }

    public interface Presenter {
        // 充值记录
        void requestPayRecords(int page);
    }
}
