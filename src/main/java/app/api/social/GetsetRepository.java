/*
 * Wraps GetsetApi endpoints for an audio upload, listings, time slots, orders, an appointment and
 * phone-code checks, in the same callback style as ClockRepository. Each method builds a proxy
 * from ApiClient, calls one endpoint, composes with SchedulerTransformer and subscribes a
 * CommonObserver. Success reaches the Callback2 as (true, result, null), and an ApiException as
 * (false, null, message) after the observer's own onApiError runs. Request data goes in one of
 * three forms: a request object, a string query map, or, for uploadVoice, multipart parts. There
 * are no fields, so calls share no state and may run in any order.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.ApppointmentRequest;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.GetSetsRequest;
import com.meltavex.tata.bean.request.GetsetorderRequest;
import com.meltavex.tata.bean.response.ChangePhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.GetsetPhoneResponse;
import com.meltavex.tata.bean.response.GetsetorderResponse;
import com.meltavex.tata.bean.response.GetsetsResponse;
import com.meltavex.tata.bean.response.MyGetsetorderResponse;
import com.meltavex.tata.bean.response.TimesResponse;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.GetsetApi;
import app.net.multipart.RequestBodyUtil;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;
import app.remote.error.ApiException;

import okhttp3.RequestBody;

public class GetsetRepository implements BaseModel {
    /**
     * voice is a file path, wrapped in a File and sent as a media part with the type string
     * audio/mp3 and the name voice; nothing here checks that the file exists.
     */
    public void uploadVoice(String voice,int sex, String info, String alipay,Callback2<String> callback) {
        Map<String, RequestBody> param = new HashMap<>();
        // Each text field becomes its own RequestBody part; sex is turned to text by
        // concatenation, e.g. 1 gives "1", info goes under introduction and alipay under
        // out_alipay.
        param.put("sex",RequestBodyUtil.textBody(sex+""));
        param.put("introduction", RequestBodyUtil.textBody(info));
        param.put("out_alipay", RequestBodyUtil.textBody(alipay));
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .uploadApply(
                        RequestBodyUtil.mediaPart("audio/mp3",new File(voice),"voice"),param
                )
                .compose(new SchedulerTransformer<String>())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull String result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        // super.onApiError runs before the callback, and only the message string
                        // is forwarded, not the exception.
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * Calls the listGetsets endpoint and hands back its list of strings unchanged.
     */
    public void fetchTags(Callback2<List<String>> callback){
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .listGetsets()
                .compose(new SchedulerTransformer<List<String>>())
                .subscribe(new CommonObserver<List<String>>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull List<String> result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * The uid is passed straight to fetchGetsets as an argument, not through a map.
     */
    public void getGetsetDetail(long uid, Callback2<GetsetsResponse> callback) {
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .fetchGetsets(uid)
                .compose(new SchedulerTransformer<GetsetsResponse>())
                .subscribe(new CommonObserver<GetsetsResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull GetsetsResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * Sends req to the updateGetsets endpoint; the result is the same GetsetsResponse type that
     * getGetsetDetail receives.
     */
    public void getGetsets(GetSetsRequest req, Callback2<GetsetsResponse> callback) {
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .updateGetsets(req)
                .compose(new SchedulerTransformer<GetsetsResponse>())
                .subscribe(new CommonObserver<GetsetsResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull GetsetsResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    public void fetchTimes(long uid, String date, Callback2<TimesResponse> callback) {
        // user_id and date go into one query map, e.g. uid 9 gives {user_id=9, date=...}; date is
        // sent exactly as the caller formatted it, with no parsing or check here.
        Map<String, String> param = new HashMap<>();
        param.put("user_id",String.valueOf(uid));
        param.put("date",date);
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .fetchTimes(param)
                .compose(new SchedulerTransformer<TimesResponse>())
                .subscribe(new CommonObserver<TimesResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull TimesResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    public void fetchOrders(int page,int type, Callback2<GetsetorderResponse> callback) {
        // page and type become decimal strings, e.g. page 1 and type 2 give {page=1, type=2};
        // unlike fetchMyOrders, this also sends a type.
        Map<String, String> param = new HashMap<>();
        param.put("page",String.valueOf(page));
        param.put("type",String.valueOf(type));
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .fetchGetsetOrders(param)
                .compose(new SchedulerTransformer<GetsetorderResponse>())
                .subscribe(new CommonObserver<GetsetorderResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull GetsetorderResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * Sends req2 to updateGetsetOrder and expects a GetsetPhoneResponse back.
     */
    public void fetchGetsetPhone(GetsetorderRequest req2, Callback2<GetsetPhoneResponse> callback) {
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .updateGetsetOrder(req2)
                .compose(new SchedulerTransformer<GetsetPhoneResponse>())
                .subscribe(new CommonObserver<GetsetPhoneResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull GetsetPhoneResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }
    /**
     * Only the page is sent, to the fetchMyGetsetOrders endpoint.
     */
    public void fetchMyOrders(int page, Callback2<MyGetsetorderResponse> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("page",String.valueOf(page));
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .fetchMyGetsetOrders(param)
                .compose(new SchedulerTransformer<MyGetsetorderResponse>())
                .subscribe(new CommonObserver<MyGetsetorderResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull MyGetsetorderResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * The request object goes to createAppointment, and success yields the endpoint's String
     * result.
     */
    public void makeAppointment(ApppointmentRequest req, Callback2<String> callback) {
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .createAppointment(req)
                .compose(new SchedulerTransformer<String>())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull String result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * The CheckPhoneCodeResponse is handed over without inspection, so any verdict inside it is
     * for the caller to read.
     */
    public void checkPhoneCode(CheckPhoneCodeRequest req, Callback2<CheckPhoneCodeResponse> callback) {
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .checkPhoneCode(req)
                .compose(new SchedulerTransformer<CheckPhoneCodeResponse>())
                .subscribe(new CommonObserver<CheckPhoneCodeResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull CheckPhoneCodeResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }

    /**
     * As with checkPhoneCode, the response is passed through unread; nothing here orders the two
     * calls, so any check-then-change sequence is up to the caller.
     */
    public void changePhone(ChangePhoneRequest req, Callback2<ChangePhoneResponse> callback){
        ApiClient.getInstance()
                .create(GetsetApi.class)
                .changePhone(req)
                .compose(new SchedulerTransformer<ChangePhoneResponse>())
                .subscribe(new CommonObserver<ChangePhoneResponse>(MyApplication.getInstance()){
                    @Override
                    public void onNext(@NonNull ChangePhoneResponse result) {
                        callback.callBack(true,result,null);
                    }

                    @Override
                    public void onApiError(ApiException error) {
                        super.onApiError(error);
                        callback.callBack(false,null,error.message);
                    }
                });
    }
}
