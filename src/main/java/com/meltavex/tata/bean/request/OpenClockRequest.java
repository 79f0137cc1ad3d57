/*
 * Carries a clock id and an is_open int flag for switching that clock on or off. Neither value is
 * checked here.
 */
package com.meltavex.tata.bean.request;

/**
 * 说明：开启或关闭闹钟
 */
public class OpenClockRequest {
    public long id;
    public int is_open;

    public OpenClockRequest(long id, int is_open) {
        this.id = id;
        this.is_open = is_open;
    }

    public long getId() {
        return id;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }
}
