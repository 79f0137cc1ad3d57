/*
 * Builds one OkHttp client and one Retrofit instance, usually once through getInstance(), and
 * creates the API service objects from them. Each request first reaches the logging step and then
 * the header step, which stamps Accept, deviceId and Authorization headers. The deviceId and
 * Authorization values are read from stored preferences on every request, so a new token takes
 * effect without rebuilding anything. createProxy() wraps a service in a dynamic proxy whose
 * RetryInvocationHandler also receives this client. logout() cancels calls on the shared static
 * client and then opens the login screen on the main thread.
 */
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

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * API 客户端工具类
 * 管理 Retrofit 实例和 API 服务的创建与调用
 */
public class ApiClient implements LogoutListener {

    /**
     * Static, but every constructor call replaces it, so the most recently built ApiClient owns
     * the client that logout() uses.
     */
    public static OkHttpClient httpClient;

    /**
     * Set once by the constructor and read through getRetrofit(), which getService() uses for
     * every service it creates.
     */
    public Retrofit retrofit;

    /**
     * volatile is needed for the double-checked locking in getInstance(), so that another thread
     * never sees a reference to an object that is only partly built.
     */
    public static volatile ApiClient instance;


    /**
     * Builds the shared client with the logging and header steps and three 30-second settings,
     * then the Retrofit instance on the base URL. getInstance() normally runs this once.
     */
    public ApiClient() {
        // Application interceptors run in the order they are added, so the logger sees each
        // request before headerInterceptor adds its headers, and those headers do not show in the
        // log.
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor())
                .addInterceptor(headerInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("tata.api.base", "https://api-clock.example/"))
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build();
    }

    /**
     * Public wrapper around buildAuthorization(); it returns "" when no token is stored.
     */
    public static String getAuthorization() {
        return buildAuthorization();
    }

    public static String getDeviceId() {
        return readDeviceId();
    }

    /**
     * Static bridge to the private withAuthorization(), so the anonymous interceptor can pass in
     * the owning instance.
     */
    public static Request attachAuthorization(ApiClient helper, Request request, String authValue) {
        return helper.withAuthorization(request, authValue);
    }

    private Interceptor authInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // Reads the token again on every request, so the header follows the stored token
                // without rebuilding the client.
                Request original = chain.request();
                String auth = getAuthorization();
                Request updated = attachAuthorization(ApiClient.this, original, auth);
                return chain.proceed(updated);
            }
        };
    }

    /** 无网络时强制读缓存，并按网络状态改写响应的 Cache-Control. */
    public static Interceptor cacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // With no network the request is forced to use the cache; if nothing is cached,
                // OkHttp answers with a 504 instead of going to the network.
                if (!NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                Response response = chain.proceed(request);
                // Network state is checked a second time after the call, so the branch used here
                // can differ from the one used at the start.
                if (NetworkUtil.isNetworkAvailable(MyApplication.getInstance())) {
                    int maxAge = 0;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Retrofit")
                            .build();
                } else {
                    // 60 × 60 × 24 × 28 = 2,419,200 seconds, which lets cached responses be used
                    // for up to 28 days.
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("nyn")
                            .build();
                }
                return response;
            }
        };
    }

    /** 为每个请求添加 Accept、deviceId 和 Authorization 头. */
    public static Interceptor headerInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // Both values fall back to "" when nothing is stored, and header() replaces any
                // value the caller already set.
                String device = getDeviceId();
                String auth = getAuthorization();
                Request request = original.newBuilder()
                        .header("Accept", "application/x.example.v1+json")
                        .header("deviceId", device)
                        .header("Authorization", auth)
                        .method(original.method(), original.body())
                        .build();
                return chain.proceed(request);
            }
        };
    }


    private HttpLoggingInterceptor loggingInterceptor() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Full bodies are logged only in debug builds; otherwise the logger does nothing.
        logging.setLevel(MyApplication.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    /** 协议异常时返回一个空的 204 响应. */
    private Interceptor protocolFallbackInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                try {
                    // A ProtocolException is turned into a 204 with no body, so callers get an
                    // empty success instead of an error.
                    return chain.proceed(chain.request());
                } catch (ProtocolException e) {
                    return new Response.Builder()
                            .request(chain.request())
                            .code(204)
                            .protocol(Protocol.HTTP_1_1)
                            .build();
                }
            }
        };
    }

    public static Interceptor deviceInfoInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();
                // set() replaces any existing values of these headers with empty strings.
                Headers headers = original.headers().newBuilder()
                        .set("phoneSystem", "")
                        .set("phoneModel", "")
                        .build();
                Request request = original.newBuilder()
                        .headers(headers)
                        .build();
                return chain.proceed(request);
            }
        };
    }


    public static String buildAuthorization(){
        // Returns "" when there is no stored token or its access token is null or empty.
        TokenResponse token = PrefsUtils.getObject("client.token", TokenResponse.class);
        if (token==null || TextUtils.isEmpty(token.getAccess_token())) {
            return "";
        }
        LogUtils.logError("Access_token: ***");
        // Token type "Bearer" with access token "abc" gives "Bearer abc".
        return String.format("%s %s", token.getToken_type(), token.getAccess_token());
    }

    public static String readDeviceId(){
        // Returns "" when no settings are stored or the device id is null or empty.
        SettingInfo setting= PrefsUtils.getObject("client.config", SettingInfo.class);
        if (setting==null || TextUtils.isEmpty(setting.getDeviceId())) {
            return "";
        }
        return setting.getDeviceId();
    }

    /** 创建 Gson 实例 */
    private Gson createGson() {
        // Dates are read and written in this pattern without a time zone; HTML escaping is turned
        // off, so characters such as < and = are written as they are.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .disableHtmlEscaping()
                .create();
    }

    /** 获取单例实例 */
    public static ApiClient getInstance() {
        // The first check avoids taking the lock once the instance exists; the second stops two
        // threads that both saw null from each building a client.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    private Request withAuthorization(Request request, String authValue) {
        // TextUtils.isEmpty is true for null, so header() is never given a null value, which
        // OkHttp would reject.
        String finalValue = TextUtils.isEmpty(authValue) ? "" : authValue;
        return request.newBuilder()
                .header("Authorization", finalValue)
                .build();
    }

    /** 动态代理创建 API 服务 */
    @SuppressWarnings("unchecked")
    public <T> T createProxy(Class<T> serviceClass) {
        // The plain Retrofit service; every call made through the proxy reaches it through
        // RetryInvocationHandler.
        T delegate = getService(serviceClass);
        return (T) Proxy.newProxyInstance(
                serviceClass.getClassLoader(),
                new Class<?>[]{serviceClass},
                new RetryInvocationHandler(delegate, this)
        );
    }

    /** 获取 API 服务实例 */
    public <T> T getService(Class<T> serviceClass) {
        // Retrofit builds a new service object on each call; the Retrofit instance behind it is
        // shared.
        return getRetrofit().create(serviceClass);
    }

    /** 获取 API 服务实例 (the name the models call) */
    public <T> T create(Class<T> serviceClass) {
        // Same result as getService().
        return getService(serviceClass);
    }

    /** 登出处理 */
    @Override
    public void logout() {
        // Cancels queued and running calls on the client built last, since each constructor call
        // replaces the static field.
        httpClient.dispatcher().cancelAll();
        // Posting to the main looper means the screen is always started on the main thread,
        // whatever thread calls logout().
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(MyApplication.getInstance(), LoginQuickV2Activity.class);
                // NEW_TASK is needed because the activity is started from the application context.
                // CLEAR_TOP closes the activities above an existing login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApplication.getInstance().startActivity(intent);
            }
        });
    }
}
