package app.network.api;

import com.meltavex.tata.bean.request.DeleteSoundRequest;
import com.meltavex.tata.bean.request.SoundShareRequest;
import com.meltavex.tata.bean.request.SoundTipRequest;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.SoundTipResponse;

import io.reactivex.Observable;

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

/** 声音 API 接口. */
public interface SoundApi {


    /** 上传声音. */
    @Multipart
    @POST("/sound")
    Observable<String> uploadSound(
            @Part okhttp3.MultipartBody.Part image,
            @PartMap Map<String, RequestBody> params);

    /** 上传声音（两个文件）. */
    @Multipart
    @POST("/sound")
    Observable<String> uploadSoundWithCover(
            @Part okhttp3.MultipartBody.Part sound,
            @Part okhttp3.MultipartBody.Part image,
            @PartMap Map<String, RequestBody> params);

    /** 声音列表. */
    @GET("/sound")
    Observable<GoodVoiceResponse> fetchSounds(
            @QueryMap Map<String, String> params);

    /** 发送小费. */
    @POST("/sound/soundtip")
    Observable<SoundTipResponse> tipSound(
            @Body SoundTipRequest request);

    /** 分享声音. */
    @POST("/sound/soundtip")
    Observable<String> shareSound(
            @Body SoundShareRequest request
    );

    /** 获取关注的声音列表. */
    @GET("/sound/follow")
    Observable<GoodVoiceResponse> fetchFollowedSounds(
            @QueryMap Map<String, String> params);

    /** 删除声音. */
    @HTTP(method = "DELETE", path="/sound", hasBody = true)
    Observable<String> deleteSound(
            @Body DeleteSoundRequest body);

    /** 更新声音. */
    @HTTP(hasBody = true, method = "PATCH", path = "/sound/{id}")
    Observable<String> updateSound(
            @Path("id") long soundId);
}
