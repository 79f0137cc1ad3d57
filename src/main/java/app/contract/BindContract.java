/*
 * Pairs a phone-binding presenter with a view told the outcome as success, data string and
 * message.
 */
package app.contract;

import app.core.base.mvp.BaseView;

public class BindContract {
    public interface BindPresenter {
        void bindPhone(long uid,String phone);
    }

    public interface BindView2 extends BaseView {
        void onBindResult(boolean success, String data, String msg);
    }
}
