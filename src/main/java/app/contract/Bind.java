/*
 * Sound deletion by long id, with the outcome given to the view as a flag, name and error.
 */
package app.contract;

import app.core.base.mvp.BaseView;

public class Bind {
    public interface View2 extends BaseView {
        void onSoundDone(boolean isOK, String name, String err);
    }

    public interface Presenter {
        void requestSoundDelete(long id);
    }
}
