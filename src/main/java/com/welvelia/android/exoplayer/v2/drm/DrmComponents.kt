package com.welvelia.android.exoplayer.v2.drm

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.source.MediaSource
import android.os.Looper
import app.media.MediaStreamChecks
import com.dalrera.android.tv.v2.model.DrmMediaStream
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.MediaStreamGroup
import com.welvelia.android.exoplayer.v2.DrmSessionManagerProxy
import com.welvelia.android.exoplayer.v2.ExoMediaTrackerDispatcher
import com.welvelia.android.exoplayer.v2.report.MediaPlayerErrorDispatcher
import com.welvelia.android.exoplayer.v2.ssai.dataservice.impl.SsaiUtils
import com.welvelia.android.exoplayer.v2.utils.ErrorState
import app.lock.ConfigReader
import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwtBuilder
import io.jsonwebtoken.JwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import license.LicenseException
import license.LicenseResult
import license.KeyLicenseException
import okhttp3.OkHttpClient
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference
import java.nio.charset.StandardCharsets
import java.util.Date
import java.util.UUID
import javax.crypto.SecretKey

/**
 * Drm asset factory.
 *
 * Use this class to inject DRM assets for the player according to streams specification.
 *
 * Dependencies are injected using [DrmSessionManagerProvider]
 *
 * @param context Application context
 * @property callback DRM component callback
 *
 */
