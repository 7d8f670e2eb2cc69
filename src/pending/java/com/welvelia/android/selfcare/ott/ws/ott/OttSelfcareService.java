/*
 * Retrofit interface over the OTT self-care endpoints. It covers cart, eligibility, subscription
 * ordering, account, user subscriptions and voucher calls. Each method returns an RxJava 1
 * Observable, so the request runs only when a subscriber attaches, through the call adapter
 * installed on the Retrofit instance. Calls that act for a signed-in user send the token in the
 * AUTH_TOKEN_HEADER header. Account creation, voucher, subscribe-link and voucher-resolution calls
 * send no token.
 */
package com.welvelia.android.selfcare.ott.ws.ott;

import com.welvelia.android.selfcare.ott.ws.ott.cart.OttCart;
import com.welvelia.android.selfcare.ott.ws.ott.cart.OttCartRequest;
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OttSelfcareService {

    /**
     * Header name shared by every authenticated method here. It must match what the server expects
     * for the CAS token.
     */
    String AUTH_TOKEN_HEADER = "Cas-Authentication-Token";

    /**
     * getCart is a POST, because the cart request is sent as a JSON body.
     */
    @POST("ott/cart")
    Observable<OttCart> getCart(@Header(AUTH_TOKEN_HEADER) String auth, @Body OttCartRequest request);

    @GET("ott/subscriptionsEligibility")
    Observable<OttSubscriptionsEligibility> getElligibility(@Header(AUTH_TOKEN_HEADER) String auth,
                                                            @Query("q") String q);

    /**
     * prepareOrder and createOrder post the same request type to different paths and both return
     * an OttSubscriptionOrder.
     */
    @POST("ott/prepareSubscription")
    Observable<OttSubscriptionOrder> prepareOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Body OttSubscriptionRequest request);

    @POST("ott/subscription")
    Observable<OttSubscriptionOrder> createOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Body OttSubscriptionRequest request);

    /**
     * Deletes a prepared subscription by id, on the same path prefix used by prepareOrder.
     */
    @DELETE("ott/prepareSubscription/{subscriptionId}")
    Observable<OttSubscriptionCancellation> cancelOrder(@Header(AUTH_TOKEN_HEADER) String auth, @Path("subscriptionId") String subscriptionId);

    /**
     * Sends no auth header; the request body alone identifies the account to create.
     */
    @POST("ott/account")
    Observable<OttAccountCreateResponse> createOttAccount(@Body OttAccountCreateRequest request);

    @GET("ott/account")
    Observable<OttAccount> getOttAccount(@Header(AUTH_TOKEN_HEADER) String auth);

    @GET("ott/possibleSubscriptions")
    Observable<OttPossibleSubscriptions> getPossibleSubscriptions(@Header(AUTH_TOKEN_HEADER) String auth);

    @GET("ott/subscriptions")
    Observable<OttUserSubscriptions> getUserSubscriptions(@Header(AUTH_TOKEN_HEADER) String auth);

    @POST("ott/getVoucherCode")
    Observable<OttVoucherCodeResponse> getVoucherCode(@Query("deviceVoucherCampaignId") String deviceVoucherCampaignId, @Body OttVoucherCodeRequest request);

    @POST("ott/getVoucherData")
    Observable<OttVoucherDataResponse> getVoucherData(@Query("services") String serviceName, @Body OttVoucherDataRequest request);

    @POST("ott/sendSubscribeLink")
    Observable<OttSubscribeLinkResponse> sendSubscribeLink(@Body OttSubscribeLinkRequest request);

    @GET("ott/resolveVoucherCode/{promoCode}")
    Observable<OttResolvedVoucher> resolveVoucherCode(@Path("promoCode") String promoCode);

}
