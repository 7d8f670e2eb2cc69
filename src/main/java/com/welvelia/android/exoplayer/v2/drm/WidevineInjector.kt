/*
 * Builds Widevine DRM session managers and picks which FrameworkMediaDrm instance backs each one.
 * While the ErrorState reports a warning or the DrmSessionController is prepared, sessions use an
 * instance set to the L3 security level and play in MODE_PLAYBACK. Otherwise they use a second,
 * unmodified instance and either download a license or query a stored offline key set. Both
 * instances stay cached until release(), and the security level and session counts are sent to the
 * listener from a background coroutine.
 */
package com.welvelia.android.exoplayer.v2.drm

import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.welvelia.android.exoplayer.v2.DrmSessionManagerProxy
import com.welvelia.android.exoplayer.v2.ExoMediaTrackerDispatcher
import com.welvelia.android.exoplayer.v2.HttpDrmCallbackProxy
import com.welvelia.android.exoplayer.v2.utils.ErrorState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.HashMap

/**
 *  Class to create drm session manager injector for playback
 */
internal class WidevineInjector(
    private val listener: ExoMediaTrackerDispatcher?,
    private val httpDataSourceFactory: DataSource.Factory,
    private val drmFactoryCallback: DrmSessionController,
    private val errorState: ErrorState,
    dispatcherDefault: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Cached unmodified instance, used on the path that downloads or queries offline licenses.
     */
    private var defaultDrm: FrameworkMediaDrm? = null
    /**
     * Cached instance with its securityLevel property set to L3, used on the fallback playback
     * path.
     */
    private var secureDrm: FrameworkMediaDrm? = null

    // DRM methods scope
    private val scopeLazy = lazy { createScope(dispatcherDefault) }

    private companion object {
        private val log: Logger = LoggerFactory.getLogger(WidevineInjector::class.java)
        private fun createScope(dispatcher: CoroutineDispatcher): CoroutineScope =
            CoroutineScope(dispatcher)
    }

    /**
     * Any exception from setting the property or from start() propagates, except
     * DrmSessionLockedException, which is ignored.
     */
    @Throws(UnsupportedDrmException::class)
    private fun applySecurityLevel(drm: FrameworkMediaDrm) {
        // The level is set before start(), so a DrmSessionLockedException from start(), which is
        // swallowed, still leaves the instance cached as secureDrm at L3.
        try {
            drm.setPropertyString("securityLevel", "L3")
            drmFactoryCallback.start()
        } catch (e: Exception) {
            if (e !is DrmSessionController.DrmSessionLockedException) throw e
        }
    }

    /**
     * Create a proper DRM based on the current state of the player
     */
    private fun resolveDrm(): FrameworkMediaDrm {

        // createSession checks the same two conditions to choose the license mode.
        val drm = if (errorState.isWarning() || drmFactoryCallback.isPrepared) {
            // Use L3
            getSecureDrm()
        } else { // Use L1
            getDefaultDrm()
        }

        // Treat informations
        scopeLazy.value.launch {
            // Runs on the injector's scope, so the listener may be called after createSession has
            // returned; getInfo is queried separately for the level and for the session counts.
            listener?.setDrmInfo(
                DrmInfo.fromSecurityLevel(
                    DrmInfoReader.getInfo(drm).securityLevel
                )
            )

            DrmInfoReader.getInfo(drm).apply {
                // Both counts arrive as strings: an open count of "2" is reported as 3 sessions,
                // an open count that does not parse reports nothing, and an unparsable maximum is
                // passed as null.
                this.numberOfOpenSessions?.let { size ->
                    size.toIntOrNull()?.let { conId ->
                        listener?.setDrmSessions(conId + 1, this.maxNumberOfSessions?.toIntOrNull())
                    }
                }
            }
        }

        return drm
    }

    @Throws(UnsupportedDrmException::class)
    private fun getDefaultDrm(): FrameworkMediaDrm {
        // Stops the DrmSessionController each time the default path is chosen, even when the
        // instance is already cached.
        drmFactoryCallback.stop()

        val defaultDrm = this.defaultDrm ?: let {
            createFrameworkMediaDrm().also {
                this.defaultDrm = it
            }
        }

        return defaultDrm
    }

    @Throws(UnsupportedDrmException::class)
    private fun getSecureDrm(): FrameworkMediaDrm {
        // The L3 setting and start() happen only when the instance is first created; later calls
        // return the cached one untouched.
        val secureDrm = this.secureDrm ?: let {
            createFrameworkMediaDrm().also {
                applySecurityLevel(it)
                this.secureDrm = it
            }
        }

        return secureDrm
    }

    @Throws(UnsupportedDrmException::class)
    private fun createFrameworkMediaDrm(): FrameworkMediaDrm {

        return FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID)
    }

    /**
     *  Create an instance of the DRM Session manager using the download manager to manage license
     */
    @Throws(UnsupportedDrmException::class)
    fun createSession(mediaStream: MediaStream, customData: String?): DrmSessionManagerProxy {
        val drm = resolveDrm()

        val appManaged = ExoMediaDrm.AppManagedProvider(drm)
        val map = HashMap<String, String>()
        val builder = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, appManaged)
                .setKeyRequestParameters(map)
                .setMultiSession(false)
                .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(1))

        // A license URL on the stream's drmStream takes precedence; the controller's licenseHost
        // is used only when that is null.
        val licenseUrl = mediaStream.drmStream?.licenseUrlString ?: drmFactoryCallback.licenseHost
        // The true argument is Media3's forceDefaultLicenseUrl, so licenseUrl is used even when a
        // key request carries its own URL.
        val httpMediaDrmCallback = HttpMediaDrmCallback(
                licenseUrl,
                true,
                httpDataSourceFactory
        )
        // The custom data travels as a key request property under the same CustomData name the
        // interceptor uses.
        if (customData != null) {
            httpMediaDrmCallback.setKeyRequestProperty(
                    DrmRequestHeaderInterceptor.NAME_EXPAND,
                    customData
            )
        }

        val drmSessionProxy = HttpDrmCallbackProxy(httpMediaDrmCallback, listener, drmFactoryCallback)

        val drmSessionManager = builder.build(drmSessionProxy)

        // If drmAdapter is null, the safe call yields null and also() still runs, so the manager
        // gets MODE_DOWNLOAD just as when no offline key set id exists; a non-null id selects
        // MODE_QUERY with that id.
        if (!errorState.isWarning() && !drmFactoryCallback.isPrepared) {
            // Get the key
            drmFactoryCallback.drmAdapter
                ?.getOfflineLicenseKeySetId(mediaStream, true)
                .also {
                    if (it == null) {
                        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_DOWNLOAD, null)
                    } else {
                        drmSessionManager.setMode(DefaultDrmSessionManager.MODE_QUERY, it)
                    }
                }

        } else {
            // Fallback L3
            drmSessionManager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, null)
        }

        return DrmSessionManagerProxy(drmSessionManager, listener)
    }

    /**
     * Releases and clears both cached instances, so the next createSession creates fresh ones; on
     * the L3 path that means setting the level and calling start() again.
     */
    fun release() {
        defaultDrm?.release()
        defaultDrm = null

        secureDrm?.release()
        secureDrm = null
    }
}
