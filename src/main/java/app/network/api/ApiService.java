package app.network.api;

import com.meltavex.tata.bean.request.ChangeNewPhoneRequest;
import com.meltavex.tata.bean.request.ChangePhoneRequest;
import com.meltavex.tata.bean.request.CheckLogoutRequest;
import com.meltavex.tata.bean.request.CollectSoundRequest;
import com.meltavex.tata.bean.request.CommentRequest;
import com.meltavex.tata.bean.request.DeleteCommentRequest;
import com.meltavex.tata.bean.request.EditUserRequest;
import com.meltavex.tata.bean.request.FollowRequest;
import com.meltavex.tata.bean.request.GiveGiftRequest;
import com.meltavex.tata.bean.request.WithdrawRequest;
import com.meltavex.tata.bean.response.AllBalanceResponse;
import com.meltavex.tata.bean.response.ChangeNewPhoneResponse;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.CollectSoundResponse;
import com.meltavex.tata.bean.response.CommentListResponse;
import com.meltavex.tata.bean.response.FriendResponse;
import com.meltavex.tata.bean.response.GiftLogResponse;
import com.meltavex.tata.bean.response.GiftReponse;
import com.meltavex.tata.bean.response.MyVoiceResponse;
import com.meltavex.tata.bean.response.PayRecordResponse;
import com.meltavex.tata.bean.response.RechargeAmountResponse;
import com.meltavex.tata.bean.response.RechargeTypeResponse;
import com.meltavex.tata.bean.response.UserResponse;
import com.meltavex.tata.bean.response.WithdrawConfigResponse;
import com.meltavex.tata.bean.response.WithdrawRecordResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 网络请求接口
 */

public interface ApiService {
    //*******************获取******************

    /**
     * 获取用户信息
     */
    @GET("/user")
    Observable<UserResponse> getUserInfo();

    /**
     * 修改手机号(验证手机)
     */
    @POST("/phone")
    Observable<CheckPhoneCodeResponse> verifyNewPhone(@Body ChangeNewPhoneRequest request);

    /**
     * 修改手机号(获取验证码)
     */
    @GET("/phone")
    Observable<CheckPhoneCodeResponse> getPhoneCode();

    /**
     * 获取用户信息
     */
    @GET("/users/{userId}")
    Observable<UserResponse> getUserById(@Path("userId") long userId);

    /**
     * 返回所有礼物
     */
    @GET("/gifts")
    Observable<GiftReponse> getGifts();

    /**
     * 获取所有的可以充值的金额列表
     */
    @GET("/pay/payitems")
    Observable<RechargeAmountResponse> getRechargeAmounts();

    /**
     * 获取充值方式
     */
    @GET("/pay/paytypes")
    Observable<RechargeTypeResponse> getRechargeTypes();

    /**
     * 获取用户的余额信息
     */
    @GET("/balance")
    Observable<AllBalanceResponse> getBalance(@QueryMap Map<String, String> params);

    /**
     * 获取已提现的详情
     */
    @GET("/payout/record")
    Observable<WithdrawRecordResponse> getWithdrawRecords(@QueryMap Map<String, String> map);

    /**
     * 获取当前的收币转换比例
     */
    @GET("/payout")
    Observable<WithdrawConfigResponse> getWithdrawConfig();

    //*******************获取******************


    /**
     * 获取付费记录的详情
     */
    @GET("/pay/payrecord")
    Observable<PayRecordResponse> getPayRecords(@QueryMap Map<String, String> params);

    /**
     * 修改手机
     */
    @HTTP(hasBody = true, method = "PUT", path = "/phone")
    Observable<ChangeNewPhoneRequest> changePhone(@Body ChangePhoneRequest request);
    //*******************修改手机******************

    /**
     * 退出登录
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/user")
    Observable<String> logout(@Body CheckLogoutRequest request);
    //*******************退出登录******************

    /**
     * 修改用户信息
     */
    @HTTP(hasBody = true, method = "PATCH", path = "/user")
    Observable<UserResponse> editUser(@Body EditUserRequest request);
    //*******************修改用户信息******************

    /**
     * 取消关注
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/follows")
    Observable<String> unfollow(@Body FollowRequest request);
    //*******************取消关注******************

    /**
     * 取消持有私房语音
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/usercollectsound")
    Observable<String> cancelCollectSound(@Body CollectSoundRequest request);
    //*******************取消持有私房语音******************

    /**
     * 修改手机号(修改)
     */
    @HTTP(hasBody = true, method = "PATCH", path = "/phone")
    Observable<ChangeNewPhoneResponse> updatePhone(@Body ChangePhoneRequest request);
    //*******************修改手机号(修改)******************

    /**
     * 发布语音评论
     */
    @POST("/soundcomment")
    Observable<String> addComment(@Body CommentRequest request);
    //*******************发布语音评论******************

    /**
     * 删除评论
     */
    @POST("/soundcomment/deletecomment")
    Observable<String> deleteComment(@Body DeleteCommentRequest request);
    //*******************删除评论******************

    /**
     * 持有私房语音
     */

    @POST("/usercollectsound")
    Observable<String> collectSound(@Body CollectSoundRequest request);
    //*******************持有私房语音******************

    /*
    * 关注
    * */
    @POST("/follows")
    Observable<String> follow(@Body FollowRequest request);

    /**
     * 赠送礼物
     */
    @POST("/giftlogs")
    Observable<String> giveGift(@Body GiveGiftRequest request);
    //*******************赠送礼物******************

    /**
     * 用户发起提现
     */
    @POST("/payout")
    Observable<String> withdraw(@Body WithdrawRequest request);
    //*******************用户发起提现******************

    /**
     * 获取收起礼物记录
     */
    @GET("/giftlogs")
    Observable<GiftLogResponse> getGiftLogs(@QueryMap Map<String, String> params);
//*******************获取礼物记录******************

    @GET("/sound/my")
    Observable<MyVoiceResponse> getMyVoices(@QueryMap Map<String, String> params);
//*******************获获取自己的私房语音******************

    @GET("/soundcomment")
    Observable<CommentListResponse> getComments(@QueryMap Map<String, String> params);
    //*******************获取演出评论列表******************

    @GET("/follows")
    Observable<FriendResponse> getFollows(@QueryMap Map<String, String> params);
    //*******************获取用户的关注******************

    @GET("/fans")
    Observable<FriendResponse> getFans(@QueryMap Map<String, String> params);
    //*******************获取用户的粉丝******************

    @GET("/usercollectsound")
    Observable<CollectSoundResponse> getCollectSounds(@QueryMap Map<String, String> params);
    //*******************获取用户持有的私房语音******************

}
