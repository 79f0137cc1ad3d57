/*
 * Bundles a TimesResponse.DataBean, an int count and a date string. The constructor sets all
 * three, and they can then be read either as public fields or through the getters.
 */
package com.meltavex.tata.bean.event;

import com.meltavex.tata.bean.response.TimesResponse;

public class AppointmentTimeEvent {
    public TimesResponse.DataBean firstBean;
    /**
     * Stored exactly as given; nothing compares it with firstBean or the date.
     */
    public int size;
    public String date;

    public AppointmentTimeEvent(TimesResponse.DataBean firstBean, int size, String date) {
        this.firstBean = firstBean;
        this.size = size;
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public TimesResponse.DataBean getFirstBean() {
        return firstBean;
    }

    public int getSize() {
        return size;
    }
}
