/*
 * Wraps a single string named dataJson, which is stored as given; nothing here parses it.
 */
package com.meltavex.tata.bean.request;

public class WakeClocksRequest {
    public String dataJson;

    public WakeClocksRequest(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }
}
