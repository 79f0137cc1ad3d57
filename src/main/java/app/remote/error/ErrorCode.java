/*
 * Numeric codes stored in ApiException.code: 401 and 500 match HTTP statuses, while the 1000-range
 * values mark client-side failure kinds chosen by ExceptionMapper.
 */
package app.remote.error;

public interface ErrorCode {

    /**
     * 接口请求成功码
     */
    int CODE_SUCCESS = 200;
    /**
     * 接口请求失败码
     */
    int CODE_UNAUTHORIZED = 401;
    int CODE_SERVER_ERROR = 500;

    /**
     * 自定义异常错误码
     */
    //未知错误
    int CODE_NOT_FOUND = 1000;
    //解析错误
    int CODE_PARSE_ERROR = 1001;
    //连接超时
    int CODE_TIMEOUT = 1002;
    //http错误
    int CODE_HTTP_ERROR = 1003;
    //数据格式异常
    int CODE_DATA_ERROR = 1004;
    //连接服务器错误
    int CODE_UNKNOWN_HOST = 1005;
}
