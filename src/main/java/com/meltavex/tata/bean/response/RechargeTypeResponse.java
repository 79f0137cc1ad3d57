/*
 * Lists the payment channels offered for top-up, one DataBean per channel with its ditch_id,
 * display name and pay_type code, with no logic beyond field access.
 */
package com.meltavex.tata.bean.response;

import java.util.List;

public class RechargeTypeResponse {

    /**
     * data : [{"ditch_id":99,"pay_name":"支付宝","pay_type":6},{"ditch_id":100,"pay_name":"银联","pay_type":35}]
     */

    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Both codes are ints, so a missing key leaves them at 0 rather than null, and callers cannot
     * tell an absent value from zero.
     */
    public static class DataBean {
        /**
         * ditch_id : 99
         * pay_name : 支付宝
         * pay_type : 6
         */

        public int ditch_id;
        public String pay_name;
        public int pay_type;

        public int getDitch_id() {
            return ditch_id;
        }

        public String getPay_name() {
            return pay_name;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setDitch_id(int ditch_id) {
            this.ditch_id = ditch_id;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }
    }
}
