/*
 * Reset contract taking a number and a code, answered with a raw retrofit2 Response.
 */
package app.contract;

import retrofit2.Response;
import app.core.base.mvp.BaseView;

public class Reset {

    public interface View2 extends BaseView {

        void onReset(boolean isOK, Response rResp, String err);

    }

    public interface Presenter {
        void requestReset(String number,String code);

    }
}
