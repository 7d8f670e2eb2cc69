package com.dalrera.android.tv.authent.ws.utils

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import app.diagnostics2.EventLogger
import app.endpoint.ServerEndpoint
import app.network.json.JsonConfig
import authent.account.AuthentError
import com.dalrera.android.tv.authent.ws.model.AuthentErrorWsModel
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Response

/**
 * Utility functions for authent web service calls
 */
object AuthentWsUtils {

    private val logger: Logger = LoggerFactory.getLogger(AuthentWsUtils::class.java)

    private const val tokenKey: String = "token"
    private const val appKey: String = "app"
    private const val deviceKey: String = "device"

    /**
     * Process authent web service call
     *
     * @param T : type of returned value by retrofit service
     * @param report : analytic report object which handle this work
     * @param call : generic parameter function which must return a [Response][retrofit2.Response] object containing type T
     * @param reportXRIDHeader : does xrid response header must be reported as analytic header
     * @param eventRepository : the sink where to report requestResult to analytics services
     */
    suspend fun <T> authentWsCall(
        report: AnalyticsReport,
        call: suspend () -> Response<T>,
        reportXRIDHeader: Boolean,
        eventRepository: ReportSink
    ): DataResult<T, DataError<AuthentError>> {
        // Analytics get the final mapped result once, after every branch has resolved, so decode
        // fallbacks and empty bodies are reported as failures too.
        val requestResult : DataResult<T, DataError<AuthentError>> = when(val result = wsSuspendCall<T, AuthentError>(call, report)) {
            is WsResult.FailureWithResult -> {
                // The X-Request-ID header can only be read when a response exists. That is why
                // this branch and the success branch do it, but plain Failure does not.
                if (reportXRIDHeader) {
                    result.result.headers()["X-Request-ID"]?.let { xrid ->
                        report.setHeader("xrid", xrid)
                    }
                }

                val errorBody = result.result.errorBody()
                if (errorBody != null) {
                    try {
                        // The error body can be read only once. Missing JSON fields become empty
                        // strings, so SpecificError never holds nulls.
                        val errorModel = JsonConfig.json.decodeFromString<AuthentErrorWsModel>(errorBody.string())
                        DataResult.Failure(
                            DataError.WsError(
                                AuthentError.SpecificError(
                                    internalCode = errorModel.internalCode ?: "",
                                    userMessage = errorModel.userMessage ?: "",
                                    userCode = errorModel.userCode ?: "",
                                    appExceptionId = errorModel.appExceptionId ?: ""
                                )
                            )
                        )
                    } catch (exception: Exception) {
                        // An error body that cannot be decoded keeps the call's own error instead
                        // of SpecificError.
                        DataResult.Failure(result.error)
                    }
                } else {
                    DataResult.Failure(result.error)
                }
            }
            is WsResult.Failure -> DataResult.Failure(result.error)
            is WsResult.Success -> {
                if (reportXRIDHeader) {
                    result.result.headers()["X-Request-ID"]?.let { xrid ->
                        report.setHeader("xrid", xrid)
                    }
                }

                val body = result.result.body()

                // A success response with no body, such as a 204, counts as an AppError
                // "empty_body" rather than a success.
                body?.let {
                    DataResult.Success(body)
                } ?: run {
                    DataResult.Failure(DataError.AppError(AuthentError.GenericError("empty_body")))
                }
            }
        }

        eventRepository.reportResult(report, requestResult)
        return requestResult
    }

    /**
     * Build web task headers
     *
     * @param token : a token or null
     * @param serviceName : the service name of the calling web task
     * @param eventRepository : the sink where to report requestResult to analytics services
     *
     * @return a map that can be pass to the web task headerMap
     */
    fun buildAuthHeaders(appId: String, deviceId: String, token: String?, serviceName: String, eventRepository: ReportSink): DataResult<Map<String, String>, DataError<AuthentError>> {
        val headers = HashMap<String, String>()
        // A blank token such as "  " counts as missing. An event is sent under serviceName and no
        // headers are returned.
        return if (token == null || token.isBlank()) {
            EventLogger.sendEvent(eventRepository, "abort_empty_token", serviceName)
            DataResult.Failure(DataError.AppError(AuthentError.GenericError("abort_empty_token")))
        } else {
            headers[tokenKey] = token
            headers[appKey] = appId
            headers[deviceKey] = deviceId
            DataResult.Success(headers)
        }
    }

    /**
     * Endpoints starting with "cdn." (case-sensitive) replace the prefix. For example, prefix
     * "auth" with suffix "_prod" gives "cdn_prod" for a CDN endpoint and "auth_prod" otherwise.
     */
    fun buildServiceName(defaultServiceNamePrefix: String, serverEndpoint: ServerEndpoint): String = (if (serverEndpoint.endpoint.startsWith("cdn.")) "cdn" else defaultServiceNamePrefix) + serverEndpoint.serverConfigSuffix
}
