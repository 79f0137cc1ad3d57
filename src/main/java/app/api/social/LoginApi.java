/*
 * Wraps the AuthApi calls in the same callback style. Each method hands its prepared request
 * object straight to the service, runs the stream through SchedulerTransformer and subscribes a
 * CommonObserver bound to the application instance. Success reports (true, body, null) to
 * Callback2, and an API error reports (false, null, message) after the base observer's handler has
 * run. No state is kept between calls, so any sequence of calls is left to the caller.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.CaptchasRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.LoginQuickRequest;
import com.meltavex.tata.bean.request.UserRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.TokenResponse;

import io.reactivex.annotations.NonNull;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.network.api.AuthApi;
import app.remote.error.ApiException;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;

/**
 * 登录
 */

public class LoginApi implements BaseModel {

    /**
     * Sends the LoginQuickRequest unchanged and passes back a TokenResponse. Nothing from the
     * token is stored here, so keeping it is up to the caller.
     */
    public void quickLogin(LoginQuickRequest request, final Callback2<TokenResponse> callback) {
        ApiClient.getInstance().create(AuthApi.class)
                .loginQuick(request)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<TokenResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull TokenResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // The base handler runs first; the caller then gets false, no token and
                        // the exception's message.
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    // 请求验证码
    public void requestCaptcha(CaptchasRequest request, final Callback2<String> callback) {
        // Only a String reply comes back, forwarded as received.
        ApiClient.getInstance().create(AuthApi.class)
                .requestCaptcha(request)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<String>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull String response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    // 验证手机验证码
    public void checkPhoneCode(CheckPhoneCodeRequest request, final Callback2<CheckPhoneCodeResponse> callback) {
        // Goes through verifyPhoneCode and returns the CheckPhoneCodeResponse exactly as parsed.
        ApiClient.getInstance().create(AuthApi.class)
                .verifyPhoneCode(request)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<CheckPhoneCodeResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull CheckPhoneCodeResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    // 注册登录
    public void login(UserRequest request, final Callback2<TokenResponse> callback) {
        // Goes through registerUser and yields a TokenResponse, the same type that quickLogin
        // returns.
        ApiClient.getInstance().create(AuthApi.class)
                .registerUser(request)
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<TokenResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull TokenResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // The error is reported in the same shape as in the other methods, so
                        // callers can share one handler.
                        callback.callBack(false, null, e.message);
                    }
                });
    }

}
