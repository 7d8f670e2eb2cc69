/*
 * Wraps the password web service calls: changing a password, resetting a forgotten one through an
 * OTP, and reading the password rules. Almost every public suspend method follows the same path.
 * It switches to the IO dispatcher, builds an AnalyticsReport tagged with a KPI version string,
 * and runs its request through wsSuspendCall. It then maps the Success, Failure and
 * FailureWithResult cases to a DataResult, reports that result to the repository and returns it.
 * The Retrofit instance and the service interface are built lazily on first use from the session
 * config and the service endpoints, then reused for the life of the provider.
 */
package com.dalrera.android.services.authent.ws.asc

import androidx.annotation.WorkerThread
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.AscError
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.PasswordChangeError
import com.dalrera.android.services.authent.model.PasswordError
import com.dalrera.android.services.authent.model.PasswordRule
import com.dalrera.android.services.authent.utils.buildEventsFromOtpNotification
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.utils.fetchTokenOrFail
import com.dalrera.android.services.authent.utils.getServiceUrl
import com.dalrera.android.services.authent.utils.parseError
import com.dalrera.android.services.authent.utils.toOtpMedia
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import authent.converter.AscConverters
import app.endpoints.ServiceEndpoints
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.ids.AppResourceIds
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.authent.message.AuthUserAgent

/**
 * isResetPasswordV4enabled is a function rather than a value, but each lazy property below calls
 * it only once, on its own first access. dispatcherIO defaults to Dispatchers.IO, and every
 * suspend method runs its whole body in it.
 */
