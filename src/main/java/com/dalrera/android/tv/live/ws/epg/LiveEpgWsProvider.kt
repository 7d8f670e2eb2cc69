/*
 * Fetches EPG data over HTTP through a Retrofit client rooted at the configured CDN endpoint. The
 * client, Retrofit instance and API proxy are all built lazily on first use. Both calls run
 * through LiveWsUtils.liveWsSuspendCall with an analytics tag prefixed by cdnName. getEpgVersion
 * must first build common query params, and if that step fails the call is never made.
 */
package com.dalrera.android.tv.live.ws.epg

import app.connection.LiveError
import app.network.json.createConverterFactory
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.ws.epg.model.EpgVersionWsModel
import com.dalrera.android.tv.live.ws.utils.LiveWsUtils
import com.dalrera.android.tv.live.ws.utils.UserAgentInterceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import retrofit2.Retrofit

/**
 * Class dedicated to use WS methods to retrieve EPG data
 */
internal class LiveEpgWsProvider(private val config: LiveDataServiceConfig, private val callback: LiveDataService) {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(LiveEpgWsProvider::class.java)
    }

    /**
     * Derives a client from the host's shared one, so adding the user-agent interceptor here
     * leaves the shared client's interceptors unchanged.
     */
    private val okHttpClient by lazy {
        callback.getHttpClient(false)
                .newBuilder()
                .addInterceptor(UserAgentInterceptor(config.wsUserAgentValue))
                .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl(config.setupDataServiceInstance.gaiaCdnEndpoint.endpoint)
                .client(okHttpClient)
                .addConverterFactory(createConverterFactory())
                .build()
    }

    /**
     * Public, and used as the prefix of every analytics tag here, so a zip download is reported as
     * "<cdnName>_epg_zip".
     */
    val cdnName by lazy {
        LiveWsUtils.buildServiceName("cdn", config.setupDataServiceInstance.gaiaCdnEndpoint)
    }

    private val epgService: EpgApi by lazy {
        retrofit.create(EpgApi::class.java)
    }

    suspend fun downloadDb(url: String): DataResult<ResponseBody, DataError<LiveError>> =
        LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport("${cdnName}_epg_zip"),
            { epgService.fetchEpgFromUrl(url) },
            config = config,
            callback = callback
        )

    suspend fun getEpgVersion(): DataResult<EpgVersionWsModel, DataError<LiveError>> {
        val reportTag = "${cdnName}_epg_version_v1"
        // The version call allows an unauthenticated user and needs an operator but no token.
        return when (val commonParams = LiveWsUtils.checkAndBuildCommonQueryParams(
            allowToBeNotAuthenticated = true,
            needToken = false,
            needOperator = true,
            config = config,
            callback = callback,
            serviceName = reportTag
        )) {
            is DataResult.Success -> {

                LiveWsUtils.liveWsSuspendCall(
                    AnalyticsReport(reportTag),
                    {
                        epgService.getEpgVersion(
                            commonParams.result
                        )
                    },
                    config = config,
                    callback = callback
                )
            }
            is DataResult.Failure -> {
                // Rewraps the error in a new Failure because the success type differs from that of
                // the params result.
                DataResult.Failure(commonParams.error)
            }
        }
    }
}
