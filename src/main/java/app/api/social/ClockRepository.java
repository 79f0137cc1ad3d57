/*
 * Wraps the clock, sound and wake endpoints of ClockApi in callback-style methods. Each method
 * builds a proxy with ApiClient.getInstance().create(ClockApi.class), calls one endpoint, composes
 * the stream with SchedulerTransformer and subscribes a CommonObserver bound to the application
 * instance. A value from onNext goes to the Callback2 as (true, result, null). An ApiException
 * first goes to the observer's own onApiError, then to the callback as (false, null, message). The
 * class holds no fields, so the methods share no state and need no call order; wakeClocks alone
 * judges success by the HTTP status code and writes a log entry first.
 */
package app.api.social;

import android.annotation.SuppressLint;

import com.hjq.toast.ToastUtils;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.ClockTagResponse;
import com.meltavex.tata.bean.request.AddClockRequest;
import com.meltavex.tata.bean.request.DeleteClockRequest;
import com.meltavex.tata.bean.request.OpenClockRequest;
import com.meltavex.tata.bean.request.WakeClockRequest;
import com.meltavex.tata.bean.request.WakeClocksRequest;
import com.meltavex.tata.bean.response.ClockDetailResponse;
import com.meltavex.tata.bean.response.ClockRecordResponse;
import com.meltavex.tata.bean.response.ClockResponse;
import com.meltavex.tata.bean.response.RandomSoundResponse;
import com.meltavex.tata.bean.response.SoundSystemResponse;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import app.constants.StoragePaths;
import app.util2.ClockLogger;
import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.ClockApi;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;
import app.remote.error.ApiException;

/**
 * Every call sets up its own proxy, request and observer, so one instance can be reused for any
 * number of calls.
 */
