/*
 * Turns player lifecycle events and periodic track and position updates into audience reports sent
 * through an EventReporter, with one path for linear (live) content and one for unlinear (VOD)
 * content. The public on* callbacks open and close a session: opening resets the sequence counter
 * and records a start time, and closing sends a STOPPED report and clears all per-content state.
 * updateTracks stores the current audio track, caption track and track index, then sends a START
 * or KEEP_ALIVE report, throttled by a per-content timestamp. The started flag, start time, last
 * position and sequence counter are single fields that every content shares, while the track maps
 * and timestamps are keyed by contentId.
 */
package com.dalrera.android.tv.broker

import android.text.TextUtils
import app.player.model.EventReporter
import app.player.model.SessionState
import com.dalrera.android.tv.broker.KafkaBrokerMediaContent.LinearMediaContent
import com.dalrera.android.tv.broker.KafkaBrokerMediaContent.UndeterminedMediaContent
import com.dalrera.android.tv.broker.KafkaBrokerMediaContent.UnlinearMediaContent
import com.dalrera.android.tv.broker.KafkaBrokerMediaContent.UnsupportedMediaContent
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The two keep-alive arguments are the minimum gap in milliseconds between reports: 5 minutes for
 * live content and 30 seconds for VOD by default.
 */
class StatefulKafkaBrokerMediaContentDispatcher(
    // keep alive mechanism
    private val liveKeepAliveMs: Long = 5 * 60 * 1000L,

    private val vodKeepAliveMs: Long = 30 * 1000L,
    private val kafkaBrokerDataService: EventReporter
) {
    companion object {

        private val logger: Logger = LoggerFactory.getLogger(StatefulKafkaBrokerMediaContentDispatcher::class.java)

        /**
         * VOD positions below 10 seconds are reported as 0.
         */
        private const val RESTART_THRESHOLD_MS: Long = 10 * 1000L
        /**
         * Sequence value meaning no report has been sent in the current session, so the next
         * report is START.
         */
        private const val NO_VALUE = -1
        /**
         * Throttle interval for unsupported and undetermined content, which only refresh their
         * timestamp and never send a report.
         */
        private const val KEEP_ALIVE_INTERVAL_MS = 30 * 1000L
    }

    /**
     * Numbering is per session: startSession swaps in a new counter at -1, so the first report of
     * a session carries 0, the next carries 1, and so on.
     */
    private var sequence = AtomicInteger(NO_VALUE)
    private var started = false
    private var startTimeMillis: Long? = null
    /**
     * Set by every updatePosition call in a started session; stopSession needs it to send a
     * STOPPED report and clears it afterwards.
     */
    private var lastPosition: LastPosition? = null

    /**
     * The four maps are keyed by contentId and cleared for that content in stopSession.
     */
    private val captionTracks = HashMap<String, String>()
    private val audioTracks = HashMap<String, String>()
    private val trackIndexes = HashMap<String, Int>()
    private val lastReportTimes = HashMap<String, Long>()

    /**
     * Does nothing while a session is open, so onResumed after onStarted keeps the current
     * sequence and start time.
     */
    private fun startSession(mediaContent: KafkaBrokerMediaContent) {
        if (started) {
            return
        }
        sequence = AtomicInteger(NO_VALUE)
        startTimeMillis = System.currentTimeMillis()
        started = true
    }

    /**
     * canResetCounter is true for onStopped and onPaused, and false for onEnded and onSeeked.
     */
    private fun stopSession(mediaContent: KafkaBrokerMediaContent, canResetCounter: Boolean) {
        if (!started) {
            return
        }

        val lastPosition = lastPosition
        // A STOPPED report is sent only if at least one position update came in since the session
        // started; otherwise the state is cleared without a report.
        if (lastPosition != null) {
            when (mediaContent) {
                is UnlinearMediaContent -> {

                    val (positionMs, durationMs) = lastPosition
                    // Stopping or pausing at 7,000 ms reports 0, while ending there reports 7,000;
                    // a position of 12,000 ms is reported as it is in both cases.
                    val positionToReport = if (canResetCounter && positionMs < RESTART_THRESHOLD_MS) 0L else positionMs
                    reportVodAudienceToKafkaBroker(
                        mediaContent,
                        positionToReport,
                        durationMs,
                        captionTracks[mediaContent.contentId],
                        audioTracks[mediaContent.contentId],
                        trackIndexes[mediaContent.contentId],
                        SessionState.STOPPED
                    )
                }
                is LinearMediaContent -> {

                    val audioTrack = audioTracks[mediaContent.contentId]
                    val captionTrack = captionTracks[mediaContent.contentId]
                    val trackIndex = trackIndexes[mediaContent.contentId]
                    val startMs = startTimeMillis
                    // Elapsed session time in whole seconds, for example 125,400 ms since start
                    // gives 125.
                    val timeCode = if (startMs != null) {
                        (System.currentTimeMillis() - startMs) / 1000L
                    } else {
                        null
                    }

                    reportLiveAudienceToKafkaBroker(
                        mediaContent, captionTrack, audioTrack, trackIndex, timeCode, SessionState.STOPPED
                    )
                }

                else -> {}
            }
        }

        // Once startTimeMillis is null, updatePosition ignores updates until the session is opened
        // again.
        this.lastPosition = null
        captionTracks.remove(mediaContent.contentId)
        audioTracks.remove(mediaContent.contentId)
        trackIndexes.remove(mediaContent.contentId)
        lastReportTimes.remove(mediaContent.contentId)
        startTimeMillis = null
        started = false
    }

    private fun reportLiveAudienceToKafkaBroker(
        mediaContent: LinearMediaContent,
        captionTrack: String?,
        audioTrack: String?,
        trackIndex: Int?,
        endSessionElapsedTime: Long?,
        sessionState: SessionState
    ) {
        // The number is taken on the calling thread before the coroutine starts, so numbers follow
        // call order even though each send runs in its own coroutine on Dispatchers.Default.
        val sequenceNumber = sequence.incrementAndGet()
        // Combined with NonCancellable, the launched send is not cancelled through this scope.
        // Nothing keeps the scope, so the send is fire-and-forget.
        CoroutineScope(Dispatchers.Default + NonCancellable).launch {

            kafkaBrokerDataService.reportLiveAudience(
                mediaContent.channelName2,
                mediaContent.channelServiceId2,
                mediaContent.channelLogicalNumber2,
                mediaContent.groupId2,
                mediaContent.videoType2,
                mediaContent.transportType2,
                mediaContent.encryptionType2,
                mediaContent.mediaType2,
                sequenceNumber,
                mediaContent.streamingSourceUrl2,
                captionTrack,
                audioTrack,
                trackIndex,
                endSessionElapsedTime,
                sessionState
            )
        }
    }

    private fun reportVodAudienceToKafkaBroker(
        mediaContent: UnlinearMediaContent,
        positionMsToReport: Long,
        durationMs: Long,
        captionTrack: String?,
        audioTrack: String?,
        trackIndex: Int?,
        sessionState: SessionState
    ) {
        val sequenceNumber = sequence.incrementAndGet()
        CoroutineScope(Dispatchers.Default + NonCancellable).launch {
            kafkaBrokerDataService.reportVodAudience(
                mediaContent.contentId,
                mediaContent.groupId2,
                mediaContent.storeId2,
                mediaContent.offerId2,
                positionMsToReport,
                durationMs,
                mediaContent.videoType2,
                mediaContent.transportType2,
                mediaContent.encryptionType2,
                mediaContent.mediaType2,
                sequenceNumber,
                mediaContent.streamingSourceUrl2,
                captionTrack,
                audioTrack,
                trackIndex,
                sessionState
            )
        }
    }

    /**
     * TextUtils.isEmpty treats an empty string as no track, so the entry is removed and later
     * reports carry null.
     */
    private fun putAudioTrack(mediaContent: KafkaBrokerMediaContent, audioTrack: String) {
        if (TextUtils.isEmpty(audioTrack)) {
            audioTracks.remove(mediaContent.contentId)
            return
        }
        audioTracks[mediaContent.contentId] = audioTrack
    }

    /**
     * updateTracks passes an Int that has been widened to Long, so toInt gives back the same
     * value.
     */
    private fun putTrackIndex(mediaContent: KafkaBrokerMediaContent, trackIndex: Long) {
        trackIndexes[mediaContent.contentId] = trackIndex.toInt()
    }

    private fun putCaptionTrack(mediaContent: KafkaBrokerMediaContent, captionTrack: String) {
        if (TextUtils.isEmpty(captionTrack)) {
            captionTracks.remove(mediaContent.contentId)
            return
        }
        captionTracks[mediaContent.contentId] = captionTrack
    }

    // region position

    private fun updatePosition(mediaContent: KafkaBrokerMediaContent, positionMs: Long, durationMs: Long) {
        // Updates that come before onStarted/onResumed, or after a stop, are ignored: no position
        // is stored and no report is sent.
        if (startTimeMillis == null) {
            return
        }
        lastPosition = LastPosition(positionMs, durationMs)
        val lastReportTimestamp = lastReportTimes[mediaContent.contentId]
        when (mediaContent) {
            is UnlinearMediaContent -> {

                // Unlike a stop, a keep-alive always maps positions under 10 seconds to 0.
                val positionMsToReport = if (positionMs < RESTART_THRESHOLD_MS) 0L else positionMs
                // The gap check is strict. With the 30 s default, a first update at T+2 s reports,
                // T+20 s is skipped, and T+33 s reports again.
                if (lastReportTimestamp == null || System.currentTimeMillis() - lastReportTimestamp > vodKeepAliveMs) {
                    reportVodAudienceToKafkaBroker(
                        mediaContent,
                        positionMsToReport,
                        durationMs,
                        captionTracks[mediaContent.contentId],
                        audioTracks[mediaContent.contentId],
                        trackIndexes[mediaContent.contentId],
                        if (sequence.get() == NO_VALUE) {
                            SessionState.START
                        } else {
                            SessionState.KEEP_ALIVE
                        }
                    )
                    // The timestamp moves only when a report is actually sent, so skipped updates
                    // do not delay the next keep-alive.
                    lastReportTimes[mediaContent.contentId] = System.currentTimeMillis()
                }
            }
            is LinearMediaContent -> {

                // Live content uses the longer keep-alive gap, which is 5 minutes by default.
                if (lastReportTimestamp == null || System.currentTimeMillis() - lastReportTimestamp > liveKeepAliveMs) {
                    val audioTrack = audioTracks[mediaContent.contentId]
                    val captionTrack = captionTracks[mediaContent.contentId]
                    val trackIndex = trackIndexes[mediaContent.contentId]
                    // startTimeMillis is not null here because of the check at the top of this
                    // method. The value is the elapsed session time in seconds, the same as in a
                    // live STOPPED report.
                    val timeCode = (System.currentTimeMillis() - startTimeMillis!!) / 1000L

                    // send keep alive
                    reportLiveAudienceToKafkaBroker(
                        mediaContent, captionTrack, audioTrack, trackIndex, timeCode, if (sequence.get() == NO_VALUE) {
                            SessionState.START
                        } else {
                            SessionState.KEEP_ALIVE
                        }
                    )
                    lastReportTimes[mediaContent.contentId] = System.currentTimeMillis()
                }
            }
            is UnsupportedMediaContent -> {
                // Unsupported content keeps a throttled timestamp but sends no report.
                if (lastReportTimestamp == null ||
                    System.currentTimeMillis() - lastReportTimestamp > KEEP_ALIVE_INTERVAL_MS
                ) {
                    lastReportTimes[mediaContent.contentId] = System.currentTimeMillis()
                }
            }
            is UndeterminedMediaContent ->
                if (lastReportTimestamp == null ||
                    System.currentTimeMillis() - lastReportTimestamp > KEEP_ALIVE_INTERVAL_MS
                ) {
                    lastReportTimes[mediaContent.contentId] = System.currentTimeMillis()
                }
        }
    }

    // endregion

    fun onStopped(mediaContent: KafkaBrokerMediaContent) {
        // A user stop maps early VOD positions to 0 in the STOPPED report.
        stopSession(mediaContent, true)
    }

    /**
     * Playback reaching its end reports the raw last position.
     */
    fun onEnded(mediaContent: KafkaBrokerMediaContent) {
        stopSession(mediaContent, false)
    }

    fun onStarted(mediaContent: KafkaBrokerMediaContent) {
        startSession(mediaContent)
    }

    fun onResumed(mediaContent: KafkaBrokerMediaContent) {
        startSession(mediaContent)
    }

    fun onPaused(mediaContent: KafkaBrokerMediaContent) {
        stopSession(mediaContent, true)
    }

    /**
     * Closes the session with a STOPPED report at the last stored position, then opens a new one,
     * so the next update sends START with sequence 0 and a new start time.
     */
    fun onSeeked(mediaContent: KafkaBrokerMediaContent, positionMs: Long) {
        stopSession(mediaContent, false)
        startSession(mediaContent)
    }

    /**
     * Tracks are stored before updatePosition runs, so any report it sends carries the values
     * passed in this call. A null trackIndex leaves the stored index unchanged.
     */
    fun updateTracks(
        mediaContent: KafkaBrokerMediaContent,
        audioTrack: String,
        captionTrack: String,
        positionMs: Long,
        durationMs: Long,
        trackIndex: Int?
    ) {
        putAudioTrack(mediaContent, audioTrack)
        putCaptionTrack(mediaContent, captionTrack)
        if (trackIndex != null) {
            putTrackIndex(mediaContent, trackIndex.toLong())
        }
        updatePosition(mediaContent, positionMs, durationMs)
    }

    /**
     * The most recent position and duration, kept so that stopSession can report them.
     */
    private data class LastPosition(
        val positionMs: Long,
        val durationMs: Long
    )
}
