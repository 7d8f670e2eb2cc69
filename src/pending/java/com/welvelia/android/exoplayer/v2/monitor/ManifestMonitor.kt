/*
 * Watches an ExoPlayer's timeline and, on each non-empty source update carrying a DASH manifest,
 * summarises the manifest's periods in a background coroutine and then reports OK or KO events to
 * a ReportSink on the main thread. HLS and Smooth Streaming manifests get one OK event and other
 * manifest types one KO event, after which the listener is removed. The caller sets the player and
 * then attaches the listener. From then on, timeline callbacks drive parseDashManifest, whose job
 * builds a ManifestInformation and passes it to handleResult. lastResult, errorCount and
 * firstDriftMs carry state from one parse to the next and are cleared by reset, by a playlist
 * change or by releasePlayer.
 */
package com.welvelia.android.exoplayer.v2.monitor

import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.extractor.mp4.PsshAtomUtil
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.welvelia.android.exoplayer.v2.EventTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max

/**
 * A monitor of manifests. It monitors the manifest and sends events to the event repository.
 * It also logs the manifest content if debug is enabled.
 *
 * The manifest parsing is done in background with coroutines.
 *
 * The manifest is parsed each time the player timeline is updated. On the first parse, the result
 * is reported (OK or KO). On the next parses, the result is compared with the previous one and
 * KO events are reported on inconsistencies.
 *
 * The KO logs are sent if :
 * - The manifest is not consistent with the previous one. (This happens if the manifest duration
 * [INCONSISTENT_DURATION_REASON], the dynamic status [INCONSISTENT_DYNAMIC_REASON] or the MKPC
 * status [INCONSISTENT_MKPC_REASON] change between two parses.)
 * - The manifest is not consistent over multi-periods [INCONSISTENT_MANIFEST_REASON].
 * - The player is too ahead or too behind the manifest
 * [PLAYER_AHEAD_REASON] or [PLAYER_BEHIND_REASON]. Drift is classified after the first parse only.
 * - The first parse has no audio or no video [NO_AUDIO_VIDEO_REASON].
 * At most [MAX_ERROR_COUNT] KO events are sent until the monitor is reset.
 *
 * The OK event key (used by [buildEventStore]) is [OK_EVENT_KEY].
 * The KO event key (used by [buildEventStore]) is [KO_EVENT_KEY].
 * The OK event value is a summary string : DASH, STATIC|DYNAMIC, video quality, MP (multi-period),
 * MKPC (multi key provisioning), MONOKID (mono kid), AFF (ad breaks), SSAI (server side ads insertion).
 */
