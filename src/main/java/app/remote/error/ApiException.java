/*
 * Uniform error handed to callers, with a category code and display text kept in public fields.
 */
package app.remote.error;

/**
 * 异常实体类
 */

public class ApiException extends RuntimeException {
    public int code;
    /**
     * The text is kept only in this field because super receives just the cause, so getMessage()
     * reflects the cause instead.
     */
    public String message;

    public ApiException() {
    }

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(Throwable throwable, int code, String message) {
        super(throwable);
        this.code = code;
        this.message = message;
    }
}
