/*
 * Sends playback events out to a changeable list of MediaPlayerListener trackers and regularly
 * pushes updated media information to them. Media3 callbacks come in through
 * internalAnalyticsListener and bandwidthListener, which turn player states and load hosts into
 * calls on this class's own listener methods. Each of those methods passes the event to every
 * registered tracker, working over a copy of the list. One shared MediaInfo is reset and filled by
 * startTracking, refreshed from the player on the handler's thread by a coroutine Timer, and given
 * to trackers as a new MediaInfo built from it. State callbacks start, restart and stop that
 * timer, and it stops itself once the softly held player is gone.
 */
package com.welvelia.android.exoplayer.v2

import android.net.Uri
import android.os.Handler
import androidx.annotation.WorkerThread
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.drm.DrmInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import player.config.AdaptiveConfiguration
import player.config.LoadControlConfiguration
import java.lang.ref.SoftReference
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ExoMediaTrackerDispatcher(
    private val handler: Handler,
    exoMediaPlayer: ExoMediaPlayerImpl,
    dispatcherDefault: CoroutineDispatcher = Dispatchers.Default
) : MediaPlayerListener {

    /**
     * Runs a suspend action repeatedly on a coroutine until stop is called; one instance is used
     * per tracking period and is never restarted by this class.
     */
    class Timer {

        /**
         * Written by stop from any thread and read by the loop coroutine, so the write must be
         * visible across threads.
         */
        @Volatile
        var running: Boolean = true

        fun stop() {
            running = false
        }

        /**
         * With initialDelay 500 ms and period 1000 ms, ticks start at about 500, 1500 and 2500 ms.
         * The period is counted between launches, not between finished actions, so a slow action
         * makes later ticks queue on the mutex.
         */
        fun scheduleCoroutineAtFixedRate(
            scope: CoroutineScope,
            period: Duration,
            initialDelay: Duration = Duration.ZERO,
            action: suspend () -> Unit
        ) {
            running = true
            scope.launch {
                delay(initialDelay)
                // Created per call, so two Timer instances never block each other; only ticks of
                // the same schedule are made to run one at a time.
                val mutex: Mutex = Mutex()
                while (running) {
                    // A child coroutine lets the loop keep its pace while the action waits for the
                    // lock.
                    launch {
                        // Ensure one update at most is running at a given time
                        mutex.withLock {
                            action()
                        }
                    }
                    // After stop, the loop ends only when this delay finishes, and child
                    // coroutines already launched still run their action.
                    delay(period)
                }
            }
        }
    }

    /**
     * Holds null whenever no periodic update is scheduled, and is only read or replaced inside the
     * synchronized timer methods.
     */
    private var timer: Timer? = null
    /**
     * The player is held softly, so the player can still be collected. Once it is gone, tracker
     * init is skipped and the timer stops itself.
     */
    private val exoMediaPlayerRef = SoftReference(exoMediaPlayer)
    /**
     * A single mutable instance shared by startTracking, readPlayerState and addMediaTracker.
     */
    private val mediaInfo = MediaPlayerListener.MediaInfo()
    private val mediaTrackers: MutableList<MediaPlayerListener> = mutableListOf()
    /**
     * The coroutine scope is created only on the first onLoadStarted, on the injected dispatcher.
     */
    private val scope: Lazy<CoroutineScope> = lazy {
        CoroutineScope(
            dispatcherDefault
        )
    }

    val internalAnalyticsListener: AnalyticsListener = object : AnalyticsListener {

        // Host of the most recent load that was reported; used so each change of host is reported
        // only once.
        var lastHost: String? = null

        override fun onLoadStarted(
            eventTime: AnalyticsListener.EventTime,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            retryCount: Int
        ) {
            super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData, retryCount)
            // Runs off the caller's thread, which matches the WorkerThread annotation on
            // resolveHost.
            scope.value.launch {
                updateHost(mediaInfo.streamSpec?.uri, loadEventInfo.uri)
            }
        }

        override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
            super.onPlaybackStateChanged(eventTime, state)
            // The mapping drives the timer as well: BUFFERING stops it through onPrepared, IDLE
            // makes sure it exists through onStopped, and ENDED stops it through onSessionEnd.
            when (state) {
                Player.STATE_IDLE -> onStopped()
                Player.STATE_BUFFERING -> onPrepared()
                Player.STATE_READY -> onReady()
                Player.STATE_ENDED -> onSessionEnd()
            }
        }

        override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
            super.onVideoSizeChanged(eventTime, videoSize)
            this@ExoMediaTrackerDispatcher.onVideoSizeChanged(videoSize.width, videoSize.height)
        }

        // Example: the stream URI has host A, lastHost is null and a load comes from host B. B
        // differs from lastHost, so lastHost becomes B and resolveHost gets B with true because A
        // is not B. A later load from B gives null and reports nothing. Without a stream URI or a
        // loaded host, nothing happens.
        fun updateHost(previousUrl: Uri?, loadedUrl: Uri) {
            if (previousUrl != null) {
                val currentHost = loadedUrl.host
                if (currentHost != null) {
                    val previousHost = if (lastHost != currentHost) {
                        currentHost
                    } else {
                        null
                    }
                    if (previousHost != null) {
                        lastHost = previousHost
                        val isRedirect = previousUrl.host != previousHost
                        resolveHost(loadedUrl.toString(), previousHost, isRedirect)
                    }
                }
            }
        }
    }

    /**
     * The three sample values are passed to onBufferInfo in the same order.
     */
    val bandwidthListener: BandwidthMeter.EventListener = BandwidthMeter.EventListener { elapsed, bytesLoaded, bitrateEstimate ->
        onBufferInfo(elapsed, bytesLoaded, bitrateEstimate)
    }

    /**
     * A tracker added after tracking has started gets trackInit at once, with ReloadingType.NONE.
     * It receives the shared mediaInfo itself rather than a new one.
     */
    fun addMediaTracker(mediaTracker: MediaPlayerListener) {
        mediaTrackers.add(mediaTracker)
        exoMediaPlayerRef.get()?.let {
            mediaTracker.trackInit(mediaInfo, it, MediaPlayer2.ReloadingType.NONE)
        }
    }

    fun removeMediaTracker(mediaTracker: MediaPlayerListener) {
        mediaTrackers.remove(mediaTracker)
    }

    fun clearMediaTrackers() {
        mediaTrackers.clear()
    }

    fun setDrmInfo(drmInfo: DrmInfo) {
        mediaInfo.drmType = drmInfo
    }

    /** Open DRM sessions of the current Widevine CDM and their maximum, when known. */
    fun setDrmSessions(openSessions: Int, maxSessions: Int?) {
        logger.debug("DRM sessions: {} of {}", openSessions, maxSessions)
    }

    fun onLicenseRequestStarted() {
        logger.debug("Licence request started")
    }

    fun onLicenseRequestCompleted(success: Boolean) {
        logger.debug("Licence request completed, success={}", success)
    }

    /** A DRM failure outside playback (e.g. reading offline keys) is reported like a player exception. */
    fun onDrmError(exception: Exception) {
        onException(exception)
    }

    /**
     * The order matters: reset clears the fields the player updates, fill sets the stream fields,
     * then the two configuration names overwrite streamUrl and mediaUrl before trackers see them.
     */
    fun startTracking(
        mediaStream: MediaStream?,
        seekable: Boolean,
        reloadingType: MediaPlayer2.ReloadingType,
        loadControlConfiguration: LoadControlConfiguration,
        adaptiveConfiguration: AdaptiveConfiguration
    ) {
        resetMediaInfo()
        fillMediaInfo(mediaStream, seekable)
        mediaInfo.streamUrl = adaptiveConfiguration.name
        mediaInfo.mediaUrl = loadControlConfiguration.name
        // If the player has already been collected, no tracker gets an init call for this stream.
        exoMediaPlayerRef.get()?.let {
            trackInit(
                MediaPlayerListener.MediaInfo(mediaInfo),
                it,
                reloadingType
            )
        }
    }

    /**
     * Each timer gets its own Default-dispatcher scope, separate from the lazily created analytics
     * scope.
     */
    private fun createTrackerTimer(): Timer {
        return Timer().also {
            it.scheduleCoroutineAtFixedRate(
                CoroutineScope(Dispatchers.Default),
                PERIOD_MS.toDuration(DurationUnit.MILLISECONDS),
                INITIAL_DELAY_MS.toDuration(DurationUnit.MILLISECONDS)
            ) {
                postMediaInfoUpdate()
            }
        }
    }

    /**
     * The timer methods are synchronized because they are called from playback callbacks and also,
     * through postMediaInfoUpdate, from the timer's own coroutine.
     */
    @Synchronized
    private fun restartTimer() {
        timer?.stop()
        timer = createTrackerTimer()
    }

    @Synchronized
    private fun ensureTimer() {
        // Keeps a running timer untouched, so repeated onPlaybackStart or onStopped calls do not
        // stack schedules.
        timer = timer ?: createTrackerTimer()
    }

    @Synchronized
    private fun stopTimer() {
        timer?.stop()
        timer = null
    }

    /**
     * pixelQuality, quality and the stream fields are left unchanged here; pixelQuality and
     * quality keep their old values until the next readPlayerState.
     */
    private fun resetMediaInfo() {
        mediaInfo.windowStart = 0L
        mediaInfo.windowEnd = 0L
        mediaInfo.duration = 0L
        mediaInfo.audioTrack = null
        mediaInfo.videoTrack = null
        mediaInfo.fromCache = false
    }

    private fun fillMediaInfo(
        mediaStream: MediaStream?,
        seekable: Boolean
    ) {
        mediaInfo.streamSpec = mediaStream
        mediaInfo.seekable = seekable
        mediaInfo.serverUrl = mediaStream?.protocol?.name
        mediaInfo.licenseServerUrl = mediaStream?.streamType?.name
    }

    /**
     * Copies the player's current getters into the shared mediaInfo. It is called only inside the
     * handler post, so the player is read on the handler's thread.
     */
    private fun readPlayerState(exoMediaPlayer: ExoMediaPlayerImpl) {
        mediaInfo.windowStart = exoMediaPlayer.currentPositionMs
        mediaInfo.windowEnd = exoMediaPlayer.contentPosition
        mediaInfo.duration = exoMediaPlayer.bufferedPosition
        mediaInfo.audioTrack = exoMediaPlayer.getAudioInfo().selectedAudioTrack
        mediaInfo.videoTrack = exoMediaPlayer.getAudioInfo().selectedSubtitleTrack
        mediaInfo.pixelQuality = exoMediaPlayer.currentQuality
        mediaInfo.quality = exoMediaPlayer.videoFormat
        mediaInfo.fromCache = exoMediaPlayer.isPlayingAd
    }

    private fun postMediaInfoUpdate() {
        // Runs on the timer's coroutine but does its reading on the handler. When the soft
        // reference has been cleared, the timer is stopped instead, which ends the periodic
        // updates.
        exoMediaPlayerRef.get()?.let { player ->
            handler.post {
                // Exceptions from reading the player or from any tracker are swallowed, so one
                // failing tick does not affect later ticks.
                try {
                    readPlayerState(player)
                    onMediaLoaded(MediaPlayerListener.MediaInfo(mediaInfo))
                } catch (ex: Exception) {
                }
            }
        } ?: stopTimer()
    }

    /**
     * Unlike the other callbacks, this one and onRestart do not go through the tracker list.
     */
    override fun onException(exception: Exception) {
        super.onException(exception)
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onPrepared() {
        stopTimer()
        // Looping over a copy lets a tracker add or remove trackers during its callback without
        // disturbing this loop.
        mediaTrackers.toList().forEach {
            it.onPrepared()
        }
    }

    override fun onPlaybackStart() {
        ensureTimer()
        mediaTrackers.toList().forEach {
            it.onPlaybackStart()
        }
    }

    /**
     * All trackers get trackRelease before any gets trackRelease2. A tracker that throws in the
     * first pass is skipped quietly, and the second pass runs anyway.
     */
    override fun trackRelease(automaticRetry: Boolean) {
        stopTimer()
        mediaTrackers.toList().forEach {
            try {
                it.trackRelease(automaticRetry)
            } catch (ex: Exception) {
            }
        }
        mediaTrackers.toList().forEach {
            it.trackRelease2()
        }
    }

    override fun onLoadingChanged(loading: Boolean) {
        mediaTrackers.toList().forEach {
            it.onLoadingChanged(loading)
        }
    }

    override fun onSelectionChanged(selectionType: Int, trackIndex: Int?) {
        mediaTrackers.toList().forEach {
            it.onSelectionChanged(selectionType, trackIndex)
        }
    }

    override fun onReady() {
        mediaTrackers.toList().forEach {
            it.onReady()
        }
    }

    /**
     * Reached from Player.STATE_IDLE, so updates keep being posted while the player is idle.
     */
    override fun onStopped() {
        ensureTimer()
        mediaTrackers.toList().forEach {
            it.onStopped()
        }
    }

    override fun onSessionEnd() {
        stopTimer()
        mediaTrackers.toList().forEach {
            it.onSessionEnd()
        }
    }

    override fun onRelease() {
        stopTimer()
        mediaTrackers.toList().forEach {
            it.onRelease()
        }
    }

    override fun onError(mediaPlayerError: MediaPlayerError) {
        mediaTrackers.toList().forEach {
            try {
                it.onError(mediaPlayerError)
            } catch (ex: Exception) {
            }
        }
    }

    override fun onRetryAttempt(retryNumber: Int) {
        mediaTrackers.toList().forEach {
            it.onRetryAttempt(retryNumber)
        }
    }

    /**
     * Two passes: every tracker receives trackInit, then every tracker receives trackInit3; a
     * failure in one tracker does not stop the others.
     */
    override fun trackInit(
        mediaInfo: MediaPlayerListener.MediaInfo,
        mediaPlayer: MediaPlayer2,
        reloadingType: MediaPlayer2.ReloadingType
    ) {
        mediaTrackers.toList().forEach {
            try {
                it.trackInit(mediaInfo, mediaPlayer, reloadingType)
            } catch (ex: Exception) {
            }
        }
        mediaTrackers.toList().forEach {
            try {
                it.trackInit3(mediaInfo, mediaPlayer)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Restarting makes the next update come 500 ms after the seek and then every 1000 ms from
     * there.
     */
    override fun onSeek(positionMs: Long) {
        restartTimer()
        mediaTrackers.toList().forEach {
            it.onSeek(positionMs)
        }
    }

    /**
     * Callback method called on media error
     *
     * @param  mediaPlayerError   The media player error
     * @param  exception       The exception
     */
    override fun onErrorWithException(mediaPlayerError: MediaPlayerError, exception: Exception) {
        mediaTrackers.toList().forEach {
            try {
                it.onErrorWithException(mediaPlayerError, exception)
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Callback method called with the updated media information
     *
     * @param  mediaInfo   The media information
     */
    override fun onMediaLoaded(mediaInfo: MediaPlayerListener.MediaInfo) {
        mediaTrackers.toList().forEach {
            it.onMediaLoaded(mediaInfo)
        }
    }

    /**
     * Callback method called on each bandwidth sample
     */
    override fun onBufferInfo(state: Int, positionMs: Long, bufferedMs: Long) {
        mediaTrackers.toList().forEach {
            it.onBufferInfo(state, positionMs, bufferedMs)
        }
    }

    /**
     * Called from updateHost on the lazily created coroutine scope, so trackers receive it off the
     * handler thread.
     */
    @WorkerThread
    override fun resolveHost(url: String, host: String, differentHost: Boolean) {
        mediaTrackers.toList().forEach {
            it.resolveHost(url, host, differentHost)
        }
    }

    /**
     * Callback method called on video size changed
     *
     * @param width width
     * @param height height
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        mediaTrackers.toList().forEach {
            it.onVideoSizeChanged(width, height)
        }
    }

    /**
     * Callback method called when playback is paused
     */
    override fun onPause() {
        mediaTrackers.toList().forEach {
            it.onPause()
        }
    }

    /**
     * The interface's default is kept; this class calls trackInit3 on trackers directly from
     * trackInit.
     */
    @Deprecated("Added one argument in the callback. Removed in 3.3.0", ReplaceWith("trackInit(mediaInfo, mediaPlayer, reloadingType)"))
    override fun trackInit3(mediaInfo: MediaPlayerListener.MediaInfo, mediaPlayer: MediaPlayer2) {
        super.trackInit3(mediaInfo, mediaPlayer)
    }

    /**
     * The interface's default is kept; trackers receive trackRelease2 from trackRelease.
     */
    @Deprecated("Added one argument in the callback. Removed in 3.3.0", ReplaceWith("trackRelease(automaticRetry)"))
    override fun trackRelease2() {
        super.trackRelease2()
    }

    private companion object {

        private val logger: Logger = LoggerFactory.getLogger(ExoMediaTrackerDispatcher::class.java)

        /**
         * Delay in milliseconds before the first periodic update after a timer is created.
         */
        private const val INITIAL_DELAY_MS = 500

        /**
         * Milliseconds between launches of the periodic media information update.
         */
        private const val PERIOD_MS = 1000
    }
}
