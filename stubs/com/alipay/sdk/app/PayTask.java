// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not usable here): no
// Alipay app or cashier exists, so a payment is never made and payV2 answers unpaid:
// resultStatus "4000" (order not paid). Only a test's own call to answerNextPayWith may set another
// resultStatus, for the next payV2 call only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String NOT_PAID = "4000";

    private static String nextAnswer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests: the resultStatus the next payV2 answers (e.g. "9000", "6001"); later calls answer unpaid again. */
    public static synchronized void answerNextPayWith(String resultStatus) {
        nextAnswer = resultStatus;
    }

    private static synchronized String takeAnswer() {
        String answer = nextAnswer != null ? nextAnswer : NOT_PAID;
        nextAnswer = null;
        return answer;
    }

    /** Runs the payment for orderInfo (call off the main thread); answers resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeAnswer();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", memo(status));
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }

    private static String memo(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "正在处理中";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            default:
                return "订单支付失败";
        }
    }
}
