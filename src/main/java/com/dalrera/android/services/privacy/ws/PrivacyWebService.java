/*
 * Retrofit interface for two consent endpoints keyed by number and canal: a GET reads the iscgu
 * status and a POST sends a cgusigne payload. Both are suspend-style calls that take a
 * Continuation and return the raw Response, so callers must check the HTTP status themselves. Each
 * request carries the auth token header and has the fixed platform query appended to its path.
 */
package com.dalrera.android.services.privacy.ws;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dalrera.android.services.privacy.model.PrivacyDataResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public interface PrivacyWebService {
    /**
     * Exposes the single constants holder through the interface.
     */
    @NotNull
    PrivacyWebServiceConstants Companion = PrivacyWebServiceConstants.INSTANCE;

    /**
     * Retrofit skips a null parcours query and a null auth token header, so the URL keeps only the
     * fixed platform query.
     */
    @GET(value = "/services-admin/optin/rest/2.0/iscgu/{number}/{canal}" + PrivacyWebServiceConstants.PLATFORM_QUERY)
    @Nullable
    Object fetchIscguStatus(
            @Header(PrivacyWebServiceConstants.AUTH_TOKEN_HEADER) @Nullable String authToken,
            @Path("number") @NotNull String number,
            @Path("canal") @NotNull String canal,
            @Query("parcours") @Nullable String parcours,
            @NotNull Continuation<? super @NotNull Response<PrivacyDataResponse>> continuation
    );

    /**
     * The payload may be null. The reply is kept as an unparsed ResponseBody.
     */
    @POST(value = "/services-admin/optin/rest/2.0/cgusigne/{number}/{canal}" + PrivacyWebServiceConstants.PLATFORM_QUERY)
    @Nullable
    Object signCgu(
            @Header(PrivacyWebServiceConstants.AUTH_TOKEN_HEADER) @Nullable String authToken,
            @Path("number") @NotNull String number,
            @Path("canal") @NotNull String canal,
            @Body @Nullable RequestBody payload,
            @NotNull Continuation<? super @NotNull Response<ResponseBody>> continuation
    );

 /**
  * Holds the compile-time constants that the annotations above concatenate into paths and header
  * names.
  */
 final class PrivacyWebServiceConstants {
        @NotNull
        private static final String PLATFORM_QUERY = "?platform=smartphones";
        @NotNull
        private static final String AUTH_TOKEN_HEADER = "casauthenticationtoken";
        static final PrivacyWebServiceConstants INSTANCE = new PrivacyWebServiceConstants();

        private PrivacyWebServiceConstants() {
        }
    }
}
