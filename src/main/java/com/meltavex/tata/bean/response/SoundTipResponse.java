/*
 * Holds one content string, readable and writable through the field or its accessors.
 */
package com.meltavex.tata.bean.response;

/**
 * 说明：录音提示文案
 */
public class SoundTipResponse {

    public String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
