/*
 * Carries an error's numeric status code and message. An unset status_code reads 0 and an unset
 * message reads null, so 0 cannot be told apart from a missing code.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：错误类
 */
public class ExceptionResponse {

    public int status_code;
    public String message;

    public String getMessage() {
        return message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }
}
