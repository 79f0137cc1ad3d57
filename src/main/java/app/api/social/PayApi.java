/*
 * Starts a payment through one of two app.network.api.PayApi endpoints, Alipay or WeChat, both fed
 * the same PayRequest(payId, amount). The two methods differ only in the endpoint and the response
 * type, so the caller picks the provider by which method it calls. The provider's response arrives
 * through Callback2 as (true, body, null), or as (false, null, message) on an API error after the
 * base handler.
 */
package app.api.social;

import com.meltavex.tata.MyApplication;
import com.meltavex.tata.bean.request.PayRequest;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;

import io.reactivex.annotations.NonNull;

import app.core.base.mvp.BaseModel;
import h.p.a.p.callback.Callback2;
import app.network.ApiClient;
import app.remote.error.ApiException;
import app.net.observer.CommonObserver;
import app.net.rx.SchedulerTransformer;

/**
 * 支付
 */

public class PayApi implements BaseModel {

    /**
     * payId and amount are wrapped without any checks, so zero or negative values are sent as
     * given. The PayAlipayResponse is returned exactly as received.
     */
    public void payByAlipay(int payId, int amount, final Callback2<PayAlipayResponse> callback) {
        ApiClient.getInstance().create(app.network.api.PayApi.class)
                .payByAlipay(new PayRequest(payId, amount))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<PayAlipayResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull PayAlipayResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        // The base observer's handler runs before the caller learns of the
                        // failure.
                        callback.callBack(false, null, e.message);
                    }
                });
    }

    /**
     * Sends the same PayRequest body as payByAlipay to the WeChat endpoint and types the result as
     * PayWeChatResponse.
     */
    public void payByWeChat(int payId, int amount, final Callback2<PayWeChatResponse> callback) {
        ApiClient.getInstance().create(app.network.api.PayApi.class)
                .payByWeChat(new PayRequest(payId, amount))
                .compose(new SchedulerTransformer())
                .subscribe(new CommonObserver<PayWeChatResponse>(MyApplication.getInstance()) {
                    @Override
                    public void onNext(@NonNull PayWeChatResponse response) {
                        callback.callBack(true, response, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        callback.callBack(false, null, e.message);
                    }
                });
    }

}
