/*
 * Voice list contract taking two ints, type and download, answered with a MyVoiceResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.MyVoiceResponse;

public class MyVoice {
    public interface View2 extends BaseView {
        void onMyVoice(boolean isOK, MyVoiceResponse myVoiceResp, String err);
    }

    public interface Presenter {
        void requestMyVoice(int type, int download);
    }
}
