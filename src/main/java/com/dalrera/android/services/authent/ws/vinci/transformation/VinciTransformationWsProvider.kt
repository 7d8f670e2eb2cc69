/*
 * Calls the OTP web service endpoints of the transformation flow: listing the media an OTP can be
 * sent to, generating an OTP for a contact media or for an act, and validating a code the user
 * typed. Each public method follows the same path. It builds a request model and a versioned
 * resource string, opens an AnalyticsReport keyed by that string, and obtains a token for the
 * login through fetchTokenOrFail. It then runs the Retrofit call through wsSuspendCall, turns the
 * WsResult into a DataResult and hands the report and result to the repository. The Retrofit
 * client and OtpApi proxy are built lazily on first use and then shared by every call, while the
 * two generation methods also store events built from the response after the result is reported.
 */
package com.dalrera.android.services.authent.ws.vinci.transformation

import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.otp.vinci.transformation.VinciTransformationContactMediaOtpResult
import com.dalrera.android.services.authent.model.GenerateOTPResult
import com.dalrera.android.services.authent.model.OTPError
import com.dalrera.android.services.authent.model.OTPMedia
import com.dalrera.android.services.authent.utils.toOtpMedia
import com.dalrera.android.services.authent.utils.buildEventsFromOtpNotification
import com.dalrera.android.services.authent.utils.fetchTokenOrFail
import com.dalrera.android.services.authent.utils.buildVersionString
import com.dalrera.android.services.authent.utils.getServiceUrl
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.GsonBuilder
import authent.converter.AscConverters
import app.endpoints.ServiceEndpoints
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import app.ids.AppResourceIds
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provides WS call implementation for the OTP to use for "transformation" services
 *
 * @property authenticationCallback the authenticationCallback bridge instance
 */
