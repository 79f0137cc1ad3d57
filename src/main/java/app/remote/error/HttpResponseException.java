/*
 * Holds a code and message; ExceptionMapper has no branch for it, so it gets code 1000.
 */
package app.remote.error;

/**
 * Http响应码异常
 */

public class HttpResponseException extends RuntimeException {
    public int code;
    public String message;

    public HttpResponseException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
