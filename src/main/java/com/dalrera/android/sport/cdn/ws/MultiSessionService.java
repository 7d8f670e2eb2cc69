/*
 * Retrofit interface that fetches a list of MultiSessionWsOffer from a versioned JSON file, as a
 * suspend-style call returning the raw Response.
 */
package com.dalrera.android.sport.cdn.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ws.model.MultiSessionWsOffer;

import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

import retrofit2.Response;

public interface MultiSessionService {

    /**
     * The relative path resolves against the Retrofit base URL; for example, version "2" requests
     * conf/multisession/2.json.
     */
    @GET(value = "conf/multisession/{version}.json")
    @Nullable
    Object getMultiSession(@Path(value = "version") @NotNull String version, @NotNull kotlin.coroutines.Continuation<? super @NotNull Response<List<MultiSessionWsOffer>>> continuation);
}
