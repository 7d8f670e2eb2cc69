/*
 * Declares the Retrofit POST calls that generate and validate one-time codes during account
 * finalization, both for a plain otp step and for an otp-verification step. Each call fixes the
 * JSON content type and sends a credential in the Authorization header. The two verification calls
 * also send a second value in the token header. Retrofit leaves out any header whose value is
 * null.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FinalizationOtpWebService {

    final class FinalizationHeaders {
        @NotNull
        private static final String HEADER_AUTHORIZATION = "Authorization";
        @NotNull
        private static final String HEADER_TOKEN = "token";
        @NotNull
        private static final String HEADER_CONTENT_TYPE = "Content-Type: application/json";
        static final FinalizationHeaders INSTANCE = new FinalizationHeaders();

        private FinalizationHeaders() {}
    }

    @NotNull
    FinalizationHeaders headers = FinalizationHeaders.INSTANCE;

    /**
     * Here the Authorization header carries the parameter named casToken, while the generation and
     * validation calls below fill the same header from a parameter named token.
     */
    @Headers({FinalizationHeaders.HEADER_CONTENT_TYPE})
    @POST("finalisation-compte-ws/smartphones/1.0/otp-verification/validation")
    Object validateFinalizationVerificationOtp(
        @Header(FinalizationHeaders.HEADER_AUTHORIZATION) @Nullable String casToken,
        @Header(FinalizationHeaders.HEADER_TOKEN) @Nullable String token,
        @Body @NotNull ValidateContactMailOTPRequestWsModel validateContactMailOtpRequestWsModel,
        @NotNull Continuation<? super Response<ValidateContactMailOTPResponseWsModel>> continuation);


    /**
     * Unlike the verification calls, this one sends no token header, only Authorization and the
     * body.
     */
    @Headers({FinalizationHeaders.HEADER_CONTENT_TYPE})
    @POST("finalisation-compte-ws/smartphones/1.0/otp/generation")
    Object generateFinalizationOtp(
        @Header(FinalizationHeaders.HEADER_AUTHORIZATION) @Nullable String token,
        @Body @NotNull GenerateConfirmContactPhoneOTPRequestWsModel generateConfirmContactPhoneOtpRequestWsTModel,
        @NotNull Continuation<? super Response<GenerateConfirmContactPhoneOTPResponseWsModel>> continuation);

    @Headers({FinalizationHeaders.HEADER_CONTENT_TYPE})
    @POST("finalisation-compte-ws/smartphones/1.0/otp-verification/generation")
    Object generateFinalizationVerificationOtp(
        @Header(FinalizationHeaders.HEADER_AUTHORIZATION) @Nullable String token,
        @Header(FinalizationHeaders.HEADER_TOKEN) @Nullable String otpToken,
        @Body @Nullable GenerateConfirmContactMailOTPRequestWsModel
            generateConfirmContactMailOtpRequestWsModel,
        @NotNull Continuation<? super Response<GenerateConfirmContactMailOTPResponseWsModel>> continuation);

    @Headers({FinalizationHeaders.HEADER_CONTENT_TYPE})
    @POST("finalisation-compte-ws/smartphones/1.0/otp/validation")
    Object validateFinalizationOtp(
        @Header(FinalizationHeaders.HEADER_AUTHORIZATION) @Nullable String token,
        @Body @NotNull ValidateContactPhoneOTPRequestWsModel validateContactPhoneOTPRequestWsModel,
        @NotNull Continuation<? super Response<ValidateContactPhoneOTPResponseWsModel>> continuation);

}
