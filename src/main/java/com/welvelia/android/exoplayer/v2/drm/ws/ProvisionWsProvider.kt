package com.welvelia.android.exoplayer.v2.drm.ws

import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.compose.runtime.internal.StabilityInferred
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.data.WsResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.services.common.helper.wsSuspendCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Provider to allow to distribute single requests to provision web services for media license
 * communication.
 * It handles provision request in case of modular DRM implementation.
 * It uses retrofit to load web service
 * @property listener [ReportSink]? listener to allow inject [AnalyticsReport] outside
 */
@StabilityInferred(parameters = 0)
internal class ProvisionWsProvider(private val listener: ReportSink?) {

    /**
     * Lazily created [AccountManagerSetDataService] used for provisioning calls
     */
    private val lazyService = lazy { createService() }

    /**
     * [Retrofit] to use to generate data distribution service
     */
    private val lazyRetrofit = lazy { createRetrofit() }

    /**
     * Return the built path for the given [path] which allow to register detail of called
     * web service
     * @param path [String] value
     * @return [String] value
     */
    private fun buildPath(path: String): String {
        val pathSegment = Uri.parse(path).pathSegments
        return if (pathSegment.size >= 2) {
            "${pathSegment[0]}_${pathSegment[1]}"
        } else if (pathSegment.size >= 1) {
            pathSegment[0]
        } else {
            defaultPath
        }
    }

    /**
     * Return a [AccountManagerSetDataService] to make rest call to ws
     * @return [AccountManagerSetDataService]
     */
    private fun getService(): AccountManagerSetDataService {
        // Created on first use only; the default Kotlin lazy is synchronized, so concurrent calls
        // share one Retrofit and one service.
        return lazyService.value
    }

    /**
     * Return the Built [Retrofit] used for service creation
     * @return [Retrofit]
     */
    private fun getRetrofit(): Retrofit {
        return lazyRetrofit.value
    }

    /**
     * Return the built service to make web service call.
     * @return [AccountManagerSetDataService]
     */
    private fun createService(): AccountManagerSetDataService {
        return getRetrofit().create(AccountManagerSetDataService::class.java)
    }

    /**
     * Return the built [Retrofit] used to create the web service.
     * @return [Retrofit]
     */
    private fun createRetrofit(): Retrofit {
        val httpClient = OkHttpClient.Builder()
        // Retrofit.build() throws without a base URL, so one is set even though each call passes
        // its own path.
        return Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }

    /**
     * Perform a drm device provisioning call
     * @param path [String] value to make call to distribute service client
     * @param systemId [String] optional value registered in the report as `systemId`
     * @return [DataResult] of [ByteArray] value and a [DataError] in case of failure
     */
    @WorkerThread
    suspend fun provisionDrm(path: String, systemId: String?): DataResult<ByteArray, DataError<Unit>> {
        // Runs on the IO dispatcher because the network call and reading the whole body block.
        return withContext(Dispatchers.IO) {
            // 1 - Create reporting item
            val report: AnalyticsReport =
                AnalyticsReport("${servicePrefix}_${buildPath(path)}")
            // The systemId header is added only when a value is given.
            systemId?.let {
                report.setHeader("systemId", it)
            }

            // 2 - Perform required call
            val resultWsSuspend = wsSuspendCall<ResponseBody, Unit>(
                call = {
                    getService().provision(path)
                },
                wsDate = report,
            )

            // A missing body becomes WsError, an HTTP error carries the raw error body, and
            // transport failures keep their own error.
            val result: DataResult<ByteArray, DataError<Unit>> = when (resultWsSuspend) {
                is WsResult.Success -> {
                    // -> Answer is success
                    val inputStream = resultWsSuspend.result.body()?.byteStream()
                    // Loads the whole license response into memory.
                    val data = inputStream?.readBytes()
                    if (data != null) {
                        // --> Data format is ok
                        DataResult.Success(data)
                    } else {
                        // --> Wrong data body format
                        DataResult.Failure(DataError.WsError(Unit))
                    }
                }

                // -> Answer with error
                is WsResult.FailureWithResult -> DataResult.Failure(
                    DataError.HttpError(
                        resultWsSuspend.result.code()
                    )
                )

                // -> Error during call
                is WsResult.Failure -> DataResult.Failure(resultWsSuspend.error)
            }

            // 3 - Dispatch report
            listener?.reportResult(report, result)

            // The report is dispatched before returning, whatever the outcome, and only when a
            // listener is set.
            result
        }
    }

    companion object {

        private val logger = LoggerFactory.getLogger(ProvisionWsProvider::class.java)

        /**
         * Prefix to use for path definition when reporting web service call
         */
        private const val servicePrefix = "googleapis"

        /**
         * Default public path value
         */
        private const val defaultPath = "provision"
    }
}
