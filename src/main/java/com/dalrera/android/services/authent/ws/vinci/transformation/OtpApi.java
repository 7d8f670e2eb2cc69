/*
 * Declares the Retrofit endpoints of the OTP web service, each written as the Java view of a
 * Kotlin suspend function: the trailing Continuation receives the result, and the Object return
 * value is either that result or the coroutine suspension marker. Every call sends the caller's
 * token in the casauthenticationtoken header. The three POST calls send a JSON body, and the GET
 * call sends no body. Each call returns a Retrofit Response, so the caller reads the HTTP status
 * and body itself instead of getting an exception on error codes. Companion only holds header
 * constants.
 */
package com.dalrera.android.services.authent.ws.vinci.transformation;

import annotations.NotNull;
import annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import kotlin.coroutines.Continuation;

import otp.response.OtpMediasResponse;

import retrofit2.Response;

/**
 * Interface defining all access the Auth service with otp support.
 */
public interface OtpApi {
    /**
     * Gives Java callers the single Companion instance.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    @Headers("Content-Type: application/json")
    @POST("transformation-compte-ws/smartphones/1.0/otp/generation")
    Object generateOtp(@Header("casauthenticationtoken") @NotNull String token, @Body @Nullable GenerateContactMediaOTPRequestWsModel model,
            @NotNull Continuation<? super Response<GenerateContactMediaOTPResponseWsModel>> continuation);

    /**
     * Shares the header and token handling of generateOtp, but uses its own request and response
     * models and its own path.
     */
    @Headers("Content-Type: application/json")
    @POST("transformation-compte-ws/smartphones/1.0/otp/generation-transfo")
    Object generateOtpTransfo(@Header("casauthenticationtoken") @NotNull String token,
            @Body @Nullable GenerateTransformationOTPRequestWsModel model,
            @NotNull Continuation<? super Response<GenerateTransformationOTPResponseWsModel>> continuation);

    /**
     * Unlike the two generation calls, the request body here is declared non-null.
     */
    @Headers("Content-Type: application/json")
    @POST("transformation-compte-ws/smartphones/1.0/otp/validation")
    Object validateOtp(@Header("casauthenticationtoken") @NotNull String token, @Body @NotNull ValidateOTPRequestWsModel model,
            @NotNull Continuation<? super Response<ValidateOtpResponseWsModel>> continuation);

    /**
     * Carries no Content-Type header because a GET sends no body.
     */
    @GET("transformation-compte-ws/smartphones/1.0/otp/medias")
    Object getMedias(@Header("casauthenticationtoken") @NotNull String token,
            @NotNull Continuation<? super Response<OtpMediasResponse>> continuation);

    /**
     * Header constants used by this API.
     */
    final class Companion {
        @NotNull
        private static final String AUTH_TOKEN_HEADER = "casauthenticationtoken";
        @NotNull
        private static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
