/*
 * Process-wide singleton that starts WeChat or Alipay payments and fans results out to registered
 * PayListener callbacks. A WeChat payment copies the order fields of a PayWeChatResponse into a
 * PayReq and hands it to a lazily created IWXAPI. An Alipay payment runs on a new thread, and its
 * status becomes a (payOrWd, res, msg) triple. notifyListeners posts that triple to the main
 * thread, where the listeners are called in registration order.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hjq.toast.ToastUtils;
import com.meltavex.tata.bean.response.PayWeChatResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PayManager {

    /**
     * Registered callbacks in insertion order; addListener skips null and any listener already
     * present by equals.
     */
    private List<PayListener>   listeners = new ArrayList<>();
    /**
     * Created and registered on the first WeChat payment, then reused, so later calls do not use
     * their context argument for it.
     */
    private IWXAPI              wxApi;
    /**
     * Bound to the main looper, so notifyListeners delivers results on the main thread even when
     * the Alipay worker thread calls it.
     */
    private Handler             handler   = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: class initialization creates the single instance once, when getInstance first
     * touches this nested class.
     */
    private static class InstanceHolder {
        private static PayManager instance = new PayManager();

        public static PayManager getInstance() {
            return instance;
        }
    }

    private PayManager() { }

    public static PayManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void addListener(PayListener listener) {
        if (listener == null) return;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PayListener listener) {
        if (listener == null) return;
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    // 在主线程通知所有监听者
    public void notifyListeners(int payOrWd, int res, String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); i ++) {
                    listeners.get(i).onPayResult(payOrWd, res, msg);
                }
            }
        });
    }

    public void payWithWeChat(Context context, PayWeChatResponse response) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        // When WeChat is not installed, only a toast is shown and no listener is notified.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("您没有安装微信,无法使用微信支付");
            return;
        }
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = response.getPartnerid();
        req.prepayId = response.getPrepayid();
        req.packageValue = response.getPackageX();
        req.nonceStr = response.getNoncestr();
        req.timeStamp = String.valueOf(response.getTimestamp());
        req.sign = response.getSign();
        wxApi.sendReq(req);
    }

    public void payWithAlipay(final Activity activity, final String payInfo) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on this worker
                // thread.
                Map<String, String> result = alipay.payV2(payInfo, true);
                String resultStatus = result.get("resultStatus");
                // Status "9000" maps to res 0, "6001" to res 1, and anything else, including a
                // missing status, to res 2; payOrWd is 1 in every case.
                if (TextUtils.equals(resultStatus, "9000")) {
                    //  支付成功
                    PayManager.this.getInstance().notifyListeners(1, 0, "支付成功");
                }
                else if (TextUtils.equals(resultStatus, "6001")) {
                    //  取消支付
                    PayManager.this.getInstance().notifyListeners(1, 1, "取消支付");
                }
                else {
                    //  支付失败
                    PayManager.this.getInstance().notifyListeners(1, 2, "支付失败");
                }
            }
        };
        thread.start();
    }

    public interface PayListener {
        void onPayResult(int payOrWd, int res, String msg);
    }
}
