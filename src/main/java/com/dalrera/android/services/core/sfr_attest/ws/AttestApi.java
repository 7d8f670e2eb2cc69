/*
 * Declares one suspending Retrofit POST that sends an SfrAttestCreateRequest as the request body.
 * It adds an Authorization header and two custom headers carrying the OS and the app id. It
 * returns the raw Response wrapping SfrAttestResponse, so the caller checks the HTTP status
 * itself.
 */
package com.dalrera.android.services.core.sfr_attest.ws;

import annotations.NotNull;

import app.api.model.SfrAttestCreateRequest;
import app.api.model.SfrAttestResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface AttestApi {

    @POST("core/sfr-attest/v2/google")
    Object postAttest(@Header("Authorization") @NotNull String authorization,
                              @Header("sun-os") @NotNull String os,
                              @Header("sun-app-id") @NotNull String appId,
                              @Body @NotNull SfrAttestCreateRequest createRequest,
                              @NotNull Continuation<? super Response<SfrAttestResponse>> continuation);

}