class PasswordWsProvider(
    internal val authenticationConfig: AuthentSession,
    internal val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val isResetPasswordV4enabled: () -> Boolean,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO,
) {

    /**
     * When the callbacks supply an OkHttpClient, newBuilder keeps that client's settings
     * (interceptors, timeouts, pools); otherwise a default builder is used. The base URL is
     * resolved once here, so later changes to the session or endpoints do not affect an instance
     * that is already built.
     */
    internal val retrofitInstance: Retrofit by lazy {
        val httpClient = authenticationCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()
        Retrofit
            .Builder()
            .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().create()
                )
            )
            .client(httpClient.build())
            .build()
    }

    /**
     * The first access also forces retrofitInstance to be built, so the base URL is fixed at that
     * moment.
     */
    internal val ascWebService: AscWebService by lazy {
        retrofitInstance
            .create(
                AscWebService::class.java
            )
    }

    /**
     * This is the low-volume KPI version passed to getKpiForAscEndMode by
     * getOTPMediasToResetPassword, resetPassword and validateOTPToResetPassword. The flag is read
     * on first access only, so toggling it later does not change the KPI for this instance.
     */
    private val resetPasswordKpiVersion: String by lazy {
        authenticationConfig.context.getString(if (isResetPasswordV4enabled()) AppResourceIds.StringIds.resetPasswordKpiVersionV4 else AppResourceIds.StringIds.resetPasswordKpiVersionV3)
    }

    /**
     * This yields "3.0" or "4.0". It is cached separately from resetPasswordKpiVersion, so each of
     * the two reads the flag at its own first access.
     */
    internal val resetPasswordPathVersion: String by lazy {
        if (isResetPasswordV4enabled()) RESET_PWD_PATH_VERSION_4 else RESET_PWD_PATH_VERSION_3
    }

    companion object {
        /**
         * These are parameter keys set on each AnalyticsReport: the login for most calls, plus the
         * media for resetPasswordV2.
         */
        private const val KV_LOGIN = "login"
        private const val KV_MEDIA = "media"
        private const val RESET_PWD_PATH_VERSION_3 = "3.0"
        private const val RESET_PWD_PATH_VERSION_4 = "4.0"

        private val LOGGER: Logger = LoggerFactory.getLogger(PasswordWsProvider::class.java)
    }

    /**
     * The result is null unless both the CAS user id and the session id are present. When both
     * exist, OkHttp's Credentials.basic encodes them as "Basic " followed by the Base64 of
     * "id:session".
     */
    internal fun createCasApplicationValue(): String? {
        return authenticationConfig.casAuthConfig.getUserId()?.let { id ->
            authenticationConfig.casAuthConfig.getSessionId()?.let { sn ->
                Credentials.basic(id, sn)
            }
        }
    }

    /**
     * This converts an HTTP failure that carries a response into a PasswordError by reading the
     * ASC error code from the error body. If the body is absent, fails to parse, or has no code,
     * it falls back to the failure's original error. For example, a body whose error object holds
     * a code yields WsError(PasswordError(parseError(code), code, message)).
     */
    internal fun <T> WsResult.FailureWithResult<Response<T>, out DataError<PasswordError>>.fromFailureWithResultToPasswordError(): DataResult.Failure<DataError<PasswordError>> {
        val error = this
        return result.errorBody()?.let { body ->
            try {
                // OkHttp's ResponseBody.string reads and closes the stream, so the error body can
                // only be consumed once, here.
                val ascError = Gson().fromJson(body.string(), AscErrorResponseWsModel::class.java)
                val code = ascError?.ascErrorWsModel?.code

                // A parsed body without a code produces null, which falls through to the original
                // error below.
                code?.let {
                    DataResult.Failure(
                        error = DataError.WsError(
                            PasswordError(
                                ascErrorType = parseError(code),
                                ascErrorCode = code,
                                message = ascError.ascErrorWsModel?.message
                            )
                        )
                    )
                }
            } catch (ex: java.lang.Exception) {
                // Malformed JSON or an IO error while reading the body is swallowed, so the caller
                // still gets the original failure instead of an exception.
                null
            }
        } ?: DataResult.Failure(error.error)
    }

    /**
     * Get ApiConsumer
     * @return [String]
     */
    internal fun getApiConsumer(): String {
        // The user agent string is built from the app context and the CAS config.
        return AuthUserAgent.buildUserAgent(authenticationConfig.context, authenticationConfig.casAuthConfig)
    }

    /**
     * Most calls leave lowVolumeKpiVersion at its default. The reset-password flows pass
     * resetPasswordKpiVersion so that V3 and V4 are reported under different KPI strings.
     */
    internal fun getKpiForAscEndMode(stringRes: Int, lowVolumeKpiVersion: String = ""): String {
        return buildVersionString(authenticationConfig, servicesSetupDataService, stringRes, lowVolumeKpiVersion)
    }

    /**
     * Change password
     */
    @WorkerThread
    suspend fun changePassword(login: String, oldPassword: String, newPassword: String): DataResult<Unit, DataError<PasswordError>> = withContext(dispatcherIO) {
        // The token is fetched with the login as service name. If no token comes back, the result
        // is emptyTokenFailure and no request is sent. This method builds no AnalyticsReport of
        // its own, unlike the other public calls.
        authenticationCallback.fetchTokenOrFail(
            serviceName = login,
            onError = { emptyTokenFailure() },
            content = { token -> this@PasswordWsProvider.changePasswordRequest(token, login, oldPassword, newPassword) },
        )
    }

    /**
     * Change password with ASC v2 WS.
     */
    @Throws(Exception::class)
    @WorkerThread
    suspend fun changePasswordV2(casToken: String, login: String, oldPassword: String, newPassword: String): DataResult<Unit, DataError<PasswordError>> =
        withContext(dispatcherIO) {
            // The login is attached to the report so the result can be traced per user.
            val analyticsReport = AnalyticsReport(getKpiForAscEndMode(AppResourceIds.StringIds.kpiChangePasswordV2)).apply { setParameter(KV_LOGIN, login) }

            // The report is handed to wsSuspendCall as wsDate, and the same report is passed to
            // reportResult afterwards.
            val wsResult = wsSuspendCall<_, PasswordError>(
                call = {
                    changePasswordV2Request(
                        casToken = casToken,
                        oldPassword = oldPassword,
                        newPassword = newPassword
                    )
                },
                wsDate = analyticsReport
            )

            // A success carries no payload. A plain failure keeps its error unchanged. A failure
            // with a response goes through fromFailureWithResultToPasswordError to extract the ASC
            // code.
            val dataResult = when (wsResult) {
                is WsResult.Success -> {
                    DataResult.Success(Unit)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResult.error)
                }
                is WsResult.FailureWithResult -> {
                    wsResult.fromFailureWithResultToPasswordError()
                }
            }
            // Reporting happens after mapping, so the report records the final DataResult,
            // including any ASC error parsed from the body.
            authenticationCallback.repository.reportResult(analyticsReport, dataResult)

            dataResult
        }

    /**
     * Generate an OTP for web service to reset a forgotten password
     */
    @WorkerThread
    suspend fun generateOTPToResetPasswordV3(login: String, media: OTPMedia? = null): DataResult<GenerateOTPResult, DataError<OTPError>> = withContext(dispatcherIO) {
        // The version is kept in a variable because it is used both for the report and for
        // building the OTP events.
        val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiGenerateOtpToResetPasswordV3)
        val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

        // This stays empty unless the success response has a body with a response object. The
        // events are then stored only after the result is reported.
        var events = listOf<Event>()

        val wsResult = wsSuspendCall<_, OTPError>(
            call = {
                this@PasswordWsProvider.generateOTPToResetPasswordV3Request(
                    login = login,
                    media = media
                )
            },
            wsDate = analyticsReport
        )

        val dataResult = when (wsResult) {
            is WsResult.Success -> {
                // A missing body or a null response field both end in the "empty_body" failure
                // below.
                wsResult.result.body()?.response?.let { response ->
                    events = buildEventsFromOtpNotification(version, response.notification, response.certificate)

                    // Only an explicit safe == false skips the OTP. True, null, or a missing
                    // certificate all require a notification. For example, when certificate is
                    // null, safe is null, so the else branch runs; a null notification there gives
                    // OTPNotificationMissing.
                    when (response.certificate?.safe) {
                        false -> DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                        else -> {
                            response.notification?.let {
                                DataResult.Success(
                                    GenerateOTPResult.OTPNotification(
                                        media = it.media,
                                        notification = it.notification,
                                        address = it.address
                                    )
                                )
                            } ?: run {
                                DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                            }
                        }
                    }
                } ?: run {
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // HTTP error responses are mapped by mapUnrecoverableFailure, not by the
                // PasswordError parser used in the password calls.
                AscConverters.mapUnrecoverableFailure(wsResult)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        // The report is sent before the events, so any event is added only after its call's result
        // has been recorded.
        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        // The events are added one by one in list order; when the list is empty nothing is added.
        events.forEach {
            authenticationCallback.repository.addEvent(it)
        }

        dataResult
    }

    /**
     * Generate an OTP for web service to reset a forgotten password
     */
    @WorkerThread
    suspend fun generateOTPToResetPasswordV4(login: String, userName: String, media: OTPMedia? = null): DataResult<GenerateOTPResult, DataError<OTPError>> = withContext(dispatcherIO) {
        // This method mirrors generateOTPToResetPasswordV3 but uses the V4 KPI and also sends
        // userName with the request.
        val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiGenerateOtpToResetPasswordV4)
        val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

        var events = listOf<Event>()

        val wsResult = wsSuspendCall<_, OTPError>(
            call = { this@PasswordWsProvider.generateOTPToResetPasswordV4Request(login = login, userName = userName, media = media) },
            wsDate = analyticsReport
        )

        val dataResult = when (wsResult) {
            is WsResult.Success -> {
                wsResult.result.body()?.response?.let { response ->
                    events = buildEventsFromOtpNotification(version, response.notification, response.certificate)

                    // The same rule applies as in V3: only safe == false gives NoOTPNeeded;
                    // otherwise a notification must be present.
                    when (response.certificate?.safe) {
                        false -> DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                        else -> {
                            response.notification?.let {
                                DataResult.Success(
                                    GenerateOTPResult.OTPNotification(
                                        media = it.media,
                                        notification = it.notification,
                                        address = it.address
                                    )
                                )
                            } ?: run {
                                DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                            }
                        }
                    }
                } ?: run {
                    // As in V3, a null body or a null response becomes the "empty_body" AppError.
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                AscConverters.mapUnrecoverableFailure(wsResult)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        events.forEach {
            authenticationCallback.repository.addEvent(it)
        }

        dataResult
    }

    /**
     * Get the OTP media to use after forget a password
     */
    @WorkerThread
    internal suspend fun getMediaForResetPasswordV2(login: String, apiConsumer: String? = null): DataResult<AscMediaForResetPasswordV2ResponseWsModel, DataError<AscError>> =
        withContext(dispatcherIO) {
            // Unlike the OTP calls, this returns the raw web service model instead of converting
            // it to domain types.
            val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiGetMediaForResetPasswordV2)
            val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

            val wsResult = wsSuspendCall<_, AscError>(
                call = { getMediaForResetPasswordV2Request(login = login, apiConsumer = apiConsumer) },
                wsDate = analyticsReport
            )

            val dataResult = when (wsResult) {
                is WsResult.Success -> {
                    // A null body is treated as a WsError carrying AscError.empty().
                    // getPasswordRules reports the same situation as an AppError.
                    wsResult.result.body()?.let {
                        DataResult.Success(it)
                    } ?: run {
                        DataResult.Failure(DataError.WsError(AscError.empty()))
                    }
                }
                is WsResult.FailureWithResult -> {
                    // The report is passed to mapAscFailure here, whereas getPasswordRules calls
                    // it without one.
                    AscConverters.mapAscFailure(wsResult, analyticsReport)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResult.error)
                }
            }

            authenticationCallback.repository.reportResult(analyticsReport, dataResult)

            dataResult
        }

    /**
     * Get the OTP media to use after forget a password
     */
    @WorkerThread
    suspend fun getOTPMediasToResetPassword(login: String): DataResult<List<OTPMedia>, DataError<OTPError>> = withContext(dispatcherIO) {
        // The KPI depends on the V3/V4 flag through resetPasswordKpiVersion.
        val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiGetOtpMediasToResetPassword, resetPasswordKpiVersion)
        val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

        val wsResult = wsSuspendCall<_, OTPError>(
            call = {
                this@PasswordWsProvider.getOTPMediasToResetPasswordRequest(login = login)
            },
            wsDate = analyticsReport
        )

        val dataResult: DataResult<List<OTPMedia>, DataError<OTPError>> = when (wsResult) {
            is WsResult.Success -> {
                // If the body, the response or the media list is null, the result falls back to an
                // empty list.
                val medias = wsResult.result.body()
                    ?.response
                    ?.medias
                    ?.map { otpMediaWsModel -> otpMediaWsModel.toOtpMedia() }

                // An empty result is still a success, so callers must handle an empty media list
                // themselves.
                DataResult.Success(medias ?: emptyList())
            }
            is WsResult.FailureWithResult -> {
                AscConverters.mapUnrecoverableFailure(wsResult)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        dataResult
    }

    /**
     * Get the password rules
     * @return [List] of [PasswordRule]
     */
    @WorkerThread
    suspend fun getPasswordRules(): DataResult<List<PasswordRule>, DataError<AscError>> = withContext(dispatcherIO) {
        // No login parameter is set, because this call takes no user input.
        val analyticsReport = AnalyticsReport(getKpiForAscEndMode(AppResourceIds.StringIds.kpiGetPasswordRules))

        val wsResult = wsSuspendCall<_, AscError>(call = { getPasswordRulesRequest() }, wsDate = analyticsReport)

        val dataResult = when (wsResult) {
            is WsResult.Success -> {
                wsResult.result.body()?.response?.let {
                    // A response whose rules are null gives a successful empty list. Each web
                    // model is copied field by field into a PasswordRule.
                    DataResult.Success(it.rules?.map { wsModel -> PasswordRule(wsModel.group, wsModel.code, wsModel.description, wsModel.message, wsModel.regex) } ?: emptyList())
                } ?: run {
                    // A missing body or response is reported as an AppError carrying
                    // AscError.empty().
                    DataResult.Failure(DataError.AppError(AscError.empty()))
                }
            }
            is WsResult.FailureWithResult -> {
                AscConverters.mapAscFailure(wsResult)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        dataResult
    }

    /**
     * Get the password rules with asc v2 WS.
     * @return [String]
     */
    @WorkerThread
    suspend fun getPasswordRulesV2(casToken: String): DataResult<String, DataError<PasswordError>> =
        withContext(dispatcherIO) {
            // The result is not a list but the message of a single rule, selected below.
            val analyticsReport = AnalyticsReport(getKpiForAscEndMode(AppResourceIds.StringIds.kpiGetPasswordRulesV2))

            val wsResult = wsSuspendCall<_, PasswordError>(
                call = {
                    getPasswordRulesV2Request(casToken)
                },
                wsDate = analyticsReport
            )

            val dataResult = when (wsResult) {
                is WsResult.Success -> {
                    // The first entry whose code equals "REGLES_MOT_DE_PASSE" is chosen, and null
                    // entries are skipped by the safe call. If that entry's message is null, the
                    // result is an empty string, not a failure.
                    wsResult.result.body()?.response?.rules?.firstOrNull { model -> model?.code == "REGLES_MOT_DE_PASSE" }?.let {
                        DataResult.Success(it.message ?: "")
                    } ?: run {
                        // When no matching rule exists, or the body is empty, the result is a
                        // PasswordError of type OTHER with the code "missing_rules".
                        DataResult.Failure(
                            DataError.WsError(
                                PasswordError(ascErrorType = PasswordChangeError.OTHER, ascErrorCode = "missing_rules", message = null)
                            )
                        )
                    }
                }
                is WsResult.FailureWithResult -> {
                    wsResult.fromFailureWithResultToPasswordError()
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResult.error)
                }
            }

            authenticationCallback.repository.reportResult(analyticsReport, dataResult)

            dataResult
        }

    /**
     * Reset a forgotten password
     */
    @WorkerThread
    suspend fun resetPassword(login: String, newPassword: String): DataResult<Unit, DataError<PasswordError>> = withContext(dispatcherIO) {
        // As in the other reset steps, the KPI version follows the V3/V4 flag.
        val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiResetPassword, resetPasswordKpiVersion)
        val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

        val wsResult = wsSuspendCall<_, PasswordError>(
            call = {
                this@PasswordWsProvider.resetPasswordRequest(login = login, newPassword = newPassword)
            },
            wsDate = analyticsReport
        )

        val dataResult = when (wsResult) {
            is WsResult.Success -> {
                DataResult.Success(Unit)
            }
            is WsResult.FailureWithResult -> {
                // ASC error codes in the response body become typed PasswordChangeError values
                // through parseError.
                wsResult.fromFailureWithResultToPasswordError()
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        dataResult
    }

    /**
     * Reset a forgotten password (media v2)
     */
    @WorkerThread
    internal suspend fun resetPasswordV2(model: ResetPasswordV2RequestWsModel, apiConsumer: String? = null): DataResult<Unit, DataError<AscError>> =
        withContext(dispatcherIO) {
            // The V2 reset uses its own KPI resource and ignores the V3/V4 flag.
            val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiResetPasswordV2)
            val analyticsReport = AnalyticsReport(version).apply {
                // Both the login and the chosen media come from the request model, so the report
                // shows which channel was used.
                setParameter(KV_LOGIN, model.login)
                setParameter(KV_MEDIA, model.media)
            }

            val wsResult = wsSuspendCall<_, AscError>(
                call = {
                    this@PasswordWsProvider.resetPasswordV2Request(apiConsumer = apiConsumer, model = model)
                },
                wsDate = analyticsReport
            )

            val dataResult = when (wsResult) {
                is WsResult.Success -> {
                    DataResult.Success(Unit)
                }
                is WsResult.FailureWithResult -> {
                    // Error responses are mapped with the report attached, as in
                    // getMediaForResetPasswordV2.
                    AscConverters.mapAscFailure(wsResult, analyticsReport)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResult.error)
                }
            }

            authenticationCallback.repository.reportResult(analyticsReport, dataResult)

            dataResult
        }

    /**
     * Validate the OTP code sent after forget password operation
     */
    @WorkerThread
    suspend fun validateOTPToResetPassword(login: String, otpCode: String): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {
        // The KPI version follows the V3/V4 flag through resetPasswordKpiVersion.
        val version = getKpiForAscEndMode(AppResourceIds.StringIds.kpiValidateOtpToResetPassword, resetPasswordKpiVersion)
        val analyticsReport = AnalyticsReport(version).apply { setParameter(KV_LOGIN, login) }

        val wsResult = wsSuspendCall<_, OTPError>(
            call = {
                this@PasswordWsProvider.validateOTPToResetPasswordRequest(login = login, otpCode = otpCode)
            },
            wsDate = analyticsReport
        )

        val dataResult = when (wsResult) {
            is WsResult.Success -> {
                // A successful validation returns Unit; the response body is not read.
                DataResult.Success(Unit)
            }
            is WsResult.FailureWithResult -> {
                // Validation failures with a response use the same unrecoverable mapping as the
                // OTP generation calls.
                AscConverters.mapUnrecoverableFailure(wsResult)
            }
            is WsResult.Failure -> {
                DataResult.Failure(wsResult.error)
            }
        }

        authenticationCallback.repository.reportResult(analyticsReport, dataResult)

        dataResult
    }
}
