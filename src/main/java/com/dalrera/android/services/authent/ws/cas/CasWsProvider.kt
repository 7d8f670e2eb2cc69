/*
 * Calls the CAS authentication web services through Retrofit to create login tokens, fetch a light
 * user profile, and generate and validate one-time passwords, turning each raw result into a
 * DataResult. The token and OTP calls each switch to dispatcherIO, read the profile id from
 * casAuthConfig and the CAS version from authenticationCallback.refreshToken(), and build an
 * AnalyticsReport whose name is formatted from a string resource, the matching endpoint suffix and
 * that version. They run the request through wsSuspendCall, map its success, HTTP-error and
 * exception branches to typed errors, and then pass the report and the mapped result to the
 * repository. Four lazily built Retrofit instances differ only by base URL. The profile id picks
 * one of them for casWebService on first use, while fetchUserProfile always takes the default one.
 * createTokenV4 and generateOtpToLogin also push notification events to the repository after
 * reporting.
 */
package com.dalrera.android.services.authent.ws.cas

import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import app.endpoints.ServiceEndpoints
import app.ids.AppResourceIds
import app.network.json.JsonConfig
import authent.converter.AscConverters
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.CasError
import com.dalrera.android.services.authent.model.CasErrorCode
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.TokenResult
import com.dalrera.android.services.authent.model.UpsLightContent
import com.dalrera.android.services.authent.utils.buildEventsFromTokenNotification
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * Holds the session configuration, the dependencies that supply the HTTP client, the repository
 * and the version source, and the endpoint set. Every suspend call switches to dispatcherIO, which
 * defaults to Dispatchers.IO and can be injected.
 */
