/*
 * Clock record contract. The Presenter fetches pages of records and the detail of one record.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;

public class ClockRecord {
    public interface View2 extends BaseView {
        void onClockRecords(boolean isOk, ClockRecordResponse sourceResp, String err);

        /**
         * The last argument has the same ClockRecordResponse.DataBean type that
         * requestClockRecordDetail accepts, so the view receives a record bean together with the
         * SysBlackResponse.
         */
        void onRecordItem(boolean isOk, SysBlackResponse response, String err, ClockRecordResponse.DataBean data);
    }

    public interface Presenter {
        void requestClockRecords(int page);

        void requestClockRecordDetail(ClockRecordResponse.DataBean data);
    }
}
