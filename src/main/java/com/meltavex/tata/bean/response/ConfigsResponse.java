/*
 * Holds three independent text fields, agreement, privacy_agreement and enter_agreement, with
 * plain accessors; each stays null until set.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：平台配置：协议文本
 */
public class ConfigsResponse {

    /**
     * Kept as one string; nothing here formats or trims the text.
     */
    public String agreement;
    public String privacy_agreement;
    public String enter_agreement;

    public String getAgreement() {
        return agreement;
    }

    public String getPrivacy_agreement() {
        return privacy_agreement;
    }

    public String getEnter_agreement() {
        return enter_agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setPrivacy_agreement(String privacy_agreement) {
        this.privacy_agreement = privacy_agreement;
    }

    public void setEnter_agreement(String enter_agreement) {
        this.enter_agreement = enter_agreement;
    }
}
