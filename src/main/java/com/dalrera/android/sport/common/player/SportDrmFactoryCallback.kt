/*
 * Supplies the DRM session controller with what it needs for protected sport streams: the license
 * service, the license host, URLs taken from injected lambdas, an HTTP client builder, and
 * locator-provided repositories. When it is built, it clears the Widevine L3 and PlayReady mode
 * flags. It then reads the saved settings on a background coroutine, so the flags stay false until
 * that read finishes. The public setters let callers change those modes later. The license host is
 * worked out on each read from a server choice fixed at construction.
 */
package com.dalrera.android.sport.common.player

import app.resources6.CheckTimeDataLocator
import app.resources6.RepositoryLocator
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.sport.common.provider.HttpClientFactory
import com.dalrera.android.sport.common.provider.SportSettingsProvider
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.ErrorMessageProvider
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import license.LicenseDataService
import license.LicenseException
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory

internal class SportDrmFactoryCallback(
    private val contextProvider: HttpClientFactory,
    private val mediaLicenseDataService: LicenseDataService,
    private val sportSettingsDataService: SportSettingsProvider,
    private val jwTokenIssuer: () -> String,
    private val jwTokenSecret: () -> String,
    dispatcherIO: CoroutineContext = Dispatchers.IO
) : DrmSessionController()
{

    internal var ready = true

    /**
     * The flags are reset at once, so the controller never starts with stale values while the
     * settings read is still pending.
     */
    init {
        setForced(false)
        setPrepared(false)
        CoroutineScope(dispatcherIO).launch {
            setPrepared(sportSettingsDataService.isVideoModeWidevineLevel3Enabled())
            setForced(sportSettingsDataService.isVideoModePlayreadyEnabled())
        }
    }

    /**
     * This is the same service that fetchLicense uses to build the request URL.
     */
    override val drmAdapter: LicenseDataService
        get() = mediaLicenseDataService

    /**
     * This is recomputed on each read, but drmServer never changes after construction, so the
     * result is stable.
     */
    override val licenseHost: String
        get() = toDrmUrl(drmServer)

    /** Widevine L3 video mode: the player opens Widevine at L3 while it is on. */
    fun setWidevineLevel3Enabled(enabled: Boolean) = setPrepared(enabled)

    /** PlayReady video mode. */
    fun setPlayReadyEnabled(enabled: Boolean) = setForced(enabled)

    enum class DrmServer {
        LEGACY_PROD,
        LEGACY_FUT,
        PHASE2_PROD,
        PHASE2_FUT
    }

    /**
     * This is assigned in a later init block, and Kotlin runs init blocks in declaration order.
     */
    private val drmServer: DrmServer
    init {
        drmServer = defaultDrmServer()
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SportDrmFactoryCallback::class.java)

        /**
         * Each server maps to a fixed index passed to getErrorMessage, and the returned string is
         * the host. The when covers every enum value, so it needs no else branch.
         */
        fun toDrmUrl(drmServer: DrmServer) = when (drmServer) {
            DrmServer.PHASE2_PROD -> ErrorMessageProvider.getErrorMessage(2)
            DrmServer.PHASE2_FUT  -> ErrorMessageProvider.getErrorMessage(3)
            DrmServer.LEGACY_PROD -> ErrorMessageProvider.getErrorMessage(0)
            DrmServer.LEGACY_FUT  -> ErrorMessageProvider.getErrorMessage(1)
        }
    }

    private fun defaultDrmServer(): DrmServer = DrmServer.PHASE2_PROD

    /**
     * This exposes the factory's user agent value as the base URL.
     */
    override val baseUrl: String
        get() = contextProvider.userAgent

    /**
     * The lambdas are called on every read, so the values can change between sessions.
     */
    override val certificateUrl: String?
        get() = jwTokenSecret.invoke()

    override val licenseUrl: String?
        get() = jwTokenIssuer.invoke()

    override fun createHttpClientBuilder(): OkHttpClient.Builder
        = contextProvider.newClientBuilder()

    @Throws(LicenseException::class)
    override fun fetchLicense(mediaStream: MediaStream): String =
        mediaLicenseDataService.buildLicenseRequestUrl(mediaStream, mediaStream.entitlementId)

    /**
     * Both getters look up the locators on each call rather than caching the result.
     */
    override fun getRepository(): DataRepository = CheckTimeDataLocator.dataRepository

    override fun getStorage(): ReportSink = RepositoryLocator.reportSink
}
