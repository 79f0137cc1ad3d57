/*
 * Retrofit service interface for getset lists, times, applications and orders. Each method returns
 * an RxJava Observable that parses the response body into the declared type. Paths that begin with
 * "/" are resolved from the host root, not from the base URL's path. PATCH and PUT calls with a
 * body use @HTTP, and the upload pairs one file part with a map of text parts. The /mygetorders
 * path is shared by POST, PATCH, PUT and GET, and only the HTTP method decides which server action
 * runs.
 */
package app.network.api;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** Getset API 接口. */
public interface GetsetApi {
    /** 获取 getsets 列表. */
    @GET("/getsets")
    Observable<List<String>> listGetsets();

    /** 获取指定用户的 getsets. */
    @GET("/getsets/{uid}")
    Observable<GetsetsResponse> fetchGetsets(
            @Path("uid") long uid);

    /**
     * Each map entry becomes one query parameter; Retrofit rejects a null key or value with
     * IllegalArgumentException.
     */
    @GET("/getsettimes")
    Observable<TimesResponse> fetchTimes(
            @QueryMap Map<String, String> params);

    /** 提交申请（multipart）. */
    @Multipart
    @POST("/apply")
    Observable<String> uploadApply(
            @Part okhttp3.MultipartBody.Part image,
            @PartMap Map<String, RequestBody> params);

    /** 创建预约订单. */
    @POST("/mygetorders")
    Observable<String> createAppointment(
            @Body ApppointmentRequest request);

    /** 修改订单手机号. */
    @HTTP(hasBody = true, method = "PATCH", path = "/mygetorders")
    Observable<ChangePhoneResponse> changePhone(
            @Body ChangePhoneRequest request);

    /** 校验手机验证码. */
    @HTTP(hasBody = true, method = "PUT", path = "/mygetorders")
    Observable<CheckPhoneCodeResponse> checkPhoneCode(
            @Body CheckPhoneCodeRequest request);

    /** 更新 getsets. */
    @HTTP(hasBody = true, method = "PATCH", path = "/getsets")
    Observable<GetsetsResponse> updateGetsets(
            @Body GetSetsRequest request);

    /** 更新 getset 订单. */
    @HTTP(hasBody = true, method = "PUT", path = "/getsetorders")
    Observable<GetsetPhoneResponse> updateGetsetOrder(
            @Body GetsetorderRequest request);

    /** getset 订单列表. */
    @GET("/getsetorders")
    Observable<GetsetorderResponse> fetchGetsetOrders(
            @QueryMap Map<String, String> params);

    /** 我的订单列表. */
    @GET("/mygetorders")
    Observable<MyGetsetorderResponse> fetchMyGetsetOrders(
            @QueryMap Map<String, String> params);
}
