package app.network.api;

import com.meltavex.tata.bean.request.ReportRequest;
import com.meltavex.tata.bean.request.SendServiceMsgRequest;
import com.meltavex.tata.bean.request.SendUserMsgRequest;
import com.meltavex.tata.bean.request.SetReadNoticeRequest;
import com.meltavex.tata.bean.response.AdvResponse;
import com.meltavex.tata.bean.response.ConfigResponse;
import com.meltavex.tata.bean.response.ConfigsResponse;
import com.meltavex.tata.bean.response.GuideResponse;
import com.meltavex.tata.bean.response.NoticesResponse;
import com.meltavex.tata.bean.response.RestResponse;
import com.meltavex.tata.bean.response.SysBlackResponse;
import com.meltavex.tata.bean.response.VersionResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 配置 API 接口
 * 提供配置、通知、系统相关的网络请求服务
 */
public interface ConfigApi {
    /** 发送用户消息. */
    @POST("/usermsgs")
    Observable<String> sendUserMsg(
            @Body SendUserMsgRequest request);

    /** 告诉服务器，通知已读. */
    @HTTP(hasBody = true, method = "PATCH", path = "/notices")
    Observable<NoticesResponse> setNoticeRead(
            @Body SetReadNoticeRequest request);

    /** 获取公告内容. */
    @GET("/notices/{id}")
    Observable<NoticesResponse.DataBean> fetchNotice(
            @Path("id") long id);

    /** 获取公告列表. */
    @GET("/notices")
    Observable<NoticesResponse> fetchNotices(
            @QueryMap Map<String, String> params);

    /** 提交举报. */
    @POST("/reports")
    Observable<String> submitReport(
            @Body ReportRequest request);

    /** 发送客服消息. */
    @POST("/servicemsgs")
    Observable<String> sendServiceMsg(
            @Body SendServiceMsgRequest request);

    /** 获取引导. */
    @GET("/pointsetguide")
    Observable<GuideResponse> fetchGuide(
            @QueryMap Map<String, String> params);

    /** 获取广告. */
    @GET("/advs")
    Observable<AdvResponse> fetchAdvs(
            @QueryMap Map<String, String> params);

    /** 获取配置列表. */
    @GET("/configs")
    Observable<ConfigsResponse> fetchConfigs();

    /** 获取 rest 配置. */
    @GET("/configs/rest")
    Observable<RestResponse> fetchRestConfig();

    /** 配置检查-停运配置. */
    @GET("/configs/stop")
    Observable<ConfigResponse> fetchStopConfig();

    /** 加入黑名单接口. */
    @POST("/sysblacks")
    Observable<SysBlackResponse> createSysBlack();

    /** 检查更新版本. */
    @GET("/configs/version")
    Observable<VersionResponse> fetchVersion(
            @QueryMap Map<String, String> params);


}
