/*
 * Wraps a Retrofit channel API in suspend calls that return DataResult values for the channel
 * list, the default TV configuration, restart streams and time-shift streams. The API proxy,
 * Retrofit instance and OkHttp client are built lazily as a chain on first use: the API needs
 * Retrofit, Retrofit needs the client, and the client is the callback's client plus a user-agent
 * interceptor. Methods that need common query parameters build them first through LiveWsUtils and,
 * on failure, return a Failure carrying that error before any request. Each request runs through
 * LiveWsUtils.liveWsSuspendCall with an analytics report named from serviceName plus a suffix.
 */
package com.dalrera.android.tv.live.ws.channels

import app.connection.LiveError
import app.network.json.JsonConfig
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.tv.live.dataservice.LiveDataService
import com.dalrera.android.tv.live.dataservice.impl.LiveDataServiceConfig
import com.dalrera.android.tv.live.ws.channels.model.ChannelWsModel
import com.dalrera.android.tv.live.ws.channels.model.ChannelsConfigRequestByMsisdnWsModel
import com.dalrera.android.tv.live.ws.channels.model.ChannelsConfigRequestBySiebelIdWsModel
import com.dalrera.android.tv.live.ws.channels.model.RestartStreamsWsModel
import com.dalrera.android.tv.live.ws.channels.model.TimeShiftStreamsWsModel
import com.dalrera.android.tv.live.ws.channels.model.TvConfigWsModel
import com.dalrera.android.tv.live.ws.utils.LiveWsUtils
import com.dalrera.android.tv.live.ws.utils.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit

/**
 * config supplies the endpoint, user agent, app name, device type and revision id, while callback
 * supplies the base HTTP client and is passed on to every LiveWsUtils call.
 */
internal class LiveChannelsWsProvider(private val config: LiveDataServiceConfig, private val callback: LiveDataService) {

    companion object {
        private val LOGGER = LoggerFactory.getLogger(LiveChannelsWsProvider::class.java)
    }

    /**
     * Computed once from the "sekai" prefix and the tvi endpoint; every analytics name and
     * parameter check appends a suffix to it, e.g. serviceName + "_restart_v2".
     */
    private val serviceNameLazy = lazy { createServiceName() }

    val serviceName by serviceNameLazy

    private fun createServiceName(): String {
        return LiveWsUtils.buildServiceName("sekai", config.setupDataServiceInstance.tviEndpoint)
    }

    private val httpClientLazy = lazy { createHttpClient() }
    private val httpClient: OkHttpClient by httpClientLazy

    private fun createHttpClient(): OkHttpClient {
        // newBuilder shares the base client's connection pool and settings, so the added
        // interceptor affects only requests made through this provider.
        return callback.getHttpClient(false)
            .newBuilder()
            .addInterceptor(UserAgentInterceptor(config.wsUserAgentValue))
            .build()
    }

    private val retrofitLazy = lazy { createRetrofit() }
    private val retrofit: Retrofit by retrofitLazy

    /**
     * The base URL comes from the same tvi endpoint used for serviceName, so the names and the
     * requests refer to one server.
     */
    private fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(config.setupDataServiceInstance.tviEndpoint.endpoint)
        .client(httpClient)
        .addConverterFactory(JsonConfig.createConverterFactory())
        .build()

    private val apiLazy = lazy { createApi() }
    private val api: ChannelsApi by apiLazy
    private fun createApi() = retrofit.create(ChannelsApi::class.java)

