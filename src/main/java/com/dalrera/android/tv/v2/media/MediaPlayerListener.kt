/*
 * Describes the callbacks a media player uses to report its lifecycle, loading, buffering, retries
 * and track setup, plus the MediaInfo snapshot passed to onMediaLoaded and trackInit. Every
 * callback has an empty default body, so an implementer overrides only the events it needs. The
 * interface also inherits MediaPlayerErrorListener.
 */
package com.dalrera.android.tv.v2.media

import androidx.annotation.WorkerThread
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import com.dalrera.android.tv.v2.model.media.MultiLingualTrack
import com.dalrera.android.tv.v2.model.media.VideoPixelQuality

interface MediaPlayerListener : MediaPlayerErrorListener {

    /**
     * Mutable bag of facts about the loaded stream. Its constructors are internal, so only code in
     * this module can create one. Listeners get an instance and read or change it.
     */
    class MediaInfo {
        var streamSpec: MediaStream? = null
        var seekable: Boolean = true
        var windowStart: Long = 0
        var windowEnd: Long = 0
        var duration: Long = 0

        var videoTrack: MultiLingualTrack? = null
        var audioTrack: MultiLingualTrack? = null

        var pixelQuality: VideoPixelQuality? = null
        var quality: VideoPixelQuality.Quality? = null

        /**
         * Starts at UNKNOWN rather than null, so readers never need a null check before comparing
         * the DRM kind.
         */
        var drmType: DrmInfo = DrmInfo.UNKNOWN

        var serverUrl: String? = null
        var licenseServerUrl: String? = null

        var mediaUrl: String? = null

        var streamUrl: String? = null

        var fromCache: Boolean = false

        internal constructor()

        /**
         * Copies each field into a new object. Track, quality and stream objects are assigned by
         * reference, so the copy shares them with the source. Only the holder object is new.
         */
        internal constructor(mediaInfo: MediaInfo) : this() {
            this.streamSpec = mediaInfo.streamSpec
            this.seekable = mediaInfo.seekable
            this.windowStart = mediaInfo.windowStart
            this.windowEnd = mediaInfo.windowEnd
            this.duration = mediaInfo.duration
            this.videoTrack = mediaInfo.videoTrack
            this.audioTrack = mediaInfo.audioTrack
            this.pixelQuality = mediaInfo.pixelQuality
            this.quality = mediaInfo.quality
            this.drmType = mediaInfo.drmType
            this.serverUrl = mediaInfo.serverUrl
            this.licenseServerUrl = mediaInfo.licenseServerUrl
            this.mediaUrl = mediaInfo.mediaUrl
            this.streamUrl = mediaInfo.streamUrl
            this.fromCache = mediaInfo.fromCache
        }

        override fun toString(): String {
            return ""
        }
    }

    /**
     * The default bodies do nothing, so an event the implementer does not override is silently
     * dropped.
     */
    fun onPrepared() {}
    fun onReady() {}
    fun onPlaybackStart() {}
    fun onPause() {}
    fun onStopped() {}
    fun onSessionEnd() {}
    fun onRestart() {}
    fun onRelease() {}

    fun onSeek(positionMs: Long) {}
    fun onMediaLoaded(mediaInfo: MediaInfo) {}
    fun onBufferingChanged(isBuffering: Boolean) {}
    fun onLoadingChanged(isLoading: Boolean) {}
    fun onVideoSizeChanged(width: Int, height: Int) {}
    fun onException(exception: Exception) {}

    /**
     * Marked for a worker thread, so an override must not touch UI state directly and may block,
     * for example on a lookup.
     */
    @WorkerThread
    fun resolveHost(url: String, host: String, fromCache: Boolean) {
        // optional override
    }

    @Deprecated("Added one argument in the callback. Removed in 3.3.0", ReplaceWith("trackInit(mediaInfo, mediaPlayer, reloadingType)"))
    fun trackInit3(mediaInfo: MediaInfo, mediaPlayer: MediaPlayer2) {}

    /**
     * Gets the player instance along with the snapshot, so an override can act on the player
     * during setup. The reload type tells a fresh load apart from a reload.
     */
    fun trackInit(mediaInfo: MediaInfo, mediaPlayer: MediaPlayer2, reloadingType: MediaPlayer2.ReloadingType) {}

    @Deprecated("Added one argument in the callback. Removed in 3.3.0", ReplaceWith("trackRelease(automaticRetry)"))
    fun trackRelease2() {}

    fun trackRelease(automaticRetry: Boolean) {}

    fun onRetryAttempt(count: Int) {}

    fun onBufferInfo(bufferType: Int, bufferSizeMs: Long, bufferDurationMs: Long) {
        // optional override
    }
}
