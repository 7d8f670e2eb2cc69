/*
 * Relays player lifecycle, buffering, retry and error events to a QsPanelController, and on each
 * media load gathers a snapshot of player and stream details for it. The controller is held only
 * softly, so each event is dropped once it has been collected. trackInit must run before
 * onMediaLoaded can report anything, because it stores the MediaPlayer2 that onMediaLoaded
 * inspects, and only an ExoMediaPlayerImpl yields details. Several overrides merely delegate to
 * the interface defaults.
 */
package com.dalrera.android.tv.v2.exoplayer.controls

import androidx.annotation.WorkerThread
import androidx.media3.common.Player
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayer2.ReloadingType
import com.dalrera.android.tv.v2.media.MediaPlayerTrackerListener
import com.dalrera.android.tv.v2.media.MediaPlayerTrackerListener.MediaInfo
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerImpl
import org.slf4j.LoggerFactory
import java.lang.ref.SoftReference

class QosMediaTracker
constructor(qosProvider: QsPanelController) : MediaPlayerTrackerListener {

    companion object {
        private val logger = LoggerFactory.getLogger(QosMediaTracker::class.java)
    }

    /**
     * [MediaPlayer2] held as a soft reference.
     * [mediaPlayerRef] is null by default until [trackInit] is called
     */
    private var mediaPlayerRef: SoftReference<MediaPlayer2>? = null

    /**
     * [QsPanelController] provider as soft reference (checked before use)
     *     if [qosProviderRef.get()] returns null -> drop missed QOE log event
     */
    private val qosProviderRef: SoftReference<QsPanelController> = SoftReference(qosProvider)

    /**
     * Local helper to map player state to string representation of playback state.
     */
    private fun describePlaybackState(player: Player?): String {
        // A null player makes the when subject null, which falls to "unknown". STATE_READY splits
        // on playWhenReady: for example, ready with playWhenReady false gives "paused".
        val playbackState = when (player?.playbackState) {
            Player.STATE_BUFFERING -> "buffering"
            Player.STATE_READY -> if (player?.playWhenReady == true) "playing" else "paused"
            Player.STATE_IDLE -> "idle"
            Player.STATE_ENDED -> "ended"
            else -> "unknown"
        }
        return String.format("%s", playbackState)
    }

    override fun onSeeking() {
        qosProviderRef.get()?.onSeeking()
    }

    override fun onEnded() {
        qosProviderRef.get()?.onEnded()
    }

    override fun onSeek(positionMs: Long) {
        super.onSeek(positionMs)
    }

    override fun onMediaLoaded(mediaInfo: MediaInfo) {
        // mediaPlayerRef?.get() is null both before trackInit and after the player has been
        // collected; the type check below then fails and nothing is reported.
        mediaPlayerRef?.get().let { media ->
            if (media is ExoMediaPlayerImpl) {
                // exoPlayer may be null, so only the bitrate step below is guarded while the
                // remaining updates still run.
                val player: Player? = media.exoPlayer

                // signal updated information to QoS if available
                qosProviderRef.get()?.let { qos ->
                    if (media.isPlaying) {
                        if (player != null) {
                            // The value sent as bitrate is the buffered span ahead of playback;
                            // for example, buffered 12000 and content position 9000 give 3000.
                            qos.setBitrate(player.bufferedPosition - player.contentPosition)
                        }
                        qos.setBaseline(mediaInfo.windowStart)
                        qos.setMedia(mediaInfo.audioTrack, mediaInfo.videoTrack)
                        mediaInfo.streamSpec?.mediaContent?.let { content ->
                            qos.setStreamProtocol(content.title)
                        }
                    } else {
                        // When not playing, a zero bitrate and an all-zero sample are sent in
                        // place of live values.
                        qos.setBitrate(0L)
                        qos.recordSample(0, 0L, 0L)
                    }
                    // These four updates run whether or not the player is playing, and
                    // describePlaybackState copes with a null player.
                    qos.setPlaybackState(describePlaybackState(player))
                    qos.setDrmType(mediaInfo.drmType)
                    qos.setStreamFormat(mediaInfo.licenseServerUrl)
                    qos.setDrmScheme(mediaInfo.serverUrl)
                }
            }
        }
    }

    override fun onSessionEnd() {
        qosProviderRef.get()?.onPaused()
    }

    /**
     * Stores the tracked media player and notifies the QoS provider.
     *
     * @param mediaInfo information related to the media loaded
     * @param mediaPlayer the [MediaPlayer2] being tracked
     * @param reloadingType type of reloading
     */
    override fun trackInit(mediaInfo: MediaInfo, mediaPlayer: MediaPlayer2, reloadingType: ReloadingType) {
        // de-reference previous stored media player and update with new media player
        mediaPlayerRef = SoftReference(mediaPlayer)
        // onTrackInit is sent for every reloadingType, which is not otherwise used here.
        qosProviderRef.get()?.onTrackInit()
    }

    override fun onRelease() {
        qosProviderRef.get()?.onStalled()
    }

    @WorkerThread
    override fun resolveHost(url: String, host: String, flag: Boolean) {
        // Only host reaches the controller; url and flag are ignored. Because this is marked
        // @WorkerThread, the controller can be called here from off the main thread.
        qosProviderRef.get()?.setStatusLabel(host)
    }

    override fun onSelectionChanged(index: Int, selection: Int?) {
        super.onSelectionChanged(index, selection)
    }

    override fun onRetryAttempt(retryCount: Int) {
        // The retry count is shown as a text label; for example, a third attempt passes "3".
        qosProviderRef.get()?.setMediaLabel(retryCount.toString())
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPlaying() {
        qosProviderRef.get()?.onPlaying()
    }

    override fun onError(mediaPlayerError: MediaPlayerError) {
        qosProviderRef.get()?.showError(mediaPlayerError)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
    }

    override fun trackRelease(automaticRetry: Boolean) {
        qosProviderRef.get()?.onTrackRelease()
    }

    override fun onBufferInfo(state: Int, position: Long, buffered: Long) {
        // Each buffer report becomes a sample, alongside the all-zero sample that onMediaLoaded
        // records when the player is not playing.
        qosProviderRef.get()?.recordSample(state, position, buffered)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        super.onVideoSizeChanged(videoWidth, videoHeight)
    }

    override fun onTrackChanged() {
        qosProviderRef.get()?.onTrackChanged()
    }

    override fun onException(exception: Exception) {
        super.onException(exception)
    }
}
