/*
 * Signals no connection; ExceptionMapper maps it like UnknownHostException to CODE_UNKNOWN_HOST.
 */
package app.remote.error;

/**
 * 未连接网络异常
 */

public class NetworkException extends RuntimeException {
    public int code;
    public String message;

    public NetworkException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
