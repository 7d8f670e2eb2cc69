/*
 * Declares the Retrofit calls that send a one-time code to a phone number and fetch the media
 * choices for it. Both calls take the CAS token header and fill the msisdn path segment. The
 * trailing Continuation makes Retrofit run each one as a Kotlin suspend function.
 */
package com.dalrera.android.services.authent.ws.personal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import otp.response.OtpMediasResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface PersonalOtpWebService {

    final class PersonalHeaders{
        @NotNull
        private static final String HEADER_CAS = "casauthenticationtoken";
        static final PersonalHeaders INSTANCE = new PersonalHeaders();

        private PersonalHeaders() {}
    }

    @NotNull
    PersonalHeaders headers = PersonalHeaders.INSTANCE;

    /**
     * Sent as PUT. Retrofit keeps the fixed platform query written into the path alongside the
     * substituted msisdn. A null casToken leaves the header out.
     */
    @PUT("services-securite/otp/smartphones/2.0/envoi/{msisdn}?platform=smartphones")
    Object sendOtp(
        @Header(PersonalHeaders.HEADER_CAS) @Nullable String casToken,
        @Path("msisdn") @Nullable String msisdn,
        @Body @NotNull GeneratePersonalInfoOTPRequestWsModel body,
        @NotNull Continuation<? super Response<GeneratePersonalInfoOTPResponseWsModel>> continuation);

    @POST("services-securite/otp/smartphones/2.0/medias/{msisdn}?platform=smartphones")
    Object sendOtpMedias(
        @Header(PersonalHeaders.HEADER_CAS) @Nullable String casToken,
        @Path("msisdn") @Nullable String msisdn,
        @Body @NotNull GeneratePersonalInfoOTPMediaRequestWsModel body,
        @NotNull Continuation<? super Response<OtpMediasResponse>> continuation);


}
