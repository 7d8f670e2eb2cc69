/*
 * Fetches the tuning manager configuration over HTTP. A Retrofit client and service are built
 * lazily on first use. The fetch runs on the IO dispatcher and goes through wsSuspendCall with an
 * analytics report. It maps the resulting WsResult into a DataResult, hands that result to the
 * optional report sink, and returns it.
 */
package com.welvelia.android.exoplayer.v2.tuningmanager.ws

import androidx.annotation.WorkerThread
import androidx.compose.runtime.internal.StabilityInferred
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import com.welvelia.android.exoplayer.v2.tuningmanager.ws.model.WsTuningManagerResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Provide access to tuning manager WS
 *
 */
@StabilityInferred(parameters = 0)
class TuningManagerWsProvider(private val repository: ReportSink?) {

    interface TuningManagerService {
        @GET
        suspend fun fetchConf(@Url name: String): Response<WsTuningManagerResponse>
    }

    companion object {

        private val LOG = LoggerFactory.getLogger(TuningManagerWsProvider::class.java)

        private const val TUNING_MANAGER_NAME = "cdn_tuning_manager"
    }

    // Tuning manager service
    private val service: TuningManagerService by lazy { retrofit.create(TuningManagerService::class.java) }

    // Retrofit instance
    private val retrofit: Retrofit by lazy {
        // Retrofit requires a base URL. Gson converts response bodies, while the enum factory only
        // supplies string converters for request parameters.
        Retrofit.Builder()
            .baseUrl("https://localhost")
            .addConverterFactory(GsonConverterFactory.create())
            .addConverterFactory(SerializedNameEnumConverterFactory())
            .client(
                OkHttpClient.Builder()
                    .build()
            )
            .build()
    }

    @WorkerThread
    suspend fun fetchTuningManagerConf(appId: String) = withContext(Dispatchers.IO) {

        // This one report is passed both to the call wrapper and later to the sink, so both refer
        // to the same request.
        val report = AnalyticsReport(TUNING_MANAGER_NAME)
        // Fetch tuning manager configuration
        val wsResult = wsSuspendCall<_, Unit>(
            { service.fetchConf(appId) },
            report
        )
        // Each of the three WsResult cases maps to a DataResult. Only a parsed body yields
        // Success.
        val dataResult: DataResult<WsTuningManagerResponse, DataError<Unit>> = when (wsResult) {
            is WsResult.Success -> {
                val tuningManagerResponse = wsResult.result.body()
                // A successful HTTP status with no parsed body is still treated as a failure, as a
                // WsError carrying Unit.
                if (tuningManagerResponse != null) {
                    DataResult.Success(tuningManagerResponse)
                } else {
                    // Success but body empty
                    DataResult.Failure(DataError.WsError(Unit))
                }
            }
            is WsResult.FailureWithResult -> {
                // Create HTTP error from response
                DataResult.Failure(DataError.HttpError(wsResult.result.code()))
            }
            is WsResult.Failure -> {
                // This passes through the error already built by wsSuspendCall, without
                // re-wrapping it.
                DataResult.Failure(wsResult.error)
            }
        }

        // The report is made after mapping, so the sink sees the final outcome, including the
        // empty-body case. A null repository skips reporting.
        repository?.reportResult(report, dataResult)

        // This last expression is the value returned by withContext and by the function.
        dataResult
    }
}
