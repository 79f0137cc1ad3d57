/*
 * Models one page of entries in data with a PageResult in meta; each DataBean holds an int id, an
 * int coin count and a price string.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * 说明：充值金额
 */
public class RechargeAmountResponse {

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
        /**
         * An int, so counts above 2147483647 cannot be held.
         */
        public int coin;
        /**
         * Text kept apart from coin; nothing here derives one from the other.
         */
        public String price;

        public int getId() {
            return id;
        }

        public int getCoin() {
            return coin;
        }

        public String getPrice() {
            return price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
