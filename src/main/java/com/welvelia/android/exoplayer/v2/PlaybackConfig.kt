package com.welvelia.android.exoplayer.v2

import android.view.View
import androidx.annotation.AnyThread
import androidx.media.AudioAttributesCompat
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.media.ThumbnailTrack
import com.welvelia.android.exoplayer.v2.drm.DrmSessionController
import com.welvelia.android.exoplayer.v2.drm.MediaSourceFactoryCallback
import com.welvelia.android.exoplayer.v2.vast.VastDataSource
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import player.PlayerConfig

/**
 * A player configuration.
 *
 * This object aggregates the callbacks, the DRM setup and the playback
 * options of the player.
 *
 */
abstract class PlaybackConfig {

    /**
     * Hooks the player calls into the host for stream headers, URL overrides, and error and
     * progress reporting.
     */
    interface PlaybackCallbacks {

        /**
         * Get an optional set of headers for the media source creation.
         *
         * @param mediaStream the [MediaStream] to play.
         * @return a key-value map of headers or `null` if not attended.
         */
        fun getHeaders(mediaStream: MediaStream): HashMap<String, String>?

        /**
         * Return a different media stream URL which will actually be played.
         *
         * @param mediaStream the [MediaStream] to play.
         * @return the URL to play instead of the one referenced in the stream itself.
         */
        fun getUrl(mediaStream: MediaStream): String?

        /**
         * Report a message to the callback.
         *
         * @param message the message.
         */
        fun onMessage(message: String)

        /**
         * Report a license error to the callback.
         *
         * @param exception the error.
         */
        fun onLicenseError(exception: Exception)

        /**
         * Report a network error to the callback.
         *
         * @param exception the error.
         */
        fun onNetworkError(exception: Exception)

        /**
         * Report a playback error to the callback.
         *
         * @param exception the error.
         */
        fun onPlaybackError(exception: Exception)

        /**
         * Get the repository related to your exoplayer instance.
         *
         * @return a [ReportSink] instance.
         */
        @AnyThread
        fun getDataRepository(): ReportSink

        /**
         * Report the media buffering percentage.
         */
        fun onBufferingPercent(percent: Int)

        /**
         * Report this stream is ready.
         */
        fun onReady()
    }

    /**
     * Notifications sent towards the UI layer.
     */
    interface PlaybackListener {
        /**
         * Notify the given media player to the UI layer.
         *
         * @param mediaPlayer the [MediaPlayer2] instance.
         */
        fun onMediaChanged(mediaPlayer: MediaPlayer2)

        /**
         * Notify the next media stream to play.
         *
         * @param mediaStream the next stream to play, or `null`.
         */
        fun onMediaSelected(mediaStream: MediaStream?)

        /**
         * Notify the UI layer a view is attached to the player.
         *
         * @param view the [View]
         */
        fun onViewAttached(view: View?)

        /**
         * Notify the stop event.
         */
        fun stop()
    }

    companion object {
        private val LOGGER: Logger = LoggerFactory.getLogger(PlaybackConfig::class.java)

        /**
         * Process-wide and shared by every config instance, not per player.
         */
        private var debugEnabled = false

        fun isDebugEnabled() = debugEnabled

        fun setDebugEnabled(value: Boolean) { debugEnabled = value }
    }

    open val tracker: PlayerConfig? = null

    abstract val callbacks: PlaybackCallbacks?

    abstract val listener: PlaybackListener

    abstract val repository: DataRepository

    abstract val mediaTracks: List<MediaPlayerListener>

    abstract val vastAd: VastDataSource?

    abstract val drmCallback: DrmSessionController

    abstract val drmConfig: MediaSourceFactoryCallback

    open val previewMode: Boolean
        get() = false

    /**
     * Null supplies no explicit start position.
     */
    open fun getStartPosition(): Long? = null

    open val retryDelay : Long
        get() = 3000

    open fun isSeekable() = true

    open fun isLiveSupported() = true

    /**
     * Null leaves the live flag unset, as distinct from an explicit true or false.
     */
    open fun getLiveFlag(): Boolean? = null

    open val isSkippable: Boolean
        get() = false

    /**
     * Every stream type is accepted by default. The getter builds a new list on each read.
     * Override it to narrow the accepted types.
     */
    open val supportedTypes: List<MediaStream.StreamType>
        get() = listOf(
            MediaStream.StreamType.LIVE,
            MediaStream.StreamType.LIVE_RESTART,
            MediaStream.StreamType.REPLAY,
            MediaStream.StreamType.VOD,
            MediaStream.StreamType.OTG,
            MediaStream.StreamType.NPVR,
            MediaStream.StreamType.TRAILER,
            MediaStream.StreamType.OTHER
        )

    /**
     * Allows playback unless a subclass overrides it.
     */
    open val playbackAllowed: Boolean
        get() = true

    /**
     * The default ignores the stream and always returns movie content with media usage. Overrides
     * can vary the attributes per stream.
     */
    open fun getAudioAttributes(mediaStream: MediaStream?): AudioAttributesCompat {
        return AudioAttributesCompat.Builder()
            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
            .build()
    }

    /**
     * Returns no thumbnail track unless overridden, even when the list is non-empty.
     */
    open fun getThumbnailTrack(thumbnailTrackList: List<ThumbnailTrack>): ThumbnailTrack? = null

}
