/*
 * Models one page of order entries in data, with the PageResult in meta. Each DataBean describes a
 * buyer through buyer_id, buyer_nickname, buyer_avatar and buyer_sex. It adds status and type
 * codes, a remark, start, end and now time strings, a total_price string and a reason, with load
 * as the only boolean. The accessors only read or write the matching fields, so a DataBean is a
 * plain record with no checks.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：我接到的预约订单
 */
public class GetsetorderResponse {

    /**
     * getData returns this list itself, and the setter keeps the caller's reference, so the two
     * share later changes.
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

        public long id;
        public long buyer_id;
        public String buyer_nickname;
        public String buyer_avatar;
        public int buyer_sex;
        /**
         * status and type are raw ints; this class defines no constants or range checks, so their
         * meaning rests with the code that reads them.
         */
        public int status;
        public int type;
        public String remark;
        /**
         * start, end and now are kept as unparsed strings, so comparing them needs them parsed
         * first.
         */
        public String start;
        public String end;
        public String now;
        /**
         * Price is held as text, so arithmetic needs a parse first; Double.parseDouble, for
         * example, throws on null or non-numeric text.
         */
        public String total_price;
        public String reason;
        /**
         * Defaults to false and changes only through setLoad or the public field; nothing in this
         * class reads it.
         */
        public boolean load;

        public long getId() {
            return id;
        }

        public long getBuyer_id() {
            return buyer_id;
        }

        public String getBuyer_nickname() {
            return buyer_nickname;
        }

        public String getBuyer_avatar() {
            return buyer_avatar;
        }

        public int getBuyer_sex() {
            return buyer_sex;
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

        public String getReason() {
            return reason;
        }

        public boolean isLoad() {
            return load;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setBuyer_id(long buyer_id) {
            this.buyer_id = buyer_id;
        }

        public void setBuyer_nickname(String buyer_nickname) {
            this.buyer_nickname = buyer_nickname;
        }

        public void setBuyer_avatar(String buyer_avatar) {
            this.buyer_avatar = buyer_avatar;
        }

        public void setBuyer_sex(int buyer_sex) {
            this.buyer_sex = buyer_sex;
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

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setLoad(boolean load) {
            this.load = load;
        }
    }
}
