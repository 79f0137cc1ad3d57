/*
 * Carries a code and message; ExceptionMapper maps it to code 500 and keeps the message.
 */
package app.remote.error;

public class BusinessException extends RuntimeException {
    public int code;
    public String message;

    public BusinessException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
