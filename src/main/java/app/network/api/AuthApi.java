package app.network.api;

import com.meltavex.tata.bean.request.CaptchasRequest;
import com.meltavex.tata.bean.request.CheckPhoneCodeRequest;
import com.meltavex.tata.bean.request.LoginQuickRequest;
import com.meltavex.tata.bean.request.UserRequest;
import com.meltavex.tata.bean.response.CheckPhoneCodeResponse;
import com.meltavex.tata.bean.response.TokenResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.POST;

/**
 * 认证 API 接口
 * 提供用户注册、登录、认证令牌管理等功能
 */
public interface AuthApi {

    /** 请求验证码. */
    @POST("/captchas")
    Observable<String> requestCaptcha(
            @Body CaptchasRequest request);

    /** 验证手机验证码. */
    @POST("/checkPhoneCodes")
    Observable<CheckPhoneCodeResponse> verifyPhoneCode(
            @Body CheckPhoneCodeRequest request
    );

    /** 快速登录. */
    @POST("/authorizations")
    Observable<TokenResponse> loginQuick(
            @Body LoginQuickRequest request
    );

    /** 更新当前认证信息. */
    @HTTP(hasBody = true, method = "PUT", path = "/authorizations/current")
    Observable<TokenResponse> updateCurrentAuthorization(
            @Body UserRequest request
    );

    /** 注册用户. */
    @POST("/users")
    Observable<TokenResponse> registerUser(
            @Body UserRequest request
    );

}
