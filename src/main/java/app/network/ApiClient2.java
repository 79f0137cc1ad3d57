package app.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meltavex.tata.MyApplication;
import com.meltavex.tata.activity.user.login2.LoginQuickV2Activity;
import com.meltavex.tata.bean.SettingInfo;
import com.meltavex.tata.bean.response.TokenResponse;

import app.net.proxy.RetryInvocationHandler;
import app.util2.LogUtils;
import app.util2.NetworkUtil;
import app.util2.PrefsUtils;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import m.c0;
import m.d0;
import m.e_2;
import m.f0;
import m.h0;
import m.y;
import m.z;

import p.s;
import p.v.a.h_2;

/**
 * API 客户端工具类
 * 管理 Retrofit 实例和 API 服务的创建与调用
 */
public class ApiClient2 implements LogoutListener {

    /**
     * Static, but every constructor call replaces it, so the most recently built ApiClient2 owns
     * the client that logout() uses.
     */
    public static c0 httpClient;

    public s retrofit;

    public static ApiClient2 instance;


    /**
     * Builds the shared client with the logging and header steps and three 30-second settings,
     * then the Retrofit instance on the fixed base URL. getInstance() normally runs this once.
     */
    public ApiClient2() {
        httpClient = new c0.a()
                .a(loggingInterceptor())
                .a(headerInterceptor())
                .c(true)
                .b(30, TimeUnit.SECONDS)
                .d(30, TimeUnit.SECONDS)
                .e(30, TimeUnit.SECONDS)
                .a();

        retrofit = new s.b()
                .a("https://api-clock.example/")
                .a(httpClient)
                .a(h_2.a())
                .a(p.w.b.c_2.create())
                .a(p.w.a.a.a(createGson()))
                .a();
    }

    /**
     * Never null: returns "" when no usable token is stored.
     */
    public static String getAuthorization() {
        return buildAuthorization();
    }

    /**
     * Never null: returns "" when no device id is stored.
     */
    public static String getDeviceId() {
        return readDeviceId();
    }

    /**
     * Static bridge so code outside the instance can reach the private withAuthorization.
     */
    public static f0 attachAuthorization(ApiClient2 helper, f0 request, String authValue) {
        return helper.withAuthorization(request, authValue);
    }

    /**
     * Reads the stored token on every request rather than once, so a token saved after login
     * applies to later calls.
     */
    private z authInterceptor() {
        return new z() {
            @Override
            public h0 a(z.a chain) throws IOException {
                f0 original = chain.request();
                String auth = getAuthorization();
                f0 updated = attachAuthorization(ApiClient2.this, original, auth);
                return chain.a(updated);
            }
        };
    }

