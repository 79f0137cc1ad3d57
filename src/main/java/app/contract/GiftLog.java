/*
 * Gift log contract filtered by an int inOut and an int giftId.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.GiftLogResponse;

public class GiftLog {
    public interface View2 extends BaseView {

        void onGiftLog(boolean isOK, GiftLogResponse giftReq, String err);

    }

    public interface Presenter {
        void requestGiftLog(int inOut, int giftId);
    }
}
