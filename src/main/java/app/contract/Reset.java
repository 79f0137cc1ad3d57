package app.contract;

import api.ApiError;
import app.core.base.mvp.BaseView;

public class Reset {

    public interface View2 extends BaseView {

        /**
         * The result is an ApiError, as in Feedback.
         */
        void onReset(boolean isOK, ApiError rResp, String err);

    }

    public interface Presenter {
        void requestReset(String number,String code);

    }
}
