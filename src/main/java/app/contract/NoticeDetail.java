/*
 * Single notice contract: one long id in, and one NoticesResponse.DataBean out.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.NoticesResponse;

public class NoticeDetail {

    public interface View2 extends BaseView {

        void onNoticeDetail(boolean isOk, NoticesResponse.DataBean noticeResp, String err);

    }

    public interface Presenter {

        void requestNoticeDetail(long id);
    }
}
