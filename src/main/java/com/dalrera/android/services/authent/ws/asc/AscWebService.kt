/*
 * Retrofit interface of suspend calls to the account-security password and login endpoints: rules,
 * password change, reset media, OTP generation and validation, password reset and login
 * verification. Each method returns a Retrofit Response, so a non-2xx status does not throw;
 * callers check isSuccessful and read the body or error body themselves. Tokens travel in headers
 * named by the companion constants, and every call sends idAppelant as a query parameter, which
 * Retrofit omits when null, as it does null header values.
 */
package com.dalrera.android.services.authent.ws.asc

import authent.converter.MediaRequest
import otp.response.OtpMediasResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AscWebService {
    /**
     * Only this call sends both the basic and CAS headers; without a leading slash its path
     * resolves under the base URL's own path, while paths starting with "/" restart from the host
     * root.
     */
    @GET("securite-compte-mid/mot-de-passe/web/2.0/regles")
    suspend fun getPasswordRulesV2(
        @Header(AscWebService.BASIC_AUTH) basicAuthToken: String?,
        @Header(AscWebService.HEADER_CAS) casAuthenticationtoken: String?,
        @Query("idAppelant") idAppelant: String?
    ): Response<PasswordRulesV2ResponseWsModel>

    /**
     * Smartphone 2.5 rules use basic auth only and parse into a different response model than the
     * web 2.0 call above.
     */
    @GET("/securite-compte-mid/mot-de-passe/smartphones/2.5/regles")
    suspend fun getPasswordRules(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Query("idAppelant") idAppelant: String?
    ): Response<GetPasswordRulesResponseWsModel>

    /**
     * Authenticates with the CAS token alone; with Response<Unit> only the HTTP status carries the
     * outcome.
     */
    @PUT("securite-compte-mid/mot-de-passe/smartphones/2.5/modification")
    suspend fun changePassword(
        @Header(HEADER_CAS) casAuthenticationtoken: String?,
        @Query("idAppelant") idAppelant: String?,
        @Body changePasswordRequestWsModel: ChangePasswordRequestWsModel
    ): Response<Unit>

    /**
     * Same headers and request model as changePassword, differing only in the 2.0 path segment.
     */
    @PUT("securite-compte-mid/mot-de-passe/smartphones/2.0/modification")
    suspend fun changePasswordV2(
        @Header(HEADER_CAS) casAuthenticationtoken: String?,
        @Query("idAppelant") idAppelant: String?,
        @Body changePasswordRequestWsModel: ChangePasswordRequestWsModel
    ): Response<Unit>

    /**
     * Retrofit URL-encodes login, so a login containing "/" is sent as %2F and stays one path
     * segment.
     */
    @GET("/securite-compte-mid/mot-de-passe/smartphones/2.0/medias/{login}")
    suspend fun getMediaForResetPasswordV2(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?
    ): Response<AscMediaForResetPasswordV2ResponseWsModel>

    /**
     * V3 and V4 generation share the response model and differ only in request body and version
     * segment.
     */
    @PUT("/securite-compte-mid/mot-de-passe/smartphones/3.0/otp-reinitialisation/generation/{login}")
    suspend fun generateOTPToResetPasswordV3(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?,
        @Body generateOTPToResetPasswordV3RequestWsModel: GenerateOTPToResetPasswordV3RequestWsModel
    ): Response<GenerateOTPToResetPasswordResponseWsModel>

    /**
     * Generate OTP to reset password - V4
     */
    @PUT("/securite-compte-mid/mot-de-passe/smartphones/4.0/otp-reinitialisation/generation/{login}")
    suspend fun generateOTPToResetPasswordV4(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?,
        @Body generateOTPToResetPasswordV4RequestWsModel: GenerateOTPToResetPasswordV4RequestWsModel
    ): Response<GenerateOTPToResetPasswordResponseWsModel>

    /**
     * Validate OTP To Reset Password
     */
    @PUT("/securite-compte-mid/mot-de-passe/smartphones/{version}/otp-reinitialisation/validation/{login}")
    suspend fun validateOtpToResetPassword(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("version") version: String,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?,
        @Body body: ValidateOTPToResetPasswordRequestWsModel
    ): Response<ValidateOTPToResetPasswordResponseWsModel>

    /**
     * Get Medias For Otp to reset password
     */
    @POST("/securite-compte-mid/mot-de-passe/smartphones/{version}/otp-reinitialisation/medias/{login}")
    suspend fun getMediasForOTPToResetPassword(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("version") version: String,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?,
        @Body body: MediaRequest = MediaRequest
    ): Response<OtpMediasResponse>

    /**
     * version is inserted into the URL, e.g. "3.0" gives
     * .../smartphones/3.0/reinitialisation/{login}, so the caller must pass a version the server
     * serves.
     */
    @PUT("/securite-compte-mid/mot-de-passe/smartphones/{version}/reinitialisation/{login}")
    suspend fun resetPassword(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("version") version: String,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?,
        @Body request: ResetPasswordRequestWsModel
    ): Response<Unit>

    /**
     * Fixed 2.0 endpoint with no login or version segment in its URL, unlike resetPassword.
     */
    @PUT("/securite-compte-mid/mot-de-passe/smartphones/2.0/reinitialisation")
    suspend fun resetPasswordV2(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Query("idAppelant") idAppelant: String?,
        @Body request: ResetPasswordV2RequestWsModel
    ): Response<Unit>

    /**
     * Check login verification
     */
    @GET("/securite-compte-mid/login/smartphones/2.0/verification/{login}")
    suspend fun verifyLogin(
        @Header(BASIC_AUTH) basicAuthToken: String?,
        @Path("login") login: String,
        @Query("idAppelant") idAppelant: String?
    ): Response<VerifyLoginResponseWsModel>

    /**
     * Private const vals can be used in this interface's annotations because annotation arguments
     * must be compile-time constants.
     */
    companion object {
        // The token is sent exactly as passed, so any scheme prefix such as Basic must already be
        // part of it.
        private const val BASIC_AUTH = "Authorization"
        private const val HEADER_CAS = "casauthenticationtoken"
    }
}