    /**
     * Allows an unauthenticated user and needs no operator, unlike the restart and time-shift
     * calls.
     */
    suspend fun getChannels(): DataResult<List<ChannelWsModel>, DataError<LiveError>> {
        val serviceNameExt: String = serviceName + "_service_list_v2"

        val commonQueryParamsResult = LiveWsUtils.checkAndBuildCommonQueryParams(
            allowToBeNotAuthenticated = true,
            needToken = true,
            needOperator = false,
            config = config,
            callback = callback,
            serviceName = serviceNameExt
        )
        if (commonQueryParamsResult is DataResult.Failure) {
            return DataResult.Failure(commonQueryParamsResult.error)
        }
        // After the Failure check this cast only fails if DataResult has another subtype, in which
        // case it throws rather than continuing without parameters.
        val queryParams = (commonQueryParamsResult as? DataResult.Success)?.result
            ?: throw NoWhenBranchMatchedException()

        // With a known revision, try the revision-specific list first and fall back to the plain list
        val revisionId = config.setupDataServiceInstance.revisionId
        if (revisionId != null) {
            LiveWsUtils.liveWsSuspendCall(
                AnalyticsReport(serviceNameExt).apply {
                    // The revision id travels both in the request path argument and as an
                    // analytics header, so reports can tell revision-specific calls apart.
                    setHeader("revisionId", revisionId)
                },
                { api.getServiceList(revisionId, queryParams) },
                config, callback
            )?.let {
                return it
            }
        }

        return LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport(serviceNameExt),
            { api.getServiceListByParams(queryParams) },
            config, callback
        )
    }

    /**
     * Skips the common-parameter check; the request body carries only appName, deviceType and the
     * msisdn.
     */
    suspend fun getDefaultTvConfigByMsisdn(msisdn: String): DataResult<TvConfigWsModel, DataError<LiveError>> {
        return LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport(serviceName + "_default_tv_config_v1"),
            { api.getTvConfigByMsisdn(ChannelsConfigRequestByMsisdnWsModel(config.appName, config.deviceType, msisdn)) },
            config, callback
        )
    }

    suspend fun getDefaultTvConfigBySiebelId(siebelId: String): DataResult<TvConfigWsModel, DataError<LiveError>> {
        return LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport(serviceName + "_default_tv_config_v1"),
            { api.getTvConfigBySiebelId(ChannelsConfigRequestBySiebelIdWsModel(config.appName, config.deviceType, siebelId)) },
            config, callback
        )
    }

    /**
     * Requires an authenticated user and an operator. endTimestamp may be null and is passed to
     * the API as is.
     */
    suspend fun getRestartStreams(startOverId: String, startTimestamp: Long, endTimestamp: Long?): DataResult<RestartStreamsWsModel, DataError<LiveError>> {
        val serviceNameExt: String = serviceName + "_restart_v2"
        val commonQueryParamsResult = LiveWsUtils.checkAndBuildCommonQueryParams(
            allowToBeNotAuthenticated = false,
            needToken = true,
            needOperator = true,
            config = config,
            callback = callback,
            serviceName = serviceNameExt
        )
        if (commonQueryParamsResult is DataResult.Failure) {
            return DataResult.Failure(commonQueryParamsResult.error)
        }
        val queryParams = (commonQueryParamsResult as? DataResult.Success)?.result
            ?: throw NoWhenBranchMatchedException()

        return LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport(serviceNameExt),
            { api.getRestartStreams(startOverId, startTimestamp, endTimestamp, queryParams) },
            config, callback
        )
    }

    /**
     * Needs the same parameters as getRestartStreams but identifies the stream by timeShiftId and
     * the pause timestamp pauseTs.
     */
    suspend fun getTimeShiftStreams(timeShiftId: String, pauseTs: Long): DataResult<TimeShiftStreamsWsModel, DataError<LiveError>> {
        val serviceNameExt: String = serviceName + "_timeshift_v2"
        val commonQueryParamsResult = LiveWsUtils.checkAndBuildCommonQueryParams(
            allowToBeNotAuthenticated = false,
            needToken = true,
            needOperator = true,
            config = config,
            callback = callback,
            serviceName = serviceNameExt
        )
        if (commonQueryParamsResult is DataResult.Failure) {
            return DataResult.Failure(commonQueryParamsResult.error)
        }
        val queryParams = (commonQueryParamsResult as? DataResult.Success)?.result
            ?: throw NoWhenBranchMatchedException()

        return LiveWsUtils.liveWsSuspendCall(
            AnalyticsReport(serviceNameExt),
            { api.getTimeShiftStreams(timeShiftId, pauseTs, queryParams) },
            config, callback
        )
    }
}
