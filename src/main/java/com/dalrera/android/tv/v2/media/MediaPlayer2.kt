package com.dalrera.android.tv.v2.media

import android.view.View
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.session.MediaSession
import com.dalrera.android.tv.v2.model.MediaStream
import java.util.EventListener

/**
 * Player contract extending MediaPlayer3: playback control, track selection, media session and two
 * kinds of listeners.
 */
interface MediaPlayer2: MediaPlayer3
{

    // -0x7fffffffffffffffL equals Long.MIN_VALUE + 1, the same value as Media3's C.TIME_UNSET, so
    // the two can be compared directly. It is the default startPositionMs of playMediaStream.
    companion object {
        /**
         * Constant to identify an unset or unknown time.
         */
        const val TIME_UNSET = -0x7fffffffffffffffL
    }

    // generic playback management
    /**
     * Speed at which media is played back.
     */
    var playbackSpeed: Float

    var volume: Float

    fun setRepeatMode(mode: Int)

    var trackSelectionParameters: TrackSelectionParameters

    val currentAsset: MediaStream?

    val currentPosition: MediaTime

    val contentPosition: Long

    val bufferedPosition: Long

    val contentDuration: Long

    /**
     * Returns the playback state of current asset.
     */
    val playbackState: Int

    /**
     * Whether the media player is playing.
     */
    val isPlaying: Boolean

    /**
     * Gets a value indicating whether video is in (linear playback) live mode.
     */
    val isLive2: Boolean

    /**
     * Indicates whether an advertisement is currently being played.
     */
    val isPlayingAd: Boolean

    var mediaSession: MediaSession?

    @OptIn(UnstableApi::class)
    fun configureTrackSelector(block: (DefaultTrackSelector.Parameters.Builder) -> DefaultTrackSelector.Parameters.Builder)

    fun indexOfItem(mediaItem: Any): Int

    /**
     * Starts playback.
     */
    @UiThread
    fun play()

    /**
     * Pauses playback.
     */
    fun pause()

    /**
     * Sets the view used to display the video.
     */
    @UiThread
    fun setVideoView(view: View)

    fun skipBy(offsetMs: Long)

    fun seekTo(positionInMs: Long)

    fun setResizeMode(mode: Int)

    /**
     * Called to notify that a playback error occurred.
     *
     * @param causeCode error exception cause.
     * @param cause exception object.
     */
    @UiThread
    fun notifyError(causeCode: Int, cause: Exception)

    fun releaseResources()

    fun retry()

    // MediaSession
    fun createMediaSessionBuilder(): MediaSession.Builder

    /**
     * Plays the given media stream.
     */
    @UiThread
    fun playMediaStream(mediaStream: MediaStream, autoStart: Boolean, showError: Boolean = false, keepPosition: Boolean = true, startPositionMs: Long = TIME_UNSET)

    /**
     * This method adds a [MediaPlayerListener] to the current [MediaPlayer2]
     */
    fun addListener(listener: MediaPlayerListener)

    /**
     * This method removes a [MediaPlayerListener] to the current [MediaPlayer2]
     */
    fun removeListener(listener: MediaPlayerListener)

    /**
     * This method adds a [MediaPlayerTrackerListener] to the current [MediaPlayer2]
     */
    fun addTrackerListener(listener: MediaPlayerTrackerListener)

    /**
     * This method removes a [MediaPlayerTrackerListener] to the current [MediaPlayer2]
     */
    fun removeTrackerListener(listener: MediaPlayerTrackerListener)

    /**
     * This method stops playback for the current [MediaPlayer2]
     */
    @UiThread
    fun stop()

    fun setBufferSizeLevel(bufferSizeLevel: Int)

    // Extends java.util.EventListener. The ad callbacks have empty defaults, so implementers must
    // override only state, size and error.
    interface MediaPlayerListener: EventListener {
        fun onPlaybackStateChanged(state: PlaybackState)
        fun onVideoSizeChanged(width: Int, height: Int, pixelWidthHeightRatio: Float)
        // Declared for the UI thread, so implementations may touch views here.
        @UiThread
        fun onAdBreaksChanged(adBreaks: List<AdBreak>) {}
        @UiThread
        fun onAdPlaybackChanged(isPlayingAds: Boolean, adBreakDurationMs: Long, adIndex: Long) {}
        fun onError(errorCategory: ErrorCategory, exception: Exception)
    }

    // Passed to trackInit. The two reload values differ only in whether the error counter is
    // reset.
    enum class ReloadingType {
        NONE,
        RELOAD_WITH_ERROR_COUNTER_RESET,
        RELOAD_WITHOUT_ERROR_COUNTER_RESET
    }

    enum class PlaybackState {
        READY,
        BUFFERING,
        ENDED,
        IDLE
    }

    // Sent with onError so listeners can react to the cause, e.g. an expired token versus a
    // network failure.
    enum class ErrorCategory {
        PLAYER,
        DRM,
        LOAD,
        VPN,
        COUNTRY,
        NETWORK,
        TOKEN_EXPIRED,
        HDCP_CAPABILITIES,
        DEVICE_NOT_AUTHORIZED,
        MAX_DEVICES,
        PLAYER_BEHAVIOR,
        INVALID_JWT
    }
}
