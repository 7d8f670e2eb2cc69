/*
 * Retrofit interface over the OTT subscription endpoints, using the same paths and header as
 * OttSelfcareService but without the cart call. Most methods return RxJava 1 Observables that run
 * on subscription. createOttAccount, getVoucherCode and getVoucherData instead return a Retrofit
 * Call, which the caller must run itself with execute() or enqueue(). A Call can be run only once;
 * use clone() to run it again.
 */
package com.welvelia.android.selfcare.ott.ws.ott;

import com.welvelia.android.selfcare.ott.ws.ott.eligibility.OttSubscriptionsEligibility;
import com.welvelia.android.selfcare.ott.ws.ott.account.OttAccount;
import com.welvelia.android.selfcare.ott.ws.ott.account.OttAccountCreateRequest;
import com.welvelia.android.selfcare.ott.ws.ott.account.OttAccountCreateResponse;
import com.welvelia.android.selfcare.ott.ws.ott.link.OttSubscribeLinkRequest;
import com.welvelia.android.selfcare.ott.ws.ott.link.OttSubscribeLinkResponse;
import com.welvelia.android.selfcare.ott.ws.ott.voucher.OttResolvedVoucher;
import com.welvelia.android.selfcare.ott.ws.ott.voucher.OttVoucherCodeRequest;
import com.welvelia.android.selfcare.ott.ws.ott.voucher.OttVoucherCodeResponse;
import com.welvelia.android.selfcare.ott.ws.ott.voucher.OttVoucherDataRequest;
import com.welvelia.android.selfcare.ott.ws.ott.voucher.OttVoucherDataResponse;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.OttPossibleSubscriptions;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.OttUserSubscriptions;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.cancellation.OttSubscriptionCancellation;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.order.OttSubscriptionOrder;
import com.welvelia.android.selfcare.ott.ws.ott.subscriptions.order.OttSubscriptionRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OttSubscriptionServiceLD {

    /**
     * Same header name as in OttSelfcareService, so both interfaces authenticate in the same way.
     */
    String AUTH_TOKEN_HEADER = "Cas-Authentication-Token";

    @POST("ott/subscription")
    Observable<OttSubscriptionOrder> createOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Body OttSubscriptionRequest request);

    @POST("ott/prepareSubscription")
    Observable<OttSubscriptionOrder> prepareOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Body OttSubscriptionRequest request);

    @DELETE("ott/prepareSubscription/{subscriptionId}")
    Observable<OttSubscriptionCancellation> cancelOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Path("subscriptionId") String subscriptionId);

    @GET("ott/subscriptionsEligibility")
    Observable<OttSubscriptionsEligibility> getElligibility(@Header(AUTH_TOKEN_HEADER) String auth, @Query("q") String q);

    @POST("ott/account")
    Call<OttAccountCreateResponse> createOttAccount(@Body OttAccountCreateRequest request);

    @GET("ott/account")
    Observable<OttAccount> getOttAccount(@Header(AUTH_TOKEN_HEADER) String auth);

    @GET("ott/possibleSubscriptions")
    Observable<OttPossibleSubscriptions> getPossibleSubscriptions(@Header(AUTH_TOKEN_HEADER) String auth);

    @GET("ott/subscriptions")
    Observable<OttUserSubscriptions> getUserSubscriptions(@Header(AUTH_TOKEN_HEADER) String auth);

    @POST("ott/getVoucherCode")
    Call<OttVoucherCodeResponse> getVoucherCode(@Query("deviceVoucherCampaignId") String deviceVoucherCampaignId, @Body OttVoucherCodeRequest request);

    @POST("ott/getVoucherData")
    Call<OttVoucherDataResponse> getVoucherData(@Query("services") String serviceName, @Body OttVoucherDataRequest request);

    @POST("ott/sendSubscribeLink")
    Observable<OttSubscribeLinkResponse> sendSubscribeLink(@Body OttSubscribeLinkRequest request);

    @GET("ott/resolveVoucherCode/{promoCode}")
    Observable<OttResolvedVoucher> resolveVoucherCode(@Path("promoCode") String promoCode);

}
