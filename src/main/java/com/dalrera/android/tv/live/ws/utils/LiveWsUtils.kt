/*
 * Helpers for the live web-service layer: one checks the session and builds the query values
 * shared by requests, one picks a service name from the endpoint host, and one runs a Retrofit
 * call and turns its outcome into a DataResult. checkAndBuildCommonQueryParams does not throw on
 * failure; it logs an EventLogger event and returns an AppError. liveWsSuspendCall hands the HTTP
 * work to wsSuspendCall, maps the three WsResult cases to DataResult, and passes every outcome,
 * including caught exceptions, to the repository's reportResult.
 */
package com.dalrera.android.tv.live.ws.utils

import app.connection.LiveError
import app.diagnostics2.EventLogger
import app.endpoint.ServerEndpoint
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.ws.model.LiveErrorWsModel
import org.slf4j.LoggerFactory
import retrofit2.Response

internal object LiveWsUtils {

    private const val OPERATOR_KEY = "operator"
    private const val TOKEN_KEY = "token"
    private const val APP_KEY = "app"
    private const val DEVICE_KEY = "device"
    private const val ADULT_CONTENT_KEY = "adultContentSupported"

    /**
     * Logger
     */
    private val LOG = LoggerFactory.getLogger(LiveWsUtils::class.java)!!

    suspend fun checkAndBuildCommonQueryParams(
        allowToBeNotAuthenticated: Boolean,
        needToken: Boolean,
        needOperator: Boolean,
        config: LiveDataServiceConfig,
        callback: LiveDataService,
        serviceName: String
    ): DataResult<Map<String, String>, DataError<LiveError>> {
        val queryParams = HashMap<String, String>()

        // Only an explicit true counts as authenticated.
        val authenticated = callback.isEnabled() == true

        // Unauthenticated callers stop here unless allowed. When allowed, they go on without a
        // token even if needToken is set, because the token step also requires authentication.
        if (!authenticated && !allowToBeNotAuthenticated) {
            EventLogger.sendEvent(callback.getRepository(), "abort_not_authenticated", serviceName)
            return DataResult.Failure(DataError.AppError(LiveError.GenericError("abort_not_authenticated")))
        }

        if (authenticated && needToken) {
            val token = callback.getCustomerId()
            // Null, empty and whitespace-only values all abort. The event name sent matches the
            // returned error text.
            if (token.isNullOrBlank()) {
                EventLogger.sendEvent(callback.getRepository(), "abort_empty_token", serviceName)
                return DataResult.Failure(DataError.AppError(LiveError.GenericError("abort_empty_token")))
            }
            queryParams[TOKEN_KEY] = token
        }

        if (needOperator) {
            val operator = callback.getDeviceId()
            if (operator.isNullOrBlank()) {
                EventLogger.sendEvent(callback.getRepository(), "abort_empty_operator", serviceName)
                return DataResult.Failure(DataError.AppError(LiveError.GenericError("abort_empty_operator")))
            }
            queryParams[OPERATOR_KEY] = operator
        }

        // The flag is added only when enabled; when disabled the key is left out rather than sent
        // as false.
        if (config.isAllowAdultContentEnabled) {
            queryParams[ADULT_CONTENT_KEY] = "true"
        }

        // App and device are set unconditionally, so every successful map contains both keys.
        queryParams[APP_KEY] = config.appName
        queryParams[DEVICE_KEY] = config.deviceType

        return DataResult.Success(queryParams)
    }

    fun buildServiceName(
        defaultServiceNamePrefix: String,
        serverEndpoint: ServerEndpoint
    ): String {
        // An endpoint "cdn.host" with suffix "_x" gives "cdn_x"; any other host gives
        // defaultServiceNamePrefix followed by "_x".
        return "${if (serverEndpoint.endpoint.startsWith("cdn.")) {
            "cdn"
        } else {
            defaultServiceNamePrefix
        }}${serverEndpoint.serverConfigSuffix}"
    }

    suspend fun <T> liveWsSuspendCall(
        report: AnalyticsReport,
        call: suspend () -> Response<T>,
        config: LiveDataServiceConfig,
        callback: LiveDataService
    ): DataResult<T, DataError<LiveError>> {
        // The outer try turns any exception into a GenericError that carries the exception
        // message, or "exception" if the message is null.
        return try {

            when (val wsResult = wsSuspendCall<T, LiveError>(call, report)) {
                is WsResult.Success -> {
                    // X-Request-ID is copied into the report only when the setting is on and the
                    // header is present, for both success and error responses.
                    if (config.isReportXRIDHeaderEnabled) {
                        wsResult.result.headers()["X-Request-ID"]?.let {
                            report.setHeader("xrid", it)
                        }
                    }
                    // A successful response with a null body becomes an empty_body AppError rather
                    // than a success.
                    wsResult.result.body()?.let {
                        DataResult.Success(it)
                    } ?: DataResult.Failure(DataError.AppError(LiveError.GenericError("empty_body")))
                }
                is WsResult.FailureWithResult -> {
                    if (config.isReportXRIDHeaderEnabled) {
                        wsResult.result.headers()["X-Request-ID"]?.let {
                            report.setHeader("xrid", it)
                        }
                    }
                    // The error body is read once as a string and decoded as LiveErrorWsModel. If
                    // reading or decoding throws, or there is no error body, the error already
                    // produced by wsSuspendCall is returned instead.
                    wsResult.result.errorBody()?.let {
                        try {
                            val responseBody = it.string()
                            val liveErrorWsModel =
                                JsonConfig.json.decodeFromString(
                                    LiveErrorWsModel.serializer(),
                                    responseBody
                                )
                            // An expired token triggers a refresh; the error is still returned
                            if (liveErrorWsModel.internalCode == "TOKEN_EXPIRED") {
                                callback.refreshConfig()
                            }
                            // Missing model fields become empty strings, so SpecificError always
                            // receives four non-null values.
                            DataResult.Failure(
                                DataError.WsError(
                                    LiveError.SpecificError(
                                        liveErrorWsModel.internalCode ?: "",
                                        liveErrorWsModel.userMessage ?: "",
                                        liveErrorWsModel.userCode ?: "",
                                        liveErrorWsModel.appExceptionId ?: ""
                                    )
                                )
                            )
                        } catch (e: Exception) {
                            DataResult.Failure(wsResult.error)
                        }
                    } ?: DataResult.Failure(wsResult.error)
                }
                is WsResult.Failure -> {
                    DataResult.Failure(wsResult.error)
                }
            }
        } catch (e: Exception) {
            DataResult.Failure(DataError.AppError(LiveError.GenericError(e.message ?: "exception")))
        }.also {
            // This runs on every outcome, including caught exceptions, so each call is reported
            // once with its final result.
            callback.getRepository().reportResult(report, it)
        }
    }
}
