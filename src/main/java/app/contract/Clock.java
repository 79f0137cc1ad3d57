/*
 * Alarm clock editing contract. Adding and editing both take an AddClockRequest plus a startNow
 * flag. The view receives random-sound results, a single clock item and a save outcome.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.request.AddClockRequest;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

public class Clock {
    public interface View2 extends BaseView {
        void onRandomSound(boolean isOK, RandomSoundResponse rsr, String err);

        /**
         * Carries the same startNow boolean that requestAddClock and requestEditClock accept,
         * beside the clock's DataBean.
         */
        void onClockItem(boolean isOK, ClockResponse.DataBean clockResp, String err, boolean startNow);

        /**
         * Reports the save with an audio string and a long pid instead of a response object.
         */
        void onClockSaved(boolean isOk, String audio, String err, long pid);

    }

    public interface Presenter {
        void requestAddClock(AddClockRequest req, boolean startNow);

        void requestEditClock(AddClockRequest req, boolean startNow);

        void requestClockDelete(int id);

        void requestClockStatus(long id);
    }
}
