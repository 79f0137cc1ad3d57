/*
 * Notice contract covering paged lists and marking a notice read.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.NoticesResponse;

public class Notices {
    public interface View2 extends BaseView {
        void onNotices(boolean isOK, NoticesResponse noticesResp, String err);
        /**
         * Returns the position and a read flag with the notice bean, so the view gets back the row
         * context it sent.
         */
        void onNoticeItem(boolean isOk, NoticesResponse.DataBean noticesResp, String err, int position, boolean read);
    }

    public interface Presenter {
        void requestNoticeList(int page);
        /**
         * The paging flag is passed alongside the id and the list position.
         */
        void requestNoticeRead(long id, int position, boolean paging);
    }
}
