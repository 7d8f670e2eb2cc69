/*
 * Sends two OTP web service calls for a personal information edition: one generates a one-time
 * password, the other lists the media it can be sent on. Each call runs on the IO dispatcher, gets
 * a token through fetchTokenOrFail, makes the request with wsSuspendCall and an AnalyticsReport,
 * maps the WsResult into a DataResult, and reports that result to the repository. The Retrofit
 * instance and the API interface are built lazily on first use, from the injected OkHttp client
 * when there is one, and both calls share them.
 */
package com.dalrera.android.services.authent.ws.personal

import app.endpoints.ServiceEndpoints
import app.ids.AppResourceIds
import authent.converter.AscConverters
import otp.response.OtpMediasResponse
import com.dalrera.android.services.authent.dataservice.AuthDataServiceDependencies
import com.dalrera.android.services.authent.dataservice.AuthentSession
import com.dalrera.android.services.authent.dataservice.otp.personal.TypeEdition
import com.dalrera.android.services.authent.dataservice.otp.personal.toApiKey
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
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Service for OTP related requests to the API
 */
internal class PersonalInfoWsProvider(private val authenticationConfig: AuthentSession,
                                      private val authenticationCallback: AuthDataServiceDependencies,
                                      private val servicesSetupDataService: ServiceEndpoints,
                                      private val dispatcherIO: CoroutineContext = Dispatchers.IO) {

    /**
     * Built only on first access, so getServiceUrl is read at that moment and the base URL stays
     * fixed for the life of this provider.
     */
    private val retrofit: Retrofit by lazy { createRetrofit() }
    /**
     * Reading apiService first forces retrofit to be created, so the first request of either call
     * builds both.
     */
    private val apiService: PersonalOtpWebService by lazy { createApiService() }

    /**
     * Result is NoOTPNeeded, an OTPNotification, or a failure. tokenKey serves both as the service
     * name for token lookup and as an argument of the request itself.
     */
    suspend fun generateOTP(tokenKey: String,
                    edition: TypeEdition,
                    media: OTPMedia?): DataResult<GenerateOTPResult, DataError<OTPError>>  = withContext(dispatcherIO) {
        val request = GeneratePersonalInfoOTPRequestWsModel(
            typeActe = edition.toApiKey(),
            media = media?.media
        )

        // serviceName labels the analytics report and the built events; it is separate from
        // tokenKey.
        val serviceName = buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.GENERATE_OTP)
        val analyticsReport = AnalyticsReport(serviceName)
        analyticsReport.setHeader(ACTION_KEY, edition.toApiKey())
        // The media header is null when the caller passes no media.
        analyticsReport.setHeader(OTP_MEDIA_KEY, media?.media)

        // Filled only in the Success branch with a body, then replayed after reporting; it stays
        // empty on token failure, web service failure or a missing body.
        var observability: List<Event> = emptyList()

        val result = authenticationCallback.fetchTokenOrFail(
            serviceName = tokenKey,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null))) },
            content = { token ->
                when (val wsResult = wsSuspendCall<_, OTPError>({ apiService.sendOtp(token, tokenKey, request) }, analyticsReport)) {
                    is WsResult.Success -> {
                        // A null body or null response gives DefaultError "empty_body". Events are
                        // built before the certificate check, so they are kept even when no OTP is
                        // needed.
                        wsResult.result.body()?.response?.let { response ->
                            observability = buildEventsFromOtpNotification(
                                serviceName = serviceName,
                                model = response.notification,
                                certificate = response.certificate
                            )
                            // Only an explicit false skips the OTP; a null certificate or a null
                            // or true safe flag falls through. Example: certificate with safe =
                            // false gives NoOTPNeeded even if a notification is also present.
                            if (response.certificate?.safe == false) {
                                DataResult.Success(GenerateOTPResult.NoOTPNeeded)
                            } else {
                                // When an OTP is needed but the notification is null, the result
                                // is OTPNotificationMissing rather than a generic error.
                                response.notification?.let {
                                    DataResult.Success(GenerateOTPResult.OTPNotification(
                                        media = it.media,
                                        notification = it.notification,
                                        address = it.address))
                                } ?: DataResult.Failure(DataError.AppError(OTPError.OTPNotificationMissing))
                            }
                        } ?: DataResult.Failure(DataError.AppError(OTPError.DefaultError("empty_body", null)))
                    }
                    is WsResult.FailureWithResult -> {
                        // Failures that still carry a response are turned into a DataResult by
                        // AscConverters.mapUnrecoverableFailure.
                        AscConverters.mapUnrecoverableFailure(wsResult)
                    }
                    is WsResult.Failure -> {
                        // The error from wsSuspendCall is passed on unchanged.
                        DataResult.Failure(wsResult.error)
                    }
                }
            })
        // Called outside fetchTokenOrFail, so this call reports whatever result came back,
        // including the NO_TOKEN failure from onError.
        authenticationCallback.repository.reportResult(analyticsReport, result)
        // Events are added only after the result has been reported.
        observability.forEach { authenticationCallback.repository.addEvent(it) }
        return@withContext result
    }

    /**
     * Unlike generateOTP, reporting happens inside the content lambda, so it runs only when a
     * token was obtained.
     */
    suspend fun getOTPMedias(tokenKey: String,
                             edition: TypeEdition): DataResult<List<OTPMedia>, DataError<OTPError>>   = withContext(dispatcherIO) {
        val analyticsReport = AnalyticsReport(buildVersionString(authenticationConfig, servicesSetupDataService, AppResourceIds.StringIds.GET_OTP_MEDIAS))
        analyticsReport.setHeader(ACTION_KEY, edition.toApiKey())
        authenticationCallback.fetchTokenOrFail(
            serviceName = tokenKey,
            onError = { DataResult.Failure(DataError.AppError(OTPError.DefaultError(NO_TOKEN, null))) },
            content = { token ->
                val result = wsSuspendCall<_, OTPError>({apiService.sendOtpMedias(
                        token,
                        tokenKey,
                        GeneratePersonalInfoOTPMediaRequestWsModel(
                            typeActe = edition.toApiKey()
                        )
                    ) }, analyticsReport)
                val r = when (result) {
                    is WsResult.Success -> {
                        // A missing body, response or medias list gives a successful empty list,
                        // not a failure.
                        val medias: List<OTPMedia> = result.result.body()?.response?.medias?.map { code -> code.toOtpMedia() } ?: emptyList()
                        // Example: three medias where one has a null media value give otp_nb_media
                        // "3", but only two names joined by " | " in otp_list_media, because
                        // mapNotNull drops the null.
                        analyticsReport.setHeader(OTP_NB_MEDIA_KEY, medias.size.toString())
                        analyticsReport.setHeader(OTP_LIST_MEDIA_KEY, medias.mapNotNull { media -> media.media }.joinToString(" | "))
                        DataResult.Success(medias)
                    }
                    is WsResult.FailureWithResult -> {
                        AscConverters.mapUnrecoverableFailure(result)
                    }
                    is WsResult.Failure -> {
                        DataResult.Failure(result.error)
                    }
                }
                authenticationCallback.repository.reportResult(analyticsReport, r)
                return@fetchTokenOrFail r
            })
    }

    /**
     * Build the retrofit, only once required when calling the webservice
     */
    private fun createRetrofit(): Retrofit = with(
            authenticationCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()){

        // Setup the OkHttp
        Retrofit.Builder()
                .baseUrl(getServiceUrl(authenticationConfig, servicesSetupDataService))
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .client(build())
                .build()
    }

    /**
     * Build webservice API from retrofit
     */
    private fun createApiService(): PersonalOtpWebService = retrofit.create(PersonalOtpWebService::class.java)

    /**
     * Header keys and the error code shared by both calls; the header values go to
     * AnalyticsReport.
     */
    companion object {
        // Error code placed in DefaultError when fetchTokenOrFail takes its onError path.
        private const val NO_TOKEN = "no_token"
        private const val OTP_MEDIA_KEY = "otp_media"
        private const val ACTION_KEY = "act"
        private const val OTP_NB_MEDIA_KEY = "otp_nb_media"
        private const val OTP_LIST_MEDIA_KEY = "otp_list_media"

        private val LOGGER: Logger = LoggerFactory.getLogger(PersonalInfoWsProvider::class.java)
    }
}
