/*
 * Holds six values read from a response with Gson, namely partnerid, prepayid, package, noncestr,
 * timestamp and sign, each with plain accessors.
 */
package com.meltavex.tata.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 说明：微信下单参数
 */
public class PayWeChatResponse {

    public String partnerid;
    public String prepayid;
    /**
     * package is a Java keyword, so the field is named packageX. Gson reads it from a key named
     * package or packageX and writes it back as package.
     */
    @SerializedName(value = "package", alternate = {"packageX"})
    public String packageX;
    public String noncestr;
    /**
     * A long, so second or millisecond counts beyond the int range fit.
     */
    public long timestamp;
    public String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
