/*
 * Builds a Retrofit client for the eligibility web service and turns its responses into DataResult
 * values. The Retrofit instance, the service proxy and the event prefix are lazy, so nothing is
 * built until fetchEligibility or eventPrefix is first read. After that, the base URL and HTTP
 * client stay fixed for the object's lifetime. fetchEligibility checks the user id and calls the
 * service through wsSuspendCall with an AnalyticsReport named after the environment. It then maps
 * success, HTTP error and other failures into a DataResult and hands the report and result to the
 * callback's reporter.
 */
package com.welvelia.android.exoplayer.v2.ssai.ws

import android.content.Context
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.google.gson.Gson
import com.welvelia.android.exoplayer.v2.ErrorMessageProvider
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.ssai.ws.model.MaagicErrorWsModel
import com.welvelia.android.exoplayer.v2.ssai.ws.model.SSAIEligibilityWsModel
import com.welvelia.android.exoplayer.v2.vast.Environment2
import app.error.SsaiError
import app.network.json.JsonConfig
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.zalratix.SsaiCallback
import app.zalratix.SsaiDataServiceConfig

class SSAIWsProvider(
    private val context: Context,
    private val config: SsaiDataServiceConfig,
    private val callback: SsaiCallback
) {
    companion object {
        private val logger = LoggerFactory.getLogger(SSAIWsProvider::class.java)

        /**
         * The PREPROD endpoint mode picks the preprod prefix resource; every other mode falls back
         * to the prod prefix.
         */
        fun getEnvironmentLabel(
            context: Context,
            config: SsaiDataServiceConfig
        ): String =
            when (config.readEndPointMode()) {
                Environment2.PREPROD -> context.getString(ResourceIds.string.ssai_event_prefix_preprod)
                else -> context.getString(ResourceIds.string.ssai_event_prefix_prod)
            }
    }

    private val retrofit: Retrofit by lazy { buildRetrofit() }
    private val service: SSAIService by lazy { buildService() }
    val eventPrefix: String by lazy { getEnvironmentLabel(context, config) }

    private fun buildRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
        val baseUrl = when (config.readEndPointMode()) {
            // The base URL string is taken from ErrorMessageProvider by index, with PREPROD and
            // all other modes reading different entries.
            Environment2.PREPROD -> ErrorMessageProvider.getErrorMessage(7)
            else -> ErrorMessageProvider.getErrorMessage(6)
        }
        builder.baseUrl(baseUrl)
        builder.addConverterFactory(
            JsonConfig.getJson().asConverterFactory("application/json; charset=UTF8".toMediaType())
        )

        // Reuses the callback's OkHttp client configuration when one is supplied, otherwise starts
        // from a default builder.
        val okHttpClientBuilder = callback
            .getHttpClient()
            ?.newBuilder()
            ?: OkHttpClient.Builder()
        builder.client(okHttpClientBuilder.build())
        return builder.build()
    }

    private fun buildService(): SSAIService {
        return retrofit.create(SSAIService::class.java)
    }

    suspend fun fetchEligibility(userId: String): DataResult<SSAIEligibilityWsModel, DataError<SsaiError>> {
        val eventName = eventPrefix + "_eligible"

        // A blank id aborts before any network call: an abort event naming the eligibility event
        // is logged and an AppError is returned, and reportResult is not called on this path.
        if (userId.isNullOrBlank()) {
            callback.getReporter()
                .addEvent(
                    Event.newBuilder()
                        .type("dalrera-player")
                        .key("abort_no_user_id")
                        .value(eventName)
                        .build()
                )
            return DataResult.Failure(
                DataError.AppError(SsaiError("no_user_id"))
            )
        }
        val report = AnalyticsReport(eventName)

        val atLeastOnePassingSuccesfully = wsSuspendCall(
            {
                service.getEligibility(config.readDeviceType(), userId)
            },
            report
        )

        // A Success whose body is null becomes an empty_body AppError rather than a successful
        // result.
        val result = when (atLeastOnePassingSuccesfully) {
            is WsResult.Success -> {
                val body = atLeastOnePassingSuccesfully.result.body()
                if (body != null) {
                    DataResult.Success(body)
                } else {
                    DataResult.Failure(
                        DataError.AppError(SsaiError("empty_body"))
                    )
                }
            }

            is WsResult.FailureWithResult -> {
                val errorStream = atLeastOnePassingSuccesfully.result.errorBody()
                if (errorStream != null) {
                    try {
                        // The error body is read once as a string and parsed into the service's
                        // error model. An empty body makes Gson return null, giving an SsaiError
                        // with null code and message, while malformed JSON falls into the catch
                        // and keeps the original WsResult error.
                        val model =
                            Gson().fromJson(errorStream.string(), MaagicErrorWsModel::class.java)
                        DataResult.Failure(
                            DataError.WsError(
                                SsaiError(
                                    code = model?.codeErrorAd,
                                    message = model?.errorDetails
                                )
                            )
                        )
                    } catch (e: Exception) {
                        DataResult.Failure(atLeastOnePassingSuccesfully.error)
                    }
                } else {
                    DataResult.Failure(atLeastOnePassingSuccesfully.error)
                }
            }

            is WsResult.Failure ->
                DataResult.Failure(atLeastOnePassingSuccesfully.error)
        }

        // Runs for every outcome that reached the network, so the analytics report always pairs
        // with the final mapped result.
        callback.getReporter().reportResult(report, result)

        return result
    }
}
