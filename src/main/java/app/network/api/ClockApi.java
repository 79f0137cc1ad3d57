package app.network.api;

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

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 闹钟 API 接口
 * 提供闹钟相关的网络请求服务
 */
public interface ClockApi {
    /** 闹钟列表. */
    @GET("/clocks")
    Observable<ClockResponse> fetchClocks();

    /** 闹钟详情. */
    @GET("/clocks/info")
    Observable<ClockDetailResponse> fetchClockInfo(
            @QueryMap Map<String, String> params);

    /** 创建闹钟. */
    @POST("/clocks")
    Observable<ClockResponse.DataBean> createClock(
            @Body AddClockRequest request);

    /** 更新闹钟. */
    @HTTP(hasBody = true, method = "PATCH", path = "/clocks")
    Observable<ClockResponse.DataBean> updateClock(
            @Body AddClockRequest request);

    /** 删除闹钟. */
    @HTTP(hasBody = true, method = "DELETE", path = "/clocks")
    Observable<String> deleteClock(
            @Body DeleteClockRequest request);

    /** 开启或关闭闹钟. */
    @HTTP(hasBody = true, method = "PUT", path = "/clocks")
    Observable<ClockResponse.DataBean> openClock(
            @Body OpenClockRequest request);

    /** 起床接口. */
    @POST("/clocks/getup")
    Observable<String> wakeClock(
            @Body WakeClockRequest request);

    /**
     * Same POST path as wakeClock, but it takes a WakeClocksRequest and returns Response<Void> instead
     * of a String body. Keep the two in step if the path changes, since both calls hit the same
     * server route.
     */
    @POST("/clocks/getup")
    Observable<Response<Void>> wakeClocks(
            @Body WakeClocksRequest request);

    /** 起床记录. */
    @GET("/clocks/record")
    Observable<ClockRecordResponse> fetchClockRecords(
            @QueryMap Map<String, String> params);

    /** 获取声音评论. */
    @GET("/soundcomment/soundcomment")
    Observable<String> fetchSoundComment(
            @QueryMap Map<String, String> params);

    /** 获取声音系统. */
    @GET("/soundsystem")
    Observable<SoundSystemResponse> fetchSoundSystem();

    /** 获取随机声音. */
    @GET("/clocks/randsound")
    Observable<RandomSoundResponse> fetchRandomSound(
            @QueryMap Map<String, String> params);

    /** 获取标签. */
    @GET("/soundcomment/tags")
    Observable<List<ClockTagResponse>> fetchSoundTags(
            @QueryMap Map<String, String> params);


}
