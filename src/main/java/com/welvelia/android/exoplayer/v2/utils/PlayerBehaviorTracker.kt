/*
 * Watches ExoPlayer analytics events for live manifests that refresh without progress, and reports
 * a PlayerBehaviorException and stops playback when a counter reaches its configured threshold.
 * Three counters run side by side: unknown-track (manifest) loads completed while buffering,
 * consecutive such loads with an unchanged byte count, and consecutive DASH timeline updates with
 * an unchanged publish time. Buffering state comes from onPlaybackStateChanged, and publish times
 * come from the player passed to setExoPlayer. Assigning currentStream resets all three counters,
 * and each threshold is re-read from configuration on every check.
 */
package com.welvelia.android.exoplayer.v2.utils

import androidx.annotation.MainThread
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import app.lock.ConfigReader
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerImpl
import com.welvelia.android.exoplayer.v2.model.PlayerBehaviorCode
import com.welvelia.android.exoplayer.v2.model.PlayerBehaviorException
import org.slf4j.LoggerFactory

/**
 * Estimate more than a period set the manifest does not change
 * Estimate more than a period set the byteLoad for the manifest does not change
 * Estimate more than a period set the publishTime for the manifest does not change
 */
@UnstableApi
internal class PlayerBehaviorTracker(
    private val exoMediaPlayerImpl: ExoMediaPlayerImpl,
    private val playerBehaviorListener: LoadEventListener,
    private val configurationRepository: DataRepository) : AnalyticsListener {

    companion object {
        private const val KEY_WITHOUT_FRAGMENT_THRESHOLD = "dalrera-player-manifest-without-fragment-threshold"
        private const val KEY_SAME_BYTE_LOADED_THRESHOLD = "dalrera-player-manifest-with-same-byte-loaded-threshold"
        private const val KEY_SAME_PUBLISHING_TIME_THRESHOLD = "dalrera-player-manifest-with-same-publishing-time-threshold"
        /**
         * Number of manifest loads completed during buffering, with no media load resetting the
         * count, that triggers a report.
         */
        const val DEFAULT_WITHOUT_FRAGMENT_THRESHOLD = 20
        /**
         * Counts start at 0 and only grow or reset to 0, so a -1 threshold is never matched and
         * the check stays off.
         */
        const val DEFAULT_SAME_BYTE_LOADED_THRESHOLD = -1
        const val DEFAULT_SAME_PUBLISHING_TIME_THRESHOLD = -1

        private val logger = LoggerFactory.getLogger(PlayerBehaviorTracker::class.java)
    }

    // Services
    private var exoPlayer: ExoPlayer? = null

    // State
    private var bufferingStartTimeMs = 0L
    /**
     * Reset when a media-track load completes or starts on its first attempt.
     */
    private var withoutFragmentCount: Int = 0
    private var sameByteLoadedCount: Int = 0
    /**
     * Starts at 0, so a first load reporting 0 bytes already counts as a repeat.
     */
    private var lastBytesLoaded: Long = 0
    private var samePublishingCount: Int = 0
    private var lastPublishTimeMs: Long = 0
    /**
     * Clearing the counts keeps one stream's repeats from counting toward the next stream's
     * thresholds.
     */
    var currentStream: MediaStream? = null
        set(value) {
            withoutFragmentCount = 0
            sameByteLoadedCount = 0
            lastBytesLoaded = 0
            samePublishingCount = 0
            lastPublishTimeMs = 0
            field = value
        }

    /**
     * Read and parsed on every access; a missing or non-integer value falls back to the default.
     */
    private val sameByteLoadedThreshold: Int
        get() = ConfigReader.read(configurationRepository, KEY_SAME_BYTE_LOADED_THRESHOLD)?.let {
            runCatching { it.toInt() }.getOrNull() } ?: DEFAULT_SAME_BYTE_LOADED_THRESHOLD

    private val samePublishingTimeThreshold: Int
        get() = ConfigReader.read(configurationRepository, KEY_SAME_PUBLISHING_TIME_THRESHOLD)?.let {
            runCatching { it.toInt() }.getOrNull() } ?: DEFAULT_SAME_PUBLISHING_TIME_THRESHOLD

    private val withoutFragmentThreshold: Int
        get() = ConfigReader.read(configurationRepository, KEY_WITHOUT_FRAGMENT_THRESHOLD)?.let {
            runCatching { it.toInt() }.getOrNull() } ?: DEFAULT_WITHOUT_FRAGMENT_THRESHOLD

    private fun clearBufferingStart() {
        if (bufferingStartTimeMs != 0L) {
            bufferingStartTimeMs = 0
        }
    }

    /**
     * Adds whichever of the stream, load and manifest details are supplied to a string map, passes
     * the exception to exoMediaPlayerImpl.handleException, and then stops playback.
     */
    private fun reportError(
        error: PlayerBehaviorCode,
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo? = null,
        dashManifest: DashManifest? = null
    ) {

        val data = HashMap<String, String>()

        currentStream?.let {
            data["stream_uri"] = it.uri.toString()
            data["stream_content"] = it.mediaContent.toString()
        }

        loadEventInfo?.let {
            data["manifestUri"] = it.uri.toString()
            data["byteLoaded"] = it.bytesLoaded.toString()
        }

        dashManifest?.let {
            data["publishTimeMs"] = it.publishTimeMs.toString()
            data["availabilityStartTimeMs"] = it.availabilityStartTimeMs.toString()
            data["durationMs"] = it.durationMs.toString()
        }

        // The playback position is always included, whatever else is missing.
        data["eventPlaybackPositionMs"] = eventTime.eventPlaybackPositionMs.toString()
        exoMediaPlayerImpl.handleException(PlayerBehaviorException(error, data), true)
        exoMediaPlayerImpl.stop()
    }

    @MainThread
    fun setExoPlayer(player: ExoPlayer?) {
        exoPlayer = player
    }

    /**
     * Thresholds are compared with ==, so each report fires once as its count reaches the
     * threshold; later loads push the count past it without another report until it is reset.
     */
    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        // Loads with no audio, video or text track, such as manifest refreshes, are the ones
        // tracked here.
        if (mediaLoadData.trackType == C.TRACK_TYPE_UNKNOWN) {

            // A nonzero start time means the player is buffering; only then do manifest loads add
            // to this count.
            if (bufferingStartTimeMs != 0L) {
                withoutFragmentCount++
                if (withoutFragmentCount == withoutFragmentThreshold) {
                    reportError(
                        PlayerBehaviorCode.ERROR_MANIFEST_WITHOUT_FRAGMENT,
                        eventTime,
                        loadEventInfo
                    )
                }
                // The listener gets every count, including those below the threshold.
                playerBehaviorListener.onLoadStarted(withoutFragmentCount, eventTime, loadEventInfo)
            }

            // Example: loads of 5120, 5120 and 5120 bytes give counts 0, 1 and 2; a 6000-byte load
            // then resets the count to 0.
            if (lastBytesLoaded == loadEventInfo.bytesLoaded) {
                sameByteLoadedCount++
                playerBehaviorListener.onLoadCompleted(sameByteLoadedCount, eventTime, loadEventInfo)
            } else {
                lastBytesLoaded = loadEventInfo.bytesLoaded
                sameByteLoadedCount = 0
            }

            // This runs after a reset too, so a threshold of 0 reports on every load whose size
            // changed.
            if (sameByteLoadedCount == sameByteLoadedThreshold) {
                reportError(
                    PlayerBehaviorCode.ERROR_MANIFEST_SAME_BYTE_LOADED_COUNT,
                    eventTime,
                    loadEventInfo
                )
            }
        } else {
            withoutFragmentCount = 0
        }
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData, retryCount)
        // Only the first attempt of a media load resets the count; retries leave it running.
        if (retryCount == 0 && mediaLoadData.trackType != C.TRACK_TYPE_UNKNOWN) {
            withoutFragmentCount = 0
        }
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)
        when (state) {
            Player.STATE_BUFFERING -> {
                // Each entry into buffering overwrites the start time; here it only serves as a
                // nonzero flag.
                bufferingStartTimeMs = System.currentTimeMillis()
            }

            Player.STATE_READY -> {
                clearBufferingStart()
            }

            Player.STATE_ENDED,
            Player.STATE_IDLE -> {
                clearBufferingStart()
            }
        }
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        super.onTimelineChanged(eventTime, reason)

        // Nothing happens when no player is set or the manifest is not DASH.
        exoPlayer?.currentManifest?.let {
            if (it is DashManifest) {
                // Same counting as the byte check: an unchanged publish time adds one, and a new
                // one becomes the reference and resets the count to 0.
                if (lastPublishTimeMs == it.publishTimeMs) {
                    samePublishingCount++
                    playerBehaviorListener.onManifestLoaded(samePublishingCount, eventTime, it)
                } else {
                    lastPublishTimeMs = it.publishTimeMs
                    samePublishingCount = 0
                }

                if (samePublishingCount == samePublishingTimeThreshold) {
                    reportError(
                        PlayerBehaviorCode.ERROR_MANIFEST_SAME_PUBLISHING_COUNT,
                        eventTime,
                        dashManifest = it
                    )
                }
            }
        }
    }
 }
