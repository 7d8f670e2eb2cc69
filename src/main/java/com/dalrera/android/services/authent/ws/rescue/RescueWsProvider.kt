/*
 * Sends the user's rescue-contact operations to a remote service: getting OTP media, generating
 * and validating OTPs, and changing the rescue phone number or email. A lazily built Retrofit
 * client turns the `RescueOtpWebService` interface into HTTP calls. Each public suspend method
 * follows the same path: build the request body and an `AnalyticsReport` tagged with the rescue
 * media, then get a token through `fetchTokenOrFail`. It then calls the phone or email endpoint
 * chosen by `RescueMedia`, maps the `WsResult` to a `DataResult`, and reports that result to the
 * repository. The two generate methods also collect events from the OTP notification and add them
 * to the repository after reporting.
 */
package com.dalrera.android.services.authent.ws.rescue

import app.authent.message.AuthUserAgent
import app.endpoints.ServiceEndpoints
import app.ids.AppResourceIds
import authent.converter.AscConverters
import authent.converter.MediaRequest
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.model.RescueError
import com.dalrera.android.services.authent.model.RescueMedia
import com.dalrera.android.services.authent.utils.buildEventsFromOtpNotification
import com.dalrera.android.services.authent.utils.fetchTokenOrFail
import com.dalrera.android.services.authent.utils.getServiceUrl
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.utils.toOtpMedia
import com.dalrera.android.services.authent.ws.asc.AscErrorResponseWsModel
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.coroutines.CoroutineContext

