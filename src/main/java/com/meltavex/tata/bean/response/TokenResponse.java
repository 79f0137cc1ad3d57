/*
 * Holds access_token and token_type strings and an is_new int, each with plain accessors.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：登录令牌
 */
public class TokenResponse {

    public String access_token;
    public String token_type;
    /**
     * An int, not a boolean, and no values are defined here, so callers compare it against their
     * own codes.
     */
    public int is_new;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
