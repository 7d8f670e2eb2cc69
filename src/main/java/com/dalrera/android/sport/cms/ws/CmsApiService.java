/*
 * Declares two Retrofit GET endpoints, both keyed by a consumer path segment. Kotlin suspend
 * functions appear to Java with a trailing Continuation and an Object return that carries either
 * the result or the suspension marker.
 */
package com.dalrera.android.sport.cms.ws;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.Path;

import app.emission.ResponseEnvelope;

import kotlin.coroutines.Continuation;

import offer.model.OffersWrapper;

import retrofit2.Response;

public interface CmsApiService {
    /**
     * The consumer argument fills {consumer}; returning the whole Response lets callers check the
     * status and headers before reading the body.
     */
    @GET("api/rest/{consumer}/v3_0/home/data")
    Object getHomeData(
            @Path("consumer") @NotNull String consumer,
            @NotNull Continuation<? super Response<ResponseEnvelope>> continuation
    );

    @GET("api/rest/{consumer}/v3_0/extendedoffers/data")
    Object getExtendedOffers(
            @Path("consumer") @NotNull String consumer,
            @NotNull Continuation<? super Response<OffersWrapper>> continuation
    );
}
