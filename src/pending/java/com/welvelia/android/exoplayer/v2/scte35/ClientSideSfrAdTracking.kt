package com.welvelia.android.exoplayer.v2.scte35

import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.welvelia.android.exoplayer.v2.scte35.model.PeriodUidWithSFRTrackings
import com.welvelia.android.exoplayer.v2.scte35.model.SFRTracking
import com.welvelia.android.exoplayer.v2.scte35.model.SFRTracking.Companion.EventType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.slf4j.LoggerFactory
import java.util.concurrent.TimeUnit

/**
 * A class that processes client side tracking events for ads.
 *
 * It keeps track of the processed events and sends the tracking events to the tracking server.
 *
 * **Note:** This class is stateful. Calling [reset] clears its state and releases the player.
 *
 * @param player the current [ExoPlayer] instance
 * **/
class ClientSideSfrAdTracking(
    player: ExoPlayer?,
    eventRepository: ReportSink?,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
) {
    companion object {
        private const val SCHEME_ID_CALLBACK = "urn:mpeg:dash:event:callback:2015"
        private const val EVENT_IMPRESSION_OK = "adtracking_impression_ok"
        private const val EVENT_IMPRESSION_ERROR = "adtracking_impression_error"
        private const val EVENT_ABORT_PROCESSING = "adtracking_abort_processing"
        private const val EVENT_IMPRESSION_NOT_SENT = "adtracking_impression_not_sent"
        private const val REASON_ABNORMAL_SPEED = "abnormal_speed"

        private const val HTTP_TIMEOUT = 5000L

        private val LOG = LoggerFactory.getLogger(ClientSideSfrAdTracking::class.java)

        /** A range of stable playback speeds to consider normal playback */
        private val SPEED_RANGE = 0.95..1.05

        /** Creates a new HTTP client with connect, read and write timeouts */
        private fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(HTTP_TIMEOUT, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    /** The current ExoPlayer instance. */
    private var player: ExoPlayer? = player

    /** The sink receiving the reported events. */
    private var eventRepository: ReportSink? = eventRepository

    /** The current tracking session */
    private var currentSession: PeriodUidWithSFRTrackings? = null

    /** The last volume value */
    private var previousVolume: Int = 0

    /** A list of processed period IDs to avoid double tracking */
    private val processedPeriodIds = mutableListOf<Any>()

    /** OKHTTP client for tracking calls */
    private val httpClient: OkHttpClient by lazy {
        createHttpClient()
    }

    /**
     * Marks the given trackings as processed and sends their impressions for the event type.
     */
    @MainThread
    private fun processAdEvent(
        eventType: EventType,
        sfrTrackingsRight: List<SFRTracking>,
    ) {
        val currentSession = currentSession ?: return
        when (eventType) {
            EventType.START -> {
                // START fires at most once per period uid. The uid stays in processedPeriodIds
                // after the session is cleared, so a session rebuilt for the same period cannot
                // report START again.
                if (!processedPeriodIds.contains(currentSession.periodUid)) {
                    processedPeriodIds.add(currentSession.periodUid)
                    sfrTrackingsRight.forEach {
                        // Mark the tracking as processed to avoid double tracking
                        it.isProcessed = true
                        // Send the impression for current event
                        sendAdImpression(it)
                    }
                    // The current volume is captured when the ad starts, so the first
                    // onVolumeChanged compares against the volume at ad start rather than a stale
                    // value.
                    previousVolume = player?.deviceVolume ?: 0
                }
            }
            EventType.FIRST_QUARTILE,
            EventType.MIDPOINT,
            EventType.THIRD_QUARTILE,
            EventType.COMPLETE,
            -> {
                // Quartile and complete events have no per-period guard. They are sent only while
                // the session reports an active start tracking, and each one only once, because
                // handleMetadata filters out processed trackings.
                if (currentSession.hasActiveStartTracking()) {
                    sfrTrackingsRight.forEach {
                        // Mark the tracking as processed to avoid double tracking
                        it.isProcessed = true
                        // Send the impression for current event
                        sendAdImpression(it)
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Sends the corresponding tracking event to the server.
     */
    @MainThread
    private fun sendAdImpression(sfrTracking: SFRTracking) {
        // The call is made on the IO dispatcher because execute() blocks. A fresh scope is created
        // per call, so reset does not cancel requests already launched.
        with(CoroutineScope(dispatcherIO)) {
            launch {
                try {
                    val request = Request.Builder()
                        .url(sfrTracking.url)
                        .build()
                    httpClient.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            reportEvent(EVENT_IMPRESSION_OK, sfrTracking.eventType.name)
                        } else {
                            reportEvent(EVENT_IMPRESSION_ERROR, sfrTracking.eventType.name)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception here, such as a malformed URL or a timeout, aborts tracking
                    // for the whole instance rather than just this impression.
                    abortTrackingAndReportError("sendAdImpression: ${e.message}")
                }
            }
        }
    }

    /**
     * Abort tracking and report error.
     *
     * @param message error message to report
     * */
    @AnyThread
    private fun abortTrackingAndReportError(message: String) {
        // Reset is posted to the main dispatcher because the tracking state is otherwise only
        // touched by main-thread callbacks.
        with(CoroutineScope(dispatcherMain)) {
            launch {
                reportEvent(EVENT_ABORT_PROCESSING, message)
                reset()
            }
        }
    }

    /**
     * Creates a [PeriodUidWithSFRTrackings] instance with the given [ExoPlayer] instance.
     *
     * @param player the current [ExoPlayer] instance
     */
    @MainThread
    @OptIn(UnstableApi::class)
    private fun buildSession(player: ExoPlayer): PeriodUidWithSFRTrackings? {
        // Current period UID
        val currentPeriodIndex = player.currentPeriodIndex
        var periodUid = player.currentTimeline.getUidOfPeriod(currentPeriodIndex)
        // Possible next period UID
        val nextPeriodIndex =
            player.currentTimeline.getNextPeriodIndex(
                currentPeriodIndex,
                Timeline.Period(),
                Timeline.Window(),
                Player.REPEAT_MODE_OFF,
                false,
            )
        // getNextPeriodIndex returns -1 when there is no next period. With repeat off and shuffle
        // off, this is always the case for the last period.
        val nextPeriodUid =
            if (nextPeriodIndex != -1) {
                player.currentTimeline.getUidOfPeriod(nextPeriodIndex)
            } else {
                null
            }
        // Try to find SFR trackings for current period
        val manifest = player.currentManifest as DashManifest
        // The DashManifest cast above throws for a null or non-DASH manifest. handleMetadata
        // catches that and aborts tracking.
        var eventStreams = manifest.getPeriod(currentPeriodIndex).eventStreams
        // If the current period has no event streams, use the ones of the next period
        if (eventStreams.isEmpty() && nextPeriodIndex != -1 && nextPeriodUid != null) {
            // The ad events may be declared on the following period. The session is then keyed by
            // that period's uid, so a discontinuity into it keeps the session.
            periodUid = nextPeriodUid
            eventStreams = manifest.getPeriod(nextPeriodIndex).eventStreams
        }
        val sfrTrackings = SFRTracking.fromEventStreams(eventStreams)
        if (sfrTrackings.isNotEmpty()) {
            return PeriodUidWithSFRTrackings(periodUid = periodUid, sfrTrackings = sfrTrackings)
        }
        // With no trackings, no session is stored, and the build is retried on the next metadata.
        return null
    }

    /**
     * Check if the playback speed is in the normal range.
     *
     * @param player the current [ExoPlayer] instance
     * @return true if the playback speed is in the normal range, false otherwise
     */
    @MainThread
    private fun isPlaybackSpeedNormal(player: ExoPlayer): Boolean =
        if (player.playbackParameters.speed in SPEED_RANGE) {
            // The range is inclusive, so 0.95 and 1.05 count as normal, while 1.5 does not.
            true
        } else {
            // Every check at an abnormal speed reports an event, once per callback.
            reportEvent(EVENT_IMPRESSION_NOT_SENT, REASON_ABNORMAL_SPEED)
            false
        }

    /**
     * Reports an event to the event repository.
     *
     * @param key the event key
     * @param value the event value
     */
    private fun reportEvent(
        key: String,
        value: String,
    ) {
        val event =
            Event.newBuilder()
                .type("dalrera-player")
                .key(key)
                .value(value)
                .setExplicitReport(true)
        // After reset the sink is null, and events are dropped silently.
        eventRepository?.addEvent(event.build())
    }

    /**
     * Clears the tracking state and releases the player and the report sink.
     */
    @UiThread
    fun reset() {
        // Player is only assigned at construction and here. After reset, every callback returns
        // early and the instance stays inert.
        processedPeriodIds.clear()
        currentSession = null
        previousVolume = 0
        player = null
        eventRepository = null
    }

    /**
     * Handles volume change events.
     */
    @MainThread
    fun onVolumeChanged(volume: Int) {
        currentSession?.let { session ->
            player?.let { exoPlayer ->
                if (!isPlaybackSpeedNormal(exoPlayer)) return@let
                // Unmute or Mute events depends on volume changes state
                if (session.hasActiveStartTracking()) {
                    when {
                        // Volume below 2 counts as muted. For example, 5 → 1 sends MUTE, 1 → 3
                        // sends UNMUTE, and 0 → 1 sends nothing.
                        volume < 2 && previousVolume >= 2 -> {
                            // Volume goes below 2, send mute event
                            session.forEachTracking(EventType.MUTE) { sendAdImpression(it) }
                            // Resetting the opposite event allows it to be sent again on the next
                            // toggle.
                            session.resetEvent(EventType.UNMUTE)
                        }
                        volume >= 2 && previousVolume < 2 -> {
                            // Volume goes to 2 or over, send unmute event
                            session.forEachTracking(EventType.UNMUTE) { sendAdImpression(it) }
                            session.resetEvent(EventType.MUTE)
                        }
                    }
                }
            }
        }
        // This is updated even without a session or at abnormal speed, so a change made meanwhile
        // is not reported later.
        previousVolume = volume
    }

    /**
     * Process play/pause tracking events.
     */
    @MainThread
    fun onPlayPauseChanged(playing: Boolean) {
        currentSession?.let { session ->
            player?.let { exoPlayer ->
                if (!isPlaybackSpeedNormal(exoPlayer)) return@let
                // Resume or pause events depends on playing state change
                if (session.hasActiveStartTracking() ) {
                    if (playing) {
                        // Resume event sent on play state
                        session.forEachTracking(EventType.RESUME) { sendAdImpression(it) }
                        session.resetEvent(EventType.PAUSE)
                    } else {
                        // Pause event sent on pause state
                        session.resetEvent(EventType.RESUME)
                        session.forEachTracking(EventType.PAUSE) { sendAdImpression(it) }
                    }
                }
            }
        }
    }

    /**
     * Handle metadata to process it as an SFR tracking event.
     *
     * @param metadata the given DASH metadata
     */
    @UnstableApi
    @MainThread
    fun handleMetadata(metadata: Metadata) {
        try {
            val player = this.player ?: return
            if (!isPlaybackSpeedNormal(player)) {
                return
            }
            // The session is built lazily on the first metadata received at normal speed.
            if (currentSession == null) {
                currentSession = player.let { buildSession(it) }
            }
            currentSession?.let {
                for (i in 0..<metadata.length()) {
                    // Any entry that is not an EventMessage throws here. The exception is caught
                    // below, and tracking is aborted.
                    val entry = metadata[i] as EventMessage
                    when {
                        // The scheme comparison ignores case. Entries with other schemes are
                        // skipped.
                        entry.schemeIdUri.equals(SCHEME_ID_CALLBACK, ignoreCase = true) -> {
                            val sfrTracking =
                                SFRTracking.fromEventMessage(
                                    entry,
                                    metadata.presentationTimeUs,
                                )
                            // Search for future event matching the sfrTracking
                            it.sfrTrackings
                                .filter { future ->
                                    future.eventType == sfrTracking.eventType &&
                                        future.eventId == sfrTracking.eventId &&
                                        !future.isProcessed
                                }.let { matchingEvents ->
                                    if (matchingEvents.isNotEmpty()) {
                                        // Only unprocessed trackings with the same type and id are
                                        // forwarded. A repeated message for an event already sent
                                        // is therefore a no-op.
                                        processAdEvent(sfrTracking.eventType, matchingEvents)
                                    }
                                }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            abortTrackingAndReportError("handleMetadata: ${e.message}")
        }
    }

    /**
     * Handle the timeline change to clean processed period IDs.
     *
     * @param timeline the new [Timeline] instance
     * @param reason the reason for the timeline change
     * */
    fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
        with(CoroutineScope(dispatcherMain)) {
            launch {
                if (processedPeriodIds.isNotEmpty()) {
                    // An empty timeline leaves processedPeriodIds untouched. Otherwise only uids
                    // of periods still present are kept, so uids of removed periods are dropped
                    // from the list.
                    if (!timeline.isEmpty) {
                        // Get all UID from the new timeline
                        var uids: List<Any> = emptyList()
                        for (i in 0..<timeline.periodCount) {
                            uids = uids + timeline.getUidOfPeriod(i)
                        }
                        // Clear all UIDs not in new timeline
                        processedPeriodIds.retainAll(uids)
                    }
                }
            }
        }
    }

    /**
     * Handle position discontinuity to clean current session if needed.
     *
     * @param newPosition The new position info
     * @param reason The reason for the discontinuity
     * */
    fun onPositionDiscontinuity(
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        currentSession?.let {
            val trackingEnabled =
                when (reason) {
                    // Only automatic transitions and seeks can end the session. Other
                    // discontinuity reasons keep it.
                    Player.DISCONTINUITY_REASON_AUTO_TRANSITION,
                    Player.DISCONTINUITY_REASON_SEEK,
                    -> true
                    else -> false
                }
            // Clear session when the new position is in another period
            if (trackingEnabled && it.periodUid != player?.currentTimeline?.getUidOfPeriod(newPosition.periodIndex)) {
                // The session is also cleared when the player is null, since the uid then compares
                // against null. The next metadata rebuilds a session, and START stays blocked for
                // periods already processed.
                currentSession = null
            }
        }
    }

    /**
     * Handle player error.
     *
     * @param message the error message
     * */
    @MainThread
    fun onPlayerError(message: String?) {
        // Any player error aborts tracking and resets the instance.
        abortTrackingAndReportError("onPlayerError: $message")
    }
}
