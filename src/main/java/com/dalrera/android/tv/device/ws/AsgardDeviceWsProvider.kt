/*
 * Sends device requests (delete one device, list devices) to a web service through Retrofit and
 * returns each outcome as a DataResult. Both public methods pass their request to
 * deviceWsSuspendCall. That helper first checks the callback's token, then runs the call through
 * wsSuspendCall, turns the WsResult into a DataResult and reports it to the callback's reporter.
 * The tag, HTTP client, Retrofit instance and API are built lazily in that order on the first
 * request, so the config and callback values are read then and kept.
 */
package com.dalrera.android.tv.device.ws

import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.tv.device.dataservice.impl.AsgardDeviceDataServiceConfig
import com.dalrera.android.tv.device.ws.model.AsgardDeleteDeviceRequestWsModel
import com.dalrera.android.tv.device.ws.model.AsgardDeleteDeviceResponseWsModel
import com.dalrera.android.tv.device.ws.model.AsgardDeviceWsModel
import com.dalrera.android.tv.device.ws.model.AsgardErrorWsModel
import com.dalrera.android.tv.device.dataservice.DeviceDataServiceCallback
import com.dalrera.android.tv.device.model.DeviceError
import app.diagnostics2.EventLogger
import com.dalrera.android.tv.authent.ws.utils.UserAgentInterceptor
import app.network.json.JsonConfig
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit

internal class AsgardDeviceWsProvider constructor(
    private val config: AsgardDeviceDataServiceConfig,
    private val callback: DeviceDataServiceCallback
) {

    companion object {
        private val LOG: Logger = LoggerFactory.getLogger(AsgardDeviceWsProvider::class.java)
    }

    /**
     * Prefix for the analytics report names of both requests: "asgard" plus the session endpoint's
     * server config suffix.
     */
    private val tag by lazy {
        "asgard${config.tvSetupDataService.sessionEndpoint.serverConfigSuffix}"
    }

    /**
     * Starts from the callback's client builder and adds a User-Agent interceptor built from
     * config.wsUserAgent.
     */
    private val okHttpClient by lazy {
        callback.getHttpClientBuilder(false)
            .newBuilder()
            .addInterceptor(UserAgentInterceptor(config.wsUserAgent))
            .build()
    }

    /**
     * The base URL is the session endpoint read on first use; later changes to the config do not
     * reach this instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(config.tvSetupDataService.sessionEndpoint.endpoint)
            .client(okHttpClient)
            .addConverterFactory(JsonConfig.createConverterFactory())
            .build()
    }

    private val wsApi by lazy { retrofit.create(DeviceWsApi::class.java) }

    /**
     * Shared request path: the token check, the call, mapping to DataResult and analytics
     * reporting for every device request.
     */
    private suspend fun <T : Any> deviceWsSuspendCall(report: AnalyticsReport, call: suspend () -> Response<T>): DataResult<T, DataError<DeviceError>> {
        val result: DataResult<T, DataError<DeviceError>> = if (callback.getToken().isNullOrBlank()) {
            // Without a token the web service is not called and a DataError is returned unreported.
            val abortKey = if (callback.isTokenEmpty()) {
                "abort_empty_token"
            } else {
                "abort_not_authenticated"
            }
            // The abort still sends an event with the abort key and service name, but the early
            // return skips reportResult below.
            EventLogger.sendEvent(callback.getReporter(), abortKey, report.serviceName)
            return DataResult.Failure(DataError.AppError(DeviceError.Custom(abortKey)))
        } else {
            wsSuspendCall<T, DeviceError>(
                call = {
                    call()
                }, report
            ).run wsResult@{
                when (this) {
                    is WsResult.Success -> {
                        // When enabled, the X-Request-ID response header is copied into the report
                        // as "xrid" so that the final reportResult carries it.
                        if (config.reportXRIDHeader) {
                            this.result.headers()["X-Request-ID"]?.run {
                                report.setHeader("xrid", this)
                            }
                        }
                        // A success with no body (Retrofit gives null for 204 or 205 responses)
                        // becomes a Failure with DeviceError.Custom("empty_body").
                        this.result.body()?.run {
                            DataResult.Success(this)
                        } ?: DataResult.Failure(DataError.AppError(DeviceError.Custom("empty_body")))
                    }
                    is WsResult.FailureWithResult -> {
                        if (config.reportXRIDHeader) {
                            this.result.headers()["X-Request-ID"]?.run {
                                report.setHeader("xrid", this)
                            }
                        }
                        this.result.errorBody()?.run {
                            try {
                                // The error body is read as text once and parsed as
                                // AsgardErrorWsModel; missing fields become empty strings in
                                // DeviceError.Ws.
                                val err = JsonConfig.json.decodeFromString(
                                    AsgardErrorWsModel.serializer(),
                                    this.string()
                                )
                                DataResult.Failure(
                                    DataError.WsError(
                                        DeviceError.Ws(
                                            err.internalErrorName ?: "",
                                            err.userMessage ?: "",
                                            err.userErrorCode ?: ""
                                        )
                                    )
                                )
                            } catch (e: Exception) {
                                // Unparseable JSON, or no error body at all, falls back to the
                                // generic error that wsSuspendCall supplied.
                                DataResult.Failure(this@wsResult.error)
                            }
                        } ?: DataResult.Failure(this@wsResult.error)
                    }
                    is WsResult.Failure -> {
                        DataResult.Failure(this.error)
                    }
                }
            }
        }
        // Every outcome is reported here except the token abort, which returned earlier.
        callback.getReporter().reportResult(report, result)
        return result
    }

    suspend fun deleteDevice(deviceId: String): DataResult<AsgardDeleteDeviceResponseWsModel, DataError<DeviceError>> {
        return deviceWsSuspendCall(AnalyticsReport("${tag}_device_delete_v2")) {
            // The token is read again inside the call; if it has become null since the check, an
            // empty string is sent.
            wsApi.deleteDevice(AsgardDeleteDeviceRequestWsModel(deviceId, callback.getToken() ?: ""))
        }
    }

    suspend fun getDevices(): DataResult<List<AsgardDeviceWsModel>, DataError<DeviceError>> {
        return deviceWsSuspendCall(AnalyticsReport("${tag}_device_list_v2")) {
            // The list request sends the token in the same way, with "" when it is null.
            wsApi.listDevices(callback.getToken() ?: "")
        }
    }
}
