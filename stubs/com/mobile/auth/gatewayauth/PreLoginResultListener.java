// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth): the result of preLogin.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
