package app.network.api;

import com.meltavex.tata.bean.request.PayRequest;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** 支付 API 接口. */
public interface PayApi {
    /** 支付宝支付. */
    @POST("/pay")
    Observable<PayAlipayResponse> payByAlipay(
            @Body PayRequest request);

    /** 微信支付. */
    @POST("/pay")
    Observable<PayWeChatResponse> payByWeChat(
            @Body PayRequest request);
}