class RescueWsProvider(
    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    /**
     * Nothing is built at construction: the first access to `rescueApi` reads `retrofit`, which
     * runs `createRetrofit`. The base URL and HTTP client are therefore fixed by the session and
     * endpoints as they stand at the first call, and later changes to them are not picked up.
     */
    private val rescueApiLazy = lazy { createRescueApi() }
    private val rescueApi by rescueApiLazy

    private val retrofitLazy = lazy { createRetrofit() }
    private val retrofit by retrofitLazy

    private fun createRetrofit(): Retrofit {
        // `newBuilder` starts from the host's `OkHttpClient`, so the new client shares its
        // connection pool, interceptors and timeouts. When the dependency gives no client, a plain
        // builder with OkHttp defaults is used.
        val client: OkHttpClient? = authenticationCallback.httpClient
        val clientBuilder = client?.newBuilder() ?: OkHttpClient.Builder()
        val gson = GsonBuilder().create()

        return Retrofit.Builder()
            .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(clientBuilder.build())
            .build()
    }

    private fun createRescueApi(): RescueOtpWebService {
        return retrofit.create(RescueOtpWebService::class.java)
    }

    /**
     * Called inside each request lambda rather than cached, so every request carries a user agent
     * built from the session's current context and CAS config.
     */
    private fun buildCredentials() = AuthUserAgent.buildUserAgent(authenticationConfig.context, authenticationConfig.casAuthConfig)

    // Maps the ASC error body of a failed call to a RescueError, falling back to the call's own error
    private fun <T> WsResult.FailureWithResult<Response<T>, out DataError<RescueError>>.parseFailure(): DataResult.Failure<DataError<RescueError>> = try {
        // `errorBody()` is null when the failed response carries no body, and that case falls
        // through to the call's own error. `string()` consumes the body, so it can be read only
        // once here.
        result.errorBody()?.let { errorBody ->
            DataResult.Failure(
                Gson().fromJson(
                    errorBody.string(),
                    AscErrorResponseWsModel::class.java
                )?.ascErrorWsModel?.let {
                    // A body that parses to an `AscErrorResponseWsModel` with a non-null
                    // `ascErrorWsModel` becomes a `WsError` holding its code and message. Gson
                    // returns null for an empty body, which again yields the call's own error.
                    DataError.WsError(RescueError(it.code, it.message))
                } ?: error
            )
        } ?: DataResult.Failure(error)
    } catch (e: Exception) {
        // Any failure while reading or parsing the body, such as malformed JSON, also falls back
        // to the call's own error, so this extension always returns a Failure and never throws.
        DataResult.Failure(error)
    }

    /**
     * Runs on the caller's coroutine context, since there is no `withContext(dispatcherIO)`. The
     * new contact `value` is sent inside the certificate together with the session's client
     * profile `wsValue`.
     */
    suspend fun generateOTPModification(userId: String, media: RescueMedia, value: String): DataResult<GenerateOTPResult, DataError<OTPError>> {
        val certificate = GenerateOTPModificationRequestWsModel(
            GenerateOTPModificationCertificateWsModel(authenticationConfig.clientProfile.wsValue, value)
        )

        // The versioned service name is used both as the analytics report name and as the source
        // name for any events built from the response.
        val serviceName = buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_GENERATE_OTP_MODIFICATION)
        val report = AnalyticsReport(serviceName).also {
            it.setHeader(RESCUE_MEDIA_KEY, media.toString())
        }

        var events: List<Event> = emptyList()
        // `userId` is passed as `fetchTokenOrFail`'s `serviceName` argument. When no token is
        // obtained, `onError` yields a `DefaultError` with the `no_token` code and the web service
        // is not called.
        val result = authenticationCallback.fetchTokenOrFail(
            serviceName = userId,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN_KEY, null))) },
            content = { token ->
                val result = wsSuspendCall<_, OTPError>(
                    {
                        val credential = buildCredentials()
                        // The `when` over `RescueMedia` is exhaustive with no else branch. Adding
                        // a new media value will not compile until every such `when` in this class
                        // gets an endpoint for it.
                        when (media) {
                            RescueMedia.PHONE_NUMBER -> rescueApi.generateMobileRescueModificationOtp(token, credential, certificate)
                            RescueMedia.EMAIL -> rescueApi.generateEmailRescueModificationOtp(token, credential, certificate)
                        }
                    },
                    report
                )

                return@fetchTokenOrFail if (result is WsResult.Success) {
                    // A missing body or a null `response` field gives the `empty_body` failure,
                    // and `events` then stays empty. `events` is assigned only when a response is
                    // present, even if that response later maps to a failure.
                    result.result.body()?.response?.let { dataResult ->
                        events = buildEventsFromOtpNotification(serviceName, dataResult.notification, dataResult.certificate)

                        // The order of the branches matters. A response whose certificate has
                        // `safe == false` yields `NoOTPNeeded` even if it also carries a
                        // notification. A certificate with `safe` true or null, or no certificate
                        // at all, moves on to the notification check.
                        when {
                            dataResult.certificate?.safe == false -> DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                            dataResult.notification != null -> {
                                DataResult.Success(
                                    GenerateOTPResult.OTPNotification(
                                        dataResult.notification.media,
                                        dataResult.notification.notification,
                                        dataResult.notification.address
                                    )
                                )
                            }
                            else -> DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                        }
                    } ?: DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                } else if (result is WsResult.FailureWithResult) {
                    // A failed call that still carries an HTTP response is mapped by
                    // `AscConverters`, unlike `modifyRescueMedia`, which parses the error body
                    // itself with `parseFailure`.
                    AscConverters.mapUnrecoverableFailure(result)
                } else {
                    // Any result that is neither Success nor `FailureWithResult` is treated as
                    // `WsResult.Failure`, and its error is passed on unchanged.
                    DataResult.Failure((result as WsResult.Failure).error)
                }
            }
        )

        // Reporting happens after `fetchTokenOrFail` returns, so the no-token failure from
        // `onError` is reported too. In `getOTPMedias`, `modifyRescueMedia` and the validate
        // methods, reporting happens inside `content`, so only real service calls are reported
        // there.
        authenticationCallback.repository.reportResult(report, result)

        // Events are added only after the result is reported. They come from the captured `events`
        // variable, which is empty when the call failed or returned no response.
        events.forEach {
            authenticationCallback.repository.addEvent(it)
        }

        return result

    }

    /**
     * Unlike `generateOTPModification`, this whole flow, including reporting and adding events,
     * runs inside `withContext(dispatcherIO)`. A null `mediaOTP` sends a null media in the
     * certificate and sets a null `otp_media` header on the report.
     */
    suspend fun generateOTPVerification(userId: String, media: RescueMedia, mediaOTP: OTPMedia?): DataResult<GenerateOTPResult, DataError<OTPError>> =
        withContext(dispatcherIO) {

            // Only the chosen OTP media goes into the certificate, not the rescue value: this call
            // sends a code to an existing media so the user can verify before a change.
            val certificate = GenerateOTPVerificationRequestWsModel(
                GenerateOTPVerificationCertificateWsModel(authenticationConfig.clientProfile.wsValue, mediaOTP?.media)
            )

            val serviceName = buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_GENERATE_OTP_VERIFICATION)
            val report = AnalyticsReport(serviceName).also {
                it.setHeader(RESCUE_MEDIA_KEY, media.toString())
                it.setHeader(OTP_MEDIA_KEY, mediaOTP?.media)
            }

            var events: List<Event> = emptyList()
            val result = authenticationCallback.fetchTokenOrFail(
                serviceName = userId,
                onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN_KEY, null))) },
                content = {
                    val result = wsSuspendCall<_, OTPError>(
                        {
                            val credential = buildCredentials()
                            when (media) {
                                // The token comes through the lambda's implicit `it`, the same
                                // value the other methods name `token`.
                                RescueMedia.PHONE_NUMBER -> rescueApi.generateMobileRescueOtp(it, credential, certificate)
                                RescueMedia.EMAIL -> rescueApi.generateEmailRescueOtp(it, credential, certificate)
                            }
                        },
                        report
                    )

                    if (result is WsResult.Success) {
                        // Same mapping as in `generateOTPModification`. For example, a response
                        // with certificate `safe = true` and a notification gives
                        // `OTPNotification` with its media, notification and address, while `safe
                        // = true` with no notification gives `OTPNotificationMissing`.
                        result.result.body()?.response?.let { dataResult ->
                            events = buildEventsFromOtpNotification(serviceName, dataResult.notification, dataResult.certificate)

                            if (dataResult.certificate?.safe == false) {
                                DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                            } else {
                                if (dataResult.notification != null) {
                                    DataResult.Success(
                                        GenerateOTPResult.OTPNotification(
                                            dataResult.notification.media,
                                            dataResult.notification.notification,
                                            dataResult.notification.address
                                        )
                                    )
                                } else {
                                    DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                                }
                            }
                        } ?: DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                    } else if (result is WsResult.FailureWithResult) {
                        AscConverters.mapUnrecoverableFailure(result)
                    } else {
                        DataResult.Failure((result as WsResult.Failure).error)
                    }
                }
            )

            authenticationCallback.repository.reportResult(report, result)

            events.forEach {
                authenticationCallback.repository.addEvent(it)
            }

            result
        }

    /**
     * Lists the media that can receive an OTP before the rescue phone or email is changed.
     * `MediaRequest` is sent as the body for both endpoints.
     */
    suspend fun getOTPMedias(userId: String, media: RescueMedia): DataResult<List<OTPMedia>, DataError<OTPError>> = withContext(dispatcherIO) {
        val report = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_GET_OTP_MEDIAS)).also {
            it.setHeader(RESCUE_MEDIA_KEY, media.toString())
        }

        authenticationCallback.fetchTokenOrFail(
            serviceName = userId,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN_KEY, null))) },
            content = { token ->
                val result = wsSuspendCall<_, OTPError>(
                    {
                        val credential = buildCredentials()
                        when (media) {
                            RescueMedia.PHONE_NUMBER -> rescueApi.getMediasForOTPVerificationBeforeModifyRescueMobile(token, credential, MediaRequest)
                            RescueMedia.EMAIL -> rescueApi.getMediasForOTPVerificationBeforeModifyRescueEmail(token, credential, MediaRequest)
                        }
                    },
                    report
                )

                val dataResult = if (result is WsResult.Success) {
                    // A missing body, response or media list counts as success with an empty list
                    // rather than a failure. Callers must therefore treat an empty list as "no
                    // media available", not as an error.
                    DataResult.Success(result.result.body()?.response?.medias?.map { it.toOtpMedia() } ?: emptyList())
                } else if (result is WsResult.FailureWithResult) {
                    AscConverters.mapUnrecoverableFailure(result)
                } else {
                    DataResult.Failure((result as WsResult.Failure).error)
                }

                authenticationCallback.repository.reportResult(report, dataResult)

                dataResult
            }
        )
    }

    /**
     * Changes the rescue phone number or email to `value`. Errors are typed as `RescueError`
     * rather than `OTPError`, so the no-token failure is built as a `RescueError` with the same
     * `no_token` code.
     */
    suspend fun modifyRescueMedia(userId: String, media: RescueMedia, value: String): DataResult<Unit, DataError<RescueError>> {

        val report = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_MODIFY_MEDIA)).also {
            it.setHeader(RESCUE_MEDIA_KEY, media.toString())
        }

        return authenticationCallback.fetchTokenOrFail(
            serviceName = userId,
            onError = { DataResult.Failure(DataError.AppError(RescueError(NO_TOKEN_KEY, null))) },
            content = { token ->
                val result = wsSuspendCall<_, RescueError>(
                    {
                        val credential = buildCredentials()
                        when (media) {
                            // The value is wrapped in a request model specific to the media. A
                            // phone number is sent as `ModifyRescueMobileRequestWsModel` and an
                            // email as `ModifyRescueEmailRequestWsModel`.
                            RescueMedia.PHONE_NUMBER -> rescueApi.modifyMobileRescue(
                                token,
                                credential,
                                ModifyRescueMobileRequestWsModel(value)
                            )
                            RescueMedia.EMAIL -> rescueApi.modifyEmailRescue(
                                token,
                                credential,
                                ModifyRescueEmailRequestWsModel(value)
                            )
                        }
                    },
                    report
                )

                val dataResult = if (result is WsResult.Success) {
                    // The response body is ignored: any successful call means the change was
                    // accepted.
                    DataResult.Success(Unit)
                } else if (result is WsResult.FailureWithResult) {
                    // The body of the HTTP error is decoded by `parseFailure` into a `RescueError`
                    // carrying the service's code and message, when it can be parsed.
                    result.parseFailure()
                } else {
                    DataResult.Failure((result as WsResult.Failure).error)
                }

                authenticationCallback.repository.reportResult(report, dataResult)

                dataResult
            }
        )
    }

    /**
     * Sends the `otp` received for a modification. Success carries `Unit` and the response body is
     * not read.
     */
    suspend fun validateOTPModification(userId: String, media: RescueMedia, otp: String): DataResult<Unit, DataError<OTPError>> {

        val certificate = ValidateOTPModificationRequestWsModel(
            ValidateOTPModificationCertificateWsModel(otp)
        )

        val report = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_VALIDATE_OTP_MODIFICATION)).also {
            it.setHeader(RESCUE_MEDIA_KEY, media.toString())
        }

        return authenticationCallback.fetchTokenOrFail(
            serviceName = userId,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN_KEY, null))) },
            content = { token ->
                val result = wsSuspendCall<_, OTPError>(
                    {
                        val credential = buildCredentials()
                        when (media) {
                            RescueMedia.PHONE_NUMBER -> rescueApi.validateMobileRescueModificationOtp(token, credential, certificate)
                            RescueMedia.EMAIL -> rescueApi.validateEmailRescueModificationOtp(token, credential, certificate)
                        }
                    },
                    report
                )

                val dataResult = if (result is WsResult.Success) {
                    DataResult.Success(Unit)
                } else if (result is WsResult.FailureWithResult) {
                    AscConverters.mapUnrecoverableFailure(result)
                } else {
                    DataResult.Failure((result as WsResult.Failure).error)
                }

                authenticationCallback.repository.reportResult(report, dataResult)

                dataResult
            }
        )
    }

    /**
     * Sends the `otp` received for verification to the matching phone or email endpoint.
     * Reporting, error mapping and the Unit success follow `validateOTPModification`.
     */
    suspend fun validateOTPVerification(userId: String, media: RescueMedia, otp: String): DataResult<Unit, DataError<OTPError>> {

        val certificate = ValidateOTPVerificationRequestWsModel(
            ValidateOTPVerificationCertificateWsModel(otp)
        )

        val report = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.RESCUE_VALIDATE_OTP_VERIFICATION)).also {
            it.setHeader(RESCUE_MEDIA_KEY, media.toString())
        }

        return authenticationCallback.fetchTokenOrFail(
            serviceName = userId,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN_KEY, null))) },
            content = { token ->
                val result = wsSuspendCall<_, OTPError>(
                    {
                        val credential = buildCredentials()
                        when (media) {
                            RescueMedia.PHONE_NUMBER -> rescueApi.validateMobileRescueVerificationOtp(token, credential, certificate)
                            RescueMedia.EMAIL -> rescueApi.validateEmailRescueVerificationOtp(token, credential, certificate)
                        }
                    },
                    report
                )

                val dataResult = if (result is WsResult.Success) {
                    DataResult.Success(Unit)
                } else if (result is WsResult.FailureWithResult) {
                    AscConverters.mapUnrecoverableFailure(result)
                } else {
                    DataResult.Failure((result as WsResult.Failure).error)
                }

                authenticationCallback.repository.reportResult(report, dataResult)

                dataResult
            }
        )
    }

    /**
     * The three string constants are the header keys for analytics reports and the error code used
     * when no token can be obtained.
     */
    companion object {
        private const val RESCUE_MEDIA_KEY = "rescue_media"
        private const val OTP_MEDIA_KEY = "otp_media"
        private const val NO_TOKEN_KEY = "no_token"
        private val LOGGER = LoggerFactory.getLogger(RescueWsProvider::class.java)
    }
}
