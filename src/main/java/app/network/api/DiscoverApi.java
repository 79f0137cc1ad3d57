package app.network.api;

import com.meltavex.tata.bean.request.DeleteCommentRequest;
import com.meltavex.tata.bean.request.DeleteDiscoverRequest;
import com.meltavex.tata.bean.request.DisvoverCommentRequest;
import com.meltavex.tata.bean.request.ReleaseRequest;
import com.meltavex.tata.bean.response.DiscoverCommentResponse;
import com.meltavex.tata.bean.response.DiscoverResponse;
import com.meltavex.tata.bean.response.TopicResponse;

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

/** 发现 API 接口. */
public interface DiscoverApi {
    /** 发布 发现. */
    @POST("/usernotes")
    Observable<String> releaseDiscover(
            @Body ReleaseRequest request);

    /** 带文件发布. */
    @Multipart
    @POST("/usernotes")
    Observable<String> uploadDiscover(
        @Part List<okhttp3.MultipartBody.Part> file,
        @PartMap Map<String, RequestBody> params);

    /** 发现列表. */
    @GET("/usernotes")
    Observable<DiscoverResponse> fetchDiscovers(
            @QueryMap Map<String, String> params);

    /** 发现详情. */
    @GET("/usernotes/detail")
    Observable<DiscoverResponse.DataBean> fetchDiscoverDetail(
            @QueryMap Map<String, String> params);

    /** 发现文章-点赞. */
    @HTTP(hasBody = true, method = "PATCH", path = "/usernotes/{id}")
    Observable<String> updateDiscover(
            @Path("id") long id);

    /** 发现文章-取消点赞. */
    @HTTP(hasBody = true, method = "PATCH", path = "/usernotes/cancelzan/{id}")
    Observable<String> cancelZan(
            @Path("id") long id);

    /** 发现关注列表. */
    @GET("/usernotes/follow")
    Observable<DiscoverResponse> fetchFollowing(
            @QueryMap Map<String, String> params);

    /** 用户主页. */
    @GET("/usernotes/userpage")
    Observable<DiscoverResponse> fetchUserPage(
            @QueryMap Map<String, String> params);

    /** 发现评论. */
    @GET("/usernotecomment/notecomment")
    Observable<DiscoverCommentResponse> fetchNoteComments(
            @QueryMap Map<String, String> params);

    /** 发布评论. */
    @POST("/usernotes/comment")
    Observable<DiscoverCommentResponse.DataBean> createComment(
            @Body DisvoverCommentRequest request);

    /** 话题列表. */
    @GET("usernotes/topic")
    Observable<DiscoverResponse> fetchTopics(
            @QueryMap Map<String, String> params);

    /** 获取帖子类型. */
    @GET("/usernotes/notetype")
    Observable<List<TopicResponse>> fetchNoteTypes(
            @QueryMap Map<String, String> params);

    /** 删除发现评论. */
    @POST("/usernotes/deletecomment")
    Observable<String> deleteComment(
            @Body DeleteCommentRequest request);

    /** 删除发现文章. */
    @HTTP(method = "DELETE", path="/usernotes", hasBody = true)
    Observable<String> deleteDiscover(
            @Body DeleteDiscoverRequest request);
}
