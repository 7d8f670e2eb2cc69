package com.welvelia.android.selfcare.ott.ws.slimpay;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.g_2;

/**
 * Retrofit interface; the token goes in the query string while the order is serialized as the
 * request body.
 */
public interface SlimPayService {

    /**
     * Finishes a SlimPay order
     *
     * @param token  slimpay token
     * @param order  SlimPayOrder to complete
     * @return the approval of the slimPayOrder
     */
    @POST("user-approvals")
    g_2<SlimPayApproval> finishOrder(@Query("token") String token, @Body SlimPayOrder order);
}
