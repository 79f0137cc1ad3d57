/*
 * Clock list contract: one paged-by-id request and cancel on the Presenter side, with detail and
 * rest callbacks on the view side.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RestResponse;

public class ClockList {

    public interface View2 extends BaseView {


        void onClockDetail(boolean isOk, ClockResponse.DataBean data, String err);

        void onRest(boolean isOk, RestResponse restResp, String err);
    }

    public interface Presenter {


        /**
         * The rest argument is an int beside the long id; its accepted values are not defined
         * here.
         */
        void requestClockList(long id, int rest);

        void cancel();
    }
}
