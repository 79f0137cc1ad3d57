package app.network.api;

import com.meltavex.tata.bean.response.UploadImgResponse;

import j.a.b0;

import java.util.Map;

import m.g0;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/** 图片 API 接口. */
public interface ImageApi {
    /**
     * Multipart upload: one image part plus extra named parts from the map.
     */
    @Multipart
    @POST("/images")
    b0<UploadImgResponse> uploadImage(
            @Part m.b0.c_2 image,
            @PartMap Map<String, g0> params);
}
