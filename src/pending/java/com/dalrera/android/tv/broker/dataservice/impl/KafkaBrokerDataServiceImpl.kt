/*
 * Sends live and VOD audience reports over HTTP through a Retrofit service, with each kind
 * switched on or off by config. Each report method builds its parameters with AudienceParameters,
 * posts them, and passes any non-2xx response or IOException to the callback's handleError. The
 * HTTP client comes from the callback with a user-agent interceptor added. The base URL is read
 * only when the first report is sent, so config must supply the endpoint by then.
 */
package com.dalrera.android.tv.broker.dataservice.impl

import app.network.json.JsonConfig
import app.player.model.AdType
import app.player.model.AudienceReport
import app.player.model.DrmSystem
import app.player.model.EventReporter
import app.player.model.PlaybackMode
import brokermodel.ServiceUtils
import app.player.model.SessionState
import app.player.model.StreamingProtocol
import brokerapi.AudienceService
import net.brarizo.UserAgentInterceptor
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException

internal class KafkaBrokerDataServiceImpl(
        private val config: BrokerDataServiceConfig,
        private val authentCallback: ServiceUtils,
        private val callback: BrokerDataService
) : EventReporter {

    companion object {
        private val logger = LoggerFactory.getLogger(KafkaBrokerDataServiceImpl::class.java)
    }

    /**
     * Built eagerly, so the callback must be able to create a client as soon as this object is
     * constructed, before any report.
     */
    private val httpClient: OkHttpClient = callback.createHttpClient(false).newBuilder().addInterceptor(UserAgentInterceptor()).build()
    /**
     * Lazy, so the endpoint URL is read once, on the first report, and later changes to config are
     * not picked up.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder().baseUrl(config.readTvSetupDataService().endpoint.url)
                .addConverterFactory(
                        JsonConfig.createConverterFactory()
                )
                .client(httpClient).build()
    }

    private val audienceService: AudienceService by lazy { retrofit.create(AudienceService::class.java) }

    private suspend fun handleErrorResponse(reportName: AudienceReport, response: Response<Unit>) {
        val error = response.errorBody()
        // The error body's text becomes the exception message. If reading the body throws, that
        // IOException is passed on instead. With no body, the message is just the status, for
        // example "Code=503".
        val exception = if (error != null) try { Exception(error.string()) } catch (e: IOException) { e } else Exception("Code=" + response.code())
        callback.handleError(reportName, exception, response.code())
    }

    override suspend fun reportLiveAudience(
        deviceId: String?,
        userId: String,
        channelId: Int?,
        channelName: String?,
        adType: AdType?,
        streamingProtocol: StreamingProtocol?,
        drmSystem: DrmSystem?,
        playbackMode: PlaybackMode?,
        mediaDuration: Int?,
        mediaTitle: String?,
        mediaProvider: String?,
        mediaRef: String?,
        position: Int?,
        timestamp: Long?,
        action: SessionState
    ) {

        // Returns before building parameters, so a disabled report costs no parameter work and no
        // network call.
        if (!config.readLiveAudienceEnabled()) {
            return
        }

        val params = AudienceParameters.buildLiveParameters(
            config,
            authentCallback,
            callback,
            deviceId,
            userId,
            channelId,
            channelName,
            adType,
            streamingProtocol,
            drmSystem,
            playbackMode,
            mediaDuration,
            mediaTitle,
            mediaProvider,
            mediaRef,
            position,
            timestamp,
            action
        )

        // Only IOException is caught; any other exception from building or sending the request
        // reaches the caller.
        try {
            // When the callback is not ready, the live report is dropped with no error reported,
            // unlike the VOD path, which falls back to another endpoint.
            if (callback.isReady()) {
                val response = audienceService.sendLiveAudience(params)
                if (response.isSuccessful) {
                    return
                }
                handleErrorResponse(AudienceReport.ReportLiveAudience, response)
            }

        } catch (e: IOException) {
            // Transport failures go through the two-argument handleError, with no HTTP status,
            // unlike handleErrorResponse.
            callback.handleError(AudienceReport.ReportLiveAudience, e)
        }

    }

    override suspend fun reportVodAudience(
        userId: String,
        deviceId: String?,
        assetId: String?,
        assetTitle: String?,
        watchedFrom: Long?,
        watchedTo: Long?,
        adType: AdType?,
        streamingProtocol: StreamingProtocol?,
        drmSystem: DrmSystem?,
        playbackMode: PlaybackMode?,
        mediaDuration: Int?,
        mediaTitle: String?,
        mediaProvider: String?,
        mediaRef: String?,
        position: Int?,
        action: SessionState
    ) {

        if (!config.vodAudienceEnabled) {
            return
        }

        val params = AudienceParameters.buildVodParameters(
            config,
            authentCallback,
            callback,
            userId,
            deviceId,
            assetId,
            assetTitle,
            watchedFrom,
            watchedTo,
            adType,
            streamingProtocol,
            drmSystem,
            playbackMode,
            mediaDuration,
            mediaTitle,
            mediaProvider,
            mediaRef,
            position,
            action
        )

        try {
            val response = if (callback.isReady()) {
                audienceService.sendVodAudience(params)
            } else {
                // callback not ready: report through the fallback endpoint
                audienceService.sendVodAudienceFallback(params)
            }
            if (response.isSuccessful) {
                // Shutdown follows only a successful STOPPED report. A failed final report leaves
                // the callback running and goes to handleErrorResponse instead.
                if (action == SessionState.STOPPED) {
                    callback.shutdown()
                }
                return
            }
            handleErrorResponse(AudienceReport.ReportVodAudience, response)
        } catch (e: IOException) {
            callback.handleError(AudienceReport.ReportVodAudience, e)
        }
    }
}