class ManifestMonitor(
    private val eventRepository: ReportSink?,
    dispatcherIO : CoroutineDispatcher = Dispatchers.IO
) {
    companion object {

        /**
         * An event stream with this scheme marks a period as containsSSAI, which in turn makes
         * isSameTrackLayout treat that period as matching any other.
         */
        private const val DASH_EVENT_CALLBACK_SCHEME = "urn:mpeg:dash:event:callback:2015"
        /**
         * Key of every success event, including the one-off HLS and HSS events sent from
         * parseDashManifest.
         */
        private const val OK_EVENT_KEY = "manifest_monitor_ok"
        /**
         * Key shared by all failure events; the reason constants below and the PARSE_EXCEPTION or
         * UNKNOWN_MANIFEST strings travel as the event value.
         */
        private const val KO_EVENT_KEY = "manifest_monitor_ko"

        private const val INCONSISTENT_MANIFEST_REASON = "inconsistent_manifest"
        private const val INCONSISTENT_DURATION_REASON = "inconsistent_duration"
        private const val INCONSISTENT_DYNAMIC_REASON = "inconsistent_dynamic"
        private const val INCONSISTENT_MKPC_REASON = "inconsistent_mkpc"
        private const val PLAYER_AHEAD_REASON = "player_ahead"
        private const val PLAYER_BEHIND_REASON = "player_behind"
        private const val NO_AUDIO_VIDEO_REASON = "no_audio_video"

        /**
         * Cap on KO events sent through reportError between two resets; PARSE_EXCEPTION and
         * UNKNOWN_MANIFEST events bypass it because they are built directly.
         */
        private const val MAX_ERROR_COUNT = 3

        // 10s drift tolerance
        private const val DRIFT_TOLERANCE_MS = 10_000L

        /**
         * While this stays false, none of the detail logging in parseDashManifestInBackgroundOf or
         * handleResult runs.
         */
        private const val DEBUG_ENABLED = false

        /**
         * Only DRM scheme data matching this UUID and carrying data is parsed as a PSSH atom for
         * key ids; entries for any other scheme are skipped.
         */
        private val DRM_SCHEME_UUID = UUID.fromString("1077efec-c0b2-4d02-ace3-3c1e52e2fb4b")

        private val LOGGER = LoggerFactory.getLogger(ManifestMonitor::class.java)

        /**
         * Writes the manifest-level timing and description fields, and it is called once per
         * period when debug logging is on.
         */
        @androidx.annotation.OptIn(UnstableApi::class)
        private fun logManifestDetails(manifest: DashManifest) {
            LOGGER.o0("manifest.periodCount : ${manifest.periodCount}")
            LOGGER.o0("manifest.availabilityStartTimeMs : ${manifest.availabilityStartTimeMs}")
            LOGGER.o0("manifest.durationMs : ${manifest.durationMs}")
            LOGGER.o0("manifest.location : ${manifest.location}")
            LOGGER.o0("manifest.publishTimeMs : ${manifest.publishTimeMs}")
            LOGGER.o0("manifest.timeShiftBufferDepthMs : ${manifest.timeShiftBufferDepthMs}")
            LOGGER.o0("manifest.programInformation : ${manifest.programInformation}")
            LOGGER.o0("manifest.serviceDescription : ${manifest.serviceDescription}")
            LOGGER.o0("manifest.suggestedPresentationDelayMs : ${manifest.suggestedPresentationDelayMs}")
        }

        /**
         * Writes the flags and drift fields of one parse result, and it is called from
         * handleResult before the result is compared.
         */
        private fun logResultDetails(result: ManifestInformation) {

            LOGGER.o0("****** handleManifestParsingResult(...)")
            LOGGER.o0("****** isDynamic : ${result.isDynamic} ")
            LOGGER.o0("****** isMultiPeriod : ${result.isMultiPeriod} ")
            LOGGER.o0("****** isMKPC : ${result.isMkpc} ")
            LOGGER.o0("****** durationMs : ${result.durationMs} ")
            LOGGER.o0("****** timeShiftBufferDepthMs : ${result.timeShiftBufferDepthMs} ")
            LOGGER.o0("****** isConsistent : ${result.isConsistent} ")
            LOGGER.o0("****** driftMs : ${result.driftMs} ")
            LOGGER.o0("****** driftStatus : ${result.driftStatus} ")
        }

        /**
         * Writes the per-period counters collected by the background parse, and it is called for
         * every period of a result when debug logging is on.
         */
        private fun logTrackDetails(period: PeriodSummary) {
            LOGGER.o0("*********** adaptationSetCount : ${period.adaptationSetCount} ")
            LOGGER.o0("****** videoTracks : ${period.videoTracks} ")
            LOGGER.o0("****** videoTrickModeTracks : ${period.videoTrickModeTracks} ")
            LOGGER.o0("****** audioTracks : ${period.audioTracks} ")
            LOGGER.o0("****** textTracks : ${period.textTracks} ")
            LOGGER.o0("****** thumbnailTracks : ${period.thumbnailTracks} ")
            LOGGER.o0("****** metadataTracks : ${period.metadataTracks} ")
            LOGGER.o0("*********** profiles")
            LOGGER.o0("****** videoProfiles : ${period.videoProfiles} ")
            LOGGER.o0("****** audioProfiles : ${period.audioProfiles} ")
            LOGGER.o0("****** textProfiles : ${period.textProfiles} ")
            LOGGER.o0("*********** quality")
            LOGGER.o0("****** videoMaxQuality : ${period.videoMaxQuality} ")
            LOGGER.o0("*********** languages")
            LOGGER.o0("****** textLanguages : ${period.textLanguages} ")
            LOGGER.o0("****** audioLanguages : ${period.audioLanguages} ")
            LOGGER.o0("*********** Ads")
            LOGGER.o0("****** containsAdsBreak : ${period.containsAdsBreak} ")
            LOGGER.o0("****** containsSSAI : ${period.containsSSAI} ")
            LOGGER.o0("*********** drm")
            LOGGER.o0("****** kids : ${period.kids} ")
        }
    }

    /**
     * The SupervisorJob keeps one failed parse coroutine from cancelling the scope, so later
     * timeline updates can still launch. The dispatcher is a constructor parameter so tests can
     * replace Dispatchers.IO.
     */
    private val scope = CoroutineScope(dispatcherIO + SupervisorJob())

    /**
     * Holds only the latest parse coroutine, so a newer manifest or a reset can cancel a parse
     * still in flight.
     */
    private var parseJob: Job? = null

    private var player: ExoPlayer? = null

    /**
     * Result of the previous DASH parse. It is null before the first parse and after any reset,
     * and that null is what makes handleResult run its first-parse checks. It is public and
     * writable from outside.
     */
    var lastResult : ManifestInformation? = null
    /**
     * Number of KO events sent through reportError since the last reset, compared against
     * MAX_ERROR_COUNT.
     */
    private var errorCount = 0

    /**
     * Raw drift of the first dynamic parse, kept as a baseline. Later drifts are measured relative
     * to it, so a constant offset between the device clock and the publish time does not count as
     * drift.
     */
    private var firstDriftMs : Long? = null

    /**
     * Created lazily and then reused, so removeListener in resetAndRemoveListener receives the
     * same instance that attachListener added.
     */
    private val listener: Player.Listener by lazy {
        object: Player.Listener {

            @UnstableApi
            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // Reasons other than the two handled here fall through without effect.
                when(reason) {
                    Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> {
                        // An empty timeline after a source update means the media was cleared, so
                        // monitoring stops until attachListener is called again.
                        if (timeline.isEmpty) { // Timeline has been cleared
                            resetAndRemoveListener()
                        } else { // Timeline has been updated
                            // Each non-empty source update triggers a fresh parse of the current
                            // manifest, and for live DASH this is how successive manifest
                            // refreshes are compared.
                            parseDashManifest()
                        }
                    }
                    // A new playlist starts a new first parse. Unlike reset(), this leaves the
                    // listener attached and does not cancel parseJob.
                    Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED -> {
                        lastResult = null
                        errorCount = 0
                        firstDriftMs = null
                    }
                }
            }

            /**
             * Any playback error ends monitoring for this session and clears the comparison state.
             */
            override fun onPlayerError(error: PlaybackException) {
                resetAndRemoveListener()
            }

        }
    }

    /**
     * Set the player to monitor
     */
    @MainThread
    fun setPlayer(exoMediaPlayer: ExoPlayer) {
        // Only stores the reference; no listener is added until attachListener is called.
        player = exoMediaPlayer
    }

    /**
     * Attach the listener to the player. It will also clean last parsed result and error count.
     */
    @UiThread
    fun attachListener() {

        // Clears the previous state and removes any earlier registration first, so calling this
        // twice does not leave the listener added twice.
        resetAndRemoveListener()

        // Does nothing when setPlayer has not been called or releasePlayer has cleared the player.
        player?.addListener(listener)
    }

    /**
     * Runs on the main thread because it reads player state and may call resetAndRemoveListener;
     * only the DASH summary work is moved off that thread.
     */
    @MainThread
    @UnstableApi
    private fun parseDashManifest() {

        try {

            // Returns quietly when there is no player or the player has no manifest yet; a later
            // timeline update retries.
            val currentManifest = player?.currentManifest ?: return

            if (currentManifest is DashManifest) {
                // Cancels an older parse so that only the newest manifest's result reaches
                // handleResult, because a cancelled job does not resume into its withContext
                // block.
                parseJob?.cancel()
                parseJob = scope.launch {
                    val result = parseDashManifestInBackgroundOf(currentManifest)
                    // handleResult touches the shared state and may remove the listener, so it is
                    // always run on the main dispatcher. A null result means the background parse
                    // failed and has already reported the failure.
                    withContext(Dispatchers.Main) {
                        if (result != null) {
                            handleResult(result)
                        }
                    }
                }
            } else if (currentManifest is HlsManifest) {
                // HLS gets a single OK event with no details, and the listener is then removed, so
                // later updates are ignored.
                val event = Event.newBuilder()
                    .type("dalrera-player")
                    .key(OK_EVENT_KEY)
                    .value("HLS")
                    .build()
                eventRepository?.report(event)
                resetAndRemoveListener()
            } else if (currentManifest is SsManifest) {
                // Smooth Streaming is handled like HLS: one OK event with the value HSS, then
                // monitoring stops.
                val event = Event.newBuilder()
                    .type("dalrera-player")
                    .key(OK_EVENT_KEY)
                    .value("HSS")
                    .build()
                eventRepository?.report(event)
                resetAndRemoveListener()
            } else if (currentManifest != null) {
                // Any other manifest class is reported once as UNKNOWN_MANIFEST and monitoring
                // stops.
                val event = Event.newBuilder()
                    .type("dalrera-player")
                    .key(KO_EVENT_KEY)
                    .value("UNKNOWN_MANIFEST")
                    .build()
                eventRepository?.report(event)
                resetAndRemoveListener()
            }
        } catch (e: java.lang.Exception) {
            // Failures while reading the manifest or launching the parse are reported once, with
            // the message and the exception added to the event's store, and monitoring then stops.
            val event = Event.newBuilder()
                .type("dalrera-player")
                .key(KO_EVENT_KEY)
                .value("PARSE_EXCEPTION")

            e.message?.let { event.addInfoToKvStore(it) }
            event.addToKvStore(e)

            eventRepository?.report(event.build())
            resetAndRemoveListener()
        }
    }

    /**
     * Runs on the scope's IO dispatcher. It reads firstDriftMs and updates it on the first dynamic
     * parse, and it returns null only after scheduling a PARSE_EXCEPTION report.
     */
    @WorkerThread
    @UnstableApi
    private fun parseDashManifestInBackgroundOf(manifest: DashManifest) : ManifestInformation? {

        try {

            // parsingStart
            val parsingStartMs = System.currentTimeMillis()

            // Filled with one summary per period, in the manifest's period order, so index 0 is
            // the first period used by the consistency, MKPC and store logic.
            val periodSummaries: MutableList<PeriodSummary> = mutableListOf()

            // Every counter and set below is re-created per period, so each PeriodSummary
            // describes only its own period.
            for (periodIndex in 0 until manifest.periodCount) {
                val period = manifest.getPeriod(periodIndex)

                var videoTracks = 0
                var videoTrickModeTracks = 0
                var videoProfiles = 0
                var videoMaxQuality = ResolutionClass.UNKNOWN
                var audioTracks = 0
                var audioProfiles = 0
                val audioLanguages = mutableSetOf<TrackMetadata>()
                var textTracks = 0
                var textProfiles = 0
                val textLanguages = mutableSetOf<TrackMetadata>()
                var thumbnailTracks = 0
                var metadataTracks = 0

                // Running maxima over all non-trick-mode video representations in the period;
                // width and height are tracked separately. For example, representations of
                // 1920x800 and 1440x1080 give 1920x1080.
                var videoWidth = 0
                var videoHeight = 0

                // A set, so a key id repeated across representations or adaptation sets counts
                // once.
                val kids: MutableSet<String> = mutableSetOf()

                // Counts every adaptation set, trick-mode and unhandled types included, and feeds
                // the adaptationSetCount check in isSameTrackLayout.
                val adaptationSetsCount = period.adaptationSets.size

                // Test SSAI
                val containsSSAI = period.eventStreams.any { eventStream -> DASH_EVENT_CALLBACK_SCHEME.equals(eventStream.schemeIdUri, true) }

                // Test CUE presence
                val containsAdsBreak = period.eventStreams.any { eventStream ->
                    "urn:scte:scte35:2013:xml".equals(eventStream.schemeIdUri, true)
                            || "urn:scte:scte35:2014:xml".equals(eventStream.schemeIdUri, true)
                            || "urn:scte:scte35:2014:xml+bin".equals(eventStream.schemeIdUri, true)
                }

                // Logs the manifest-level fields once for every period iterated, not once per
                // parse.
                if (DEBUG_ENABLED) {
                    logManifestDetails(manifest)
                }

                period.adaptationSets.forEach { adaptationSet ->

                    val adaptationSetType = adaptationSet.type

                    // Adaptation sets of any other type are counted only in adaptationSetCount and
                    // still have their key ids extracted below.
                    when (adaptationSetType) {
                        // Only regular video sets count toward videoTracks, videoProfiles and
                        // resolution; trick-mode sets are only tallied.
                        C.TRACK_TYPE_VIDEO -> {

                            // Skip trick mode tracks to avoid counting them as video tracks
                            // Check if adaptation set has trick play essential property
                            val isTrickModeTrack = adaptationSet.essentialProperties.any { property ->
                                property.schemeIdUri == "http://dashif.org/guidelines/trickmode"
                            }

                            // A regular video set adds one track and one profile per
                            // representation. For example, two sets with 4 and 3 representations
                            // give videoTracks 2 and videoProfiles 7.
                            if (!isTrickModeTrack) {
                                videoTracks++
                                videoProfiles += adaptationSet.representations.size
                                adaptationSet.representations.forEach { representation ->
                                    val videoFormat = representation.format
                                    // An unset dimension in a Format is negative, and max with the
                                    // running value keeps it from lowering the maximum.
                                    val width = videoFormat.width
                                    val height = videoFormat.height
                                    videoWidth = max(videoWidth, width)
                                    videoHeight = max(videoHeight, height)
                                }
                                // Recomputed after each video set from the running maxima, so the
                                // final value reflects the largest width and height across all
                                // regular video sets of the period.
                                videoMaxQuality = classifyResolution(videoWidth, videoHeight)
                            } else {
                                videoTrickModeTracks++
                            }
                        }

                        // Each audio set adds one track and its representation count to profiles.
                        // Language and role come only from the first representation, on the
                        // assumption that all representations of a set share them.
                        C.TRACK_TYPE_AUDIO -> {
                            audioTracks++
                            audioProfiles += adaptationSet.representations.size
                            // A set with no representations still counts as a track but adds no
                            // language entry.
                            adaptationSet.representations.firstOrNull()?.format?.let { format ->
                                val language = getTrackLabel(format)
                                // The role is lowercased and trimmed so that differently cased
                                // role strings give the same TrackMetadata.
                                val role = EventTracker.getRole(format).lowercase()
                                audioLanguages.add(TrackMetadata(language, setOf(role.trim())))
                            }
                        }

                        // Text sets are handled the same way as audio: a track count, a profile
                        // count and one label-and-role entry taken from the first representation.
                        C.TRACK_TYPE_TEXT -> {
                            textTracks++
                            textProfiles += adaptationSet.representations.size
                            adaptationSet.representations.firstOrNull()?.format?.let { format ->
                                val language = getTrackLabel(format)
                                val role = EventTracker.getRole(format).lowercase()
                                textLanguages.add(TrackMetadata(language, setOf(role.trim())))
                            }
                        }

                        // Image sets only increase the thumbnail count.
                        C.TRACK_TYPE_IMAGE -> {
                            thumbnailTracks++
                        }

                        // Metadata sets only increase the metadata track count.
                        C.TRACK_TYPE_METADATA -> {
                            metadataTracks++
                        }
                    }

                    // Extract DRM key ids
                    adaptationSet.representations.forEach { representation ->
                        val drmInitData = representation.format.drmInitData

                        // Representations without DRM init data contribute no key ids.
                        drmInitData?.let {
                            for (i in 0 until it.schemeDataCount) {
                                val schemeData = it[i]
                                // Each matching scheme entry with data is parsed as a PSSH atom.
                                // The chain of safe calls skips entries whose data cannot be
                                // parsed or whose atom lists no key ids.
                                if (schemeData.matches(DRM_SCHEME_UUID) && schemeData.hasData()) {
                                    schemeData.data?.let { data -> PsshAtomUtil.parsePsshAtom(data) }?.let { psshAtom ->
                                        psshAtom.keyIds?.forEach { uuid ->
                                            kids.add(uuid.toString())
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                // Languages are copied into lists here, and the kids set is handed over as it is.
                periodSummaries.add(PeriodSummary(
                    adaptationSetCount = adaptationSetsCount,
                    videoTracks = videoTracks,
                    videoTrickModeTracks = videoTrickModeTracks,
                    videoMaxQuality = videoMaxQuality,
                    videoProfiles = videoProfiles,
                    audioTracks = audioTracks,
                    audioProfiles = audioProfiles,
                    audioLanguages = audioLanguages.toList(),
                    textTracks = textTracks,
                    textProfiles = textProfiles,
                    textLanguages = textLanguages.toList(),
                    thumbnailTracks = thumbnailTracks,
                    metadataTracks = metadataTracks,
                    containsAdsBreak = containsAdsBreak,
                    containsSSAI = containsSSAI,
                    kids = kids
                ))
            }

            // Compute consistency between periods
            val firstPeriod = periodSummaries.firstOrNull()
            // Every period is compared with the first one, and the first always matches itself.
            // For example, if period 2 has one audio track fewer than period 1 and neither has
            // SSAI, isConsistent is false.
            val isConsistent = periodSummaries.all { firstPeriod != null && it.isSameTrackLayout(firstPeriod) }

            // parsingEnd
            val parsingEndMs = System.currentTimeMillis()
            // Measures only the work of this call, from before the period loop to this point; it
            // covers neither dispatching nor handleResult.
            val parsingDurationMs = parsingEndMs - parsingStartMs

            // Build result
            return if (manifest.dynamic) {

                // The first dynamic parse has no baseline to compare against, so its status stays
                // UNKNOWN and its raw drift becomes the baseline.
                var driftStatus = DriftStatus.UNKNOWN
                // Raw drift is the device time at parse start minus the manifest's publish time.
                // For example, 1_000_000 − 995_000 gives 5_000 ms.
                var driftMs = parsingStartMs - manifest.publishTimeMs

                // Later parses subtract the baseline before classifying. For example, a raw drift
                // of 20_000 minus a baseline of 5_000 gives 15_000, which is above the 10_000
                // tolerance and so AHEAD.
                if (firstDriftMs != null) {
                    driftMs -= (firstDriftMs ?: 0L)
                    driftStatus = classifyDrift(driftMs)
                }

                if (firstDriftMs == null) {
                    // This assignment is reached only on the first dynamic parse after a reset, so
                    // the stored baseline is always a raw drift value.
                    firstDriftMs = driftMs
                }

                // For dynamic manifests, durationMs is left null, so the duration check in
                // handleResult fires only when the manifest switches between static and dynamic or
                // when the static duration changes. isMkpc looks only at the first period, and
                // with zero periods first() throws into the catch below.
                ManifestInformation(
                    isDynamic = true,
                    isMultiPeriod = periodSummaries.size > 1,
                    isMkpc = periodSummaries.first().kids.size > 1,
                    durationMs = null,
                    timeShiftBufferDepthMs = manifest.timeShiftBufferDepthMs,
                    periods = periodSummaries,
                    isConsistent = isConsistent,
                    driftMs = driftMs,
                    driftStatus = driftStatus,
                    parsingDurationMs = parsingDurationMs
                )

            } else {
                // Static manifests carry their total duration and no time-shift depth. driftMs is
                // 0 and driftStatus is UNKNOWN, so handleResult never raises drift events for
                // them.
                ManifestInformation(
                    isDynamic = false,
                    isMultiPeriod = periodSummaries.size > 1,
                    isMkpc = periodSummaries.first().kids.size > 1,
                    durationMs = manifest.durationMs,
                    timeShiftBufferDepthMs = null,
                    periods = periodSummaries,
                    isConsistent = isConsistent,
                    driftMs = 0,
                    driftStatus = DriftStatus.UNKNOWN,
                    parsingDurationMs = parsingDurationMs
                )
            }
        } catch (e: java.lang.Exception) {
            // The report and resetAndRemoveListener must run on the main thread, so they are
            // launched from here. The null return makes the caller's main-thread block skip
            // handleResult.
            CoroutineScope(Dispatchers.Main).launch {
                val event = Event.newBuilder()
                    .type("dalrera-player")
                    .key(KO_EVENT_KEY)
                    .value("PARSE_EXCEPTION")

                e.message?.let { event.addInfoToKvStore(it) }
                event.addToKvStore(e)

                eventRepository?.report(event.build())
                resetAndRemoveListener()
            }
            return null
        }
    }

    @UiThread
    private fun resetAndRemoveListener() {
        // Clears the state and cancels any parse first, then detaches the listener. This is safe
        // to call while no player is set.
        reset()
        player?.removeListener(listener)
    }

    /**
     * Two periods have the same track layout if they have the same track, profile, adaptation set
     * and key id counts. Periods with SSAI are always considered the same.
     */
    private fun PeriodSummary.isSameTrackLayout(other: PeriodSummary): Boolean {
        // When either period carries SSAI, the two always count as matching. Otherwise every count
        // must be equal and the kid sets must hold the same ids.
        if (!containsSSAI && !other.containsSSAI) {
            return videoTracks == other.videoTracks
                    && audioTracks == other.audioTracks
                    && textTracks == other.textTracks
                    && videoProfiles == other.videoProfiles
                    && audioProfiles == other.audioProfiles
                    && textProfiles == other.textProfiles
                    && adaptationSetCount == other.adaptationSetCount
                    && kids == other.kids
        }
        return true
    }

    /**
     * Runs on the main thread, either from the parse job or not at all. The first result is
     * validated and reported; each later one is compared with the one before it.
     */
    private fun handleResult(result: ManifestInformation) {

        if (DEBUG_ENABLED) {
            logResultDetails(result)
            result.periods.forEach { logTrackDetails(it) }
        }

        // Not first parse, manaifest changed between two parses
        lastResult?.let { previousResult ->

            val previousTracks = previousResult.isMultiPeriod
            val nextTracks = result.isMultiPeriod
            val periodsHasChanged = previousResult.periods != result.periods
            val timeShiftHasChanged = previousResult.timeShiftBufferDepthMs != result.timeShiftBufferDepthMs


            // Dynamic tag not consistent between two parses
            if (previousResult.isDynamic != result.isDynamic) {
                reportError(result, INCONSISTENT_DYNAMIC_REASON)
            }

            // MKPC tag not consistent between two parses
            if (previousResult.isMkpc != result.isMkpc) {
                reportError(result, INCONSISTENT_MKPC_REASON)
            }

            // Static duration not consistent between two parses
            if (previousResult.durationMs != result.durationMs) {
                // Compares static durations; a dynamic result always has null here, so two dynamic
                // parses never trigger this check.
                reportError(result, INCONSISTENT_DURATION_REASON)
            }

            // Manifest periods not consistent
            if (!result.isConsistent) {
                // A multi-period layout mismatch is reported on every non-first parse where it is
                // present, not only when it first appears.
                reportError(result, INCONSISTENT_MANIFEST_REASON)
            }

            // Player drift status is different from previous parse
            when (result.driftStatus) {
                // Drift is reported only on the transition into AHEAD or BEHIND, so a player that
                // stays ahead does not repeat the event. A second parse is the earliest that can
                // be classified, because the first one is always UNKNOWN.
                DriftStatus.AHEAD -> {
                    if (previousResult.driftStatus != DriftStatus.AHEAD) {
                        reportError(result, PLAYER_AHEAD_REASON)
                    }
                }
                DriftStatus.BEHIND -> {
                    if (previousResult.driftStatus != DriftStatus.BEHIND) {
                        reportError(result, PLAYER_BEHIND_REASON)
                    }
                }
                else -> {}
            }

        } ?: /* Last result is null, first manifest parse, check if result is valid */ result.periods.first().let { firstPeriod ->

            // Check if first period does have at least video and audio
            if (firstPeriod.videoProfiles == 0 || firstPeriod.audioProfiles == 0) {
                // Checks profile counts, meaning representations of regular video and audio sets,
                // in the first period only. A manifest whose only video is trick-mode therefore
                // counts as having no video.
                reportError(result, NO_AUDIO_VIDEO_REASON)
            } else {
                reportSuccess(result)
            }

            // If static, clean up
            if (!result.isDynamic) {
                // A static manifest is checked only once, after which the listener is removed and
                // no comparison with later parses happens.
                resetAndRemoveListener()
            }
        }

        // Runs after the first-parse cleanup, so lastResult is set even when a static manifest has
        // just removed the listener.
        lastResult = result
    }

    @OptIn(UnstableApi::class)
    private fun logDescriptors(prefix: String, descriptors: List<Descriptor>) {
        descriptors.forEach { descriptor ->
            LOGGER.o0("$prefix : ${descriptor.schemeIdUri} ${descriptor.id} ${descriptor.value}")
        }
    }

    /** Internal functions to report success or failure */
    private fun reportError(result: ManifestInformation, reason: String) {
        // Report errors only while error count is below max
        if (errorCount < MAX_ERROR_COUNT) {
            val event = Event.newBuilder()
                .type("dalrera-player")
                .key(KO_EVENT_KEY)
                .value(reason)
                .kvStore(result.buildEventStore())
            // The count is increased even when no repository is set, so the cap behaves the same
            // with or without a sink.
            eventRepository?.report(event.build())
            errorCount++
        }
    }

    /**
     * Success events are not counted against the error cap, and they are sent at most once per
     * first parse.
     */
    private fun reportSuccess(result: ManifestInformation) {
        val event = Event.newBuilder()
            .type("dalrera-player")
            .key(OK_EVENT_KEY)
            .value(result.buildSummary())
            .kvStore(result.buildEventStore())
        eventRepository?.report(event.build())
    }

    /** Internal functions to reset the monitor */
    @UiThread
    private fun reset() {
        // Cancelling here stops a pending parse result from being compared against the cleared
        // state.
        parseJob?.cancel()
        lastResult = null
        errorCount = 0
        firstDriftMs = null
    }

    /**
     * Build event store from parse result
     * @return the event store
     */
    fun ManifestInformation.buildEventStore() : Map<String, String>? {

        try {
            val store = HashMap<String, String>()

            // Always present, unlike the duration, time-shift and drift entries, which appear only
            // when they apply.
            store["_parsingDurationMs"] = parsingDurationMs.toString()

            if (durationMs != null) {
                // Duration in minutes with one decimal
                val durationInMinutes = String.format("%.1f", durationMs.toDouble() / 60_000.0)
                store["_durationMin"] = durationInMinutes
            }

            if (timeShiftBufferDepthMs != null) {
                store["_timeShiftBufferDepthMs"] = timeShiftBufferDepthMs.toString()
            }

            // Track, profile, language, key and drift details come only from the first period.
            // With no periods, only the parsing duration and timing entries are filled in.
            periods.firstOrNull()?.let { firstPeriod ->
                // Generic informations
                store["videoTracks"] = firstPeriod.videoTracks.toString()
                store["audioTracks"] = firstPeriod.audioTracks.toString()
                store["textTracks"] = firstPeriod.textTracks.toString()
                store["thumbnailTracks"] = firstPeriod.thumbnailTracks.toString()
                store["metadataTracks"] = firstPeriod.metadataTracks.toString()

                // Profiles informations
                store["videoProfiles"] = firstPeriod.videoProfiles.toString()
                store["audioProfiles"] = firstPeriod.audioProfiles.toString()
                store["textProfiles"] = firstPeriod.textProfiles.toString()

                // Languages informations
                store["audioLanguages"] = firstPeriod.audioLanguages.joinToString(" | ") { "${it.language}(${it.roles.joinToString(",")})" }
                store["textLanguages"] = firstPeriod.textLanguages.joinToString(" | ") { "${it.language}(${it.roles.joinToString(",")})" }

                // Key ids
                if (firstPeriod.kids.isNotEmpty()) {
                    // Key ids are written only when the first period has at least one, so a
                    // manifest without the matching DRM data has no _kids entry.
                    store["_kids"] = firstPeriod.kids.joinToString(" | ")
                }

                // Dynamic informations
                if (isDynamic) {
                    // Drift informations
                    if (driftStatus != DriftStatus.UNKNOWN) {
                        // A classified drift is relative to the first parse's baseline, whereas an
                        // UNKNOWN status means this is the first dynamic parse, whose raw drift is
                        // stored as the initial value.
                        store["_driftMs"] = driftMs.toString()
                    } else {
                        store["_initialDriftMs"] = driftMs.toString()
                    }
                }
            }

            return store

        } catch (e: Exception) {
            // Any failure while building the store yields null, which the callers pass to kvStore
            // as it is.
            return null
        }

    }

    /**
     * Build summary from parse result
     * @return the summary
     */
    fun ManifestInformation.buildSummary() : String {

        // Parts are joined with "|". For example, a dynamic HD multi-period manifest with one kid
        // in some period and SSAI gives "DASH|DYNAMIC|HD|MP|MONOKID|SSAI".
        val eventValueParams = mutableListOf<String>()

        // Main distinctive informations
        eventValueParams.add("DASH") // In ManifestMonitor, we only parse DASH
        eventValueParams.add(if (isDynamic) "DYNAMIC" else "STATIC")
        // The quality label comes from the first period only, and it is left out when there are no
        // periods.
        periods.firstOrNull()?.let { eventValueParams.add(it.videoMaxQuality.label) }

        if (isMultiPeriod) {
            eventValueParams.add("MP")
        }

        // isMkpc reflects only the first period having more than one key id, while MONOKID below
        // checks every period, so both tags can appear together.
        if (isMkpc) {
            eventValueParams.add("MKPC")
        }

        // Scan over the full manifest to find either ONE KID or CUE or SSAI
        if (periods.any { it.kids.size == 1 }) {
            eventValueParams.add("MONOKID")
        }

        if (periods.any { it.containsAdsBreak }) {
            eventValueParams.add("AFF")
        }

        if (periods.any { it.containsSSAI }) {
            eventValueParams.add("SSAI")
        }

        return eventValueParams.joinToString("|")
    }

    /**
     * This method is used to classify the drift between the manifest and the real time
     */
    fun classifyDrift(driftMs: Long): DriftStatus {
        // A drift below the tolerance in either direction is SYNC. For example, 9_999 gives SYNC,
        // 15_000 gives AHEAD and −12_000 gives BEHIND.
        return when {
            abs(driftMs) < DRIFT_TOLERANCE_MS -> DriftStatus.SYNC
            driftMs > DRIFT_TOLERANCE_MS -> DriftStatus.AHEAD
            else -> DriftStatus.BEHIND
        }
    }

    @OptIn(UnstableApi::class)
    private fun getTrackLabel(format: Format): String {
        // Prefers the track label, then the language, and falls back to "undefined" when the
        // format has neither.
        return format.label ?: format.language ?: "undefined"
    }

    /**
     * This method is used to classify the DASH video resolution.
     *
     * **SD**: width below 1280 and height below 720
     * **HD**: width below 3840 and height below 2160
     * **UHD**: width at least 3840 or height at least 2160, but not both
     * **K4**: 3840x2160 and more
     */
    fun classifyResolution(width: Int, height: Int): ResolutionClass {
        // A zero or negative dimension, for example when no regular video representation set a
        // size, gives UNKNOWN.
        return if (width > 0 && height > 0) {
            // For example, 3840x2160 gives K4, 1920x1080 gives HD, 1280x700 gives HD because the
            // width is not below 1280, 640x360 gives SD, and 3840x1600 gives UHD.
            if (width>=3840 && height >= 2160) {
                ResolutionClass.K4
            } else if (width<3840 && height < 2160) {
                if (width < 1280 && height < 720) {
                    ResolutionClass.SD
                } else {
                    ResolutionClass.HD
                }
            } else {
                ResolutionClass.UHD
            }
        } else {
            ResolutionClass.UNKNOWN
        }
    }

    @UiThread
    fun releasePlayer() {
        // The listener must be removed while the player reference is still set, because clearing
        // player first would leave the listener attached to it.
        resetAndRemoveListener()
        player = null
    }

}
