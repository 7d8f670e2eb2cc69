/*
 * Declares the Retrofit calls for TV configuration, channel lists and restart or time-shift
 * streams on the sekai-service-plan paths. Each method takes a trailing Continuation and returns
 * Object, the shape of a Kotlin suspend function, so callers await a Retrofit Response that
 * carries the HTTP status and body without throwing on error codes. Each options map is added to
 * the query string after the named parameters.
 */
package com.dalrera.android.tv.live.ws.channels;

import annotations.NotNull;
import annotations.Nullable;

import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel;
import com.dalrera.android.tv.live.ws.channels.model.ChannelsConfigRequestByMsisdnWsModel;
import com.dalrera.android.tv.live.ws.channels.model.ChannelsConfigRequestBySiebelIdWsModel;
import com.dalrera.android.tv.live.ws.channels.model.RestartStreamsWsModel;
import com.dalrera.android.tv.live.ws.channels.model.TimeShiftStreamsWsModel;
import com.dalrera.android.tv.live.ws.channels.model.TvConfigWsModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface ChannelsApi {

    /**
     * Posts to the same path as getTvConfigByMsisdn. Only the body model differs: one carries a
     * SiebelId request and the other an MSISDN request.
     */
    @POST("sekai-service-plan/public/v1/tvconfig")
    @SuppressWarnings("unused")
    @Nullable
    Object getTvConfigBySiebelId(@Body @NotNull ChannelsConfigRequestBySiebelIdWsModel request,
                                         @NotNull Continuation<? super Response<TvConfigWsModel>> cont);

    @POST("sekai-service-plan/public/v1/tvconfig")
    @SuppressWarnings("unused")
    @Nullable
    Object getTvConfigByMsisdn(@Body @NotNull ChannelsConfigRequestByMsisdnWsModel request,
                                       @NotNull Continuation<? super Response<TvConfigWsModel>> cont);

    /**
     * Shares its path with getServiceListByParams. This variant always sends revisionId as its own
     * query parameter, while the other relies on the options map alone.
     */
    @GET("sekai-service-plan/public/v2/service-list")
    @SuppressWarnings("unused")
    @Nullable
    Object getServiceList(@Query("revisionId") @NotNull  String revisionId,
                              @QueryMap @NotNull  Map<String, String> options,
                              @NotNull Continuation<? super Response<List<ChannelWsModel>>> cont);

    @GET("sekai-service-plan/public/v2/service-list")
    @SuppressWarnings("unused")
    @Nullable
    Object getServiceListByParams(@QueryMap @NotNull  Map<String, String> options,
                                        @NotNull Continuation<? super Response<List<ChannelWsModel>>> cont);

    @GET("sekai-service-plan/public/api/streams/v2/restart")
    @SuppressWarnings("unused")
    @Nullable
    Object getRestartStreams(@Query("startOverId") @NotNull String startOverId,
                                     @Query("startTimestamp") long startTimeMillis,
                                     @Query("endTimestamp") @Nullable Long endTimeMillis,
                                     @QueryMap @NotNull  Map<String, String> options,
                                     @NotNull Continuation<? super Response<RestartStreamsWsModel>> cont);

    /**
     * pauseTimestamp is a primitive, so it is always part of the query, next to timeShiftId and
     * the options entries.
     */
    @GET("sekai-service-plan/public/api/streams/v2/timeshift")
    @SuppressWarnings("unused")
    @Nullable
    Object getTimeShiftStreams(@Query("timeShiftId") @NotNull String timeShiftId,
                                       @Query("pauseTimestamp") long pauseTimestamp,
                                       @QueryMap @NotNull  Map<String, String> options,
                                       @NotNull Continuation<? super Response<TimeShiftStreamsWsModel>> cont);
}
