/*
 * Holds a mac string, an int ditch_id and an AccessToken string, each with a getter and setter.
 */
package com.meltavex.tata.bean.request;

public class LoginQuickRequest {
    public String mac;
    /**
     * Starts at 1 instead of 0 unless setDitch_id changes it.
     */
    public int ditch_id = 1;
    public String AccessToken;

    public String getAccessToken() {
        return AccessToken;
    }

    public int getDitch_id() {
        return ditch_id;
    }

    public String getMac() {
        return mac;
    }

    public void setAccessToken(String accessToken) {
        // No "this." is needed because the field AccessToken differs in case from the parameter
        // accessToken.
        AccessToken = accessToken;
    }

    public void setDitch_id(int ditch_id) {
        this.ditch_id = ditch_id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
