/*
 * Order contract for GetSet items. It places an order from a GetsetorderRequest and requests pages
 * by page number and size. The view receives phone and order responses.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.GetsetorderRequest;
import com.meltavex.tata.bean.response.GetsetPhoneResponse;
import com.meltavex.tata.bean.response.GetsetorderResponse;

public class GetSetOrder {

    public interface View2 extends BaseView {
        void onGetSetPhone(boolean isOK, GetsetPhoneResponse str, String err);

        void onGetSetOrder(boolean isOk, GetsetorderResponse geResp, String err);
    }

    public interface Presenter {
        void requestGetSetOrder(GetsetorderRequest getReq);
        /**
         * Paging uses a page index together with an explicit size.
         */
        void requestOrderPage(int page, int size);
    }
}
