/*
 * Paged contract for the user's own GetSet orders, answered with a MyGetsetorderResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;

public class MyGetSetOrder {

    public interface View2 extends BaseView {

        void onMyGetSetOrder(boolean isOk, MyGetsetorderResponse getsetorderResp, String err);
    }

    public interface Presenter {

        void requestMyGetSetOrder(int page);
    }
}
