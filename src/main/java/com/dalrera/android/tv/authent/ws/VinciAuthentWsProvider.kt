/*
 * Fetches user profiles from the Heimdall service and user rights from the Sekai service. Both
 * Retrofit clients are created lazily on first use and share one OkHttpClient that adds the
 * configured user agent. Each request first builds authentication headers; a header failure is
 * returned at once, otherwise the call runs through AuthentWsUtils.authentWsCall with an analytics
 * report and the XRID flag. The secondary constructors turn two different config and callback
 * pairs into the same set of lambdas.
 */
package com.dalrera.android.tv.authent.ws

import account.api.AccountComponent
import authent.account.AuthentError
import com.dalrera.android.services.common.api.data.DataError
import com.dalrera.android.services.common.api.data.DataResult
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.services.common.helper.AnalyticsReport
import com.dalrera.android.tv.authent.dataservice.impl.VinciAuthenticationDataServiceConfig
import com.dalrera.android.tv.authent.ws.heimdall.model.HeimdallUserProfilesV3WsModel
import com.dalrera.android.tv.authent.ws.sekai.model.SekaiUserRightsV4WsModel
import com.dalrera.android.tv.authent.ws.utils.AuthentWsUtils
import com.dalrera.android.tv.authent.ws.utils.UserAgentInterceptor
import dataservice.TvAuthentDataServiceCallback
import authent.dataservice.TvAuthentDataServiceConfig
import app.endpoint.ServerEndpoint
import heimdall.HeimdallApi
import app.network.json.JsonConfig
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Retrofit
import sekai.SekaiApi

/**
 * The lambdas are read only when a lazy property is first built or a request runs, so the owning
 * component is queried late rather than at construction.
 */
