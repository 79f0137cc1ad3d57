/*
 * Models one page of order entries in data with a PageResult in meta. Each DataBean describes a
 * user by user_id, user_nickname, user_avatar and user_sex. It adds a phone string, status and
 * type codes, a remark, start, end and now strings, a total_price string and a load flag. Unlike
 * GetsetorderResponse.DataBean it has no id or reason field.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：我发出的预约订单
 */
public class MyGetsetorderResponse {

    /**
     * Returned by getData as the same list object, and setData keeps the caller's reference.
     */
    public List<DataBean> data;
    public PageResult meta;

    public List<DataBean> getData() {
        return data;
    }

    public PageResult getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(PageResult meta) {
        this.meta = meta;
    }

    public static class DataBean {

        /**
         * With no id field, entries here can only be told apart by user_id and their other values.
         */
        public long user_id;
        public String user_nickname;
        public String user_avatar;
        public int user_sex;
        /**
         * Held as text, so leading zeros and a leading + survive unchanged.
         */
        public String phone;
        /**
         * Raw int codes with no constants or checks here; the reading code decides what they mean.
         */
        public int status;
        public int type;
        public String remark;
        public String start;
        public String end;
        public String now;
        /**
         * Text, so any sum or comparison needs a parse first, which fails on null or non-numeric
         * values.
         */
        public String total_price;
        /**
         * False by default, set only through setLoad or the field, and never read inside this
         * class.
         */
        public boolean load;

        public long getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getNow() {
            return now;
        }

        public String getTotal_price() {
            return total_price;
        }

        public boolean isLoad() {
            return load;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public void setUser_sex(int user_sex) {
            this.user_sex = user_sex;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setNow(String now) {
            this.now = now;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public void setLoad(boolean load) {
            this.load = load;
        }
    }
}
