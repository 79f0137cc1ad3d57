/*
 * Declares a presenter that loads gifts or sends them to a user, and a view given each result.
 */
package app.contract;

import com.meltavex.tata.bean.response.GiftReponse;

import app.core.base.mvp.BaseView;

public class GiftContract {
    public interface GiftPresenter {
        void loadGifts();

        void sendGift(long uid, long gid, int num);
    }

    public interface GiftView extends BaseView {
        void onGiftResult(boolean success, GiftReponse data, String msg);

        /**
         * The count that was sent comes back with the result.
         */
        void onGiftSent(boolean success, String data, String msg, int num);
    }
}