    /** 无网络时强制读缓存，并按网络状态改写响应的 Cache-Control. */
    public static z cacheInterceptor() {
        return new z() {
            @Override
            public h0 a(z.a chain) throws IOException {
                f0 request = chain.request();
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    request = request.l()
                            .a(e_2.o)
                            .a();
                }
                h0 response = chain.a(request);
                // Checked again after the call, so the header choice reflects the network state
                // when the response arrives, not when the request was sent.
                if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    // max-age=0 marks the response stale at once, so an online client does not
                    // reuse it without revalidating.
                    int maxAge = 0;
                    response.E()
                            .b("Cache-Control", "public, max-age=" + maxAge)
                            .b("Retrofit")
                            .a();
                } else {
                    // 28 days in seconds: 60 * 60 * 24 * 28 = 2,419,200.
                    int maxStale = 60 * 60 * 24 * 28;
                    response.E()
                            .b("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .b("nyn")
                            .a();
                }
                return response;
            }
        };
    }

    /** 为每个请求添加 Accept、deviceId 和 Authorization 头. */
    public static z headerInterceptor() {
        return new z() {
            @Override
            public h0 a(z.a chain) throws IOException {
                f0 original = chain.request();
                // Both values may be empty strings, never null, when nothing is stored yet.
                String device = getDeviceId();
                String auth = getAuthorization();
                f0 request = original.l()
                        .a("Accept", "application/x.example.v1+json")
                        .a("deviceId", device)
                        .a("Authorization", auth)
                        .a(original.k(), original.f())
                        .a();
                return chain.a(request);
            }
        };
    }


    private m.o0.a loggingInterceptor() {
        m.o0.a logging = new m.o0.a();
        // Full bodies are logged only in debug builds; release builds log nothing.
        logging.b(MyApplication.isDebug() ? m.o0.a.a_2.BODY : m.o0.a.a_2.NONE);
        return logging;
    }

    /** 协议异常时返回一个空的 204 响应. */
    private z protocolFallbackInterceptor() {
        return new z() {
            @Override
            public h0 a(z.a chain) throws IOException {
                // A ProtocolException becomes a 204 response for the same request over HTTP/1.1,
                // so the caller sees a success code instead of an exception.
                try {
                    return chain.a(chain.request());
                } catch (ProtocolException e) {
                    return new h0.a()
                            .a(chain.request())
                            .a(204)
                            .a(d0.HTTP_1_1)
                            .a();
                }
            }
        };
    }

    public static z deviceInfoInterceptor() {
        return new z() {
            @Override
            public h0 a(z.a chain) throws IOException {
                f0 original = chain.request();
                y headers = original.n().C()
                        .b("phoneSystem", "")
                        .b("phoneModel", "")
                        .a();
                f0 request = original.l()
                        .b(headers)
                        .a();
                return chain.a(request);
            }
        };
    }


    public static String buildAuthorization(){
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        // A missing token object and an empty access token both give "", so no header value is
        // built from absent data.
        if (token==null || TextUtils.isEmpty(token.getAccess_token())) {
            return "";
        }
        // The token itself is kept out of the log.
        LogUtils.logError("Access_token: ***");
        // Example: type "Bearer" and token "abc" give "Bearer abc".
        return String.format("%s %s", token.getToken_type(), token.getAccess_token());
    }

    public static String readDeviceId(){
        SettingInfo setting= PrefsUtils.getObject("client.config", SettingInfo.class);
        if (setting==null || TextUtils.isEmpty(setting.getDeviceId())) {
            return "";
        }
        return setting.getDeviceId();
    }

    /** 创建 Gson 实例 */
    private Gson createGson() {
        // Dates use the pattern yyyy-MM-dd'T'HH:mm:ss with no zone part; HTML characters are
        // written unescaped.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .disableHtmlEscaping()
                .create();
    }

    /** 获取单例实例 */
    public static ApiClient2 getInstance() {
        // Lazy shared instance; the second null check inside the lock stops two threads that both
        // saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient2.class) {
                if (instance == null) {
                    instance = new ApiClient2();
                }
            }
        }
        return instance;
    }

    public s getRetrofit() {
        return retrofit;
    }

    private f0 withAuthorization(f0 request, String authValue) {
        String finalValue = TextUtils.isEmpty(authValue) ? "" : authValue;
        return request.l()
                .a("Authorization", finalValue)
                .a();
    }

    /** 动态代理创建 API 服务 */
    @SuppressWarnings("unchecked")
    public <T> T createProxy(Class<T> serviceClass) {
        // The returned proxy routes every call through RetryInvocationHandler, which receives the
        // real Retrofit service and this client.
        T delegate = getService(serviceClass);
        return (T) Proxy.newProxyInstance(
                serviceClass.getClassLoader(),
                new Class<?>[]{serviceClass},
                new RetryInvocationHandler(delegate, this)
        );
    }

    /** 获取 API 服务实例 */
    public <T> T getService(Class<T> serviceClass) {
        return getRetrofit().a(serviceClass);
    }

    /** 登出处理 */
    @Override
    public void logout() {
        httpClient.J().b();
        // Posted to the main looper so logout() can be called from a network thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyApplication.getInstance(), LoginQuickV2Activity.class);
                // NEW_TASK is required to start an activity from the application context;
                // CLEAR_TOP removes activities above an existing login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApplication.getInstance().startActivity(intent);
            }
        });
    }
}
