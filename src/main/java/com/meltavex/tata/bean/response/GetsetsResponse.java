/*
 * Holds one settings record, an int status, start and end strings and a double pre_price. It is
 * Serializable, so the whole object can be written out as one value.
 */
package com.meltavex.tata.bean.response;

import java.io.Serializable;

/**
 * 说明：接单设置
 */
public class GetsetsResponse implements Serializable {

    /**
     * Fixed so that objects written by one build still read back in another, as long as the fields
     * stay compatible.
     */
    public static final long serialVersionUID = 5218337712640915317L;

    public int status;
    public String start;
    public String end;
    public double pre_price;

    public int getStatus() {
        return status;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public double getPre_price() {
        return pre_price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setPre_price(double pre_price) {
        this.pre_price = pre_price;
    }
}
