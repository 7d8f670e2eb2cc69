/*
 * Turns player listener callbacks into audience events: a play event when a stream is loaded and a
 * duration event when it is closed out. trackInit closes the previous stream, stores the new one,
 * resets the timing fields and, for fresh loads, reports a play. onReady and onStopped measure a
 * pause window, and a later end of buffering or onSessionEnd calls finishCurrentMedia to report
 * the time elapsed since trackInit. Both events are built from the URL, headers and data
 * repository supplied by PlaybackCallbacks. The timing fields are shared state, so they only make
 * sense in the order trackInit, onReady, onStopped, then buffering end or session end.
 */
package com.welvelia.android.exoplayer.v2.report

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.PlaybackConfig.PlaybackCallbacks
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class AudienceMediaTracker(private val exoMediaPlayerReporter: PlaybackCallbacks) :
    MediaPlayerListener {

    /**
     * Each stream type has a play key, used as the play event's key, and a duration key, used as
     * the duration event's type.
     */
    companion object {
        private const val LIVE_PLAY_KEY = "live_play"
        private const val LIVE_DURATION_KEY = "duration_live"
        private const val RESTART_PLAY_KEY = "restart_play"
        private const val RESTART_DURATION_KEY = "duration_restart"
        private const val CATCHUP_PLAY_KEY = "catchup_play"
        private const val CATCHUP_DURATION_KEY = "duration_catchup"
        private const val VOD_PLAY_KEY = "vod_play"
        private const val VOD_DURATION_KEY = "duration_vod"
        private const val NPVR_PLAY_KEY = "npvr_play"
        private const val NPVR_DURATION_KEY = "duration_npvr"
        private const val RADIO_PLAY_KEY = "radio_play"
        private const val RADIO_DURATION_KEY = "duration_radio"
        private const val TRAILER_PLAY_KEY = "trailer_play"
        private const val TRAILER_DURATION_KEY = "duration_trailer"
        private const val OTHER_PLAY_KEY = "other_play"
        private const val OTHER_DURATION_KEY = "duration_other"


        private val LOGGER: Logger = LoggerFactory.getLogger(AudienceMediaTracker::class.java )
    }

    /**
     * Holds the stream being tracked; it is null before the first trackInit and after
     * finishCurrentMedia, and then no duration is reported.
     */
    private var currentMediaItem : MediaStream? = null

    /**
     * Holds the wall-clock time of trackInit; it is set back to zero once a duration is reported,
     * which blocks a second report.
     */
    private var startTimeMillis : Long = 0
    /**
     * Zero means onReady has not fired since trackInit, so onStopped adds no pause time.
     */
    private var pauseTimeMillis : Long = 0
    /**
     * Any nonzero value is the gate that lets finishCurrentMedia report a duration.
     */
    private var pausedDurationMillis : Long = 0
    private var startupDurationMillis : Long = 0

    /**
     * Copied from the media info's seekable flag in trackInit; while it is false, neither a play
     * event nor a duration event is sent.
     */
    private var enabled = true

    /**
     * Only the end of buffering closes the media, and only after a pause window has been measured.
     */
    override fun onBufferingChanged(buffering: Boolean) {
        if (!buffering && pausedDurationMillis > 0) {
            finishCurrentMedia()
        }
    }

    override fun onReady() {
        pauseTimeMillis = System.currentTimeMillis()
    }

    override fun onStopped() {
        // Measured once per trackInit, from trackInit to the first onStopped; later stops leave it
        // unchanged.
        if (startupDurationMillis == 0L) {
            startupDurationMillis = System.currentTimeMillis() - startTimeMillis
        }
        // Only the first stop after onReady counts, because the value is nonzero from then on; for
        // example, onReady at 10_000 and onStopped at 12_500 give 2_500.
        if (pausedDurationMillis == 0L && pauseTimeMillis != 0L) {
            pausedDurationMillis += (System.currentTimeMillis() - pauseTimeMillis)
        }
    }

    override fun onSessionEnd() {
        finishCurrentMedia()
    }

    override fun trackInit(
        mediaInfo: MediaPlayerListener.MediaInfo,
        mediaPlayer: MediaPlayer2,
        reloadingType: MediaPlayer2.ReloadingType
    ) {
        // Finishing first reports the previous stream under the previous enabled flag, since
        // enabled is reassigned only afterwards.
        finishCurrentMedia()
        currentMediaItem = mediaInfo.streamSpec
        enabled = mediaInfo.seekable

        // Timing restarts here even for reloads that send no play event, so a later duration is
        // measured from this reload.
        startTimeMillis = System.currentTimeMillis()
        pauseTimeMillis = 0L
        pausedDurationMillis = 0L
        startupDurationMillis  = 0L

        // Only fresh loads and reloads that reset the error counter count as a play; other reload
        // types are tracked silently.
        when (reloadingType) {
            MediaPlayer2.ReloadingType.NONE,
            MediaPlayer2.ReloadingType.RELOAD_WITH_ERROR_COUNTER_RESET -> {
                currentMediaItem?.let {
                    reportPlayAction(it)
                }
            }

            else -> {
                // DO NOTHING
            }
        }
    }

    private fun reportPlayAction(mediaStream: MediaStream) {
        if (!enabled) {
            return
        }

        // A stream type without a key or a stream without a URL produces no event.
        val playKey = getPlayKey(mediaStream) ?: return
        val url = exoMediaPlayerReporter.getUrl(mediaStream) ?: return

        val builder = Event.newBuilder()
            .typeUserAction()
            .key(playKey)
            .value(url)

        // When the callbacks supply headers, they become the event's key-value store, and the mode
        // entry is added in every case.
        exoMediaPlayerReporter.getHeaders(mediaStream)?.let {
            builder.kvStore(it)
        }
        builder.addToKvStore("mode", "device")

        exoMediaPlayerReporter.getDataRepository().addEvent(builder.build())
    }

    /**
     * Any stream type not listed maps to null, which suppresses the play event.
     */
    private fun getPlayKey(mediaStream: MediaStream) : String? {
        return when (mediaStream.streamType) {
            MediaStream.StreamType.LIVE -> LIVE_PLAY_KEY
            MediaStream.StreamType.LIVE_RESTART -> RESTART_PLAY_KEY
            MediaStream.StreamType.REPLAY -> CATCHUP_PLAY_KEY
            MediaStream.StreamType.VOD -> VOD_PLAY_KEY
            MediaStream.StreamType.NPVR -> NPVR_PLAY_KEY
            MediaStream.StreamType.RADIO -> RADIO_PLAY_KEY
            MediaStream.StreamType.TRAILER -> TRAILER_PLAY_KEY
            MediaStream.StreamType.OTHER -> OTHER_PLAY_KEY
            else -> null
        }
    }

    private fun getDurationKey(mediaStream: MediaStream) : String? {
        return when (mediaStream.streamType) {
            MediaStream.StreamType.LIVE -> LIVE_DURATION_KEY
            MediaStream.StreamType.LIVE_RESTART -> RESTART_DURATION_KEY
            MediaStream.StreamType.REPLAY -> CATCHUP_DURATION_KEY
            MediaStream.StreamType.VOD -> VOD_DURATION_KEY
            MediaStream.StreamType.NPVR -> NPVR_DURATION_KEY
            MediaStream.StreamType.RADIO -> RADIO_DURATION_KEY
            MediaStream.StreamType.TRAILER -> TRAILER_DURATION_KEY
            MediaStream.StreamType.OTHER -> OTHER_DURATION_KEY
            else -> null
        }
    }

    private fun finishCurrentMedia() {
        // Both conditions must hold: start 1_000_000 and now 1_125_900 give 125_900 ms, reported
        // as "125".
        if (pausedDurationMillis > 0 && startTimeMillis > 0) {
            currentMediaItem?.let {
                val duration = System.currentTimeMillis() - startTimeMillis
                reportDuration(it, duration)
            }

            // Clearing these stops a later buffering end or session end from reporting the same
            // stream again.
            startTimeMillis = 0L
            pausedDurationMillis = 0L
        }

        // The stream is dropped even when no duration was reported.
        currentMediaItem = null
    }

    private fun reportDuration(mediaStream: MediaStream, durationMillis: Long) {
        if (!enabled) {
            return
        }

        val durationKey = getDurationKey(mediaStream) ?: return
        val url = exoMediaPlayerReporter.getUrl(mediaStream) ?: return

        // Unlike the play event, the duration key is the type and the URL is the key; integer
        // division truncates, so 999 ms is reported as "0".
        val builder = Event.newBuilder()
            .type(durationKey)
            .key(url)
            .value((durationMillis/1000).toString())

        exoMediaPlayerReporter.getHeaders(mediaStream)?.let {
            builder.kvStore(it)
        }
        builder.addToKvStore("mode", "device")

        exoMediaPlayerReporter.getDataRepository().addEvent(builder.build())
    }
}
