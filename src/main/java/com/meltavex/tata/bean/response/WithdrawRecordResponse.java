/*
 * Holds one page of withdrawal records, with the records in data and the PageResult that goes with
 * them in meta. Each record has its amount fields, an int status with its text, a remark, a
 * creation time and an int out_type with its text. The records are not Serializable, and the class
 * adds no logic beyond field access.
 */
package com.meltavex.tata.bean.response;

import com.meltavex.tata.bean.manager.PageResult;

import java.util.List;

public class WithdrawRecordResponse {

    /**
     * out_account : 提现金额
     * coin : 花费
     * money : 提现申请实际金额
     * status : 0 // 0 未处理 1 同意 -1不通过
     * status_str : 提现结果
     * remark : message
     * created_at : 申请时间
     * out_type : 0 支付宝 1 微信
     * out_type_str :
     */

    public PageResult meta;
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
     * The sample comment above the meta field describes the fields of this record type.
     */
    public static class DataBean {
        public String out_account;
        /**
         * coin is a String here while the top-up record keeps coin as an int, so code shared
         * between the two lists must convert.
         */
        public String coin;
        public String money;
        /**
         * status and status_str are separate fields; the sample lists three status values, and
         * nothing here checks that the int matches the text.
         */
        public int status;
        public String status_str;
        public String remark;
        public String created_at;
        /**
         * out_type is an int code paired with out_type_str for display; an unset value reads 0,
         * which the sample uses as a real type, so absence cannot be told apart from that type.
         */
        public int out_type;
        public String out_type_str;

        public String getCoin() {
            return coin;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getMoney() {
            return money;
        }

        public String getOut_account() {
            return out_account;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getOut_type_str() {
            return out_type_str;
        }

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_str() {
            return status_str;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setOut_account(String out_account) {
            this.out_account = out_account;
        }

        public void setOut_type(int out_type) {
            this.out_type = out_type;
        }

        public void setOut_type_str(String out_type_str) {
            this.out_type_str = out_type_str;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_str(String status_str) {
            this.status_str = status_str;
        }
    }
}
