/*
 * Performs the web-service calls that finish account creation: each public method asks for an OTP
 * or checks one, for either the contact mail or the contact phone. Each method switches to the IO
 * dispatcher, builds a request model and an AnalyticsReport tagged with the login, and runs the
 * call through wsSuspendCall with Basic credentials taken from the session. It then maps the
 * WsResult into a DataResult and reports it. The two generate methods also queue notification
 * events afterwards. The Retrofit instance and the API proxy are created lazily on first use and
 * then shared by every call.
 */
package com.dalrera.android.services.authent.ws.vinci.finalization

import app.endpoints.ServiceEndpoints
import app.ids.AppResourceIds
import authent.converter.AscConverters
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.utils.buildEventsFromOtpNotification
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.utils.getServiceUrl
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.GsonBuilder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * WS Provider class where all authent related Vinci WS calls are made
 */
internal class VinciFinalizationWsProvider(
    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    /**
     * Keys used when filling analytics reports and event parameters.
     */
    companion object {

        /**
         * Header key used in manage authentication analytics report
         */
        private const val LOGIN_KEY = "login"

        /**
         * Attribute key under which the contact email, possibly null, is attached to the mail
         * generation report.
         */
        private const val EMAIL_KEY = "email"

        // region Internal logger
        private val LOGGER: Logger = LoggerFactory.getLogger(VinciFinalizationWsProvider::class.java)
        // endregion
    }

    // region Variables

    /** Lazy initialization of WS api */
    private val apiLazy: Lazy<FinalizationOtpWebService> = lazy { createApi() }
    /**
     * The first access triggers createApi, which in turn creates the Retrofit instance, so the
     * base URL and HTTP client are fixed by whatever the session and endpoints hold at that
     * moment.
     */
    private val api: FinalizationOtpWebService get() = apiLazy.value

    /** Lazy initialization of Retrofit instance */
    private val retrofitLazy = lazy { createRetrofit() }
    /**
     * Evaluated once; later reads return the same instance.
     */
    private val retrofit: Retrofit get() = retrofitLazy.value

    // endregion

    // region Private methods

    /**
     * Create basic auth credentials for Vinci API.
     */
    private fun createBasicAuthCredentials(): String? {
        val authenticationConfig = this@VinciFinalizationWsProvider.authenticationConfig
        // User id and session id are read from the session on every call rather than cached, so
        // each request uses the current values.
        val username = authenticationConfig.casAuthConfig.getUserId()
        val password = authenticationConfig.casAuthConfig.getSessionId()
        // If either value is missing, no Basic header value is produced and null is handed to the
        // API method.
        return if (username != null && password != null) Credentials.basic(username, password) else null
    }

    /**
     * Create retrofit instance (only once for the provider)
     * Provider instance is supposed to be unique
     */
    private fun createRetrofit(): Retrofit {
        // Starts from the host's client configuration when one is supplied, otherwise from a
        // default OkHttp builder.
        val httpClientBuilder = authenticationCallback
            .getHttpClient()
            ?.newBuilder() ?: OkHttpClient.Builder()
        // Responses are parsed with a default Gson instance into the finalization response models.
        return Retrofit.Builder()
            .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(httpClientBuilder.build())
            .build()
    }

    /**
     * create api used to make calls
     */
    private fun createApi(): FinalizationOtpWebService = retrofit.create(FinalizationOtpWebService::class.java)

    // endregion

    // region Public methods

    /**
     * Generate OTP to confirm contact mail and finalize account creation
     */
    suspend fun generateOTPConfirmContactMail(transactionId: String, login: String, email: String?): DataResult<GenerateOTPResult, DataError<OTPError>> = withContext(dispatcherIO) {

        // The email may be null and is sent as given.
        val request = GenerateConfirmContactMailOTPRequestWsModel(email)

        var serviceName: String
        // serviceName is captured through also so the same version string can later name the
        // generated events; also runs its block exactly once, which lets the compiler accept the
        // deferred assignment.
        val analyticsReport = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.serviceGenerateOtpConfirmContactMail).also { serviceName = it })
        analyticsReport.setHeader(LOGIN_KEY, login)
        // Unlike the phone flow, the mail flow also records the email on the report.
        analyticsReport.setAttribute(EMAIL_KEY, email)

        // list of event to generate
        var events: List<Event> = emptyList()

        // call WS api
        val result = wsSuspendCall<_, OTPError>({
            // Credentials are computed inside the lambda, so they are read when wsSuspendCall
            // actually performs the request.
            api.generateFinalizationVerificationOtp(createBasicAuthCredentials(), transactionId, request)
        }, analyticsReport)

        // map result
        when (result) {
            is WsResult.Success -> {

                // A missing HTTP body and a body without its response wrapper both end in the
                // empty_body failure below.
                val body = result.result.body()?.response

                if (body != null) {

                    // Events are built before the result is chosen, so they are sent both for
                    // NoOTPNeeded and when the notification is missing.
                    events = buildEventsFromOtpNotification(
                        serviceName,
                        body.notification,
                        body.certificate,
                        mapOf(LOGIN_KEY to login)
                    )

                    // Only an explicit safe == false skips the OTP; for example, a null
                    // certificate with a present notification yields OTPNotification, and so does
                    // safe == true.
                    if (body.certificate?.safe == false) {
                        DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                    } else {

                        val otpNotification = body.notification

                        if (otpNotification != null) {
                            DataResult.Success(
                                GenerateOTPResult.OTPNotification(
                                    media = otpNotification.media,
                                    notification = otpNotification.notification,
                                    address = otpNotification.address
                                )
                            )
                        } else {
                            // The server asked for an OTP (certificate not marked unsafe) but sent
                            // no delivery details, so the caller cannot tell the user where the
                            // code went.
                            DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                        }
                    }
                } else {
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // Failures that still carry an HTTP response are converted by the shared
                // converter, which decides the resulting DataResult.
                AscConverters.mapUnrecoverableFailure(result)
            }
            is WsResult.Failure -> {
                // Transport or parsing failures keep their error unchanged.
                DataResult.Failure(result.error)
            }
        }.also {

            // send report
            authenticationCallback.repository.reportResult(analyticsReport, it)

            // send event
            events.forEach {
                // Events go out after the report and in list order; the list stays empty when the
                // call failed or the body was null.
                authenticationCallback.repository.addEvent(it)
            }
        }

    }

    /**
     * Generate OTP to confirm contact phone and finalize account creation
     */
    suspend fun generateOTPConfirmContactPhone(login: String): DataResult<GenerateOTPResult, DataError<OTPError>> = withContext(dispatcherIO) {

        // The phone flow identifies the user by login alone and carries no transaction id.
        val request = GenerateConfirmContactPhoneOTPRequestWsModel(login)

        var serviceName: String
        // The service name comes from the phone resource id, so reports and events for this flow
        // are named apart from the mail flow.
        val analyticsReport = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.serviceGenerateOtpConfirmContactPhone).also { serviceName = it })
        analyticsReport.setHeader(LOGIN_KEY, login)

        // list of event to generate
        var events: List<Event> = emptyList()

        // call WS api
        val result = wsSuspendCall<_, OTPError>({
            // Same credentials handling as the mail call, but on the endpoint that takes no
            // transaction id.
            api.generateFinalizationOtp(createBasicAuthCredentials(), request)
        }, analyticsReport)

        // map result
        return@withContext when (result) {
            is WsResult.Success -> {

                // The mapping below mirrors the mail flow: a null body or wrapper fails, safe ==
                // false means no OTP, and a missing notification fails.
                val body = result.result.body()?.response

                if (body != null) {

                    // Event parameters carry only the login, matching the mail flow.
                    events = buildEventsFromOtpNotification(
                        serviceName,
                        body.notification,
                        body.certificate,
                        mapOf(LOGIN_KEY to login)
                    )

                    // An unsafe certificate bypasses the notification check entirely.
                    if (body.certificate?.safe == false) {
                        DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                    } else {

                        val otpNotification = body.notification

                        if (otpNotification != null) {
                            DataResult.Success(
                                GenerateOTPResult.OTPNotification(
                                    media = otpNotification.media,
                                    notification = otpNotification.notification,
                                    address = otpNotification.address
                                )
                            )
                        } else {
                            // Same failure as in the mail flow when an OTP is expected but its
                            // delivery details are absent.
                            DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                        }
                    }
                } else {
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // Same shared conversion as the mail flow for failures that carry a response.
                AscConverters.mapUnrecoverableFailure(result)
            }
            is WsResult.Failure -> {
                DataResult.Failure(result.error)
            }
        }.also {

            // send report
            authenticationCallback.repository.reportResult(analyticsReport, it)

            // send events
            events.forEach {
                // Events are sent only after the report.
                authenticationCallback.repository.addEvent(it)
            }
        }
    }

    /**
     * Validate OTP received to confirm contact mail and finalize account creation
     * @return a success if verification was done, a failure if OTP was a bad one or to identify what went wrong
     */
    suspend fun validateOTPConfirmContactMail(
        transactionId: String,
        login: String,
        otpCode: String,
        email: String?
    ): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {

        // Named arguments keep the code and the optional email apart in the request model.
        val request = ValidateContactMailOTPRequestWsModel(
            otpCode = otpCode,
            email = email
        )

        // Validation produces no events, so the service name is not kept.
        val analyticsReport = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.serviceValidateOtpConfirmContactMail))
        analyticsReport.setHeader(LOGIN_KEY, login)

        // call WS api
        val result = wsSuspendCall<_, OTPError>({
            // The transaction id ties this validation to the OTP generated for the mail.
            api.validateFinalizationVerificationOtp(createBasicAuthCredentials(), transactionId, request)
        }, analyticsReport)

        // map result
        when (result) {
            is WsResult.Success -> {

                val response = result.result.body()

                // Only a literal true counts as success; a null body, a null flag or false all end
                // in wrong_response.
                if (response?.response == true) {
                    DataResult.Success(Unit)
                } else {
                    // Stores the body's string form on the report so the failed validation can be
                    // inspected; it is null when no body was returned.
                    analyticsReport.setHeader("reponse", result.result.body()?.toString())
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_response", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // Failures carrying a response go through the same shared converter as the
                // generate calls.
                AscConverters.mapUnrecoverableFailure(result)
            }
            is WsResult.Failure -> {
                // Other failures pass their error through untouched.
                DataResult.Failure(result.error)
            }
        }.also {

            // send report
            authenticationCallback.repository.reportResult(analyticsReport, it)
        }
    }

    /**
     * Validate OTP received to confirm contact phone and finalize account creation
     * @return a success if verification was done, a failure if OTP was a bad one or to identify what went wrong
     */
    suspend fun validateOTPConfirmContactPhone(
        login: String,
        otpCode: String
    ): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {

        // The phone validation sends the login with the code, since there is no transaction id.
        val request = ValidateContactPhoneOTPRequestWsModel(
            login = login,
            otpCode = otpCode
        )

        val analyticsReport = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.serviceValidateOtpConfirmContactPhone))
        analyticsReport.setHeader(LOGIN_KEY, login)

        // call WS api
        val result = wsSuspendCall<_, OTPError>({
            // Credentials are again read at request time.
            api.validateFinalizationOtp(createBasicAuthCredentials(), request)
        }, analyticsReport)

        // map result
        when (result) {
            is WsResult.Success -> {

                val response = result.result.body()

                // Same strict check as the mail validation: for example, a body with response ==
                // false yields a wrong_response failure.
                if (response?.response == true) {
                    DataResult.Success(Unit)
                } else {
                    // Records the raw body text on the report for diagnosis before returning the
                    // failure.
                    analyticsReport.setHeader("reponse", result.result.body()?.toString())
                    DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_response", null)))
                }
            }
            is WsResult.FailureWithResult -> {
                // Delegates response-carrying failures to the shared converter.
                AscConverters.mapUnrecoverableFailure(result)
            }
            is WsResult.Failure -> {
                // Other failures are returned with their original error.
                DataResult.Failure(result.error)
            }
        }.also {

            // send report
            authenticationCallback.repository.reportResult(analyticsReport, it)
        }
    }

    // endregion
}
