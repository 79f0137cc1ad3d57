/*
 * System sound contract: one argument-free request, answered through a view named View with a
 * SoundSystemResponse.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.SoundSystemResponse;

public class SoundSystem {

    public interface View extends BaseView {

        void onSoundSystem(boolean isOK, SoundSystemResponse mSysResp, String err);
    }

    public interface Presenter {

        void requestSoundSystem();
    }
}
