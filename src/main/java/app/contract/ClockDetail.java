/*
 * Clock detail contract. Unlike most contracts here, its view interface is named View. Callbacks
 * deliver creation status, tag lists, blacklist info, detail pages, single clock items and a raw
 * retrofit2 Response.
 */
package app.contract;

import retrofit2.Response;
import app.core.base.mvp.BaseView;
import com.meltavex.tata.bean.ClockTagResponse;
import com.meltavex.tata.bean.response.ClockDetailResponse;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;

import java.util.List;

public class ClockDetail {

    public interface View extends BaseView {
        void onClockCreated(boolean isOk, String name, String err);

        void onClockTags(boolean isOk, List<ClockTagResponse> data, String err);

        void onSysBlack(boolean isOK, SysBlackResponse black, String err);

        void onClockDetail(boolean isOK, ClockDetailResponse detailResp, String err);

        void onClockItem(boolean isOK, ClockResponse.DataBean data, String err);

        /**
         * Receives the retrofit2 Response without a type argument, so the callback gets the HTTP
         * response as-is rather than a parsed bean.
         */
        void onSubmit(boolean isOK, Response result, String err);
    }

    public interface Presenter {
        void requestClockPage(int page, int size);

        void requestClockDetail(long id, int page);

        /**
         * Takes both the current and the new time id, along with the sound id to use.
         */
        void requestClockUpdate(long timeId, long timeIdNew, long soundId);

        /**
         * All tags go in as a single String, together with an int type.
         */
        void requestClockTag(long alarmId, String tags, int type);

        /**
         * Identifies the clock by an account string and a file name rather than by id.
         */
        void requestClockCreate(String account, String fileName);

        void cancel();
    }
}
