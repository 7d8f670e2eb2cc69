/*
 * Builds a live-session request for a channel, sends it through a Retrofit service that is created
 * on first use, and turns every outcome into a DataResult holding a LiveSessionErrorCode.
 * connectV2 and verifyAccessV2 follow the same path: they build the request from config and the
 * callback's credentials, open an AnalyticsReport, and run the call through
 * liveSessionWsSuspendCall. That method sorts results into success, business errors and transport
 * failures, then reports the result to the callback's repository. Using the service builds, in
 * turn, the Retrofit instance and then the HTTP client, so config and callback must be ready by
 * the first public call.
 */
package com.dalrera.android.tv.live.ws.session

import errorcodes.LiveSessionErrorCode
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.dataservice.impl.isSuccess
import com.dalrera.android.tv.live.dataservice.impl.toError
import com.dalrera.android.tv.live.ws.session.model.LiveSessionErrorWsModel
import com.dalrera.android.tv.live.ws.session.model.LiveSessionRequestWsModel
import com.dalrera.android.tv.live.ws.session.model.LiveSessionResponseWsModel
import com.dalrera.android.tv.live.ws.utils.LiveWsUtils
import com.dalrera.android.tv.live.ws.utils.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Fournisseur des web services de session live pour Asgard
 */
internal class AsgardLiveSessionWsProvider(
    private val config: LiveDataServiceConfig,
    private val callback: LiveDataService
) {

    companion object {
        private val LOG = LoggerFactory.getLogger(AsgardLiveSessionWsProvider::class.java)
    }

    // region variables

    private val baseUrl: String by lazy {
        // Only report names use this value, as their prefix; Retrofit takes its base URL from
        // sessionEndpoint.endpoint instead.
        createBaseUrl()
    }

    private fun createBaseUrl(): String = LiveWsUtils.buildServiceName("asgard", config.setupDataServiceInstance.sessionEndpoint)

    private val httpClient: OkHttpClient by lazy {
        createHttpClient()
    }

    /**
     * newBuilder starts from the callback's client and keeps its settings, then adds the
     * user-agent interceptor; the callback's own client is not changed.
     */
    private fun createHttpClient(): OkHttpClient {
        return callback.getHttpClient(false)
            .newBuilder()
            .addInterceptor(UserAgentInterceptor(config.wsUserAgentValue))
            .build()
    }

    private val retrofit: Retrofit by lazy {
        createRetrofit()
    }

    private val service: LiveSessionApi by lazy {
        createService()
    }

    // endregion

    // region private methods
    private fun createRetrofit(): Retrofit {
        // Retrofit rejects a base URL whose path does not end with '/'. Because the service is
        // first used inside the call lambda, an exception thrown here that escapes wsSuspendCall
        // is caught below and becomes a Generic error.
        return Retrofit.Builder()
            .baseUrl(config.setupDataServiceInstance.sessionEndpoint.endpoint)
            .client(httpClient)
            .addConverterFactory(JsonConfig.createConverterFactory())
            .build()
    }

    private fun createService(): LiveSessionApi {
        return retrofit.create(LiveSessionApi::class.java)
    }

    private suspend fun createLiveSessionRequestWsModel(channelId: String): DataResult<LiveSessionRequestWsModel, DataError<LiveSessionErrorCode>> {
        // Removes runs of non-ASCII characters, then turns spaces into underscores: "Salon TV é"
        // becomes "Salon TV ", then "Salon_TV_".
        val deviceName = config.deviceLabel.replace("[^\\p{ASCII}]+".toRegex(), "").replace(' ', '_')
        val customerId = callback.getCustomerId()
        val customerToken = callback.getAccessToken()
        // The customer id is checked before the token, so when both are missing only
        // MissingCustomerId is returned. In either case no request is sent and nothing is
        // reported.
        return if (customerId.isNullOrBlank()) {
            DataResult.Failure(DataError.AppError(LiveSessionErrorCode.MissingCustomerId))
        } else if (customerToken.isNullOrBlank()) {
            DataResult.Failure(DataError.AppError(LiveSessionErrorCode.MissingAccessToken))
        } else {
            DataResult.Success(
                LiveSessionRequestWsModel(
                    channelId,
                    config.deviceIdentifier,
                    customerId,
                    customerToken,
                    deviceName,
                    config.appName,
                    config.deviceType
                )
            )
        }
    }

    /**
     * Does nothing when the report has no header map. ttlChannel and waitingDelay are added only
     * when positive, and errorMsg only when non-empty. Devices are numbered from 1, so the first
     * device writes d1_nameDevice, d1_app and d1_device, with null fields stored as empty strings.
     */
    private fun fillErrorParameters(report: AnalyticsReport, error: LiveSessionErrorCode.Server) {
        report.getHeaders()?.let { headers ->
            error.ttlChannel?.let { ttlChannel ->
                if (ttlChannel > 0) {
                    headers.put("ttlChannel", ttlChannel.toString())
                }
            }
            error.waitingDelay?.let { waitingDelay ->
                if (waitingDelay > 0) {
                    headers.put("waitingDelay", waitingDelay.toString())
                }
            }

            if (error.errorMsg != null && error.errorMsg.isNotEmpty()) {
                headers.put("errorMsg", error.errorMsg)
            }

            error.devices.forEachIndexed { index, deviceWsModel ->
                headers.put("d${index + 1}_nameDevice", deviceWsModel.nameDevice ?: "")
                headers.put("d${index + 1}_app", deviceWsModel.app ?: "")
                headers.put("d${index + 1}_device", deviceWsModel.device ?: "")
            }
        }
    }

    /**
     * Every outcome, including a thrown exception, ends in exactly one reportResult call, and the
     * same result is then returned.
     */
    private suspend fun liveSessionWsSuspendCall(report: AnalyticsReport, call: suspend () -> Response<LiveSessionResponseWsModel>): DataResult<LiveSessionResponseWsModel, DataError<LiveSessionErrorCode>> {
        var result: DataResult<LiveSessionResponseWsModel, DataError<LiveSessionErrorCode>>
        try {
            result = when (val wsResult = wsSuspendCall<LiveSessionResponseWsModel, LiveSessionErrorCode>(call, report)) {
                is WsResult.Success -> {
                    // The X-Request-ID value is copied to the "xrid" header only when the flag is
                    // on and the response has that header.
                    if (config.isReportXRIDHeaderEnabled) {
                        wsResult.result.headers().get("X-Request-ID")?.let { xrid ->
                            report.setHeader("xrid", xrid)
                        }
                    }

                    // null case
                    val data = wsResult.result.body()
                    // A successful HTTP response with no body is still a failure, reported as
                    // Generic("empty_body").
                    if (data == null) {
                        DataResult.Failure(DataError.AppError(LiveSessionErrorCode.Generic("empty_body")))
                    } else {
                        // Error business case
                        if (!data.returnCode.isSuccess()) {
                            // The body was parsed, but its returnCode is not a success. The
                            // message joins the HTTP status and the return code, for example
                            // "200:" followed by returnCode.
                            DataResult.Failure(
                                DataError.AppError(
                                    LiveSessionErrorCode.Generic(
                                        "${wsResult.result.code()}:${data.returnCode}"
                                    )
                                )
                            )
                        } else {
                            DataResult.Success(data)
                        }
                    }
                }
                is WsResult.FailureWithResult -> {
                    if (config.isReportXRIDHeaderEnabled) {
                        wsResult.result.headers().get("X-Request-ID")?.let { xrid ->
                            report.setHeader("xrid", xrid)
                        }
                    }

                    // business error case
                    val errorJsonStr = wsResult.result.errorBody()
                    // Without an error body there is nothing to parse, so the error from
                    // wsSuspendCall is kept.
                    if (errorJsonStr == null) {
                        DataResult.Failure(wsResult.error)
                    } else {
                        try {
                            // string() reads the error body stream, which can be read only once.
                            // The parsed model is turned into a server error code, which also
                            // fills the report's headers.
                            val customError = JsonConfig.json.decodeFromString(LiveSessionErrorWsModel.serializer(), errorJsonStr.string()).toError()
                            fillErrorParameters(report, customError)
                            DataResult.Failure(DataError.WsError(customError))
                        } catch (exception: Exception) {
                            // If the error body is not valid error JSON, the result falls back to
                            // the error from wsSuspendCall.
                            DataResult.Failure(wsResult.error)
                        }
                    }
                }
                is WsResult.Failure -> DataResult.Failure(wsResult.error)
            }
        } catch (exception: Exception) {
            // Any exception that escapes becomes a Generic error, using its message or "exception"
            // when the message is null.
            result = DataResult.Failure(DataError.AppError(LiveSessionErrorCode.Generic(exception.message ?: "exception")))
        }
        // Request-building failures in the public methods return before this point, so only calls
        // that were attempted are reported.
        callback.getRepository().reportResult(report, result)
        return result
    }

    // endregion

    // region methods
    suspend fun connectV2(channelId: String): DataResult<LiveSessionResponseWsModel, DataError<LiveSessionErrorCode>> {
        return when (val requestResult = createLiveSessionRequestWsModel(channelId)) {
            is DataResult.Success -> {
                // The report name joins baseUrl and the operation, and channelId is recorded as a
                // header before the call starts.
                val report = AnalyticsReport("${baseUrl}_session_connect_v2").apply({
                    setHeader("channelId", channelId)
                })
                liveSessionWsSuspendCall(report) {
                    service.connect(requestResult.result)
                }
            }
            is DataResult.Failure -> DataResult.Failure(requestResult.error)
        }
    }

    /**
     * Same flow as connectV2, but it calls the verifyAccess endpoint and uses its own report name.
     */
    suspend fun verifyAccessV2(channelId: String): DataResult<LiveSessionResponseWsModel, DataError<LiveSessionErrorCode>> {
        return when (val requestResult = createLiveSessionRequestWsModel(channelId)) {
            is DataResult.Success -> {
                val report = AnalyticsReport("${baseUrl}_session_verify_access_v2").apply({
                    setHeader("channelId", channelId)
                })
                liveSessionWsSuspendCall(report) {
                    service.verifyAccess(requestResult.result)
                }
            }
            is DataResult.Failure -> DataResult.Failure(requestResult.error)
        }
    }

    // endregion
}