@Suppress("TooManyFunctions")
internal class DrmComponents(
    context: Context,
    private val callback: DrmSessionController,
    /** Datasource provider for playback dispatcher */
    private val dataSourceConfig: ExoMediaTrackerDispatcher?,
    /** Player error reporter */
    reporter: MediaPlayerErrorDispatcher?,
    /** DRM event handler */
    private val eventHandler: Handler,
    /** Player error state */
    private val errorState: ErrorState,
    /** Player error callback */
    private val errorCallback: ErrorCallback? = null
) : DrmSessionManagerProvider {

    // PlayReady instance
    private val playReadyManagerLazy: Lazy<PlayreadyInjector> = lazy { createPlayReadyManager(context, this) }

    // Widevine instance
    private val widevineManagerLazy: Lazy<WidevineInjector> = lazy { createWidevineManager(this) }

    // Drm over HTTP instance
    private val httpClientProvider: DrmHttpClientProvider = DrmHttpClientProvider(
        drmFactoryCallback = callback,
        reporter = reporter
    )

    // active DRM uuid
    private var drmUuid: UUID? = null

    // active DRM session
    private var drmSession: DrmSessionManagerProxy? = null

    // current drm session listener
    private var sessionListener: DrmSessionListener? = null

    // need to init license
    private var needsInitialization = false

    // JWT expiration time
    private var expirationTimeMs: Long = 0

    // MKPC WVL3
    private var wvl3Allowed = false

    // MKPC WVL1 allowed by player
    private var wvl1Allowed = true

    // is the JWT factory enabled ?
    private var enabled = true

    /**
     * One shared instance; it keeps no per-session state.
     */
    private val unsupportedSessionManager = UnsupportedSessionManager()

    /**
     * Each call builds a new session and replaces the current one. A tag that is not a MediaStream
     * gets DRM_UNSUPPORTED.
     */
    override fun get(mediaItem: MediaItem): DrmSessionManager {
        val mediaStream = mediaItem.localConfiguration?.tag
        return when (mediaStream) {
            is MediaStream -> {
                val drmSessionManager = createDrmSessionManager(mediaStream)
                return drmSessionManager ?: DrmSessionManager.DRM_UNSUPPORTED
            }
            else -> DrmSessionManager.DRM_UNSUPPORTED
        }
    }

    /**
     * Create DRM asset according to media stream specifications.
     *
     * @param mediaStream MediaStream descriptor
     * @return DrmSessionManager if supported, null for unsupported drms
     */
    fun createDrmSessionManager(mediaStream: MediaStream): DrmSessionManager? {
        // clean listener
        sessionListener?.let { drmSession?.removeEventListener(it) }

        // create a new session according to drm protection
        val newDrmSession = when (mediaStream.protection) {
            MediaStream.Protection.PLAYREADY -> createPlayReadySession(
                mediaStream = mediaStream,
                licenseUrl = resolveLicenseUrl(mediaStream)
            )

            // A Widevine failure becomes the unsupported manager rather than null. Clear formats
            // still play; DRM formats get an error session.
            MediaStream.Protection.WIDEVINE -> createWidevineSession(mediaStream, licenseUrl = resolveLicenseUrl(mediaStream)) ?: DrmSessionManagerProxy(unsupportedSessionManager, dataSourceConfig)

            else -> null
        }
        // The previous session is dropped. Its listener was detached above, before the
        // replacement.
        drmSession = newDrmSession

        // attach DRM listener if DRM is used
        val newListener = DrmSessionListener(mediaStream, this@DrmComponents, errorCallback)
        // A listener is created even when drmSession is null. It is then never registered, but it
        // still replaces the previous one.
        drmSession?.addEventListener(eventHandler, newListener)
        sessionListener = newListener
        return drmSession
    }

    /**
     * Disable the factory
     */
    fun disable() {
        enabled = false
    }

    /**
     * Evict old DRM (i.e unavailable resources)
     */
    fun clearHttpCache() {
        httpClientProvider.clearSessions()
    }

    /**
     * Reset factory cache
     */
    fun resetHttp() {
        httpClientProvider.clearSessions()
    }

    /**
     * Release DRM
     */
    fun releaseWidevine() {
        getWidevineManager().release()
    }

    /**
     * Request license initialization on next Widevine session
     */
    fun markInitialization() {
        needsInitialization = true
    }

    /**
     * Set media MediaStream Uri according to protection (Widevine / PlayReady)
     *
     * @param mediaStream an MediaStream instance
     * @return media stream with updated DRM stream
     */
    fun applyLiveRestartRange(mediaStream: MediaStream): MediaStream {
        // The defaults equal the LIVE_STREAM and LIVE_END placeholders, so replaceLiveTimeRange
        // leaves the URI unchanged unless a live-restart range was found.
        var starts = "start=LIVE"
        var end = "&end=END"

        mediaStream.drmStream?.streamUri?.let {
            // Check startover live restart case
            val uriShow = it.toString()
            if (mediaStream.streamType == MediaStream.StreamType.LIVE_RESTART) {
                if (uriShow.contains("start=") && uriShow.indexOf("&end") > uriShow.indexOf("start=")) {
                    // Expects "&end" after "start=", and "&device" after "&end=". For example,
                    // "?start=1000&end=2000&device=x" gives starts "start=1000" and end
                    // "&end=2000".
                    starts = uriShow.substring(uriShow.indexOf("start="),uriShow.indexOf("&end"))
                }

                if (uriShow.contains("&end=") && uriShow.indexOf("&device") > uriShow.indexOf("&end=")) {
                    end = uriShow.substring(uriShow.indexOf("&end="),uriShow.indexOf("&device"))
                }
            }
        }

        // A retry-or-worse error state switches the stream to PlayReady; any other state uses
        // Widevine.
        val protection = if (errorState.isRetryOrWorse()) {
            MediaStream.Protection.PLAYREADY
        } else {
            MediaStream.Protection.WIDEVINE
        }

        return mediaStream.withDrmStream(
            protection = protection,
            starts = starts,
            end = end,
        )
    }

    /**
     * Build a media stream with the DRM stream matching the protection.
     *
     * @param protection target protection
     * @param starts start parameter to insert
     * @param end end parameter to insert
     * @return updated media stream
     */
    private fun MediaStream.withDrmStream(
        protection: MediaStream.Protection,
        starts: String,
        end: String,
    ): MediaStream {
        if (this is MediaStreamGroup) {
            val builder = MediaStreamGroup.builder(this)
            val selectedStream = selectDrmStream(this, protection)
            val drmStream = resolveDrmStream(
                mediaStream = this,
                drmMediaStream = selectedStream ?: this.drmStream,
                protection = protection,
                starts = starts,
                end = end
            )
            return builder.setDrmStream(drmStream).build()
        }

        val drmStream = resolveDrmStream(
            mediaStream = this,
            protection = protection,
            starts = starts,
            end = end
        )
        if (drmStream != null) {
            // build() may return null; the original stream is kept then.
            return MediaStream.newBuilder(this).setDrmStream(drmStream).build() ?: this
        }
        return this
    }

    /**
     * Rewrite the DRM stream path for the protection, insert the time range and sign it.
     *
     * @param mediaStream media stream descriptor
     * @param drmMediaStream DRM media stream descriptor
     * @param protection target protection
     * @param starts start parameter to insert
     * @param end end parameter to insert
     * @return updated DRM stream
     */
    private fun resolveDrmStream(
        mediaStream: MediaStream,
        drmMediaStream: DrmMediaStream? = mediaStream.drmStream,
        protection: MediaStream.Protection,
        starts: String,
        end: String
    ): DrmMediaStream? {
        val rewrittenStream = when (protection) {
            MediaStream.Protection.PLAYREADY -> rewriteDashPlayReadyPath(mediaStream, drmMediaStream)
            MediaStream.Protection.WIDEVINE -> rewriteDashWidevinePath(mediaStream, drmMediaStream)
            MediaStream.Protection.NONE -> null
        }

        // Only a rewritten stream gets the time range. For NONE the original stream is kept as is,
        // yet it is still passed to addJwt.
        val stream = rewrittenStream?.let { replaceLiveTimeRange(it, starts, end) } ?: drmMediaStream

        // Null only when there is no DRM stream at all.
        return stream?.let { addJwt(it, mediaStream) }
    }

    /**
     * Select the DRM stream of a group: DASH streams first, then Smooth Streaming ones,
     * preferring the requested protection, then Widevine.
     *
     * @param groupStream media stream group
     * @param protection requested protection
     * @return selected DRM stream
     */
    private fun selectDrmStream(
        groupStream: MediaStreamGroup,
        protection: MediaStream.Protection
    ): DrmMediaStream? {
        val dashStreams = groupStream.drmStreams.filter { it.protocolType == MediaStream.Protocol.DASH }
        if (dashStreams.isNotEmpty()) {
            // Priority within a protocol: requested protection, then Widevine, then the first
            // entry. DASH always wins over SS.
            return dashStreams.firstOrNull { it.protectionType == protection }
                ?: dashStreams.firstOrNull { it.protectionType == MediaStream.Protection.WIDEVINE }
                ?: dashStreams.first()
        }

        val ssStreams = groupStream.drmStreams.filter { it.protocolType == MediaStream.Protocol.SS }
        if (ssStreams.isNotEmpty()) {
            return ssStreams.firstOrNull { it.protectionType == protection }
                ?: ssStreams.firstOrNull { it.protectionType == MediaStream.Protection.WIDEVINE }
                ?: ssStreams.first()
        }

        // Neither DASH nor SS: the first stream of any protocol, or null when the group has none.
        return groupStream.drmStreams.firstOrNull()
    }

    /**
     * Save offline keys reported by the DRM session if possible.
     *
     * @param drmSession DrmSessionManager
     * @param mediaStream media stream descriptor for DRM license
     */
    private fun saveOfflineKeys(
        drmSession: DrmSessionManagerProxy,
        mediaStream: MediaStream)
    {
        // Keys are observed when the state is not a warning, or when callback.isPrepared is true.
        if (!errorState.isWarning() || callback.isPrepared) {
            try {
                drmSession.observeKeys { keySetId: ByteArray, licenseStatus: LicenseResult ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Each key event launches a separate IO coroutine. It is not tied to this
                        // component's lifecycle.
                        callback.drmAdapter?.storeLicense(mediaStream, keySetId, licenseStatus)
                    }
                }
            } catch (exception: LicenseException) {
                // ignore
            }
        }
    }

    /**
     * Replace the live time range placeholders of the DRM stream URI.
     *
     * @param drmMediaStream DRM media stream descriptor
     * @param starts start parameter to insert
     * @param end end parameter to insert
     *
     * @return DRM stream with the time range inserted
     */
    private fun replaceLiveTimeRange(
        drmMediaStream: DrmMediaStream?,
        starts: String,
        end: String
    ) : DrmMediaStream? {
        drmMediaStream?.streamUri?.let {
            val initialStream = it.toString()
            val tempStream = initialStream.replace(LIVE_STREAM, starts)
            val licenseUrl = tempStream.replace(LIVE_END, end)
            return DrmMediaStream(
                streamUri = Uri.parse(licenseUrl),
                protocolType = drmMediaStream.protocolType,
                protectionType = drmMediaStream.protectionType,
                licenseUrl =  drmMediaStream.licenseUrlString
            )
        }
        return drmMediaStream
    }

    /**
     * Rewrite the DASH stream path to its PlayReady variant.
     *
     * @param drmMediaStream DRM media stream descriptor
     * @param mediaStream media stream descriptor
     * @return updated DRM stream
     */
    private fun rewriteDashPlayReadyPath(
        mediaStream: MediaStream,
        drmMediaStream: DrmMediaStream? = mediaStream.drmStream
    ): DrmMediaStream? {
        if( drmMediaStream?.streamUri != null) {
            val initialUrl = drmMediaStream.streamUri.toString()

            // Branch order matters because the names nest. "dash_dyn_wide_sd_cpix" contains
            // "dash_dyn_wide_sd", and both contain "dash_dyn_wide". So CPIX must be tested before
            // SD, and SD before the plain wide path.
            when {
                initialUrl.contains(PATH_4K_WV) -> {
                    return DrmMediaStream(
                        streamUri = Uri.parse(initialUrl.replace(PATH_4K_WV, PATH_4K_PR)),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.PLAYREADY,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
                }

                // This sets preload on the caller's mediaStream, not on a copy. CPIX URIs keep
                // their path and are only relabelled as PlayReady.
                initialUrl.contains(MULTISTREAMS_DEVICE_PATH_DYN_WIDE_CPIX) -> {
                    // Manage preload for CPIX
                    mediaStream.preload = true
                    return DrmMediaStream(
                        streamUri = Uri.parse(initialUrl),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.PLAYREADY,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
                }

                initialUrl.contains(MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD_CPIX) -> {
                    // Manage low decode for CPIX
                    mediaStream.preload = false
                    return DrmMediaStream(
                        streamUri = Uri.parse(initialUrl),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.PLAYREADY,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
                }

                initialUrl.contains(MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD) -> {
                    // Manage low decode
                    mediaStream.preload = false
                    return DrmMediaStream(
                        streamUri = Uri.parse(initialUrl.replace(MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD, PATH_PR)),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.PLAYREADY,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
                }

                initialUrl.contains(MULTISTREAMS_DEVICE_PATH_DYN_WIDE) -> {
                    // Manage high decode
                    mediaStream.preload = true
                    return DrmMediaStream(
                        streamUri = Uri.parse(initialUrl.replace(MULTISTREAMS_DEVICE_PATH_DYN_WIDE, PATH_PR)),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.PLAYREADY,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
                }
            }
        }

        // With no known path, the input is returned with its protection label unchanged.
        return drmMediaStream
    }

    /**
     * Update drm URI to get the correct one according to URI (PR or WV)
     *
     * @param drmMediaStream DRM media stream descriptor
     * @param mediaStream media stream descriptor
     * @return updated DRM stream
     */
    private fun rewriteDashWidevinePath(
        mediaStream: MediaStream,
        drmMediaStream: DrmMediaStream? = mediaStream.drmStream,
    ): DrmMediaStream? {
        drmMediaStream?.streamUri?.let {
            val uri = it.toString()

            when {
                uri.contains(PATH_4K_PR) ->
                    return DrmMediaStream(
                        streamUri = Uri.parse(uri.replace(PATH_4K_PR, PATH_4K_WV)),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.WIDEVINE,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )

                // Full or SD wide path depending on mediaStream.isEnabled. The reverse rewrite
                // maps both back to dash_pr.
                uri.contains(PATH_PR) ->
                    return DrmMediaStream(
                        streamUri = Uri.parse(
                            uri.replace(
                                oldValue = PATH_PR,
                                newValue = if(mediaStream.isEnabled) {
                                    MULTISTREAMS_DEVICE_PATH_DYN_WIDE
                                } else {
                                    MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD
                                }
                            )
                        ),
                        protocolType = MediaStream.Protocol.DASH,
                        protectionType = MediaStream.Protection.WIDEVINE,
                        licenseUrl = mediaStream.drmStream?.licenseUrlString
                    )
            }
        }

        return drmMediaStream
    }

    /**
     * Remove pvrn parameter from live playback URI
     *
     * @param mediaStream media stream descriptor
     * @return media stream with pvrn parameter removed
     */
    fun rewriteSsai(mediaStream: MediaStream): MediaStream {
        if (mediaStream.streamType == MediaStream.StreamType.LIVE ||
            mediaStream.streamType == MediaStream.StreamType.LIVE_RESTART) {
            val drmMediaStream = mediaStream.drmStream
            if (drmMediaStream != null) {
                val dateRange = SsaiUtils
                // Managed parameters are stripped only when pvrn is present. Non-live streams are
                // returned unchanged.
                val hasPvrn = dateRange.hasPvrnParam(drmMediaStream.streamUri.toString())

                return if (hasPvrn) {
                    val newUri = dateRange.stripManagedParams(drmMediaStream.streamUri)
                    MediaStream.newBuilder(mediaStream).setDrmStream(DrmMediaStream(newUri, drmMediaStream.protocolType,drmMediaStream.protectionType,drmMediaStream.licenseUrlString)).build() ?: mediaStream
                } else {
                    mediaStream
                }
            }
        }

        return mediaStream
    }

    /**
     * Adds MKPC JWT parameter to Widevine URL
     *
     * @param drmMediaStream DrmMediaStream to add JWT token query parameter to
     * @param mediaStream MediaStream
     * @return DrmMediaStream with JWT token added if needed.
     */
    fun addJwt(drmMediaStream: DrmMediaStream, mediaStream: MediaStream): DrmMediaStream? {
        val uri = drmMediaStream.streamUri
        // Rebuilds the query without any existing jwt values, so repeated signing never stacks
        // tokens. Every other name keeps all of its values.
        val builder = uri.buildUpon().clearQuery()

        uri.queryParameterNames.forEach {
            if(it != JWT_PARAM) {
                uri.getQueryParameters(it).forEach { value ->
                    builder.appendQueryParameter(it, value)
                }
            }
        }

        if (isJwtEnabled() && MediaStreamChecks.isEligible(mediaStream)) {
            val expirationTimeMs: Long = when (mediaStream.streamType) {
                MediaStream.StreamType.LIVE, MediaStream.StreamType.LIVE_RESTART -> getLiveJwtExpirationMs()
                MediaStream.StreamType.REPLAY, MediaStream.StreamType.VOD, MediaStream.StreamType.NPVR -> getJwtExpirationMs()
                else -> 0L
            }
            // A configured expiration of 0 or less, or a stream type outside the listed ones,
            // leaves the URI unsigned. The old jwt has still been removed.
            if ( expirationTimeMs > 0) {
                // the function should return null if it is unable to generate
                // the JWT for any reason
                val token = generateJwt(drmMediaStream, mediaStream, expirationTimeMs)

                if(!token.isNullOrEmpty()) {
                    builder.appendQueryParameter(JWT_PARAM, token)
                }
            }
        }

        // A new DrmMediaStream is always returned here, even when no token is added.
        val signedUri = builder.build()
        return DrmMediaStream(
            streamUri = signedUri,
            protocolType = drmMediaStream.protocolType,
            protectionType = drmMediaStream.protectionType,
            licenseUrl = drmMediaStream.licenseUrlString
        )
    }

    /**
     * Append SSAI daterange query parameter to a MediaStream URI.
     *
     * @param mediaStream media stream descriptor
     * @param prog_md query parameters to append
     * @return updated media stream
     */
    fun appendQueryToMediaStream(
        mediaStream: MediaStream,
        prog_md: String?,
    ): MediaStream {
        if (mediaStream.streamType == MediaStream.StreamType.LIVE ||
            mediaStream.streamType == MediaStream.StreamType.LIVE_RESTART) {
            val drmStream = mediaStream.drmStream?.streamUri?.toString()
            val dateRange = SsaiUtils
            val hasPvrn = dateRange.hasPvrnParam(drmStream)

            if(!hasPvrn && !prog_md.isNullOrEmpty()) {
                mediaStream.drmStream?.let { drmMediaStream ->
                    val uri = drmMediaStream.streamUri.toString() + "&$prog_md"
                    val newDrmStream = DrmMediaStream(
                        streamUri = Uri.parse(uri),
                        protocolType = drmMediaStream.protocolType,
                        protectionType = drmMediaStream.protectionType,
                        licenseUrl =  drmMediaStream.licenseUrlString
                    )
                    return MediaStream.newBuilder(mediaStream).setDrmStream(newDrmStream).build() ?: mediaStream
                }
            }
        }

        return mediaStream
    }

    private fun appendSsaiParam(drmMediaStream: DrmMediaStream?, prog_md: String?): DrmMediaStream? {
        val dateRange = SsaiUtils
        val drmStream = drmMediaStream?.streamUri?.toString()
        val hasPvrn = dateRange.hasPvrnParam(drmStream)

        // Same rule as appendQueryToMediaStream, applied to a single DRM stream whatever the
        // stream type.
        if(!hasPvrn && !prog_md.isNullOrEmpty()) {
            drmMediaStream?.let {
                val uri = drmMediaStream.streamUri.toString() + "&$prog_md"
                    return DrmMediaStream(
                        streamUri = Uri.parse(uri),
                        protocolType = drmMediaStream.protocolType,
                        protectionType = drmMediaStream.protectionType,
                        licenseUrl =  drmMediaStream.licenseUrlString
                    )
            }
        }

        return drmMediaStream
    }

    /**
     * Create HTTP data source factory, OkHttp based when available.
     *
     * @return DataSource factory instance
     */
    private fun createHttpDataSourceFactory(): HttpDataSource.Factory {
        // The HTTP stack is fixed when each lazy manager is first built. callback.baseUrl is
        // passed as the user agent.
        return if (callback.isAvailable) {
            OkHttpDataSource.Factory(httpClientProvider.getHttpClient()).setUserAgent(callback.baseUrl)
        } else {
            DefaultHttpDataSource.Factory().setUserAgent(callback.baseUrl)
        }
    }

    /**
     * Resolve the license URL of the media stream, with MKPC flag when enabled.
     *
     * @param mediaStream media stream descriptor
     * @return license URL or null if none
     */
    private fun resolveLicenseUrl(mediaStream: MediaStream): String? {
        try {
            // An empty license URL is treated like a missing one, and both give null.
            val licenseUrl = callback.fetchLicense(mediaStream).takeIf { it.isNotEmpty() }
            if (licenseUrl != null) {
                return if (isJwtEnabled() && isMkpcEnabledFor(mediaStream)) {
                    // The suffix starts with '&', so the license URL must already have a query.
                    // For example, "...?id=1" becomes "...?id=1&enabledMkpc=true".
                    licenseUrl + MKPC_QUERY_SUFFIX
                } else {
                    licenseUrl
                }
            }
        } catch (e: KeyLicenseException) {
            // no license URL
        }
        return null
    }

    /**
     * Create PlayReady DRM session
     *
     * @param mediaStream LiveStream descriptor
     */
    private fun createPlayReadySession(
        mediaStream: MediaStream,
        licenseUrl: String?
    ): DrmSessionManagerProxy? {
        if (drmUuid != null && drmUuid == C.WIDEVINE_UUID) {
            getWidevineManager().release()
        }

        try {
            // drmUuid is set before createSession. On UnsupportedDrmException it stays PlayReady
            // and get() maps the null to DRM_UNSUPPORTED.
            this.drmUuid = C.PLAYREADY_UUID
            return getPlayReadyManager().createSession(mediaStream, licenseUrl)
        } catch (e: UnsupportedDrmException) {
            return null
        }
    }

    /**
     * Create Widevine DrmSession instance
     */
    private fun createWidevineSession(
        mediaStream: MediaStream,
        licenseUrl: String?
    ): DrmSessionManagerProxy? {
        if (drmUuid != null && drmUuid == C.PLAYREADY_UUID) {
            getPlayReadyManager().release()
        }
        // Set before the attempt; a failed session still leaves the UUID as Widevine.
        this.drmUuid = C.WIDEVINE_UUID
        try {
            // needsInitialization is one-shot. If onlyInitializeLicense or createSession throws,
            // the flag stays set and null is returned, so the next Widevine session tries again.
            return if (needsInitialization) {
                // Initialize license first
                callback.drmAdapter?.fetchLicense(mediaStream, mediaStream.entitlementId)
                // Reset session on initialize request.
                needsInitialization = false
                getWidevineManager().createSession(mediaStream, licenseUrl)
            } else {
                getWidevineManager().createSession(mediaStream, licenseUrl)
            }
        } catch (e: Exception) {
            return null
        }
    }

    private fun resolveSecureDecodeLevel(): SecurityLevels.DecodeMode {
        // Fall back to software secure decoding in these states
        return if (!callback.isPrepared && !callback.isForced && !errorState.isWarning() && !errorState.isRetryOrWorse()) {
            SecurityLevels.SecurityLevelProvider.instance().hardware().resolve()
        } else {
            SecurityLevels.DecodeMode.SW_SECURE_DECODE
        }
    }

    /**
     * Verify JWT token integrity. Checks if the subject in [token] matches [subject].
     */
    private fun verifyJwt(token:String, subject: String, key: SecretKey): String? {
        return try {
            val parseJwt = Jwts.parser().verifyWith(key).build().parseSignedClaims(token)
            val claims = parseJwt.payload as Claims
            val signedSubject = claims.subject

            if (signedSubject != subject) {
                null
            } else {
                token
            }

        } catch (e: JwtException) {
            null
        }
    }

    /**
     * Generate a signed JWT for the stream path.
     */
    fun generateJwt(drmMediaStream: DrmMediaStream,
                                    mediaStream: MediaStream,
                                    expirationTimeMs: Long,
    ): String? {
        val drmConfig = callback.certificateUrl ?: return null

        // Keys.hmacShaKeyFor rejects keys shorter than 256 bits. UTF-8 yields at least one byte
        // per char, so 32 chars give at least 32 bytes. With 32 to 47 bytes signWith picks HS256;
        // from 64 bytes it picks HS512.
        if (drmConfig.length < 32){
            return null
        }

        val host = callback.licenseUrl ?: return null
        val streamUri = drmMediaStream.streamUri

        val subject = streamUri.path?.let {
            PATH_REGEX.find(it)?.value
        }

        if (subject.isNullOrEmpty()) {
            return null
        }

        return try {
            val builder: JwtBuilder = Jwts.builder()

            // One timestamp feeds both iat and exp, so the lifetime is exactly expirationTimeMs.
            // With the 8h default, exp = iat + 28,800,000 ms.
            val now = System.currentTimeMillis()
            val secretKey: SecretKey = Keys.hmacShaKeyFor(drmConfig.toByteArray(StandardCharsets.UTF_8))

            // Add the `eme` claim when MKPC is enabled
            if(isMkpcEnabledFor(mediaStream, drmMediaStream)) {
                // The eme value is the decode level from resolveSecureDecodeLevel. It is added
                // only when MKPC applies to the stream being signed.
                val claims = mapOf<String, String>("eme" to resolveSecureDecodeLevel().value)
                builder.claims(claims)
            }

            val expireTime = now + expirationTimeMs

            val jwtSigned = builder
                .issuedAt(Date(now))
                .expiration(Date(expireTime))
                .claims(mapOf<String, String>(
                    "jti" to UUID.randomUUID().toString()
                ))
                .subject(subject)
                .issuer(host)
                .signWith(secretKey)
                .compact()

            // Parses the token just signed with the same key. A subject mismatch or a JwtException
            // yields null, and addJwt then omits the parameter.
            val expectedJwt = verifyJwt(jwtSigned, subject, secretKey)

            // Recorded whatever verifyJwt returned. restartIfExpired compares the clock against
            // this value.
            this.expirationTimeMs = expireTime

            return expectedJwt

        } catch (e: Exception) {
            null
        }
    }

    /**
     * Create a DRM http client provider
     *
     * @param okHttpClientBuilder
     * @return OkHttp client
     */
    fun buildOkHttpClient(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        return httpClientProvider.buildClient(okHttpClientBuilder)
    }

    private fun getPlayReadyManager() = playReadyManagerLazy.value

    private fun getWidevineManager() = widevineManagerLazy.value

    /************** JWT Section */

    /**
     * Check if JWT parameter is enabled
     *
     * @return true if enabled
     */
    fun isJwtEnabled() =
        enabled && readJwtProperty()

    private fun readJwtProperty() : Boolean
    {
        val repository = callback.getRepository()

        // toBooleanStrictOrNull accepts only "true" or "false"; any other value falls back to the
        // default. The value is re-read on every call.
        return ConfigReader.read(repository, PROP_ENABLE_JWT)?.toBooleanStrictOrNull() ?: DEFAULT_ENABLE_JWT
    }

    /**
     * Check if MKPC is enabled for the stream protection and the device security level.
     *
     * @param mediaStream MediaStream Group
     * @param drmStream DrmMediaStream
     * @return true if enabled
     */
    private fun isMkpcEnabledFor(
        mediaStream: MediaStream,
        drmStream: DrmMediaStream? = mediaStream.drmStream
    ): Boolean {
        if (!MediaStreamChecks.isEligible(mediaStream) || !MediaStreamChecks.hasDrm(mediaStream)) {
            return false
        }

        var protection = drmStream?.protectionType ?: MediaStream.Protection.NONE
        var securityLevel = SecurityLevels.SecurityLevelProvider.instance().hardware()

        if (protection == MediaStream.Protection.WIDEVINE) {
            // Security level is L3 in these cases.
            if (errorState.isWarning() || callback.isPrepared) {
                securityLevel = SecurityLevels.WidevineLevel.L3
            }
        }

        // Only Widevine can carry MKPC; PlayReady and NONE always return false.
        return when (protection) {
            MediaStream.Protection.WIDEVINE -> when (securityLevel) {
                SecurityLevels.WidevineLevel.L1 -> isWvl1MkpcEnabled()
                SecurityLevels.WidevineLevel.L3 -> isWvl3MkpcEnabled()
                else -> false
            }

            else -> false
        }
    }

    /**
     * Read MKPC WVL1 property
     *
     * @return true if enabled
     */
    private fun readMkpcWvl1Property() : Boolean
    {
        val repository = callback.getRepository()

        return ConfigReader.read(repository, PROP_ENABLE_MKPC_WVL1)?.toBooleanStrictOrNull() ?: DEFAULT_ENABLE_MKPC_WVL1
    }

    /**
     * Check if MKPC for Widevine L1 is enabled. Information is enabled by the player and read from
     * the player properties.
     *
     * @return true if enabled
     */
    fun isWvl1MkpcEnabled() =
        wvl1Allowed && readMkpcWvl1Property()


    private fun getJwtExpirationMs(): Long {
        val repository = callback.getRepository()
        val expiration = ConfigReader.read(repository, PROP_JWT_EXPIRATION_MS)

        if (expiration.isNullOrEmpty()) {
            return DEFAULT_JWT_EXPIRATION_MS
        }

        // A non-numeric value falls back to the default. "0" is kept and disables the token in
        // addJwt.
        return expiration.toLongOrNull() ?: DEFAULT_JWT_EXPIRATION_MS
    }

    private fun getLiveJwtExpirationMs() : Long {
        val repository = callback.getRepository()
        val expiration = ConfigReader.read(repository, PROP_LIVE_JWT_EXPIRATION_MS)

        if (expiration.isNullOrEmpty()) {
            return DEFAULT_LIVE_JWT_EXPIRATION_MS
        }

        return expiration.toLongOrNull() ?: DEFAULT_LIVE_JWT_EXPIRATION_MS
    }

    /**
     * Read MKPC WVL3 property
     *
     * @return true if enabled
     */
    private fun readMkpcWvl3Property() : Boolean
    {
        val repository = callback.getRepository()

        return ConfigReader.read(repository, PROP_ENABLE_MKPC_WVL3)?.toBooleanStrictOrNull() ?: DEFAULT_ENABLE_MKPC_WVL3
    }

    /**
     * Check if MKPC for Widevine L3 is enabled. Information is enabled by the player and read from
     * the player properties.
     *
     * @return true if enabled
     */
    fun isWvl3MkpcEnabled() =
        wvl3Allowed && readMkpcWvl3Property()

    private fun refreshOfflineKeys(mediaStream: MediaStream) {
        if (callback.isSupported) {
            this.drmSession?.let {
                saveOfflineKeys(it, mediaStream)
            }
        }
    }

    /**
     * Disable the factory while the last JWT has not expired
     */
    fun restartIfExpired() {
        // expirationTimeMs starts at 0, so nothing is disabled before a token exists. Only the
        // field initializer sets enabled to true, so disabling lasts for the life of this
        // instance.
        if (expirationTimeMs > System.currentTimeMillis()) {
            disable()
        }
    }

    interface ErrorCallback {
        fun onError(error: Exception)
    }

    internal class DrmSessionListener(
        private val mediaStream: MediaStream,
        drmFactory: DrmComponents,
        private val errorCallback: ErrorCallback?
    ) : DrmSessionEventListener {
        /**
         * A soft reference, so the listener does not keep the factory alive. Once it is cleared,
         * key events are ignored.
         */
        private val drmFactoryRef: SoftReference<DrmComponents> = SoftReference(drmFactory)

        override fun onDrmSessionManagerError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            error: Exception
        ) {
            // Notify player error callback
            errorCallback?.onError(error)
        }

        override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            val widevineComponents = drmFactoryRef.get()
            if (widevineComponents != null) {
                // Reads drmUuid when the event fires, which may differ from when the listener was
                // created.
                when (widevineComponents.drmUuid) {
                    C.WIDEVINE_UUID -> {
                        // Save Widevine keys once loaded.
                        widevineComponents.refreshOfflineKeys(mediaStream)
                    }
                    C.PLAYREADY_UUID -> {
                        // Nothing to save for PlayReady
                    }
                }
            }
        }

        override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            // Ignore
        }

        override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
            // Ignore
        }
    }

    private class UnsupportedSessionManager : DrmSessionManager
    {
        override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {

        }

        // Formats without drmInitData are reported as clear, so they can still play.
        override fun getCryptoType(format: Format): @C.CryptoType Int {
            return if ( format.drmInitData != null) {
                C.CRYPTO_TYPE_UNSUPPORTED
            } else {
                C.CRYPTO_TYPE_NONE
            }
        }

        // Preparing this manager does nothing, so clear content can still play.
        override fun prepare()
        {
            // DRM formats fail through acquireSession instead
        }

        override fun acquireSession(
            dispatcher: DrmSessionEventListener.EventDispatcher?,
            format: Format
        ): DrmSession? {
            // DRM formats get an error session with ERROR_CODE_DRM_SCHEME_UNSUPPORTED, so the
            // failure surfaces through the session.
            return if (format.drmInitData == null) {
                // Target format requires no DRM
                null
            } else {
                // Fail fast here
                ErrorStateDrmSession(DrmSession.DrmSessionException(UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED))
            }
        }
    }

    /**
     * Both default expirations are 8 * 60 * 60 * 1000 = 28,800,000 ms.
     */
    companion object
    {
        /** JWT parameter */
        private const val JWT_PARAM = "jwt"

        /** Property enabling JWT */
        private const val PROP_ENABLE_JWT = "dalrera-player-enable-jwt"

        /** Default JWT enabling */
        private const val DEFAULT_ENABLE_JWT = true

        /** Property used to store live JWT expiration time (ms) */
        private const val PROP_LIVE_JWT_EXPIRATION_MS = "dalrera-player-live-jwt-expiration-time-ms"
        /** Default live JWT expiration time (ms) */
        private const val DEFAULT_LIVE_JWT_EXPIRATION_MS = 8 * 60 * 60 * 1000L // 8h

        /** Property used to store JWT expiration time (ms) */
        private const val PROP_JWT_EXPIRATION_MS = "dalrera-player-jwt-expiration-time-ms"

        /** Default JWT expiration time (ms) */
        private const val DEFAULT_JWT_EXPIRATION_MS = 8 * 60 * 60 * 1000L // 8h

        /** MKPC query suffix */
        private const val MKPC_QUERY_SUFFIX = "&enabledMkpc=true"

        /** Property enabling MKPC for Widevine L1 devices */
        private const val PROP_ENABLE_MKPC_WVL1 = "dalrera-player-enable-mkpc-for-wvl1-device"

        /** Property enabling MKPC for Widevine L3 devices */
        private const val PROP_ENABLE_MKPC_WVL3 = "dalrera-player-enable-mkpc-for-wvl3-device"

        /** Default MKPC enabling for Widevine L1 devices */
        private const val DEFAULT_ENABLE_MKPC_WVL1 = true

        /** Default MKPC enabling for Widevine L3 devices */
        private const val DEFAULT_ENABLE_MKPC_WVL3 = false

        // String.replace swaps every occurrence. LIVE_END includes the leading '&'.
        private const val LIVE_STREAM = "start=LIVE"
        private const val LIVE_END = "&end=END"

        private const val PATH_4K_WV = "dash_4k_wv"
        private const val PATH_4K_PR = "dash_4k_pr"
        private const val PATH_PR = "dash_pr"
        private const val MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD= "dash_dyn_wide_sd"
        private const val MULTISTREAMS_DEVICE_PATH_DYN_WIDE = "dash_dyn_wide"

        // CPIX Dyn paths
        private const val MULTISTREAMS_DEVICE_PATH_DYN_WIDE_SD_CPIX= "dash_dyn_wide_sd_cpix"
        private const val MULTISTREAMS_DEVICE_PATH_DYN_WIDE_CPIX = "dash_dyn_wide_cpix"

        private val LOG = LoggerFactory.getLogger(DrmComponents::class.java)

        // Matches the first two path segments with their slashes. For example,
        // "/live/ch1/dash_pr/manifest.mpd" gives the subject "/live/ch1/". A path with fewer than
        // two segments followed by a slash gives no subject, and so no token.
        private val PATH_REGEX = """/[^/]+/[^/]+/""".toRegex()

        // Runs inside the lazy initializer. Each manager gets its own data source factory.
        private fun createWidevineManager(component: DrmComponents): WidevineInjector {
            return WidevineInjector(
                listener = component.dataSourceConfig,
                httpDataSourceFactory = component.createHttpDataSourceFactory(),
                drmFactoryCallback = component.callback,
                errorState = component.errorState
            )
        }

        private fun createPlayReadyManager(context: Context, component: DrmComponents): PlayreadyInjector {
            return PlayreadyInjector(
                context = context,
                listener = component.dataSourceConfig,
                httpDataSourceFactory = component.createHttpDataSourceFactory(),
                drmFactoryCallback = component.callback
            )
        }

        /**
         * Checks if a URI already contains a JWT parameter.
         *
         * @param uri The URI to check.
         * @return `true` if the URI contains a JWT parameter, `false` otherwise.
         */
        fun hasJwtParam(uri: Uri): Boolean {
            return JWT_PARAM in uri.queryParameterNames
        }


        /**
         * Strips the JWT parameter from a URI.
         *
         * @param uri The URI to strip JWT from.
         * @return A new URI without the JWT parameter.
         */
        fun stripJwtParam(uri: Uri): Uri {
            val builder = uri.buildUpon()
            val params = uri.queryParameterNames.toMutableList()
            // Removes the name however often it appears; every other parameter keeps all of its
            // values.
            params.removeAll(listOf(JWT_PARAM))
            builder.clearQuery()
            params.forEach { param ->
                uri.getQueryParameters(param).forEach { value ->
                    builder.appendQueryParameter(param, value)
                }
            }
            return builder.build()
        }
    }

    class DrmException(
        val errorCode: ErrorCode
    ) : Exception(errorCode.name) {

        enum class ErrorCode(val report: String) {
            /**
             * report holds the string used for error reporting, separate from the enum name used
             * as the exception message.
             */
            CANNOT_INSTANTIATE_FRAMEWORK("framework_media_drm_instance_error")
        }
    }
}
