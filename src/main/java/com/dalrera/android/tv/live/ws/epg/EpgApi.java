/*
 * Retrofit suspend calls for EPG data. getEpgVersion reads the version from a fixed path with
 * caller-supplied query parameters. fetchEpgFromUrl downloads from a full URL given at call time
 * and returns the raw ResponseBody unparsed, so the caller decides how to read it.
 */
package com.dalrera.android.tv.live.ws.epg;

import annotations.NotNull;
import annotations.Nullable;

import com.dalrera.android.tv.live.ws.epg.model.EpgVersionWsModel;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface EpgApi {

    @GET("mobile/v1/epg/version")
    @SuppressWarnings("unused")
    @Nullable
    Object getEpgVersion(@QueryMap @NotNull  Map<String, String> options,
                                 @NotNull Continuation<? super Response<EpgVersionWsModel>> cont);

    @GET
    @SuppressWarnings("unused")
    @Nullable
    Object fetchEpgFromUrl(@Url @Nullable String dynUrl,
                                   @NotNull Continuation<? super Response<ResponseBody>> cont);
}