class VinciAuthentWsProvider internal constructor(
        private val wsUserAgent: String,
        private val appId: String,
        private val deviceId: String,
        private val getHeimdallServerEndpoint: () -> ServerEndpoint,
        private val getSekaiServerEndpoint: () -> ServerEndpoint,
        private val enabled: Boolean,
        private val getNetworkCode: suspend () -> String,
        private val getOkHttpClient: (clear: Boolean) -> OkHttpClient,
        private val getEventRepository: () -> ReportSink
) {

    /**
     * A null session id from AccountComponent becomes an empty string, which is what
     * getNetworkCode must return.
     */
    constructor(config: VinciAuthenticationDataServiceConfig, callback: AccountComponent) : this(
            wsUserAgent = config.wsUserAgent,
            appId = config.appId,
            deviceId = config.deviceId,
            getHeimdallServerEndpoint = { config.tvSetupDataService.heimdallEndpoint },
            getSekaiServerEndpoint = { config.tvSetupDataService.sekaiEndpoint },
            enabled = config.reportXRIDHeader,
            getNetworkCode = { callback.getSessionId() ?: "" },
            getOkHttpClient = { clear -> callback.createHttpClient(clear) },
            getEventRepository = { callback.getReportSink() }
    )

    /**
     * Same mapping as the AccountComponent constructor, except the session id is passed on as-is
     * and the report sink comes from the callback's eventRepository property.
     */
    constructor(config: TvAuthentDataServiceConfig, callback: TvAuthentDataServiceCallback) : this(
        wsUserAgent = config.wsUserAgent,
        appId = config.appId,
        deviceId = config.deviceId,
        getHeimdallServerEndpoint = { config.tvSetupDataService.heimdallEndpoint },
        getSekaiServerEndpoint = { config.tvSetupDataService.sekaiEndpoint },
        enabled = config.reportXRIDHeader,
        getNetworkCode = { callback.getSessionId() },
        getOkHttpClient = { clear -> callback.createHttpClient(clear) },
        getEventRepository = { callback.eventRepository }
    )

    companion object {
        private val logger = LoggerFactory.getLogger(VinciAuthentWsProvider::class.java)
    }

    /**
     * This client is shared by both Retrofit instances, so getOkHttpClient(false) is called at
     * most once per provider.
     */
    private val okHttpClient by lazy { createOkHttpClient() }

    /**
     * The endpoint is read once on first access. Later endpoint changes do not reach this URL or
     * the Retrofit instance below, and each of those reads the endpoint separately.
     */
    val heimdallUrl by lazy { buildHeimdallUrl() }
    private val heimdallRetrofit by lazy { createHeimdallRetrofit() }
    private val heimdallApi by lazy { createHeimdallApi() }

    val sekaiUrl by lazy { buildSekaiUrl() }
    private val sekaiRetrofit by lazy { createSekaiRetrofit() }
    private val sekaiApi by lazy { createSekaiApi() }

    // ----
    // Heimdall
    // ----

    private fun createOkHttpClient(): OkHttpClient {
        // newBuilder derives a new client, so the interceptor is added only to this copy and not
        // to the client the callback returned.
        return getOkHttpClient(false).newBuilder()
                .addInterceptor(UserAgentInterceptor(wsUserAgent))
                .build()
    }

    /**
     * The result is used as a prefix for the identifiers passed to header building and analytics,
     * not as the Retrofit base URL.
     */
    private fun buildHeimdallUrl(): String = AuthentWsUtils.buildServiceName("heimdall", getHeimdallServerEndpoint())

    private fun createHeimdallRetrofit(): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so endpoint must be in
        // that form.
        return Retrofit.Builder()
                .baseUrl(getHeimdallServerEndpoint().endpoint)
                .client(okHttpClient)
                .addConverterFactory(JsonConfig.createConverterFactory())
                .build()
    }

    private fun createHeimdallApi(): HeimdallApi = heimdallRetrofit.create(HeimdallApi::class.java)

    internal suspend fun getHeimdallUserProfilesV3(userToken: String): DataResult<HeimdallUserProfilesV3WsModel, DataError<AuthentError>> {
        // The suffix is joined with no separator. This string labels the request for headers and
        // reporting; the real HTTP path comes from the HeimdallApi declaration.
        val url = heimdallUrl + "_user_profiles_v3"
        return AuthentWsUtils.buildAuthHeaders(appId, deviceId, userToken, url, getEventRepository())
                .let { headersResult ->
                    when (headersResult) {
                        is DataResult.Failure -> DataResult.Failure(headersResult.error)
                        is DataResult.Success -> AuthentWsUtils.authentWsCall(
                                report = AnalyticsReport(url),
                                call = {
                                    heimdallApi.getUserProfilesV3(headers = headersResult.result)
                                },
                                reportXRIDHeader = enabled,
                                eventRepository = getEventRepository()
                        )
                    }
                }
    }

    // ----
    // Sekai
    // ----

    private fun buildSekaiUrl(): String = AuthentWsUtils.buildServiceName("sekai", getSekaiServerEndpoint())

    private fun createSekaiRetrofit(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(getSekaiServerEndpoint().endpoint)
                .client(okHttpClient)
                .addConverterFactory(JsonConfig.createConverterFactory())
                .build()
    }

    private fun createSekaiApi(): SekaiApi = sekaiRetrofit.create(SekaiApi::class.java)

    internal suspend fun getSekaiUsersRightsV4(userToken: String): DataResult<SekaiUserRightsV4WsModel, DataError<AuthentError>> {
        // Same flow as getHeimdallUserProfilesV3, with a Sekai-specific suffix.
        val url = sekaiUrl + "_users_rights_v4"
        return AuthentWsUtils.buildAuthHeaders(appId, deviceId, userToken, url, getEventRepository())
                .let { headersResult ->
                    when (headersResult) {
                        is DataResult.Failure -> DataResult.Failure(headersResult.error)
                        is DataResult.Success -> AuthentWsUtils.authentWsCall(
                                report = AnalyticsReport(url),
                                call = {
                                    sekaiApi.getUsersRightsV4(headers = headersResult.result, networkCode = getNetworkCode())
                                },
                                reportXRIDHeader = enabled,
                                eventRepository = getEventRepository()
                        )
                    }
                }
    }
}
