/*
 * Feedback contract: content and mobile go to the Presenter, and the view gets a raw retrofit2
 * Response.
 */
package app.contract;

import retrofit2.Response;
import app.core.base.mvp.BaseView;

public class Feedback {
    public interface View2 extends BaseView {
        void onSubmit(boolean isOK, Response result, String err);

    }

    public interface Presenter {
        void requestSubmit(String content, String mobile);

    }
}