internal class VinciTransformationWsProvider(
    private val authenticationConfig: AuthentSession,
    private val authenticationCallback: AuthDataServiceDependencies,
    private val servicesSetupDataService: ServiceEndpoints,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    /**
     * The service proxy reads retrofit, so the first access to wsService also builds the Retrofit
     * instance; neither exists until a call reaches the token block. Both are created once per
     * provider, so the base URL from getServiceUrl is read at that first use and kept for the
     * provider's lifetime.
     */
    private val wsServiceLazy = lazy { createWsService() }
    private val retrofitLazy = lazy { createRetrofit() }

    private val retrofit: Retrofit by retrofitLazy
    private val wsService by wsServiceLazy

    private fun createRetrofit(): Retrofit {

        // newBuilder starts from the dependency's OkHttpClient settings, such as its interceptors
        // and timeouts; when that dependency exposes no client, a default builder is used instead.
        val httpClientBuilder = authenticationCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()

        return Retrofit.Builder()
            .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .client(httpClientBuilder.build())
            .build()
    }

    /**
     * Reading retrofit here is what triggers createRetrofit, so this must stay behind the lazy
     * delegate to keep the creation order.
     */
    private fun createWsService(): OtpApi {
        return retrofit.create(OtpApi::class.java)
    }

    /**
     * Generate a OTP for a "contact media"
     * @param login the login
     * @param media the contact media
     * @return the result of media
     */
    suspend fun generateOTPConfirmContact(
        login: String,
        media: String,
        clientProfile : String
    ): DataResult<VinciTransformationContactMediaOtpResult, DataError<OTPError>> = withContext(dispatcherIO) {

        val ws = GenerateContactMediaOTPRequestWsModel(media, clientProfile)
        // The versioned resource string is both the AnalyticsReport key and the serviceName
        // stamped on any events built from the response.
        val wsRawUrl = buildVersionString(
            authenticationConfig, servicesSetupDataService,
            AppResourceIds.StringIds.OTP_CONTACT_MEDIA_GENERATION
        )

        val report = AnalyticsReport(wsRawUrl)
        report.setHeader(HEADER_LOGIN, login)
        report.setAttribute(ATTRIBUTE_CONTACT_MEDIA, media)

        // Assigned inside the token lambda only when a successful response has a body; on any
        // failure or a missing token it stays empty, so the loop after reporting adds nothing.
        var events: List<Event> = emptyList()

        // The first lambda supplies the no_token failure when no token is available for the login;
        // the second runs with the token and its value becomes result.
        val result = authenticationCallback.fetchTokenOrFail(login, {
            DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null)))
        }) { token ->

            val wsResults = wsSuspendCall<_, OTPError>({ wsService.generateOtp(token, ws) }, report)

            when (wsResults) {
                is WsResult.Success -> {
                    // A null body, or a body whose response is null, ends in an empty_body failure
                    // rather than a success.
                    wsResults.result.body()?.response?.let {

                        events = buildEventsFromOtpNotification(
                            serviceName = wsRawUrl,
                            model = it.notification,
                            certificate = it.certificate
                        )

                        // The certificate name goes on the report before the branch, so it reaches
                        // analytics whether or not an OTP is needed.
                        it.certificate?.name?.let { name -> report.setHeader(HEADER_TYPE_ACTE, name) }

                        // Only an explicit safe == false skips the OTP: a certificate with name X
                        // and safe false gives NoOTPNeeded with name X, while safe true, safe null
                        // or no certificate fall to the notification branch. Here the compiler
                        // smart-casts certificate to non-null, which is why its name is read
                        // without a safe call.
                        if (it.certificate?.safe == false) {
                            DataResult.Success(
                                VinciTransformationContactMediaOtpResult(
                                    GenerateOTPResult.NoOTPNeeded,
                                    it.certificate.name
                                )
                            )
                        } else {
                            // An OTP is expected here, so a response without notification becomes
                            // an OTPNotificationMissing failure; otherwise the notification's
                            // media, text and address are returned with the certificate name,
                            // which may be null.
                            it.notification?.let { notification ->
                                DataResult.Success(
                                    VinciTransformationContactMediaOtpResult(
                                        GenerateOTPResult.OTPNotification(
                                            media = notification.media,
                                            notification = notification.notification,
                                            address = notification.address,
                                        ),
                                        it.certificate?.name
                                    )
                                )
                            } ?: DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                        }
                    } ?: DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
                is WsResult.FailureWithResult -> {
                    // FailureWithResult carries a received response that did not succeed; its
                    // mapping to a DataResult is delegated to AscConverters.
                    AscConverters.mapUnrecoverableFailure(wsResults)
                }
                is WsResult.Failure -> {
                    // Plain failures already hold a DataError from wsSuspendCall and are passed
                    // through unchanged.
                    DataResult.Failure(wsResults.error)
                }
            }
        }

        // The report is finished before events are stored, and both run after the token block
        // returns, so the no-token failure is reported as well.
        authenticationCallback.repository.reportResult(report, result)
        events.forEach { authenticationCallback.repository.addEvent(it) }

        result
    }

    /**
     * Prepare the generation of a OTP for a transformation need and return the result of the generation preparation
     * @param login the login
     * @param media the contact media
     * @param clientProfile the client profile
     * @param act the act type
     */
    suspend fun generateOTPGeneration(
        login: String,
        clientProfile: String,
        media: String?,
        act: String
    ): DataResult<GenerateOTPResult, DataError<OTPError>> {
        // media is nullable here, so the request is built with null when no media was chosen.
        val ws = GenerateTransformationOTPRequestWsModel(media, act, clientProfile)
        val wsRawUrl = buildVersionString(
            authenticationConfig, servicesSetupDataService,
            AppResourceIds.StringIds.OTP_TRANSFORMATION_GENERATION
        )

        val report = AnalyticsReport(wsRawUrl)
        // The report records the media, possibly null, as an attribute; this call sets no login
        // header.
        report.setAttribute(ATTRIBUTE_OTP_MEDIA, media)

        var events: List<Event> = emptyList()

        val result = authenticationCallback.fetchTokenOrFail(login, {
            DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null)))
        }) { token ->

            val wsResults = wsSuspendCall<_, OTPError>({ wsService.generateOtpTransfo(token, ws) }, report)

            when (wsResults) {
                is WsResult.Success -> {
                    wsResults.result.body()?.response?.let {

                        events = buildEventsFromOtpNotification(
                            serviceName = wsRawUrl,
                            model = it.notification,
                            certificate = it.certificate
                        )

                        // Same rule as the contact media call: only safe == false yields
                        // NoOTPNeeded, but this result carries no certificate name.
                        if (it.certificate?.safe == false) {
                            DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                        } else {
                            it.notification?.let { notification ->
                                DataResult.Success(
                                    GenerateOTPResult.OTPNotification(
                                        media = notification.media,
                                        notification = notification.notification,
                                        address = notification.address,
                                    )
                                )
                            } ?: DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                        }

                    } ?: DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                }
                is WsResult.FailureWithResult -> {
                    AscConverters.mapUnrecoverableFailure(wsResults)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResults.error)
                }
            }
        }

        // Reporting and event storage happen outside the token block, so they also cover the
        // no-token failure.
        authenticationCallback.repository.reportResult(report, result)
        events.forEach { authenticationCallback.repository.addEvent(it) }

        return result
    }

    /**
     * Returns the available medias to transmit the OTP to the user
     * @param login the login
     * @return the result
     */
    suspend fun getMediaOTPGeneration(
        login: String
    ): DataResult<List<OTPMedia>, DataError<OTPError>> {
        // This call sends no request body; getMedias receives only the token.
        val wsRawUrl = buildVersionString(
            authenticationConfig, servicesSetupDataService,
            AppResourceIds.StringIds.OTP_MEDIA_LIST
        )

        val report = AnalyticsReport(wsRawUrl)
        report.setHeader(HEADER_LOGIN, login)

        // The value of fetchTokenOrFail is returned directly, and reporting happens inside the
        // token lambda, so the no-token failure is returned without reaching the repository.
        return authenticationCallback.fetchTokenOrFail(login, {
            DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null)))
        }) { token ->

            val wsResults = wsSuspendCall<_, OTPError>({ wsService.getMedias(token) }, report)

            val result: DataResult<List<OTPMedia>, DataError<OTPError>> = when (wsResults) {
                is WsResult.Success -> {
                    // A successful call with no body, no response or a null medias list yields
                    // Success with an empty list rather than a failure; each media model is
                    // converted by toOtpMedia.
                    DataResult.Success(
                        wsResults.result.body()?.response?.medias?.map {
                            it.toOtpMedia()
                        } ?: emptyList()
                    )
                }
                is WsResult.FailureWithResult -> {
                    AscConverters.mapUnrecoverableFailure(wsResults)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResults.error)
                }
            }

            authenticationCallback.repository.reportResult(report, result)

            result
        }
    }

    /**
     * Validate a OTP
     * @param login the login
     * @return the result of the validation
     */
    suspend fun validateOTP(
        login: String,
        otpCode: String,
        actType: String
    ): DataResult<Unit, DataError<OTPError>> = withContext(dispatcherIO) {
        // The typed code and the act type form the request body.
        val ws = ValidateOTPRequestWsModel(otpCode, actType)

        val wsRawUrl = buildVersionString(
            authenticationConfig, servicesSetupDataService,
            AppResourceIds.StringIds.OTP_VALIDATION
        )

        val report = AnalyticsReport(wsRawUrl)
        report.setHeader(HEADER_LOGIN, login)
        // The act type is recorded under the same header name that the contact media call uses for
        // the certificate name.
        report.setHeader(HEADER_TYPE_ACTE, actType)

        authenticationCallback.fetchTokenOrFail(login, {
            DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null)))
        }) { token ->

            val wsResults = wsSuspendCall<_, OTPError>({ wsService.validateOtp(token, ws) }, report)

            val result: DataResult<Unit, DataError<OTPError>> = when (wsResults) {
                is WsResult.Success -> {
                    val response = wsResults.result.body()

                    // Only a present body whose response flag is true counts as validated; a
                    // successful call with a false flag or no body becomes a wrong_response
                    // failure.
                    if (response != null && response.response) {
                        DataResult.Success(Unit)
                    } else {
                        // Before failing, the body's text form is stored on the report under the
                        // header reponse, so the unexpected answer is visible in analytics.
                        report.setHeader("reponse", ( wsResults.result.body()?.toString() ))
                        DataResult.Failure(DataError.AppError(OTPError.DefaultError("wrong_response", null)))
                    }
                }
                is WsResult.FailureWithResult -> {
                    AscConverters.mapUnrecoverableFailure(wsResults)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResults.error)
                }
            }

            // Reported inside the token lambda, like the media list call, so only calls that
            // obtained a token reach the repository.
            authenticationCallback.repository.reportResult(report, result)

            result
        }
    }

    /**
     * Error codes and analytics key names shared by the four calls; the HEADER and ATTRIBUTE
     * values are the keys written into AnalyticsReport.
     */
    companion object {

        /**
         * Error code when no token is available
         */
        private const val NO_TOKEN = "no_token"

        /**
         * Header "login" for the analytics
         */
        private const val HEADER_LOGIN = "login"

        /**
         * Attribute "contactMedia" for the analytics
         */
        private const val ATTRIBUTE_CONTACT_MEDIA = "contactMedia"

        /**
         * Attribute "otp_media" for the analytics
         */
        private const val ATTRIBUTE_OTP_MEDIA = "otp_media"

        /**
         * The name of the Header that contains the act type
         */
        private const val HEADER_TYPE_ACTE = "typeActe"

        private val LOGGER = LoggerFactory.getLogger(VinciTransformationWsProvider::class.java)
    }
}
