/*
 * Balance contract: a request keyed by an int type, and a view callback carrying an
 * AllBalanceResponse with a success flag and error.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.AllBalanceResponse;

public class Balance {

    public interface View2 extends BaseView {
        void onBalance(boolean isOK, AllBalanceResponse blrReq, String err);
    }

    public interface Presenter {
        void requestBalance(int type);
    }
}
