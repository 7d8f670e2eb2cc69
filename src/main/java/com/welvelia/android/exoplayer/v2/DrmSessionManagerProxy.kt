/*
 * Wraps another DrmSessionManager: prepare, acquireSession, getCryptoType, setPlayer and release
 * are forwarded to it, while the proxy keeps the playback looper and the last acquired session.
 * Listeners added to the proxy are attached to the event dispatcher of each later acquireSession
 * call, with a main-looper handler. observeKeys needs setPlayer to have run first, because it
 * posts onto that looper. It then reads the session's offline key set id and remaining license
 * durations, and gives any failure to the callback's onDrmError. Both getKeyStatus and observeKeys
 * read the session that release clears.
 */
package com.welvelia.android.exoplayer.v2

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.WidevineUtil
import license.LicenseResult
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * A [DrmSessionManager] proxy used to notify the outside world about
 * the DRM license changes.
 */
class DrmSessionManagerProxy(
    private val drmSessionManager: DrmSessionManager,
    private val callback: ExoMediaTrackerDispatcher?
) : DrmSessionManager {

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(DrmSessionManagerProxy::class.java)

        /**
         * Does nothing when no session is held, and calls keyListener only when both the key set
         * id and the duration pair are non-null.
         */
        private fun notifyKeys(proxy: DrmSessionManagerProxy, keyListener: (ByteArray, LicenseResult) -> Unit) {
            proxy.session?.let {
                try {
                    val keySetId = it.offlineLicenseKeySetId
                    // The library returns a pair of remaining license and playback durations in
                    // seconds, or null when the session has no key status; first and second map to
                    // the LicenseResult arguments in that order.
                    val duration: LicenseResult? = WidevineUtil.getLicenseDurationRemainingSec(it)?.let { export ->
                        LicenseResult(export.first, export.second)
                    }

                    if (keySetId != null && duration != null) {
                        keyListener(keySetId, duration)
                    }

                } catch (e: Exception) {
                    proxy.callback?.onDrmError(e)
                }
            }
        }
    }

    /**
     * Stays null until setPlayer runs, and observeKeys does nothing until then.
     */
    private var looper: Looper? = null

    private var session: DrmSession? = null
    private val eventListeners = mutableListOf<DrmSessionEventListener>()

    override fun prepare() = drmSessionManager.prepare()

    override fun acquireSession(dispatcher: DrmSessionEventListener.EventDispatcher?, format: Format): DrmSession? =
        drmSessionManager.acquireSession(dispatcher, format).also { s ->
            session = s

            // Only listeners registered before this call are attached to this dispatcher. A null
            // dispatcher gets none, but the session is still stored.
            eventListeners.forEach {
                dispatcher?.addEventListener(Util.createHandler(Looper.getMainLooper(), null), it)
            }
        }

    override fun getCryptoType(format: Format): Int = drmSessionManager.getCryptoType(format)

    override fun setPlayer(playbackLooper: Looper, playerId: PlayerId) {
        looper = playbackLooper
        drmSessionManager.setPlayer(playbackLooper, playerId)
    }

    override fun release() {
        drmSessionManager.release()
        // After release, getKeyStatus returns null and observeKeys reports nothing.
        session = null
    }

    fun addEventListener(handler: Handler, eventListener: DrmSessionEventListener) {
        // The listener is only stored here. It reaches a dispatcher at the next acquireSession.
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: DrmSessionEventListener) {
        // Affects only dispatchers of later sessions. A dispatcher that already received the
        // listener keeps it.
        eventListeners.remove(eventListener)
    }

    fun getKeyStatus(): Map<String, String>? = session?.queryKeyStatus()

    fun observeKeys(keyListener: (id: ByteArray, result: LicenseResult) -> Unit) {
        looper?.let { looper ->
            Util.postOrRun(Handler(looper)) {
                notifyKeys(this, keyListener)
            }
        }
    }
}
