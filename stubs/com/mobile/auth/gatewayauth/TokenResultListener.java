// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth, not served by Maven
// Central): token results, each a JSON text of TokenRet.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
