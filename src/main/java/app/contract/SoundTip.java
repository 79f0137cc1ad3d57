/*
 * Sound tip contract keyed by an int updateTime, answered with a SoundTipResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.SoundTipResponse;

public class SoundTip {
    public interface View2 extends BaseView {
        void onSoundTip(boolean isOk, SoundTipResponse sTipResp, String err);
    }

    public interface Presenter {
        void requestSoundTip(int updateTime);
    }
}
