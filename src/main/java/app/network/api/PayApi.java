package app.network.api;

import com.meltavex.tata.bean.request.PayRequest;
import com.meltavex.tata.bean.response.PayAlipayResponse;
import com.meltavex.tata.bean.response.PayWeChatResponse;

import j.a.b0;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** 支付 API 接口. */
public interface PayApi {
    /** 支付宝支付. */
    @POST("/pay")
    b0<PayAlipayResponse> payByAlipay(
            @Body PayRequest request);

    /** 微信支付. */
    @POST("/pay")
    b0<PayWeChatResponse> payByWeChat(
            @Body PayRequest request);
}
