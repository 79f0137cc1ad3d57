/*
 * Collected sounds contract: an int-typed request, answered to the view with a
 * CollectSoundResponse, flag and error.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.CollectSoundResponse;

public class CollectSound {

    public interface View2 extends BaseView {
        void onCollectSound(boolean isOK, CollectSoundResponse colResp, String err);
    }

    public interface Presenter {
        void requestCollectSound(int type);
    }
}
