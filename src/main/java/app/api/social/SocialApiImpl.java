/*
 * Each public method sends one server request and reports the result only through the Callback2 it
 * is given. It builds the input first: a request object, a map of decimal-string query values, or
 * nothing at all. It then gets a service from the ApiClient singleton, runs the returned stream
 * through SchedulerTransformer, and subscribes a CommonObserver tied to the application instance.
 * A successful emission becomes callBack(true, value, null), and an ApiException becomes
 * callBack(false, null, message) after the base observer has handled it. The class keeps no state,
 * so the methods can be called in any order and each returns before its answer arrives.
 */
package app.api.social;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;
import app.network.ApiClient;
import app.network.api.ApiService;
import app.remote.error.ApiException;
import com.meltavex.tata.MyApplication;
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

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * Declares no fields, so one instance can serve many screens at once, and parallel calls cannot
 * see each other's data through this object.
 */
public class SocialApiImpl implements BaseModel {

    /**
     * Sends the caller's EditUserRequest exactly as given, with no checks here. A successful call
     * delivers the updated UserResponse.
     */
    public void editUser(EditUserRequest editUserRequest, Callback2<UserResponse> callBack) {
        // The service proxy is requested from ApiClient on every call instead of being kept in a
        // field. SchedulerTransformer is composed before subscribe, so it governs the whole chain,
        // including where the observer's callbacks run.
        ApiClient.getInstance().create(ApiService.class).editUser(editUserRequest)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<UserResponse>(MyApplication.getInstance()) {
                    // A successful call always pairs true with a null message, so callers can
                    // branch on the flag alone.
                    @Override
                    public void onNext(@NonNull UserResponse userResponse) {
                        callBack.callBack(true, userResponse, null);
                    }

                    // Only onApiError is overridden. Any other kind of failure falls back to
                    // whatever CommonObserver does by default and does not reach the callback from
                    // this class.
                    @Override
                    public void onApiError(ApiException e) {
                        // The base handler runs first, so its own reaction to the error happens
                        // before the caller is told. Dropping this call would skip that shared
                        // handling.
                        super.onApiError(e);
                        // On failure the payload is always null and the third argument is the
                        // exception's message field, so callers must not read the payload when the
                        // flag is false.
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 待回关 1   粉丝列表 0

    public void getFriendList(int page, int flag, Callback2<FriendResponse> callBack) {
        // Builds the query values as strings. String.valueOf turns page 3 into "3", and the page
        // is not range-checked, so 0 or a negative number goes out unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // Only flag 0 produces is_friend "1". Flag 1 and any unexpected value, such as 7, fall to
        // the else branch and send "0", so no other value for this key can be sent.
        if (flag == 0){
            map.put("is_friend", "1");
        }else {
            map.put("is_friend", "0");
        }
        // The finished map is passed to the service with exactly two entries, page and is_friend.
        ApiClient.getInstance().create(ApiService.class).getFans(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<FriendResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull FriendResponse friendResponse) {
                        // The FriendResponse is forwarded whole, and any paging of its contents is
                        // left to the caller.
                        callBack.callBack(true, friendResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取信息

    public void getUserInfo(Callback2<UserResponse> callBack) {
        // Sends no identifier. The UserResponse delivered on success is whatever the server
        // returns for this request.
        ApiClient.getInstance().create(ApiService.class).getUserInfo()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<UserResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull UserResponse userResponse) {
                        // Uses the same success shape as editUser: true, the UserResponse, and a
                        // null message.
                        callBack.callBack(true, userResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取礼物币记录

    public void getGiftLog(int page, int type, Callback2<GiftLogResponse> callBack) {
        // Both values are forwarded as decimal strings with no checks. For example, page 1 and
        // type 2 give the entries "page"="1" and "type"="2".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("type", String.valueOf(type));
        ApiClient.getInstance().create(ApiService.class).getGiftLogs(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<GiftLogResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull GiftLogResponse giftLogResponse) {
                        // Passes the GiftLogResponse through unchanged, so the caller interprets
                        // the type filter on its side.
                        callBack.callBack(true, giftLogResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //关注

    public void follow(long userId, Callback2<String> callBack) {
        // Wraps userId in a new FollowRequest. The reply is a plain String passed through
        // untouched, so any meaning in it is for the caller to read.
        ApiClient.getInstance().create(ApiService.class).unfollow(new FollowRequest(userId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // The caller gets the raw server String, not a parsed object.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //获取用户信息根据用户id

    public void getUserById(long userId, Callback2<UserResponse> callBack) {
        // The id goes to the service as a long argument, not in a map or request body, so no
        // string conversion happens here.
        ApiClient.getInstance().create(ApiService.class).getUserById(userId)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<UserResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull UserResponse s) {
                        // Delivers the UserResponse for the requested id. The same response type
                        // is used by getUserInfo and editUser.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //取消关注

    public void unfollow(long userId, Callback2<String> callBack) {
        // Builds the same FollowRequest from userId as follow does and forwards the String reply
        // the same way. The two methods differ only in which service method they call.
        ApiClient.getInstance().create(ApiService.class).follow(new FollowRequest(userId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // Failure handling is identical to follow, so a caller cannot tell the two
                        // requests apart from the error path alone.
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取关注列表

    public void getFollowers(int page, Callback2<FriendResponse> callBack) {
        // Only the page is sent. There is no filter entry here, unlike getFriendList, which always
        // adds is_friend.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiClient.getInstance().create(ApiService.class).getFollows(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<FriendResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull FriendResponse friendResponse) {
                        // Returns the same FriendResponse type as getFriendList, so both lists can
                        // feed the same display code.
                        callBack.callBack(true, friendResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取礼物

    public void getGifts(Callback2<GiftReponse> callBack) {
        // Takes no arguments. The GiftReponse is forwarded as a whole, with no filtering or
        // sorting in this class.
        ApiClient.getInstance().create(ApiService.class).getGifts()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<GiftReponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull GiftReponse giftReponse) {
                        // The gift list object arrives exactly as decoded from the server.
                        callBack.callBack(true, giftReponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取验证码

    public void getPhoneCodeStatus(Callback2<CheckPhoneCodeResponse> callBack) {
        // Takes no phone number or request body. Reading the status carried in
        // CheckPhoneCodeResponse is left to the caller.
        ApiClient.getInstance().create(ApiService.class).getPhoneCode()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<CheckPhoneCodeResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull CheckPhoneCodeResponse checkPhoneCodeResponse) {
                        // Success here only means the request completed. Whatever status the
                        // response carries still has to be checked by the caller.
                        callBack.callBack(true, checkPhoneCodeResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //删除评论

    public void deleteComment(long commentId, Callback2<String> callBack) {
        // Wraps commentId in a DeleteCommentRequest. Nothing here checks that the id is positive
        // or that the comment exists; that is left to the server.
        ApiClient.getInstance().create(ApiService.class).deleteComment(new DeleteCommentRequest(commentId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // The String reply is forwarded as is. No local comment list is updated
                        // here, so the caller must refresh or remove the item itself.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 赠送礼物

    public void giveGift(long receiveUserId, long giftId, Callback2<String> callBack) {
        // The receiver and gift ids go into GiveGiftRequest in that order. Both are long, so
        // swapping them at a call site would still compile.
        ApiClient.getInstance().create(ApiService.class).giveGift(new GiveGiftRequest(receiveUserId, giftId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // A successful call yields only a String. Any change in balance has to be
                        // fetched again, for example through getBalance.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 收藏声音

    public void collectSound(long soundId, Callback2<String> callBack) {
        // Wraps soundId in a CollectSoundRequest. uncollectSound builds the same request type, so
        // the two methods differ only in the service method they call.
        ApiClient.getInstance().create(ApiService.class).cancelCollectSound(new CollectSoundRequest(soundId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Forwards the server String unchanged. Any local collected flag is up to
                        // the caller.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 提现记录

    public void getWithdrawRecords(int page, Callback2<WithdrawRecordResponse> callBack) {
        // Sends a map with the page only, e.g. page 4 becomes "page"="4".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiClient.getInstance().create(ApiService.class).getWithdrawRecords(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<WithdrawRecordResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull WithdrawRecordResponse withdrawRecordResponse) {
                        // The WithdrawRecordResponse is passed on without inspection.
                        callBack.callBack(true, withdrawRecordResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }


    // 取消收藏声音

    public void uncollectSound(long soundId, Callback2<String> callBack) {
        // Mirrors collectSound: the same CollectSoundRequest built from soundId and the same
        // String reply and error handling, but a different service method.
        ApiClient.getInstance().create(ApiService.class).collectSound(new CollectSoundRequest(soundId))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //获取内购记录

    public void getPayRecords(int page, Callback2<PayRecordResponse> callBack) {
        // Sends a map with the page only; paging beyond the last page is left to the server's
        // answer.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiClient.getInstance().create(ApiService.class).getPayRecords(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<PayRecordResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull PayRecordResponse payRecordResponse) {
                        // Forwards the PayRecordResponse as decoded.
                        callBack.callBack(true, payRecordResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //评论列表

    public void getComments(int page, long soundId, Callback2<CommentListResponse> callBack) {
        // The map carries two entries, the page and the soundId argument, both as decimal strings.
        // For example, page 2 and id 15 give the values "2" and "15".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("user_id", String.valueOf(soundId));
        ApiClient.getInstance().create(ApiService.class).getComments(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<CommentListResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull CommentListResponse commentListResponse) {
                        // Forwards the CommentListResponse as a whole; merging pages is the
                        // caller's job.
                        callBack.callBack(true, commentListResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    //收藏声音列表

    public void getCollectedSounds(int page, Callback2<CollectSoundResponse> callBack) {
        // Sends a map with the page only, the same shape as the other list requests.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiClient.getInstance().create(ApiService.class).getCollectSounds(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<CollectSoundResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull CollectSoundResponse collectSoundResponse) {
                        // Delivers the CollectSoundResponse unchanged.
                        callBack.callBack(true, collectSoundResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    // 获取我的声音列表

    public void getMyVoices(int page, int status, Callback2<MyVoiceResponse> callBack) {
        // Both the page and the status go out as strings, e.g. page 1 and status 0 become "1" and
        // "0". The status is not checked against any set of allowed values here.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("status", String.valueOf(status));
        ApiClient.getInstance().create(ApiService.class).getMyVoices(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<MyVoiceResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull MyVoiceResponse friendResponse) {
                        // The parameter is named friendResponse but holds a MyVoiceResponse, and
                        // it is passed on untouched.
                        callBack.callBack(true, friendResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }


    /**
     * Takes no arguments. The WithdrawConfigResponse is fetched fresh on every call, since nothing
     * is cached in this class.
     */
    public void getWithdrawConfig(Callback2<WithdrawConfigResponse> callBack) {
        ApiClient.getInstance().create(ApiService.class).getWithdrawConfig()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<WithdrawConfigResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull WithdrawConfigResponse s) {
                        // Forwards the configuration object as decoded, without checks on its
                        // values.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }


    /**
     * Takes no arguments and does no local filtering, so the callback sees every entry the server
     * sends.
     */
    public void getRechargeTypes(Callback2<RechargeTypeResponse> callBack) {
        ApiClient.getInstance().create(ApiService.class).getRechargeTypes()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<RechargeTypeResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull RechargeTypeResponse s) {
                        // Passes the RechargeTypeResponse through unchanged.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * soundId and content go into CommentRequest in that order. Content is not trimmed or checked
     * for null or empty here, so an empty string reaches the server unchanged.
     */
    public void addComment(long soundId, String content, Callback2<String> callBack) {
        ApiClient.getInstance().create(ApiService.class).addComment(new CommentRequest(soundId, content))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // The String reply is forwarded. The new comment is not added to any list
                        // here, so the caller must reload, for example with getComments.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Forwards the ChangePhoneRequest as given. The decoded reply object is handed to the callback
     * without inspection.
     */
    public void requestPhoneChange(ChangePhoneRequest changePhoneRequest, Callback2<ChangeNewPhoneRequest> callBack) {
        ApiClient.getInstance().create(ApiService.class).changePhone(changePhoneRequest)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<ChangeNewPhoneRequest>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ChangeNewPhoneRequest changeNewPhoneResponse) {
                        // Success carries the decoded reply object and a null message, like every
                        // other method here.
                        callBack.callBack(true, changeNewPhoneResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Takes no arguments and is fetched fresh on every call.
     */
    public void getRechargeAmounts(Callback2<RechargeAmountResponse> callBack) {
        ApiClient.getInstance().create(ApiService.class).getRechargeAmounts()
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<RechargeAmountResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull RechargeAmountResponse rechargeAmountResponse) {
                        // The amounts object is forwarded whole; choosing an amount is left to the
                        // caller.
                        callBack.callBack(true, rechargeAmountResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Although it fetches a balance, this request is paged: the page goes out as a decimal string,
     * e.g. 1 becomes "1".
     */
    public void getBalance(int page, Callback2<AllBalanceResponse> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        ApiClient.getInstance().create(ApiService.class).getBalance(map)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<AllBalanceResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull AllBalanceResponse allBalanceResponse) {
                        // Delivers the AllBalanceResponse for the requested page unchanged.
                        callBack.callBack(true, allBalanceResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }


    /**
     * Sends a ChangeNewPhoneRequest and replies with the same CheckPhoneCodeResponse type as
     * getPhoneCodeStatus, so both results can be read by the same caller code.
     */
    public void checkNewPhone(ChangeNewPhoneRequest changeNewPhoneRequest, Callback2<CheckPhoneCodeResponse> callBack) {
        ApiClient.getInstance().create(ApiService.class).verifyNewPhone(changeNewPhoneRequest)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<CheckPhoneCodeResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull CheckPhoneCodeResponse checkPhoneCodeResponse) {
                        // A true flag only means the call completed. Any verification status
                        // inside the response must still be read by the caller.
                        callBack.callBack(true, checkPhoneCodeResponse, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Takes the same request type as requestPhoneChange but calls a different service method and
     * returns a ChangeNewPhoneResponse. A caller must pick the method whose reply type it expects.
     */
    public void changePhone(ChangePhoneRequest changePhoneRequest, Callback2<ChangeNewPhoneResponse> callBack) {
        ApiClient.getInstance().create(ApiService.class).updatePhone(changePhoneRequest)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<ChangeNewPhoneResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull ChangeNewPhoneResponse s) {
                        // The ChangeNewPhoneResponse is forwarded as decoded.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * count and type go into WithdrawRequest in that order, both as int. Nothing here checks that
     * count is positive or within the limits from getWithdrawConfig.
     */
    public void withdraw(int count, int type, Callback2<String> callBack) {
        ApiClient.getInstance().create(ApiService.class).withdraw(new WithdrawRequest(count, type))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        // Returns only a String on success. The caller must reload balances or
                        // records, such as getWithdrawRecords, to see the effect.
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callBack.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Sends the caller's CheckLogoutRequest unchanged and forwards the String reply. No local
     * session data is touched by this class.
     */
    public void checkLogout(CheckLogoutRequest checkLogoutRequest, Callback2<String> callBack) {
        ApiClient.getInstance().create(ApiService.class).logout(checkLogoutRequest)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String s) {
                        callBack.callBack(true, s, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // Failure is reported exactly as in every other method: false, a null
                        // payload, and the exception's message.
                        callBack.callBack(false, null, e.message);
                    }
                });
    }
}
