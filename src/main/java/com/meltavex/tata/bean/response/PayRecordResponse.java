/*
 * Holds one page of top-up records, with the records in data and the PageResult that goes with
 * them in meta. Each record keeps an order number, payment name, coin count, numeric status with
 * its display text, payment time, money and creation time. The fields are public and are also
 * reached through getters and setters with no checks. Unlike the notice entries, these records are
 * not Serializable, and toString on a record gives a one-line dump for logs.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

/**
 * @Description:  获取用户充值记录
 */
public class PayRecordResponse {


    /**
     * data : [{"order_no":"订单号","pay_name":"联付宝","coin":50,"status":0,"statusStr":"待支付","pay_time":"支付时间","money":"","created_at":"2018-01-01 00:00:00","updated_at":"2018-01-01 00:00:00"}]
     * meta : {"total":10,"per_page":10,"current_page":1,"last_page":1,"from":1,"to":2}
     */

    public PageResult meta;
    /**
     * This stays null until it is set, so callers see an unfilled response differently from an
     * empty page.
     */
    public List<DataBean> data;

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

    /**
     * The sample lists updated_at, but this class has no such field, so that value is not kept.
     */
    public static class DataBean {
        /**
         * order_no : 订单号
         * pay_name : 联付宝
         * coin : 50
         * status : 0
         * statusStr : 待支付
         * pay_time : 支付时间
         * money :
         * created_at : 2018-01-01 00:00:00
         * updated_at : 2018-01-01 00:00:00
         */

        public String order_no;
        public String pay_name;
        /**
         * coin is an int while money is a String, so coin can be compared directly but money needs
         * parsing first.
         */
        public int coin;
        /**
         * status is the numeric value and statusStr is its display text; they are set separately,
         * and nothing here keeps them consistent.
         */
        public int status;
        public String statusStr;
        public String pay_time;
        public String money;
        public String created_at;

        public int getCoin() {
            return coin;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        /**
         * Quotes the string fields and prints numbers bare; created_at is left out, so it never
         * shows in logged records.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "order_no='" + order_no + '\'' +
                    ", pay_name='" + pay_name + '\'' +
                    ", money='" + money + '\'' +
                    ", coin=" + coin +
                    ", status=" + status +
                    ", statusStr='" + statusStr + '\'' +
                    ", pay_time='" + pay_time + '\'' +
                    '}';
        }
    }
}
