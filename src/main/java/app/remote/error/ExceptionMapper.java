/*
 * Turns any throwable from a request pipeline into an ApiException that holds a code from
 * ErrorCode or a status, plus a display message. convertException tests the throwable against
 * exception types in a fixed order and returns on the first match, so a type listed earlier wins
 * over later branches. HTTP-level failures either use the status carried by HttpStatusException or
 * parse the error body of a Retrofit HttpException. App-defined exceptions keep their own message
 * text.
 */
package app.remote.error;

import android.net.ParseException;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonSyntaxException;
import com.meltavex.tata.bean.response.ExceptionResponse;

import app.util2.LogUtils;
import app.util2.StringUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 异常转换器
 */

public class ExceptionMapper {
    /**
     * Status values compared against HttpStatusException.code; they choose only the message text,
     * not the resulting ApiException code.
     */
    public static final int NO_ERROR = 0;
    public static final int HTTP_UNAUTHORIZED = 401;//当前请求需要用户验证
    public static final int HTTP_FORBIDDEN = 403;//服务器已经理解请求，但是拒绝执行它
    public static final int HTTP_NOT_FOUND = 404;//服务器异常
    public static final int HTTP_TIMEOUT = 408;//请求超时
    public static final int HTTP_SERVER_ERROR = 500;//服务器遇到了一个未曾预料的状况，导致了它无法完成对请求的处理
    public static final int HTTP_BAD_GATEWAY = 502;//作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应
    public static final int HTTP_UNAVAILABLE = 503;//由于临时的服务器维护或者过载，服务器当前无法处理请求
    public static final int HTTP_GATEWAY_TIMEOUT = 504;//作为网关或者代理工作的服务器尝试执行请求时，未能及时从上游服务器（URI标识出的服务器，例如HTTP、FTP、LDAP）或者辅助服务器（例如DNS）收到响应


    /**
     * 统一处理转换错误
     */
    public static ApiException convertException(Throwable throwable) {
        if (throwable instanceof HttpStatusException) {
            HttpStatusException exception = (HttpStatusException) throwable;
            // Every HttpStatusException gets CODE_HTTP_ERROR (1003) whatever its status; for
            // example, status 503 yields code 1003 with the service-unavailable text.
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_HTTP_ERROR);
            switch (exception.code) {
                case NO_ERROR:
                    apiException.message = "userName or passWord is error!";
                    break;
                case HTTP_UNAUTHORIZED:
                    apiException.message = "当前请求需要用户验证";
                    break;
                case HTTP_FORBIDDEN:
                    apiException.message = "服务器已经理解请求，但是拒绝执行它";
                    break;
                case HTTP_NOT_FOUND:
                    apiException.message = "服务器异常，请稍后再试";
                    break;
                case HTTP_TIMEOUT:
                    apiException.message = "请求超时";
                    break;
                case HTTP_SERVER_ERROR:
                    apiException.message = "服务器遇到了一个未曾预料的状况，导致了它无法完成对请求的处理";
                    break;
                case HTTP_BAD_GATEWAY:
                    apiException.message = "作为网关或者代理工作的服务器尝试执行请求时，从上游服务器接收到无效的响应";
                    break;
                case HTTP_UNAVAILABLE:
                    apiException.message = "由于临时的服务器维护或者过载，服务器当前无法处理请求";
                    break;
                case HTTP_GATEWAY_TIMEOUT:
                    apiException.message = "作为网关或者代理工作的服务器尝试执行请求时，未能及时从上游服务器（URI标识出的服务器，例如HTTP、FTP、LDAP）或者辅助服务器（例如DNS）收到响应";
                    break;
                // Statuses not listed above, such as 400, fall back to a generic network-error
                // text.
                default:
                    apiException.message = "网络错误";
                    break;
            }
            return apiException;
        } else if (throwable instanceof JSONException
                || throwable instanceof ParseException) {
            // Only org.json and android.net parse failures land here; Gson's JsonSyntaxException
            // is matched in a later branch with a different code.
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_PARSE_ERROR);
            apiException.message = "解析错误";
            return apiException;
        } else if (throwable instanceof SocketTimeoutException
                || throwable instanceof ConnectTimeoutException
                || throwable instanceof SocketException) {
            // Socket errors of any kind, not only timeouts, are reported as CODE_TIMEOUT (1002).
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_TIMEOUT);
            apiException.message = "网络异常";
            return apiException;
        } else if (throwable instanceof retrofit2.HttpException) {
            retrofit2.HttpException exception = (retrofit2.HttpException) throwable;
            ApiException apiException;
            try {
                // 读取服务器返回的错误内容
                String exceptionVOString = StringUtils.decodeUnicodeEscapes(exception.response().errorBody().string());

                LogUtils.logError("=======================>" + exceptionVOString);

                // The body is parsed with fastjson into ExceptionResponse; a missing body or a
                // result that cannot be read throws and is caught by the generic handler below.
                ExceptionResponse exceptionResponse = JSON.parseObject(exceptionVOString, ExceptionResponse.class);
                // A body status_code of 401 maps to CODE_UNAUTHORIZED with a re-login prompt; any
                // other status becomes code 500 carrying the server's message text.
                if (exceptionResponse.getStatus_code() == 401) {
                    apiException = new ApiException(throwable, ErrorCode.CODE_UNAUTHORIZED, "账号异常,请重新登录");
                } else {
                    apiException = new ApiException(throwable, 500, exceptionResponse.getMessage());
                }
            } catch (IOException e) {
                // A failure while reading the body stream still yields code 500, with a generic
                // network text.
                e.printStackTrace();
                String message = "网络异常";
                apiException = new ApiException(throwable, 500, message);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any other failure, such as a body without usable JSON, falls back to Retrofit's
                // own HTTP status message.
                apiException = new ApiException(throwable, 500, exception.message());
            }
            return apiException;
        } else if (throwable instanceof UnknownHostException || throwable instanceof NetworkException) {
            // NetworkException is grouped with DNS failures under CODE_UNKNOWN_HOST (1005),
            // telling the user to check network settings.
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_UNKNOWN_HOST);
            apiException.message = "请检查网络设置";
            return apiException;
        } else if (throwable instanceof BusinessException) {
            BusinessException businessException = ((BusinessException) throwable);
            // BusinessException and ServerException both keep their message text under
            // CODE_SERVER_ERROR (500); their own code field is not carried over.
            return new ApiException(throwable, ErrorCode.CODE_SERVER_ERROR, businessException.message);
        } else if (throwable instanceof ServerException) {
            ServerException serverException = ((ServerException) throwable);
            return new ApiException(throwable, ErrorCode.CODE_SERVER_ERROR, serverException.message);
        } else if (throwable instanceof JsonSyntaxException) {
            // Gson syntax errors are reported as server errors (500) rather than as
            // CODE_PARSE_ERROR.
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_SERVER_ERROR);
            apiException.message = "数据解析错误";
            return apiException;
        } else {
            // Anything unmatched gets CODE_NOT_FOUND (1000) with no message text.
            ApiException apiException = new ApiException(throwable, ErrorCode.CODE_NOT_FOUND);
            apiException.message = "";
            return apiException;
        }
    }
}