internal class CasWsProvider(
    internal val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) {

    companion object {
        /**
         * createTokenV4 sends "auto" when autoGenerateOTP is true and "manual" otherwise.
         */
        private const val CREATE_TOKEN_MODE_AUTO_OTP = "auto"
        private const val CREATE_TOKEN_MODE_BACKGROUND = "manual"

        /**
         * Header key under which the login is attached to the analytics report in the token and
         * OTP calls.
         */
        private const val KV_CAS_LOGIN = "login"

        private val LOGGER = LoggerFactory.getLogger(CasWsProvider::class.java)

        /**
         * Listed as the only unrecoverable code when both OTP calls map HTTP error responses.
         */
        private const val ERROR_VAS_UNKNOWN_OR_EXPIRED_CHALLENGE = "UNKNOWN_OR_EXPIRED_CHALLENGE"
    }

    /**
     * Built on first access with rmcEndpoint as base URL and used for profile ids 1 and 2. The
     * four instances below are built the same way and differ only in base URL.
     */
    private val vipRetrofitInstance by lazy {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                HtmlFallbackConverterFactory(JsonConfig.createConverterFactory())
            )
            .baseUrl(servicesSetupDataService.rmcEndpoint.endpoint)

        // When the dependencies provide an OkHttpClient, newBuilder() starts from its
        // configuration, so interceptors, timeouts and the connection pool are shared. Otherwise a
        // default client is built.
        val client = authenticationCallback.httpClient
        val okhttpBuilder = client?.newBuilder() ?: okhttp3.OkHttpClient.Builder()

        retrofit.client(okhttpBuilder.build())
            .build()
    }

    /**
     * Base URL sunBaseProdEndpoint. It serves any profile id outside 1 to 4, including the 0 that
     * fetchUserProfile always passes.
     */
    private val retrofitInstance by lazy {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                HtmlFallbackConverterFactory(JsonConfig.createConverterFactory())
            )
            .baseUrl(servicesSetupDataService.sunBaseProdEndpoint.endpoint)

        val client = authenticationCallback.httpClient
        val okhttpBuilder = client?.newBuilder() ?: okhttp3.OkHttpClient.Builder()

        retrofit.client(okhttpBuilder.build())
            .build()
    }

    /**
     * Base URL vipEndpoint, used for profile id 3.
     */
    private val mailRetrofitInstance by lazy {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                HtmlFallbackConverterFactory(JsonConfig.createConverterFactory())
            )
            .baseUrl(servicesSetupDataService.vipEndpoint.endpoint)

        val client = authenticationCallback.httpClient
        val okhttpBuilder = client?.newBuilder() ?: okhttp3.OkHttpClient.Builder()

        retrofit.client(okhttpBuilder.build())
            .build()
    }

    /**
     * Base URL casEndpoint, used for profile id 4.
     */
    private val rmcRetrofitInstance by lazy {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(
                HtmlFallbackConverterFactory(JsonConfig.createConverterFactory())
            )
            .baseUrl(servicesSetupDataService.casEndpoint.endpoint)

        val client = authenticationCallback.httpClient
        val okhttpBuilder = client?.newBuilder() ?: okhttp3.OkHttpClient.Builder()

        retrofit.client(okhttpBuilder.build())
            .build()
    }

    /**
     * The mode is read only on first access, so a later change to casAuthConfig.getProfileId() does not move
     * token, OTP or validation calls to another host.
     */
    internal val casWebService: CasWebService by lazy {
        resolveRetrofitInstance(authenticationConfig.casAuthConfig.getProfileId()).create(CasWebService::class.java)
    }

    /**
     * Each prefix reads serverConfigSuffix from the same endpoint that resolveRetrofitInstance
     * picks for that profile id, so report names follow the host the profile maps to.
     */
    private val vipKpiServerConfigPrefix by lazy {
        servicesSetupDataService.rmcEndpoint.serverConfigSuffix
    }

    private val casKpiServerConfigPrefix by lazy {
        servicesSetupDataService.sunBaseProdEndpoint.serverConfigSuffix
    }

    private val mailKpiServerConfigPrefix by lazy {
        servicesSetupDataService.vipEndpoint.serverConfigSuffix
    }

    private val rmcKpiServerConfigPrefix by lazy {
        servicesSetupDataService.casEndpoint.serverConfigSuffix
    }

    /**
     * Encodes the stored user id and session id as HTTP Basic credentials, or returns null when
     * either is missing. For example, "u" and "s" give "Basic dTpz".
     */
    internal fun createCasApplicationValue(): String? {
        val username = authenticationConfig.casAuthConfig.getUserId()
        val password = authenticationConfig.casAuthConfig.getSessionId()
        return if (username != null && password != null) {
            okhttp3.Credentials.basic(username, password)
        } else null
    }

    // CAS "3" sends the application credentials as authorization and the user credentials as secret;
    // later versions swap them (see createSecret).
    internal fun createCasBasicAuth(login: String, password: String, casVersion: String): String? {
        // Any other version, for example "5", yields null. In that case createSecret also returns
        // null, so both credentials go out as null.
        return when (casVersion) {
            "3" -> createCasApplicationValue()
            "3.1", "3.2", "4" -> okhttp3.Credentials.basic(login, password)
            else -> null
        }
    }

    internal fun createSecret(login: String, password: String, casVersion: String): String? {
        return when (casVersion) {
            "3" -> okhttp3.Credentials.basic(login, password)
            "3.1", "3.2", "4" -> createCasApplicationValue()
            else -> null
        }
    }

    /**
     * Appends ".0" to every version except "3.1" and "3.2". For example, "4" becomes "4.0" and "3"
     * becomes "3.0".
     */
    internal fun createWsVersion(casVersion: String): String {
        return when (casVersion) {
            "3.1" -> "3.1"
            "3.2" -> "3.2"
            else -> "$casVersion.0"
        }
    }

    /**
     * Profile ids 1 and 2 share one instance, 3 and 4 each have their own, and every other value
     * falls back to retrofitInstance.
     */
    private fun resolveRetrofitInstance(casMode: Int): Retrofit {
        return when (casMode) {
            1, 2 -> vipRetrofitInstance
            3 -> mailRetrofitInstance
            4 -> rmcRetrofitInstance
            else -> retrofitInstance
        }
    }

    /**
     * The string resource acts as the format: the endpoint prefix fills the first placeholder and
     * the version the second. Locale.US keeps the result independent of the device locale.
     */
    private fun resolveTypeWs(@StringRes wsNameId: Int, casMode: Int, casVersion: String): String {
        val kpiServerConfigPrefix = when (casMode) {
            1, 2 -> vipKpiServerConfigPrefix
            3 -> mailKpiServerConfigPrefix
            4 -> rmcKpiServerConfigPrefix
            else -> casKpiServerConfigPrefix
        }
        return String.format(Locale.US, authenticationConfig.context.getString(wsNameId), kpiServerConfigPrefix, casVersion)
    }

    @WorkerThread
    suspend fun createToken(
        login: String,
        password: String,
        fingerprint: String?
    ): DataResult<TokenResult, DataError<CasError>> = withContext(dispatcherIO) {
        // Profile id and version are read fresh on every call. The host behind casWebService,
        // however, was fixed when it was first accessed.
        val casMode = authenticationConfig.casAuthConfig.getProfileId()
        // The value returned by refreshToken() is used as the CAS version string for credentials,
        // the version argument and the report name.
        val casVersion = authenticationCallback.refreshToken()

        val analyticsReport = AnalyticsReport(
            resolveTypeWs(AppResourceIds.StringIds.CREATE_TOKEN_SERVICE_NAME, casMode, casVersion)
        )
        analyticsReport.setHeader(KV_CAS_LOGIN, login)

        // wsSuspendCall runs the request with the report attached and returns Success,
        // FailureWithResult or Failure, mapped one by one below.
        val result = wsSuspendCall<_, CasError>({
            // The fourth argument is true only for profile id 2 and null otherwise. The last is
            // the requested lifetime, 24 * 60 * 60 = 86,400 seconds, one day.
            casWebService.createToken(
                createCasBasicAuth(login, password, casVersion),
                createSecret(login, password, casVersion),
                fingerprint,
                if (casMode == 2) true else null,
                createWsVersion(casVersion),
                24 * 60 * 60.toLong()
            )
        }, analyticsReport)

        val output = when (result) {
            is WsResult.Success -> {
                // A null body maps to EMPTY_RESPONSE. A body whose token is null or empty maps to
                // NO_VALID_DATA.
                result.result.body()?.let { payload ->
                    val payloadToken = payload.createToken?.token
                    if (payloadToken.isNullOrEmpty()) {
                        DataResult.Failure(
                            DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_DATA))
                        )
                    } else {
                        // Expiry is computed locally rather than read from the response: now plus
                        // 24 * 60 * 60000 = 86,400,000 ms, matching the one-day lifetime requested
                        // above.
                        DataResult.Success(
                            TokenResult.Token(
                                token = payloadToken,
                                expirationTimestamp = System.currentTimeMillis() + 24 * 60 * 60000
                            )
                        )
                    }
                } ?: run {
                    DataResult.Failure(
                        DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE))
                    )
                }
            }
            is WsResult.FailureWithResult -> {
                // A 401 maps straight to INVALID_CAS_SECRET without reading the error body.
                when (result.result.code()) {
                    401 -> DataResult.Failure(DataError.WsError(CasError(CasErrorCode.INVALID_CAS_SECRET)))
                    else -> {
                        try {
                            // The error body is decoded as CreateTokenResponse. If the body, its
                            // createToken payload or its code is null, the let chain yields null
                            // and the elvis returns the original result.error.
                            result.result.errorBody()?.let { errorBody ->
                                val createToken = JsonConfig.json.decodeFromString(CreateTokenResponse.serializer(), errorBody.string())
                                createToken.createToken?.let { errorPayload ->
                                    errorPayload.code?.let { errorCode ->
                                        DataResult.Failure(DataError.WsError(CasError.fromError(errorCode, errorPayload.message)))
                                    }
                                }
                            } ?: DataResult.Failure(result.error)
                        } catch (e: Exception) {
                            // Any exception while reading or decoding the error body maps to
                            // NO_VALID_JSON. The attached exception is result.error.exception, not
                            // the decoding exception e.
                            DataResult.Failure(DataError.WsError(CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON), result.error.exception))
                        }
                    }
                }
            }
            is WsResult.Failure -> {
                // F5Exception and SerializationException are turned into CAS error codes. Every
                // other exception passes through unchanged.
                when (val exception = result.error.exception) {
                    is F5Exception -> DataResult.Failure(
                        DataError.WsError(
                            CasError(CasErrorCode.F5_EXCEPTION),
                            exception
                        )
                    )
                    is SerializationException -> DataResult.Failure(
                        DataError.WsError(
                            CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON),
                            exception
                        )
                    )
                    else -> {
                        DataResult.Failure(result.error)
                    }
                }
            }
        }

        // The report is sent with the mapped output, so analytics records the CAS error code
        // rather than the raw transport result.
        authenticationCallback.repository.reportResult(analyticsReport, output)
        return@withContext output
    }

    /**
     * Unlike createToken, this sends the client profile's wsValue and a token mode, and converts
     * the response with toTokenResult. The result may be a token or TokenResult.NeedOTP.
     */
    @WorkerThread
    suspend fun createTokenV4(login: String, password: String, autoGenerateOTP: Boolean, fingerprint: String?): DataResult<TokenResult, DataError<CasError>> = withContext(dispatcherIO) {
        val casMode = authenticationConfig.casAuthConfig.getProfileId()
        val casVersion = authenticationCallback.refreshToken()

        val serviceName = resolveTypeWs(AppResourceIds.StringIds.CREATE_TOKEN_SERVICE_NAME, casMode, casVersion)
        val report = AnalyticsReport(serviceName)
        report.setHeader(KV_CAS_LOGIN, login)

        var output: DataResult<TokenResult, DataError<CasError>>
        // Stays empty unless the response asks for an OTP. The events are recorded only after the
        // report, once output is final.
        var events = emptyList<Event>()
        val result = wsSuspendCall<_, CasError>({
            casWebService.createTokenV4(
                createCasBasicAuth(login, password, casVersion),
                createSecret(login, password, casVersion),
                fingerprint,
                createWsVersion(casVersion),
                24 * 60 * 60.toLong(),
                authenticationConfig.clientProfile.wsValue,
                if (autoGenerateOTP) CREATE_TOKEN_MODE_AUTO_OTP else CREATE_TOKEN_MODE_BACKGROUND
            )
        }, report)
        output = when (result) {
            is WsResult.Success -> {
                // A missing body maps to EMPTY_RESPONSE. A body whose reponse does not convert to
                // a TokenResult maps to NO_VALID_DATA.
                result.result.body()?.let { body ->
                    val tokenResult = body.reponse?.toTokenResult()
                    if (tokenResult != null) {
                        // For NeedOTP, events are built from the notification and the offered
                        // media. A missing media list becomes empty.
                        if (tokenResult is TokenResult.NeedOTP) {
                            val notification = body.reponse?.otpData?.notification
                            val medias = body.reponse?.otpData?.medias ?: emptyList()
                            events = buildEventsFromTokenNotification(serviceName, notification, medias)
                        }
                        DataResult.Success(tokenResult)
                    } else {
                        DataResult.Failure(
                            DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_DATA))
                        )
                    }
                } ?: run {
                    DataResult.Failure(
                        DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE))
                    )
                }
            }
            is WsResult.FailureWithResult -> {
                when (result.result.code()) {
                    401 -> DataResult.Failure(DataError.WsError(CasError(CasErrorCode.INVALID_CAS_SECRET)))
                    else -> {
                        try {
                            // Same fallback rules as createToken, but the body is decoded as
                            // CasErrorResponseWsModel. A null casErrorWsModel or code falls back
                            // to result.error.
                            result.result.errorBody()?.let { errorBody ->
                                val payload = JsonConfig.json.decodeFromString(
                                    CasErrorResponseWsModel.serializer(),
                                    errorBody.string()
                                )
                                payload.casErrorWsModel?.let { errorPayload ->
                                    errorPayload.code?.let { errorCode ->
                                        DataResult.Failure(
                                            DataError.WsError(
                                                CasError.fromError(
                                                    errorCode,
                                                    payload.casErrorWsModel?.message
                                                )
                                            )
                                        )
                                    }
                                }
                            } ?: DataResult.Failure(result.error)
                        } catch (e: Exception) {
                            DataResult.Failure(DataError.WsError(CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON), result.error.exception))
                        }
                    }
                }
            }

            is WsResult.Failure -> {
                when (val exception = result.error.exception) {
                    is F5Exception -> DataResult.Failure(DataError.WsError(CasError(CasErrorCode.F5_EXCEPTION), exception))
                    is SerializationException -> DataResult.Failure(
                        DataError.WsError(
                            CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON),
                            exception
                        )
                    )
                    else -> {
                        DataResult.Failure(result.error)
                    }
                }
            }
        }

        // Reporting comes first, then each event is added in the order
        // buildEventsFromTokenNotification returned.
        authenticationCallback.repository.reportResult(report, output)
        events.forEach { event -> authenticationCallback.repository.addEvent(event) }

        return@withContext output
    }

    /**
     * Always uses the default Retrofit instance whatever the profile id, and creates a new service
     * on each call. No login header is set, and the report name comes straight from the resource
     * without formatting.
     */
    suspend fun fetchUserProfile(
        token: String
    ): DataResult<UpsLightContent, DataError<CasError>> = withContext(dispatcherIO) {

        val retrofit = resolveRetrofitInstance(0)

        val report = AnalyticsReport(
            serviceName = authenticationConfig.context.getString(AppResourceIds.StringIds.USER_PROFILE_SERVICE_NAME)
        )

        val result = wsSuspendCall<_, CasError>({
            retrofit.create(CasWebService::class.java).fetchUserProfile(token)
        }, report)

        val output = when (result) {
            is WsResult.Success -> {
                // Success needs both a body and its ficheAccountManagerAndroid part. If either is
                // null, the call fails with EMPTY_RESPONSE.
                result.result.body()?.let { rawBody ->
                    rawBody.ficheAccountManagerAndroid?.let { body ->
                        DataResult.Success(body.toUpsLightContent())
                    } ?: DataResult.Failure(DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE)))
                } ?: DataResult.Failure(DataError.AppError(CasError(CasErrorCode.EVENT_VALUE_ERROR_EMPTY_RESPONSE)))
            }
            is WsResult.FailureWithResult -> {
                // HTTP error responses are passed through without parsing their body, unlike the
                // token calls.
                DataResult.Failure(result.error)
            }
            is WsResult.Failure -> {
                // Only SerializationException is remapped here. F5Exception is not singled out and
                // passes through as is.
                when (result.error.exception) {
                    is SerializationException -> DataResult.Failure(
                        DataError.WsError(
                            CasError(CasErrorCode.EVENT_VALUE_ERROR_NO_VALID_JSON),
                            result.error.exception
                        )
                    )
                    else -> {
                        DataResult.Failure(result.error)
                    }
                }
            }
        }

        authenticationCallback.repository.reportResult(report, output)
        return@withContext output
    }

    /**
     * Sends only the application credentials, not the user's password, together with the challenge
     * and the chosen media name nested in the request model. A null media sends a null media name.
     */
    suspend fun generateOtpToLogin(login: String, challenge: String, media: OTPMedia?, fingerprint: String?): DataResult<GenerateOTPResult.OTPNotification, DataError<out OTPError>> = withContext(dispatcherIO) {
        val casMode = authenticationConfig.casAuthConfig.getProfileId()
        val casVersion = authenticationCallback.refreshToken()

        val serviceName = resolveTypeWs(AppResourceIds.StringIds.GENERATE_OTP_SERVICE_NAME, casMode, casVersion)
        val analyticsReport = AnalyticsReport(serviceName)
        analyticsReport.setHeader(KV_CAS_LOGIN, login)

        var output: DataResult<GenerateOTPResult.OTPNotification, DataError<out OTPError>>
        var eventReports = emptyList<Event>()
        val result = wsSuspendCall<_, OTPError>({
            casWebService.generateOtpToLogin(
                createCasApplicationValue(),
                fingerprint,
                createWsVersion(casVersion),
                GenerateOtpToLoginRequestWsModel(
                    challenge = challenge,
                    certificate = GenerateOtpToLoginSecurityWsModel(
                        send = GenerateOtpToLoginMediaNameWsModel(
                            media = media?.media
                        )
                    )
                )
            )
        }, analyticsReport)

        output = when (result) {
            is WsResult.Success -> {
                // Events are built whenever a body exists, even if toOTPNotification then returns
                // null. A missing notification is therefore still recorded alongside the failure.
                val body = result.result.body()
                if (body != null) {
                    val notification = body.reponse?.otpData?.notification
                    eventReports = buildEventsFromTokenNotification(serviceName, notification)
                    val otpNotification = body.toOTPNotification()
                    if (otpNotification != null) {
                        DataResult.Success(otpNotification)
                    } else {
                        DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                    }
                } else {
                    // A null body maps to OTPError.DefaultError with code "empty_body".
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError(code = "empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // HTTP error responses are mapped by AscConverters, with the expired-challenge
                // code as the only entry in unrecoverableErrorCodes.
                AscConverters.mapUnrecoverableFailure(
                    wsResult = result,
                    unrecoverableErrorCodes = listOf(ERROR_VAS_UNKNOWN_OR_EXPIRED_CHALLENGE)
                )
            }
            is WsResult.Failure -> {
                // Exceptions pass through unchanged, with no F5 or serialization remapping.
                DataResult.Failure(result.error)
            }
        }

        authenticationCallback.repository.reportResult(
            analyticsReport,
            output
        )
        // Events are added after the result has been reported.
        eventReports.forEach { eventReport ->
            authenticationCallback.repository.addEvent(eventReport)
        }

        return@withContext output
    }

    /**
     * Sends the challenge and the user's OTP code with the application credentials. A success
     * yields a TokenResult.Token built from the authentification part. No events are recorded
     * here.
     */
    suspend fun validateOtpToLoginV4(
        login: String,
        challenge: String,
        otpCode: String,
        fingerprint: String?
    ): DataResult<TokenResult.Token, DataError<out OTPError>> = withContext(dispatcherIO) {
        val casMode = authenticationConfig.casAuthConfig.getProfileId()
        val casVersion = authenticationCallback.refreshToken()

        val serviceName = resolveTypeWs(AppResourceIds.StringIds.VALIDATE_OTP_SERVICE_NAME, casMode, casVersion)
        val analyticsReport = AnalyticsReport(serviceName)
        analyticsReport.setHeader(KV_CAS_LOGIN, login)

        val result = wsSuspendCall<_, OTPError>({
            casWebService.validateOtpToLogin(
                createCasApplicationValue(),
                fingerprint,
                createWsVersion(casVersion),
                ValidateOtpToLoginRequestWsModel(
                    challenge = challenge,
                    certificate = ValidateOtpToLoginOtpDataWsModel(
                        validation = ValidateOtpToLoginValidationWsModel(
                            code = otpCode
                        )
                    )
                )
            )
        }, analyticsReport)

        val output = when (result) {
            is WsResult.Success -> {
                val body = result.result.body()
                if (body != null) {
                    val authentData = body.reponse?.authentification
                    // takeUnless treats a blank token such as "   " like a missing one, so it
                    // fails with "wrong_json" rather than producing an unusable token.
                    val token = authentData?.token?.takeUnless { it.isNullOrBlank() }
                    if (authentData == null || token == null) {
                        DataResult.Failure(
                            DataError.AppError(
                                OTPError.DefaultError(
                                    code = "wrong_json",
                                    null
                                )
                            )
                        )
                    } else {
                        // The checked token is passed in explicitly, so toTokenResult receives a
                        // non-blank value.
                        DataResult.Success(authentData.toTokenResult(token))
                    }
                } else {
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError(code = "empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                AscConverters.mapUnrecoverableFailure(
                    wsResult = result,
                    unrecoverableErrorCodes = listOf(ERROR_VAS_UNKNOWN_OR_EXPIRED_CHALLENGE)
                )
            }
            is WsResult.Failure -> {
                DataResult.Failure(result.error)
            }
        }

        // Reported once with the final mapped output, as in the other calls.
        authenticationCallback.repository.reportResult(
            analyticsReport,
            output
        )

        return@withContext output
    }
}
