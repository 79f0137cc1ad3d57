/*
 * Retrofit service with a single multipart image upload.
 */
package app.network.api;

import com.meltavex.tata.bean.response.UploadImgResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/** 图片 API 接口. */
public interface ImageApi {
    /**
     * Sends one file part plus named text parts; the response is parsed into UploadImgResponse.
     */
    @Multipart
    @POST("/images")
    Observable<UploadImgResponse> uploadImage(
            @Part okhttp3.MultipartBody.Part image,
            @PartMap Map<String, RequestBody> params);
}