public class ClockRepository implements BaseModel {
    /**
     * Takes no parameters; the whole ClockResponse, not its nested DataBean, reaches the callback.
     */
    public void fetchClocks(Callback2<ClockResponse> callback) {
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchClocks()
                .compose(new SchedulerTransformer<ClockResponse>())
                .subscribe(new CommonObserver<ClockResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockResponse result) {
                        // On success the data is set and the message is null, so callers should
                        // branch on the boolean rather than on the message.
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        // The base handler runs before the callback, so whatever CommonObserver
                        // does with the error happens before the caller hears of it; the callback
                        // gets only the message text, not the exception.
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    /**
     * Goes out through the API's createClock call and expects the saved clock back.
     */
    public void addClock(AddClockRequest req, Callback2<ClockResponse.DataBean> callback) {
        // The request goes unchanged to createClock, and the callback receives the nested
        // ClockResponse.DataBean rather than the whole ClockResponse that fetchClocks delivers.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .createClock(req)
                .compose(new SchedulerTransformer<ClockResponse.DataBean>())
                .subscribe(new CommonObserver<ClockResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockResponse.DataBean result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    /**
     * Goes out through the API's updateClock call, with the same request type as addClock.
     */
    public void updateClock(AddClockRequest req, Callback2<ClockResponse.DataBean> callback) {
        // Differs from addClock only in the endpoint; the callback contract is identical, so one
        // handler can serve both.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .updateClock(req)
                .compose(new SchedulerTransformer<ClockResponse.DataBean>())
                .subscribe(new CommonObserver<ClockResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockResponse.DataBean result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void fetchClockRecords(long page, Callback2<ClockRecordResponse> callback) {
        // The page number travels as text in a query map, e.g. page 3 gives {page=3}; no bound is
        // checked here, so 0 or a negative page reaches the server as is.
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchClockRecords(param)
                .compose(new SchedulerTransformer<ClockRecordResponse>())
                .subscribe(new CommonObserver<ClockRecordResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockRecordResponse result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void deleteClock(long id, Callback2<String> callback) {
        // The id is wrapped in a DeleteClockRequest body, and on success the callback gets the
        // endpoint's String result.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .deleteClock(new DeleteClockRequest(id))
                .compose(new SchedulerTransformer<String>())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void fetchSoundSystem(Callback2<SoundSystemResponse> callback) {
        // Takes no parameters and passes the SoundSystemResponse through unchanged.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchSoundSystem()
                .compose(new SchedulerTransformer<SoundSystemResponse>())
                .subscribe(new CommonObserver<SoundSystemResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull SoundSystemResponse result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void openClock(long id, int is_open, Callback2<ClockResponse.DataBean> callback) {
        // is_open goes into OpenClockRequest unchanged with no check on its range, and the updated
        // DataBean comes back on success.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .openClock(new OpenClockRequest(id, is_open))
                .compose(new SchedulerTransformer<ClockResponse.DataBean>())
                .subscribe(new CommonObserver<ClockResponse.DataBean>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockResponse.DataBean result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void fetchRandomSound(int sex, Callback2<RandomSoundResponse> callback) {
        Map<String, String> param = new HashMap<>();
        // sex is sent as its decimal text, e.g. 2 becomes "2".
        param.put("sex", String.valueOf(sex));
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchRandomSound(param)
                .compose(new SchedulerTransformer<RandomSoundResponse>())
                .subscribe(new CommonObserver<RandomSoundResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull RandomSoundResponse result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void fetchClockTags(int num, int sex, Callback2<List<ClockTagResponse>> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("num", String.valueOf(num));
        // The sex argument is sent under the key type, not sex, e.g. num 10 and sex 1 give
        // {num=10, type=1}; the endpoint called is fetchSoundTags.
        param.put("type", String.valueOf(sex));
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchSoundTags(param)
                .compose(new SchedulerTransformer<List<ClockTagResponse>>())
                .subscribe(new CommonObserver<List<ClockTagResponse>>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull List<ClockTagResponse> result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void commentSound(long sound_id, String content, int grade, Callback2<String> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("sound_id", String.valueOf(sound_id));
        // content is put in as given; nothing here trims or checks it, and a null content becomes
        // a null map value.
        param.put("content", content);
        // sound_id and grade become decimal strings, e.g. sound 42 and grade 5 give {sound_id=42,
        // content=..., grade=5}; the call goes to fetchSoundComment.
        param.put("grade", String.valueOf(grade));
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchSoundComment(param)
                .compose(new SchedulerTransformer<String>())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    /**
     * Sends one clock_id and record_id pair in a WakeClockRequest and treats any onNext value as
     * success; wakeClocks takes an id string instead and checks the status code.
     */
    @Deprecated
    public void setWakeClock(long clock_id, long record_id, Callback2<String> callback) {
        ApiClient.getInstance()
                .create(ClockApi.class)
                .wakeClock(new WakeClockRequest(clock_id, record_id))
                .compose(new SchedulerTransformer<String>())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    /**
     * The lint suppression covers the unused return value of subscribe; no handle to the
     * subscription is kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public void wakeClocks(String desc,String ids, Callback2<Response> callback) {
        // The log entry is written before the request, passing the debug flag first, then a fixed
        // directory, a fixed prefix, and desc and ids joined by a newline, e.g. desc a and ids b
        // give "a\nb".
        ClockLogger.log(MyApplication.isDebug(), new String[]{StoragePaths.LOG_DIR,
                "闹钟记录_",
                desc+"\n"+ids});
        // Typed as the raw Retrofit Response so the status code can be read; the body is not
        // examined.
        ApiClient.getInstance()
                .create(ClockApi.class)
                .wakeClocks(new WakeClocksRequest(ids))
                .compose(new SchedulerTransformer<Response>())
                .subscribe(new CommonObserver<Response>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull Response result) {
                        // The status toast appears only when isDebug returns true and does not
                        // change the outcome.
                        if(MyApplication.isDebug())
                            ToastUtils.show("code:"+result.code());
                        // only a 204 response counts as success
                        if(result.code()==204){
                            callback.callBack(true, result, null);
                        }else {
                            // Any other code, e.g. 200, is reported as failure with the HTTP
                            // reason phrase from result.message(); errors raised as exceptions
                            // still go through onApiError instead.
                            callback.callBack(false, null, result.message());
                        }
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }

    public void fetchClockDetail(long clock_id,long record_id,long sound_id,Callback2<ClockDetailResponse> callback){
        // All three ids go out as decimal strings in one query map, e.g. clock 7, record 12 and
        // sound 3 give {clock_id=7, record_id=12, sound_id=3}; the endpoint is fetchClockInfo.
        Map<String, String> param = new HashMap<>();
        param.put("clock_id",String.valueOf(clock_id));
        param.put("record_id",String.valueOf(record_id));
        param.put("sound_id",String.valueOf(sound_id));
        ApiClient.getInstance()
                .create(ClockApi.class)
                .fetchClockInfo(param)
                .compose(new SchedulerTransformer<ClockDetailResponse>())
                .subscribe(new CommonObserver<ClockDetailResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ClockDetailResponse result) {
                        callback.callBack(true, result, null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false, null, error.message);
                    }
                });
    }
}
