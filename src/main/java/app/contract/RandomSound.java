/*
 * Random sound contract. It requests a sound by time, custom flag and flag, and fetches or cancels
 * a random clock by alarm id. Clock results come back with an int flag.
 */
package app.contract;

import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;

public class RandomSound {
    public interface View2 extends BaseView {
        void onRandomSound(boolean isOK, RandomSoundResponse soundResp, String err);
        /**
         * onClockItem passes a single DataBean and onClock passes the full ClockResponse; both end
         * with the int flag.
         */
        void onClockItem(boolean isOk, ClockResponse.DataBean clockResp, String err, int flag);
        void onClock(boolean isOk, ClockResponse clockResp, String err, int flag);
    }

    public interface Presenter {
        /**
         * Of the Presenter methods, only this one takes the flag that the clock callbacks return.
         */
        void requestRandomSound(long time, int isCustom, int flag);
        void requestRandomClock(int alarmId);
        void requestRandomCancel(int alarmId);
    }
}
