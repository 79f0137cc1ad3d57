/*
 * Times contract taking a long id and a number string, answered with a TimesResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.TimesResponse;

public class Times {

    public interface View2 extends BaseView {
        void onTimes(boolean isOK, TimesResponse timeResp, String err);
    }

    public interface Presenter {
        void requestTimes(long id, String number);
    }
}
