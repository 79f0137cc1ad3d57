/*
 * Verification contract keyed by a long id, answered with a flag, name and error.
 */
package app.contract;

import app.core.base.mvp.BaseView;

public class Verify {

    public interface View2 extends BaseView {
        void onVerified(boolean isOK, String name, String err);
    }

    public interface Presenter {
        void requestVerify(long id);
    }
}
