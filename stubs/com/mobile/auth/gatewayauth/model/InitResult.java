// Stand-in for Aliyun one-tap number auth (com.mobile.auth.gatewayauth): the environment check of
// the older API (checkAuthEnvEnable).
package com.mobile.auth.gatewayauth.model;

public class InitResult {
    private boolean can4GAuth;
    private String simPhoneNumber;

    public InitResult(boolean can4GAuth, String simPhoneNumber) {
        this.can4GAuth = can4GAuth;
        this.simPhoneNumber = simPhoneNumber;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }

    /** The masked number of the SIM, e.g. 138****0000, or null. */
    public String getSimPhoneNumber() {
        return simPhoneNumber;
    }
}
