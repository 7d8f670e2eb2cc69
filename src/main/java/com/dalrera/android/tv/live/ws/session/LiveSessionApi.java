/*
 * Two Retrofit suspend calls to asgard-session, verifyAccess and connect. Both post the same
 * LiveSessionRequestWsModel body and return a LiveSessionResponseWsModel wrapped in a Response, so
 * status codes reach the caller without an exception; they differ only in path.
 */
package com.dalrera.android.tv.live.ws.session;

import annotations.NotNull;
import annotations.Nullable;

import com.dalrera.android.tv.live.ws.session.model.LiveSessionRequestWsModel;
import com.dalrera.android.tv.live.ws.session.model.LiveSessionResponseWsModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface LiveSessionApi {

    @POST("asgard-session/public/v2/verifyAccess")
    @SuppressWarnings("unused")
    @Nullable
    Object verifyAccess(@Body @NotNull LiveSessionRequestWsModel liveSession,
                        @NotNull Continuation<? super Response<LiveSessionResponseWsModel>> cont);

    @POST("asgard-session/public/v2/connect")
    @SuppressWarnings("unused")
    @Nullable
    Object connect(@Body @NotNull LiveSessionRequestWsModel liveSession,
                   @NotNull Continuation<? super Response<LiveSessionResponseWsModel>> cont);
}
