/*
 * Holds the list of time slots that can be booked, each DataBean giving a time, a date and an int
 * can_order flag. DataBean bases equality on time alone. List lookups, removals and hash sets
 * therefore treat two slots with the same time as one slot, even when their date or can_order
 * differ.
 */
package com.meltavex.tata.bean.response;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:
 *      可约时间
 */
public class TimesResponse {

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Prints the list through each DataBean's own toString.
     */
    @Override
    public String toString() {
        return "TimesResponse{" +
                "data=" + data +
                '}';
    }

    public static class DataBean implements Serializable {
        /**
         * date    时间戳
         * time    时间
         * can_order      是否可约1可约0不可约
         *
         */

        public static final long serialVersionUID = -617453572533076167L;

        public String time;

        public String date;

        public int can_order;

        public int getCan_order() {
            return can_order;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public void setCan_order(int can_order) {
            this.can_order = can_order;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTime(String time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "time='" + time + '\'' +
                    ", date='" + date + '\'' +
                    ", can_order=" + can_order +
                    '}';
        }

        /**
         * Two beans match when their time strings are equal, so {time "09:00", can_order 1} equals
         * {time "09:00", can_order 0}. An argument that is not a DataBean falls back to
         * Object.equals, which compares identity and is false here.
         */
        @Override
        public boolean equals(@Nullable Object obj) {

            if (this == obj) return true;

            if (obj instanceof DataBean) {
                return ((DataBean) obj).getTime().equals(time);
            }
            return super.equals(obj);
        }

        /**
         * Hashes only time, with 0 for null, to match equals, so equal slots share a hash bucket.
         */
        @Override
        public int hashCode() {
            return time == null ? 0 : time.hashCode();
        }
    }
}
