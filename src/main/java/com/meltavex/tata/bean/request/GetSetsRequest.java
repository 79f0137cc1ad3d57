/*
 * Holds a price string, start and end strings and an int status, all public with getters and
 * setters. The class itself never compares start with end, and status stays 0 unless set.
 */
package com.meltavex.tata.bean.request;

public class GetSetsRequest {
    public String pre_price;
    public String start;
    public String end;
    public int status;

    public String getEnd() {
        return end;
    }

    public String getPre_price() {
        return pre_price;
    }

    public String getStart() {
        return start;
    }

    public int getStatus() {
        return status;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setPre_price(String pre_price) {
        this.pre_price = pre_price;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
