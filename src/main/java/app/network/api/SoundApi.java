package app.network.api;

import com.meltavex.tata.bean.request.DeleteSoundRequest;
import com.meltavex.tata.bean.request.SoundShareRequest;
import com.meltavex.tata.bean.request.SoundTipRequest;
import com.meltavex.tata.bean.response.GoodVoiceResponse;
import com.meltavex.tata.bean.response.SoundTipResponse;

import j.a.b0;

import java.util.Map;

import m.g0;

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
    b0<String> uploadSound(
            @Part m.b0.c_2 image,
            @PartMap Map<String, g0> params);

    /** 上传声音（两个文件）. */
    @Multipart
    @POST("/sound")
    b0<String> uploadSoundWithCover(
            @Part m.b0.c_2 sound,
            @Part m.b0.c_2 image,
            @PartMap Map<String, g0> params);

    /** 声音列表. */
    @GET("/sound")
    b0<GoodVoiceResponse> fetchSounds(
            @QueryMap Map<String, String> params);

    /** 发送小费. */
    @POST("/sound/soundtip")
    b0<SoundTipResponse> tipSound(
            @Body SoundTipRequest request);

    /** 分享声音. */
    @POST("/sound/soundtip")
    b0<String> shareSound(
            @Body SoundShareRequest request
    );

    /** 获取关注的声音列表. */
    @GET("/sound/follow")
    b0<GoodVoiceResponse> fetchFollowedSounds(
            @QueryMap Map<String, String> params);

    /** 删除声音. */
    @HTTP(method = "DELETE", path="/sound", hasBody = true)
    b0<String> deleteSound(
            @Body DeleteSoundRequest body);

    /** 更新声音. */
    @HTTP(hasBody = true, method = "PATCH", path = "/sound/{id}")
    b0<String> updateSound(
            @Path("id") long soundId);
}
