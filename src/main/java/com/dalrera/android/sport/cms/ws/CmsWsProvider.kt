/*
 * Fetches two CMS payloads over HTTP through a Retrofit service built from the config's endpoint
 * and an HTTP client supplied by the repository provider. Each public call tags its own analytics
 * report and hands the request to CmsWsUtils.cmsWsSuspendCall, which maps the response to a
 * DataResult and reports the outcome through the same provider. The client, the Retrofit instance
 * and the service are created on first use in that dependency order, then reused by every later
 * call.
 */
package com.dalrera.android.sport.cms.ws

import app.cms.CmsError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.sport.cms.dataservice.CmsDataServiceConfig
import com.dalrera.android.sport.cms.dataservice.CmsRepositoryProvider
import com.dalrera.android.sport.cms.util.NullOnEmptyConverterFactory
import com.dalrera.android.sport.cms.ws.util.CmsWsUtils
import app.emission.ResponseEnvelope
import offer.model.OffersWrapper
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class CmsWsProvider(private val config: CmsDataServiceConfig, private val callback: CmsRepositoryProvider) {

    companion object {
        private val logger = LoggerFactory.getLogger(CmsWsProvider::class.java)
    }

    /**
     * Built once from the provider's client; newBuilder().build() yields a separate OkHttp client
     * that starts from the same settings.
     */
    private val okHttpClient by lazy {
        callback.createHttpClient(false).newBuilder()
            .build()
    }

    /**
     * Retrofit asks converter factories in the order they are added, so
     * NullOnEmptyConverterFactory gets the first chance at each response body before Gson.
     * Retrofit rejects a base URL whose path does not end in a slash.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(config.endpointCms)
            .client(okHttpClient)
            .addConverterFactory(NullOnEmptyConverterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private val cmsWsService by lazy {
        retrofit.create(CmsApiService::class.java)
    }

    /**
     * Sends config.consumer.path as the request's path argument; the report name is what tells
     * this call apart in analytics from getOffers.
     */
    suspend fun getHomeData(): DataResult<ResponseEnvelope, DataError<CmsError>> {

        val report = AnalyticsReport("tiilta_home_data_v3")

        return CmsWsUtils.cmsWsSuspendCall(report, {
            cmsWsService.getHomeData(config.consumer.path)
        }, callback)
    }

    suspend fun getOffers(): DataResult<OffersWrapper, DataError<CmsError>> {

        val report = AnalyticsReport("tiilta_offers_data_v3")

        return CmsWsUtils.cmsWsSuspendCall(report, {
            cmsWsService.getExtendedOffers(config.consumer.path)
        }, callback)
    }

}
