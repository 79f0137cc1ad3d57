/*
 * Holds an int type, a long sub_id and a content string, all mutable, starting at 0, 0 and null
 * until their setters run.
 */
package com.meltavex.tata.bean.request;

public class ReportRequest {
    public int type;
    public long sub_id;
    public String content;

    public String getContent() {
        return content;
    }

    public long getSub_id() {
        return sub_id;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSub_id(long sub_id) {
        this.sub_id = sub_id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
