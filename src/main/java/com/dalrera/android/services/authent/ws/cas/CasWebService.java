package com.dalrera.android.services.authent.ws.cas;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A retrofit service to generate a short term token with CAS using white label
 *
 */
public interface CasWebService {
    @NotNull
    String HEADER_SECRET = "secret";
    @NotNull
    String HEADER_FINGERPRINT = "fingerprint";
    @NotNull
    String HEADER_CONTENT_TYPE = "Content-Type: application/json";
    @NotNull
    String HEADER_ACCEPT = "Accept: application/json; charset=utf-8";
    @NotNull
    String BASIC_AUTH = "Authorization";
    @NotNull
    String HEADER_WHITE_LABEL = "mb";
    @NotNull
    String HEADER_NO_CACHE = "Cache-Control: no-cache";
    /**
     * Gives Java callers the Companion copies of these names, including HEADER_CAS, which exists
     * only there.
     */
    @NotNull
    Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Generate a short term token in exchange to user credentials.
     * @param basicAuth encoded basic auth user credentials
     * @param secret secret
     * @param fingerprint generated fingerprint
     * @param mb true if service required is for a white label
     * @param version retrofit path param => casVersion
     * @param duration duration for which the token must be valid
     */
    @GET("cas/services/rest/{casVersion}/createToken.json")
    @Headers(
            {
                    // These three fixed headers are sent on every createToken call, alongside the
                    // per-call headers below.
                    HEADER_CONTENT_TYPE,
                    HEADER_ACCEPT,
                    HEADER_NO_CACHE
            }
    )
    Object createToken(@Header(BASIC_AUTH)@Nullable String basicAuth,
                       @Header(HEADER_SECRET)@Nullable String secret,
                       @Header(HEADER_FINGERPRINT)@Nullable String fingerprint,
                       @Header(HEADER_WHITE_LABEL) @Nullable Boolean mb,
                       @Path("casVersion") @Nullable String version,
                       @Query("duration")long duration,
                       @NotNull Continuation<? super Response<CreateTokenResponse>> continuation);


    /**
     * Generate a short term token in exchange to user credentials.
     * @param basicAuth encoded basic auth user credentials
     * @param secret secret
     * @param fingerprint generated fingerprint
     * @param casVersion retrofit path param => casVersion
     * @param duration duration for which the token must be valid
     * @param marque brand query param
     * @param version mode query param
     */
    @GET("cas/services/rest/{casVersion}/createToken.json")
    @Headers({
            // Same endpoint and fixed headers as createToken, but brand and mode are sent as the
            // required "marque" and "mode" query parameters instead of the mb header. Both are
            // always present.
            HEADER_CONTENT_TYPE,
            HEADER_ACCEPT,
            HEADER_NO_CACHE
    })
    Object createTokenV4(@Header(BASIC_AUTH)@Nullable String basicAuth,
                         @Header(HEADER_SECRET)@Nullable String secret,
                         @Header(HEADER_FINGERPRINT)@Nullable String fingerprint,
                         @Path("casVersion") @NotNull String casVersion,
                         @Query("duration") long duration,
                         @Query("marque") @NotNull String marque,
                         @Query("mode") @NotNull String version,
                         @NotNull Continuation<? super Response<CreateTokenV4WsModel>> continuation);

    /**
     * Get user profile data according CAS token
     * @param casAuthToken short time token
     */
    @Headers({
            // The CAS token from createToken is sent in the "casauthenticationtoken" header, not
            // in Authorization. The profile path is fixed and has no version parameter.
            HEADER_CONTENT_TYPE,
            HEADER_ACCEPT,
            HEADER_NO_CACHE
    })
    @GET("webservices/userprofile/rest/AccountManagerAndroid/14")
    Object fetchUserProfile(@NotNull @Header(Companion.HEADER_CAS) String casAuthToken,
                            @NotNull Continuation<? super Response<WsUpsLightResponse>> continuation);

    /**
     * Asks for an OTP without basic-auth credentials: only secret, fingerprint and the JSON body
     * are sent. A null secret or fingerprint drops that header.
     */
    @Headers({
                HEADER_CONTENT_TYPE,
                HEADER_ACCEPT,
                HEADER_NO_CACHE
            })
    @POST("cas/services/rest/{casVersion}/createToken/otp/generation")
    Object generateOtpToLogin(@Header(HEADER_SECRET)@Nullable String secret,
                                               @Header(HEADER_FINGERPRINT)@Nullable String fingerprint,
                                               @Path("casVersion") @NotNull String version,
                                               // body
                                               @Body @NotNull GenerateOtpToLoginRequestWsModel generateOtpToLoginWsModel,
                                               @NotNull Continuation<? super Response<GenerateOtpToLoginWsModel>> continuation);

    /**
     * Second step of the OTP login, posted to the same versioned base as generateOtpToLogin with
     * the same headers. The body carries what the user entered.
     */
    @Headers({
            HEADER_CONTENT_TYPE,
            HEADER_ACCEPT,
            HEADER_NO_CACHE
    })
    @POST("cas/services/rest/{casVersion}/createToken/otp/validation")
    Object validateOtpToLogin(@Header(HEADER_SECRET)@Nullable String secret,
                                               @Header(HEADER_FINGERPRINT)@Nullable String fingerprint,
                                               @Path("casVersion") @NotNull String version,
                                               // body
                                               @Body @NotNull ValidateOtpToLoginRequestWsModel validateOtpToLoginWsModel,
                                               @NotNull Continuation<? super Response<ValidateOtpToLoginWsModel>> continuation);

    /**
     * Repeats the interface constants, so every value here must match its counterpart above.
     * HEADER_CAS lives only here and is private, so it is reachable only inside CasWebService.
     */
    final class Companion {
        @NotNull
        public static final String BASIC_AUTH = "Authorization";
        @NotNull
        public static final String HEADER_ACCEPT = "Accept: application/json; charset=utf-8";
        @NotNull
        private static final String HEADER_CAS = "casauthenticationtoken";
        @NotNull
        public static final String HEADER_CONTENT_TYPE = "Content-Type: application/json";
        @NotNull
        public static final String HEADER_FINGERPRINT = "fingerprint";
        @NotNull
        public static final String HEADER_NO_CACHE = "Cache-Control: no-cache";
        @NotNull
        public static final String HEADER_SECRET = "secret";
        @NotNull
        public static final String HEADER_WHITE_LABEL = "mb";
        /**
         * The only instance, exposed through COMPANION.
         */
        static final Companion $$INSTANCE = new Companion();

        /**
         * Private so that no other instance can be made.
         */
        private Companion() {}
    }
}
