/*
 * Wraps a Retrofit client for the CDN endpoint, building the OkHttp client, the Retrofit instance
 * and the service interface lazily on first use. Creating the service pulls in Retrofit, which in
 * turn pulls in the HTTP client from the callback. getMultiSessionOffers runs the request through
 * CdnWsUtils, which adds analytics reporting and maps the response into a DataResult.
 */
package com.dalrera.android.sport.cdn.ws

import androidx.annotation.WorkerThread
import app.cdn.EmptyBodyConverterFactory
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.sport.cdn.dataservice.CdnRepositoryProvider
import com.dalrera.android.sport.cdn.ws.util.CdnWsUtils
import errors.ErrorType
import app.ws.model.MultiSessionWsOffer
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CdnWsProvider(private val endpointCdn: String, private val callback: CdnRepositoryProvider) {
    /**
     * Kotlin lazy is synchronized by default, so each object is created at most once even when
     * several coroutines reach it together.
     */
    private val httpClientLazy: Lazy<OkHttpClient> = lazy { createHttpClient() }
    private val retrofitLazy: Lazy<Retrofit> = lazy { createRetrofit() }
    private val cdnServiceLazy: Lazy<MultiSessionService> = lazy { createCdnService() }

    private val httpClient: OkHttpClient
        get() = httpClientLazy.value
    private val retrofit: Retrofit
        get() = retrofitLazy.value
    private val cdnService: MultiSessionService
        get() = cdnServiceLazy.value

    private fun createHttpClient(): OkHttpClient {
        // newBuilder().build() gives a separate client instance that shares the callback client's
        // configuration, connection pool and dispatcher.
        return callback.createHttpClient(false).newBuilder().build()
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(endpointCdn)
            .client(httpClient)
            .addConverterFactory(EmptyBodyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createCdnService(): MultiSessionService {
        return retrofit.create(MultiSessionService::class.java)
    }

    @WorkerThread
    suspend fun getMultiSessionOffers(): DataResult<List<MultiSessionWsOffer>, DataError<ErrorType>> {
        val s = String.format("multisession_v", "1")
        val s1 = "cdn_" + s
        val report = AnalyticsReport(s1)
        return CdnWsUtils.cdnWsSuspendCall(report, {
            cdnService.getMultiSession(API_VERSION)
        }, callback)
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(
            CdnWsProvider::class.java
        )
        const val API_VERSION = "1"
    }

}
