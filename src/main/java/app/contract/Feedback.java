package app.contract;

import api.ApiError;
import app.core.base.mvp.BaseView;

public class Feedback {
    public interface View2 extends BaseView {
        /**
         * The result type is ApiError in this signature, even when isOK is true.
         */
        void onSubmit(boolean isOK, ApiError result, String err);

    }

    public interface Presenter {
        void requestSubmit(String content, String mobile);

    }
}
