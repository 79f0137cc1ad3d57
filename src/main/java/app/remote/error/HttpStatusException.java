/*
 * Holds an HTTP status; ExceptionMapper picks display text from its code and reports
 * CODE_HTTP_ERROR.
 */
package app.remote.error;

/**
 * HttpStatus异常
 */

public class HttpStatusException extends RuntimeException {
    public int code;
    public String message;

    public HttpStatusException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
