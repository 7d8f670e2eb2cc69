/*
 * Builds single-session PlayReady DRM session managers for playback. One RescueMediaEvent
 * callback, created lazily with a drm directory under the app's files directory, is shared by
 * every session this injector creates. Each createSession call reports PLAYREADY to the listener
 * and passes any custom data to that callback. It then wraps the built DefaultDrmSessionManager in
 * a DrmSessionManagerProxy together with the listener.
 */
package com.welvelia.android.exoplayer.v2.drm

import android.content.Context
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.welvelia.android.exoplayer.v2.DrmSessionManagerProxy
import com.welvelia.android.exoplayer.v2.ExoMediaTrackerDispatcher
import com.welvelia.android.exoplayer.v2.override.playready.RescueMediaEvent
import com.welvelia.android.exoplayer.v2.override.playready.PlayreadyOverrides
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/***
 *
 * PlayReady DRM
 *
 */
internal class PlayreadyInjector(
    private val context: Context,
    private val listener: ExoMediaTrackerDispatcher?,
    private val httpDataSourceFactory: DataSource.Factory,
    private val drmFactoryCallback: DrmSessionController

) {

    /**
     * Lazy, so the callback and its cache path are created only when the first session is
     * requested, then reused for all later ones.
     */
    private val playreadyLazy = lazy(::createPlayreadyDrm)


    private fun getPlayreadyDrm(): RescueMediaEvent =
        this.playreadyLazy.value


    private fun createPlayreadyDrm(): RescueMediaEvent {
        val cacheDrmPath = File(context.filesDir, "drm")
        return RescueMediaEvent(listener, httpDataSourceFactory, cacheDrmPath, drmFactoryCallback)
    }


    fun createSession(mediaStream: MediaStream, customData: String?): DrmSessionManagerProxy {
        val drmSessionManagerProxy : DrmSessionManagerProxy
        val uuid = C.PLAYREADY_UUID
        listener?.setDrmInfo(DrmInfo.PLAYREADY)
        // Multi-session is off, and the load error policy takes minLoadRetries as its minimum
        // retry count for loads.
        val builder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(uuid, PlayreadyOverrides.mediaDrmProvider)
            .setMultiSession(false)
            .setLoadErrorHandlingPolicy(DefaultLoadErrorHandlingPolicy(minLoadRetries))

        val w = getPlayreadyDrm()

        // A null value leaves the shared callback untouched; an empty string is still passed on
        // under the CustomData key.
        if (customData != null) {
            w.putCustomData("CustomData", customData)
        }

        val drmSessionManager = builder.build(w)

        drmSessionManagerProxy = DrmSessionManagerProxy(drmSessionManager, listener)

        return drmSessionManagerProxy
    }

    fun release() {
    }

    private companion object {
        private val log: Logger = LoggerFactory.getLogger(PlayreadyInjector::class.java)
        private const val minLoadRetries = 1
    }
}
