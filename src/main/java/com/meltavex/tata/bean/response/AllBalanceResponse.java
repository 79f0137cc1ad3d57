/*
 * Holds one page of balance-change entries: a list of DataBean rows in data and the paging details
 * in meta. Each value can be read or written either as a public field or through its getter and
 * setter. DataBean is a flat record with no logic of its own.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：全部明细返回类
 */
public class AllBalanceResponse {

    /**
     * A reference field that stays null until set, so callers that iterate it should check for
     * null first.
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

        public int id;
        public String created_at;
        /**
         * Stored as a double, so amounts carry binary floating-point rounding and a sum of many
         * entries can drift by tiny fractions.
         */
        public double change_balance;
        public String reason;
        public String type;

        public int getId() {
            return id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public double getChange_balance() {
            return change_balance;
        }

        public String getReason() {
            return reason;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setChange_balance(double change_balance) {
            this.change_balance = change_balance;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
