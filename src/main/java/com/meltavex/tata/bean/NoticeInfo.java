/*
 * Holds the three string extra parameters of a push notification: id, type and extend. Each is
 * null until set.
 */
package com.meltavex.tata.bean;

/**
 * 说明：推送附加参数
 */
public class NoticeInfo {

    public String id;
    public String type;
    public String extend;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getExtend() {
        return extend;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
