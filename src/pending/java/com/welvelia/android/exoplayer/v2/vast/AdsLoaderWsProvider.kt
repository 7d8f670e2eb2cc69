/*
 * Fetches an ad-server response body as text through Retrofit and reports the outcome.
 * getAdServerResponse drives the flow: it picks a timeout, runs the suspend call inside
 * runBlocking and withTimeout, and maps the WsResult to a DataResult. It then hands the
 * AnalyticsReport and the result to callback.reportSink. The OkHttpClient, Retrofit instance and
 * AdServerApi proxy are lazy and chained, so the first fetch builds all three. Timeout events go
 * to the same reportSink, but only when the caller passed an explicit timeout.
 */
package com.welvelia.android.exoplayer.v2.vast

import adsapi.ApiVersion
import android.content.Context
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.welvelia.android.exoplayer.v2.ErrorMessageProvider
import com.welvelia.android.exoplayer.v2.ResourceIds
import com.welvelia.android.exoplayer.v2.utils.RangeFormatter
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Fournisseur WS pour adaptive AdsLoader utilisant Retrofit
 *
 * Les [AdsLoaderWsProvider] doivent être utilisé comme proxy entre le player et une requête WS vers les ad servers.
 */
internal class AdsLoaderWsProvider(private val context: Context, private val config: AdLoaderConfig, private val callback: AdLoaderCallback) {

    companion object {
        /** Timeout requests in seconds */
        private const val TIMEOUT_SECONDS = 10L

        internal val LOG = LoggerFactory.getLogger(AdsLoaderWsProvider::class.java)
    }

    /**
     * Each of the three builder calls gets TIMEOUT_SECONDS in seconds, separate from the per-call
     * coroutine timeout in getAdServerResponse.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .k(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .j0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .R0(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The base URL is read from getEnvironmentUrl once, at first access, and stays fixed for this
     * instance.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(getEnvironmentUrl())
            .client(httpClient)
            .build()
    }

    private val api by lazy {
        retrofit.create(AdServerApi::class.java)
    }

    private interface AdServerApi {

        @fb.f
        suspend fun fetchAd(@fb.y_2 url: String): Response<ResponseBody>
    }

    /**
     * Joins an environment string and an API-version string from resources, for example PROD with
     * V2 gives ads_ws_env_prod followed by ads_ws_version_v2. The result only names the
     * AnalyticsReport, and the Retrofit base URL comes from getEnvironmentUrl.
     */
    private fun buildBaseUrl(): String = context.getString(
        when (config.environment) {
            Environment.PREPROD -> ResourceIds.string.ads_ws_env_preprod
            Environment.PROD -> ResourceIds.string.ads_ws_env_prod
            Environment.LEGACY_PROD -> ResourceIds.string.ads_ws_env_legacy_prod
        }
    ) + context.getString(
        when (config.apiVersion) {
            ApiVersion.V1 -> ResourceIds.string.ads_ws_version_v1
            ApiVersion.V2 -> ResourceIds.string.ads_ws_version_v2
        }
    )

    /**
     * Each Environment selects a different ErrorMessageProvider entry, and that entry becomes the
     * Retrofit base URL.
     */
    private fun getEnvironmentUrl(): String {
        return when (config.environment) {
            Environment.PREPROD -> ErrorMessageProvider.getErrorMessage(7)
            Environment.PROD -> ErrorMessageProvider.getErrorMessage(6)
            Environment.LEGACY_PROD -> ErrorMessageProvider.getErrorMessage(5)
        }
    }

    /**
     * The event type is serviceName, a separator and a timeout suffix. The value is formatted
     * through RangeFormatter.formatLongRange(timeout, 100L), and the raw timeout is also stored as
     * a key-value entry.
     */
    private fun sendTimeoutEvent(serviceName: String, timeout: Long) {
        callback.reportSink.addEvent(
            Event.newBuilder()
                .type("${serviceName}${context.getString(ResourceIds.string.ads_event_type_separator)}${context.getString(ResourceIds.string.ads_event_type_timeout_suffix)}")
                .key(context.getString(ResourceIds.string.ads_event_key_timeout))
                .value(context.getString(ResourceIds.string.ads_event_value_timeout_range, RangeFormatter.formatLongRange(timeout, 100L)))
                .addToKvStore(context.getString(ResourceIds.string.ads_event_kv_timeout), timeout.toString())
                .build()
        )
    }

    /**
     * Lance une requête pour [url] et renvoie le dataResult, en bloquant le thread appelant jusqu'à la réponse ou au timeout.
     * Si [timeoutMillis] est nul, le paramètre [requestTimeout] sera utilisé.
     * Un évènement de timeout n'est envoyé que si [timeoutMillis] est renseigné.
     */
    suspend fun getAdServerResponse(
        url: String,
        serviceName: String,
        timeoutMillis: Long?,
        requestTimeout: Long,
    ): DataResult<String, DataError<String>>? {
        // With timeoutMillis null and requestTimeout 4000, the limit is 4000 ms and no event is
        // sent. With timeoutMillis 1500, the limit is 1500 ms and an event is sent if it expires.
        val timeout = timeoutMillis ?: requestTimeout
        val report = AnalyticsReport(serviceName + buildBaseUrl())
        // Every path that reaches the return assigns this, either from the WsResult mapping or in
        // the timeout catch.
        var result: DataResult<String, DataError<String>>? = null

        // Remarque : sur un timeout de coroutine l'exception levée est une TimeoutCancellationException
        try {
            // withTimeout's TimeoutCancellationException escapes runBlocking and is caught below.
            // Any other exception leaves the method without reporting.
            runBlocking {
                withTimeout(timeout) {
                    val wsResult = wsSuspendCall({ api.fetchAd(url) }, report)
                    result = when (wsResult) {
                        is WsResult.Success -> {
                            // A Success with a null body becomes an empty_body AppError rather
                            // than an empty string.
                            val body = wsResult.result.body()
                            if (body != null) {
                                DataResult.Success(body.string())
                            } else {
                                DataResult.Failure(DataError.AppError("empty_body"))
                            }
                        }
                        is WsResult.FailureWithResult -> {
                            // Both failure variants pass their error through unchanged.
                            DataResult.Failure(wsResult.error)
                        }
                        is WsResult.Failure -> {
                            DataResult.Failure(wsResult.error)
                        }
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // The message carries the limit used, for example request_timeout:4000.
            result = DataResult.Failure(
                DataError.AppError("request_timeout:$timeout")
            )
            if (timeoutMillis != null) sendTimeoutEvent(serviceName, timeout)
        }

        // Runs after success, failure and timeout alike, so the report always pairs with the
        // returned result.
        callback.reportSink.report(report, result)
        return result
    }
}
