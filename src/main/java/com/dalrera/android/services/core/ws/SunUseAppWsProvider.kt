/*
 * Sends one application-usage report for a device to a web service and records the outcome in a
 * report sink. The Retrofit instance and the UsageWsApi proxy are both built lazily, the proxy on
 * top of Retrofit, so the first fetchUseApp call triggers both. fetchUseApp checks its inputs,
 * makes the call through wsSuspendCall with an AnalyticsReport, maps the WsResult to a DataResult,
 * reports it and returns it.
 */
package com.dalrera.android.services.core.ws

import app.common.AppSettings
import app.resources6.DalreraServicesCoreCallback
import app.resources6.SecurityTokenCallback
import core.R
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.dalrera.android.services.core.internal.data.Application
import com.dalrera.android.services.core.internal.data.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import kotlin.coroutines.CoroutineContext

/**
 * Wrapper Ws to call Sun use app stats service.
 *
 * @property dalreraApplicationSettings     App settings
 * @property dalreraServicesCoreCallback    Services Core callback
 * @property securityToken                 Security token
 * @property getEventDataService           Event report service provider
 * @property dispatcherIO                  Coroutine context to use
 */
class SunUseAppWsProvider(
    private val dalreraApplicationSettings: AppSettings,
    private val dalreraServicesCoreCallback: DalreraServicesCoreCallback,
    private val securityToken: SecurityTokenCallback,
    private val getEventDataService: () -> ReportSink,
    private val dispatcherIO: CoroutineContext = Dispatchers.IO
) {

    /**
     * Settings and the callback's client are read on first access, not at construction; Kotlin's
     * default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val retrofitLazy = lazy {
        createRetrofit()
    }

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    /**
     * Reading service for the first time also forces retrofitLazy, since createService reads
     * retrofit.
     */
    private val serviceLazy = lazy {
        createService()
    }

    private val service: UsageWsApi
        get() = serviceLazy.value

    /**
     * Report for use application statistics
     */
    suspend fun fetchUseApp(
        device: Device,
        application: Application
    ): DataResult<Unit, DataError<Unit>> = withContext(dispatcherIO) {

        val versionName = application.versionName

        val deviceId = device.id

        // Both values are arguments to the call; a null in either returns an AppError failure
        // before any network call, and nothing is sent to the report sink.
        if (versionName == null || deviceId == null) {
            return@withContext DataResult.Failure(DataError.AppError(Unit))
        }

        // The same report instance is passed to wsSuspendCall and then to the sink, so the sink
        // receives it after the call has used it.
        val report =
            AnalyticsReport(dalreraApplicationSettings.resources.getString(R.string.sunUrl))
        val result = wsSuspendCall<ResponseBody, Unit>(
            {
                service.getAppUsage(
                    Credentials.basic(securityToken.username(), securityToken.password()),
                    application.id,
                    versionName,
                    deviceId
                )
            },
            report
        )

        // Both failure kinds map to the same Failure carrying result.error, and a successful
        // response body is discarded in favour of Unit.
        val dataResult = when (result) {

            is WsResult.Success -> DataResult.Success(Unit)

            is WsResult.FailureWithResult -> DataResult.Failure(result.error)

            is WsResult.Failure -> DataResult.Failure(result.error)
        }

        // Every outcome of the network call is reported; the sink provider is invoked on each
        // call, so it may return a different sink each time.
        getEventDataService().reportResult(report, dataResult)

        return@withContext dataResult
    }

    private fun createRetrofit(): Retrofit {
        val builder = Retrofit.Builder()
            .addConverterFactory(JsonConfig.createConverterFactory())
            .baseUrl(dalreraApplicationSettings.setupDataService.sunBaseProdEndpoint.endpoint)

        // A host-supplied client is copied through newBuilder, so its configuration is kept;
        // without one, a default client is built.
        val okHttpBuilder = dalreraServicesCoreCallback.httpClient?.newBuilder() ?: OkHttpClient.Builder()

        builder.client(
            okHttpBuilder.build()
        )

        return builder.build()
    }

    private fun createService(): UsageWsApi {
        return retrofit.create(UsageWsApi::class.java)
    }

    companion object {

        private val LOG: Logger = LoggerFactory.getLogger(SunUseAppWsProvider::class.java)
    }
}
