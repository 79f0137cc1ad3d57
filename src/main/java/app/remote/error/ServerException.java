/*
 * Holds a code and message; ExceptionMapper reports the message under code 500.
 */
package app.remote.error;

/**
 * 自定义异常
 */

public class ServerException extends RuntimeException {
    public int code;
    public String message;

    public ServerException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
