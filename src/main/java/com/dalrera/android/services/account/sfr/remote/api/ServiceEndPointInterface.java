/*
 * Declares the Retrofit endpoints for account work: creating a CAS token, reading the user
 * profile, and the password flow of verifying a login, resetting by SMS or e-mail and changing the
 * password. Each method returns an unexecuted Retrofit Call, so the caller chooses between execute
 * and enqueue. Every endpoint sends the same JSON content-type, accept and no-cache header lines.
 * Only createToken and fetchUserProfile take per-call header values; the password endpoints get
 * all their input as a JSON body.
 */
package com.dalrera.android.services.account.sfr.remote.api;

import com.dalrera.android.services.account.sfr.remote.data.CreateTokenResponse;
import com.dalrera.android.services.account.sfr.remote.data.ResetPasswordEmailRequest;
import com.dalrera.android.services.account.sfr.remote.data.ResetPasswordEmailResponse;
import com.dalrera.android.services.account.sfr.remote.data.ResetPasswordSmsRequest;
import com.dalrera.android.services.account.sfr.remote.data.ResetPasswordSmsResponse;
import com.dalrera.android.services.account.sfr.remote.data.UpsLightResponse;
import com.dalrera.android.services.account.sfr.remote.data.VerifyLoginResponse;
import com.dalrera.android.services.authent.ws.asc.ChangePasswordRequest;
import com.dalrera.android.services.authent.ws.cas.VerifyLoginRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServiceEndPointInterface {

    String AUTHORIZATION_HEADER = "Authorization";
    String CONTENT_TYPE_HEADER = "Content-Type: application/json";
    String ACCEPT_HEADER = "Accept: application/json; charset=utf-8";
    String CACHE_CONTROL_HEADER = "Cache-Control: no-cache";
    String CAS_TOKEN_HEADER = "casauthenticationtoken";
    String MB_HEADER = "mb";

    /**
     * casVersion is put into the path and duration into the query, e.g. casVersion "x" and
     * duration 60 give "cas/services/rest/x/createToken.json?duration=60".
     */
    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @GET("cas/services/rest/{casVersion}/createToken.json")
    Call<CreateTokenResponse> createToken(
            @Header(AUTHORIZATION_HEADER) String authorization,
            @Header(MB_HEADER) Boolean isMbFlow,
            @Path("casVersion") String casVersion,
            @Query("duration") long duration
    );

    /**
     * The token travels in the casauthenticationtoken header, not in Authorization as for
     * createToken.
     */
    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @GET("webservices/userprofile/rest/AccountManagerAndroid/14")
    Call<UpsLightResponse> fetchUserProfile(@Header(CAS_TOKEN_HEADER) String casAuthenticationToken);



    /**
     * The reply wraps its data in VerifyLoginContent, whose state and notification contacts drive
     * the reset choice.
     */
    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @POST("webservices/password/rest/public/v1/verifierLogin.json")
    Call<VerifyLoginResponse> verifyResetPasswordNotification(@Body VerifyLoginRequest verifyLoginRequest);

    /**
     * The SMS reset and the change call post to the password service, while the e-mail reset posts
     * to the token service's creerToken path.
     */
    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @POST("webservices/password/rest/public/v1/resetPassword.json")
    Call<ResetPasswordSmsResponse> resetPasswordThroughSms(@Body ResetPasswordSmsRequest resetPasswordSmsRequest);

    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @POST("webservices/token/rest/public/v1/creerToken.json")
    Call<ResetPasswordEmailResponse> resetPasswordThroughEmail(@Body ResetPasswordEmailRequest resetPasswordEmail);

    /**
     * The reply is left as a raw ResponseBody, so the caller reads or closes it itself.
     */
    @Headers({
            CONTENT_TYPE_HEADER,
            ACCEPT_HEADER,
            CACHE_CONTROL_HEADER
    })
    @POST("webservices/password/rest/public/v1/changePassword.json")
    Call<ResponseBody> changePassword(@Body ChangePasswordRequest changePasswordRequest);

}
