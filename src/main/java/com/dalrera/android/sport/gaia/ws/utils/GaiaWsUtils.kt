/*
 * Builds the shared query parameters for web-service calls and turns raw Retrofit responses into
 * DataResult values carrying GaiaSportError failures. The parameter builders read app and device
 * from the data-service config, and they read the token from the sport config only when asked to.
 * gaiaWsSuspendCall can abort before the request when the token is blank. Otherwise it runs the
 * call through wsSuspendCall and maps a success body, a decoded error body or a plain failure to a
 * DataResult. It then reports that outcome through the repository of the same GaiaSportConfig.
 */
package com.dalrera.android.sport.gaia.ws.utils

import app.event.EventLogger
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.sport.gaia.dataservice.GaiaSportConfig
import com.dalrera.android.sport.gaia.dataservice.GaiaSportDataServiceConfig
import com.dalrera.android.sport.gaia.model.GaiaSportError
import com.dalrera.android.sport.gaia.ws.model.GaiaErrorWsModel
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import retrofit2.Response

object GaiaWsUtils {

    private const val TOKEN_PARAM = "token"
    private const val APP_PARAM = "app"
    private const val DEVICE_PARAM = "device"

    private val logger = LoggerFactory.getLogger(GaiaWsUtils::class.java)

    suspend fun buildCommonQueryParams(
        config: GaiaSportDataServiceConfig,
        sportConfig: GaiaSportConfig
    ): Map<String, String> {
        // This variant never adds the token, because it always passes false for withToken.
        return buildCommonQueryParamsWithOptionalToken(config, sportConfig, false)
    }

    suspend fun buildCommonQueryParamsWithOptionalToken(
        config: GaiaSportDataServiceConfig,
        sportConfig: GaiaSportConfig,
        withToken: Boolean
    ): Map<String, String> {

        // The map always holds app and device, and it holds token only when withToken is true and
        // the token is non-empty.
        val params = hashMapOf<String, String>()
        params[APP_PARAM] = config.app
        params[DEVICE_PARAM] = config.device

        if (withToken) {
            val token = sportConfig.getToken()

            // An empty token is left out, so the map keeps just two entries. isNotEmpty lets a
            // whitespace-only token through, unlike the isBlank check in gaiaWsSuspendCall.
            if (token.isNotEmpty()) {
                params[TOKEN_PARAM] = token
            }
        }

        return params
    }

    internal suspend fun <T> gaiaWsSuspendCall(
        checkToken: Boolean,
        report: AnalyticsReport,
        call: suspend () -> Response<T>,
        callback: GaiaSportConfig
    ): DataResult<T, DataError<GaiaSportError>> {

        if (checkToken) {
            val token: String = callback.getToken()

            // The call is aborted only when the token is blank and the config is ready; if the
            // config is not ready, the call proceeds even with a blank token. This early return
            // also skips the reportResult step at the end.
            if (token.isBlank() && callback.isReady()) {
                EventLogger.sendTvEvent(
                    callback.getRepository(),
                    "abort_empty_token",
                    report.serviceName
                )

                return DataResult.Failure(DataError.AppError(GaiaSportError.GenericError("abort_empty_token")))
            }
        }

        val wsResult = when (val result = wsSuspendCall<T, GaiaSportError>(call, report)) {
            is WsResult.Success -> {
                result.let {
                    val data: T? = it.result.body()
                    // A successful response with a null body still becomes a failure, an AppError
                    // tagged "empty_body".
                    if (data != null) {
                        DataResult.Success(data)
                    } else {
                        DataResult.Failure(
                            error = DataError.AppError(
                                error = GaiaSportError.GenericError("empty_body")
                            )
                        )
                    }
                }
            }
            is WsResult.FailureWithResult -> {
                result.let {
                    val body: ResponseBody? = it.result.errorBody()

                    when (body) {
                        // With no error body there is nothing to decode, so the error already
                        // built by wsSuspendCall is kept.
                        null -> DataResult.Failure(error = it.error)
                        else -> {
                            try {
                                // body.string() reads the error body, and any decoding exception
                                // lands in the outer catch, which falls back to the wsSuspendCall
                                // error.
                                val proxyError: GaiaErrorWsModel = JsonConfig.json.decodeFromString(
                                    deserializer = GaiaErrorWsModel.serializer(),
                                    string = body.string()
                                )

                                // The GAIA_MAX_DEVICE id gets its own error type carrying only the
                                // user message, which becomes "" when null.
                                if (proxyError.appExceptionId == "GAIA_MAX_DEVICE") {
                                    DataResult.Failure(
                                        DataError.WsError(
                                            error = GaiaSportError.MaxDeviceError(
                                                userMessage = proxyError.userMessage ?: ""
                                            )
                                        )
                                    )
                                } else {
                                    // An expired token clears the session before the specific
                                    // error is returned, so the error still reaches the caller.
                                    if(proxyError.internalCode == "TOKEN_EXPIRED") {
                                        callback.clearSession()
                                    }
                                    try {
                                        // Null internalCode, userMessage or userCode become empty
                                        // strings. For example, a body with only internalCode "X"
                                        // yields SpecificError("X", "", "").
                                        DataResult.Failure(
                                            DataError.WsError(
                                                error = GaiaSportError.SpecificError(
                                                    internalCode = proxyError.internalCode ?: "",
                                                    userMessage = proxyError.userMessage ?: "",
                                                    userCode = proxyError.userCode ?: ""
                                                )
                                            )
                                        )
                                    } catch (exception: Exception) {
                                        DataResult.Failure(error = it.error)
                                    }
                                }
                            } catch (exception: Exception) {
                                DataResult.Failure(error = it.error)
                            }
                        }
                    }
                }
            }

            is WsResult.Failure -> {
                result.let {
                    DataResult.Failure(error = it.error)
                }
            }
        }


        // Every result that gets past the token check is reported here, success or failure, before
        // it is returned.
        callback.getRepository().reportResult(report, wsResult)
        return wsResult
    }
}
