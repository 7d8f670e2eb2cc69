package com.welvelia.android.exoplayer.v2.scte35

import android.os.Handler
import android.os.Looper
import androidx.annotation.AnyThread
import androidx.annotation.MainThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.services.common.api.repository.ReportSink
import com.dalrera.android.tv.v2.media.AdBreak
import com.dalrera.android.tv.v2.media.AdBreakType
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.exoplayer.v2.MediaPlayerListenerDispatcher
import com.welvelia.android.exoplayer.v2.scte35.model.AdBreakPeriod
import com.welvelia.android.exoplayer.v2.scte35.model.SCTE35Message
import com.welvelia.android.exoplayer.v2.scte35.model.Scte35Cue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.slf4j.LoggerFactory
import org.xmlpull.v1.XmlPullParserException
import java.io.UnsupportedEncodingException
import java.util.EnumMap
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import player.config.AntiFastForwardConfiguration
import androidx.annotation.OptIn
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException

@OptIn(UnstableApi::class)
class SCTE35Manager constructor(
    private val mediaPlayerListenerDispatcher: MediaPlayerListenerDispatcher,
    private val reportSink: ReportSink?,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val dispatcherMain: CoroutineDispatcher = Dispatchers.Main
) {

    private var player: ExoPlayer? = null
    private var mediaStream: MediaStream? = null
    private var clientSideAdTracking: ClientSideAdTracking? = null
    /**
     * null means undecided, true means enforced, false means turned off.
     */
    private var isAntiFastForwardActive: Boolean? = null
    /**
     * C.TIME_UNSET means no start position was requested.
     */
    private var firstSeekPositionMs: Long = C.TIME_UNSET

    private var adBreakStarted = false
    private var adBreakDurationMs = 0L
    private var remainingTimeMs = 0L
    private var isDynamicManifest = false
    private var lastPlayerPositionMs = 0L
    private var isManifestParsed = false
    private var needsAdBreakRefresh = false

    /**
     * -1 means no seek back to a break is pending.
     */
    private var pendingBreakStartIndex = -1
    private var pendingBreakEndIndex = -1

    private var previousPeriodIndex =  C.INDEX_UNSET

    private var adBreaks: MutableList<AdBreak> = mutableListOf()
    private var adBreakPeriods: LinkedHashMap<Int, AdBreakPeriod> = LinkedHashMap()

    private var antiFastForwardEnabled = AntiFastForwardConfiguration.getDefault().isAntiFastForwardEnabled
    private var antiFastForwardOnInitialSeek = AntiFastForwardConfiguration.getDefault().isAntiFastForwardEnabledOnInitialSeek
    private var disableOnAlreadyPlayedAdBreaks = AntiFastForwardConfiguration.getDefault().disableOnAlreadyPlayedAdBreaksAlt
    private var movePlayheadToLastAdBreak = AntiFastForwardConfiguration.getDefault().movePlayheadBackToStartOfLastAdBreakAlt
    private var resumePlaybackAfterAdBreak = AntiFastForwardConfiguration.getDefault().isResumePlaybackAtTheDesiredPositionAfterPlayedAdBreak
    private var antiFastForwardInDebugMode = AntiFastForwardConfiguration.getDefault().isAntiFastForwardEnabledInDebugMode
    private var disableOnAdBreaksAtEdges = AntiFastForwardConfiguration.getDefault().disableOnAdBreaksAtEdgesOfManifestAlt
    private var disableOnAdBreaksBeforeFirstPosition = AntiFastForwardConfiguration.getDefault().disableOnAdBreaksBeforePlayerFirstPositionAlt
    private var preferBinaryOverXml = AntiFastForwardConfiguration.getDefault().preferBinaryOverXMLAlt
    private var removeSingleAdBreakPeriods = AntiFastForwardConfiguration.getDefault().removeSingleAdBreakPeriodsAlt
    private var removePlayedAdBreaksFromList = AntiFastForwardConfiguration.getDefault().removePlayedAdBreaksFromTheListAlt
    private var disableWhenLastAdBreaksAlreadyPlayed = AntiFastForwardConfiguration.getDefault().disableWhenLastAdBreaksAlreadyPlayed
    private var showOnlyFutureAdBreaks = AntiFastForwardConfiguration.getDefault().isShowOnlyFutureAdBreaks


    /**
     * The seek runnable is posted here so it always runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playerListener by lazy { PlayerListener(this) }


    /**
     * -1 means there is no position to resume after a break.
     */
    private var pendingSeekOffsetMs = -1L

    private val seekRunnable = kotlinx.coroutines.Runnable {
        seekToPendingAdBreak()
    }


    @UiThread
    fun start(mediaStream: MediaStream, antiFastForwardConfiguration: AntiFastForwardConfiguration, startPositionMs: Long) {
        this.mediaStream = mediaStream
        firstSeekPositionMs = startPositionMs
        // Reset runs before the options are copied and notifies listeners with an empty list.
        resetState()

        antiFastForwardEnabled = antiFastForwardConfiguration.isAntiFastForwardEnabled
        antiFastForwardOnInitialSeek = antiFastForwardConfiguration.isAntiFastForwardEnabledOnInitialSeek
        disableOnAlreadyPlayedAdBreaks = antiFastForwardConfiguration.disableOnAlreadyPlayedAdBreaksAlt
        movePlayheadToLastAdBreak = antiFastForwardConfiguration.movePlayheadBackToStartOfLastAdBreakAlt
        resumePlaybackAfterAdBreak = antiFastForwardConfiguration.isResumePlaybackAtTheDesiredPositionAfterPlayedAdBreak
        antiFastForwardInDebugMode = antiFastForwardConfiguration.isAntiFastForwardEnabledInDebugMode
        disableOnAdBreaksAtEdges = antiFastForwardConfiguration.disableOnAdBreaksAtEdgesOfManifestAlt
        disableOnAdBreaksBeforeFirstPosition = antiFastForwardConfiguration.disableOnAdBreaksBeforePlayerFirstPositionAlt
        preferBinaryOverXml = antiFastForwardConfiguration.preferBinaryOverXMLAlt
        removeSingleAdBreakPeriods = antiFastForwardConfiguration.removeSingleAdBreakPeriodsAlt
        removePlayedAdBreaksFromList = antiFastForwardConfiguration.removePlayedAdBreaksFromTheListAlt
        disableWhenLastAdBreaksAlreadyPlayed = antiFastForwardConfiguration.disableWhenLastAdBreaksAlreadyPlayed
        showOnlyFutureAdBreaks = antiFastForwardConfiguration.isShowOnlyFutureAdBreaks

        resetClientSideAdTracking()

        // Client-side tracking is created only when the stream URI contains its SSAI parameters.
        // It gets the player attached at this moment, which may be null.
        if(mediaStream.getSsaiUrlParameters() != null) {
            if(mediaStream.getUri().toString().contains(mediaStream.getSsaiUrlParameters()!!)) {
                clientSideAdTracking = ClientSideAdTracking(player, reportSink)
            }
        }
    }


    fun isInAdBreak(): Boolean {
        return isAntiFastForwardActive == true && adBreakStarted
    }

    @UiThread
    fun release() {
        resetClientSideAdTracking()
        resetState()

        mediaStream?.setPreload(false)
        mediaStream = null

        // The listener is removed before the reference is dropped, so no callbacks reach a
        // released manager.
        player?.removeListener(playerListener)
        player = null
    }

    @MainThread
    fun attachPlayer(exoMediaPlayer: ExoPlayer) {
        player = exoMediaPlayer
        exoMediaPlayer.addListener(playerListener)
    }

    @WorkerThread
    @UnstableApi
    private suspend fun calculateAdBreaks(manifest: DashManifest, currentPositionMs: Long) {

        // EnumMap iterates in enum declaration order, so the published list is grouped by type in
        // that order.
        val adBreaks = EnumMap<AdBreakType, MutableList<AdBreak>>(AdBreakType::class.java)
        adBreakPeriods.values.forEach { adBreakPeriod ->
            var adDurationMs = adBreakPeriod.durationInMs
            // A negative duration means the period is open-ended. Its length then runs from its
            // position to the end of the time-shift buffer. For example, a 3_600_000 ms depth with
            // the period 600_000 ms after availability start gives 3_000_000 ms.
            if (adDurationMs < 0) {
                adDurationMs =
                    manifest.timeShiftBufferDepthMs - (adBreakPeriod.positionMs - manifest.availabilityStartTimeMs)
            }

            adBreakPeriod.cueList.forEach { cue: Scte35Cue ->
                val type: AdBreakType? = when (cue.type) {
                    34 -> AdBreakType.BREAK_START
                    48 -> AdBreakType.PROVIDER_ADVERTISEMENT_START
                    50 -> AdBreakType.DISTRIBUTOR_ADVERTISEMENT_START
                    52 -> AdBreakType.PROVIDER_PLACEMENT_OPPORTUNITY_START
                    54 -> AdBreakType.DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START
                    else -> null
                }

                // Closed periods are still listed unless removePlayedAdBreaksFromList is set.
                if (type != null && (AdBreakPeriod.isOpen(adBreakPeriod.stateCode) || !removePlayedAdBreaksFromList)) {
                    val adBreak = AdBreak(
                        cue.id.toString(),
                        type,
                        adBreakPeriod.descriptionText,
                        adBreakPeriod.positionMs,
                        adBreakPeriod.positionMs + adDurationMs
                    )
                    val list = adBreaks.getOrPut(type) { mutableListOf() };
                    list.add(adBreak)
                }
            }
        }

        val pendingAdBreaks: MutableList<AdBreak> = mutableListOf()
        adBreaks.values.forEach { adBreakList ->
            val mergeAdBreaks = mergeAdBreaks(adBreakList)

            if (showOnlyFutureAdBreaks == true) {
                val futureAdBreaks = mergeAdBreaks.filter {
                    // This keeps breaks that start at or after the position, or that end exactly
                    // at it. A break in progress is dropped. At position 1000, 500–2000 is
                    // dropped, while 1000–3000 and 500–1000 are kept.
                    it.endTime >= currentPositionMs && (it.startTime >= currentPositionMs || it.endTime <= currentPositionMs)
                }
                pendingAdBreaks.addAll(futureAdBreaks)
            } else {
                pendingAdBreaks.addAll(mergeAdBreaks)
            }
        }

        // Listeners are called only when the list differs element by element from the last
        // published one.
        if (this.adBreaks != pendingAdBreaks) {
            this.adBreaks = pendingAdBreaks

            withContext(dispatcherMain) {
                mediaPlayerListenerDispatcher.onAdBreaksChanged(this@SCTE35Manager.adBreaks)
            }
        }
    }

    /**
     * This emits only while playing and only when the position moved more than 500 ms since the
     * last emit. It stops once the player is detached or its position passes its duration.
     */
    private fun currentPositionFlow(player: Player, interval: Duration = 1.seconds): Flow<Long> = flow {
        while (this@SCTE35Manager.player != null) {
            val isPlayerReady =
                this@SCTE35Manager.player!!.currentPosition <= this@SCTE35Manager.player!!.duration
            if (!isPlayerReady) {
                break
            }

            if (player.isPlaying && abs(player.currentPosition - lastPlayerPositionMs) > POSITION_CHANGE_THRESHOLD_MS) {
                lastPlayerPositionMs = player.currentPosition
                emit(player.currentPosition)
            }

            delay(interval)
        }
    }.flowOn(dispatcherMain)

    @WorkerThread
    @UnstableApi
    private suspend fun handleAFFDuringStreamStart(currentPeriodIndex: Int, currentPositionMs: Long) {
        // The state of periods from startIndex back to the first one is updated, so breaks behind
        // the start position are not enforced.
        if (disableOnAdBreaksBeforeFirstPosition == true) {
            val previousAdBreakIndex = AdBreakPeriod.findPreviousBreakEnd(adBreakPeriods, currentPeriodIndex)
            var startIndex = if (previousAdBreakIndex == Int.MIN_VALUE) -1 else previousAdBreakIndex - 1
            // A negative index falls back to the current period.
            if (startIndex < 0)
                startIndex = currentPeriodIndex

            reportEvent("aff_disable_adbreaks_before_position", affLabel(mediaStream))
            AdBreakPeriod.updateStateBackwards(adBreakPeriods, startIndex, 0, 2, false)
        }

        withContext(dispatcherMain) {
            updateAdBreakState(currentPeriodIndex, currentPositionMs)
        }

        if (adBreakStarted && movePlayheadToLastAdBreak) {
            val lastAdBreakIndex =
                AdBreakPeriod.findLastBreakStart(adBreakPeriods, 0, currentPeriodIndex)

            if (lastAdBreakIndex != null) {
                reportEvent("aff_move_playhead_to_start_of_last_break", affLabel(mediaStream))
                // This runs on the IO dispatcher, so the seek is posted to the main dispatcher
                // where the player is used.
                CoroutineScope(dispatcherMain).launch {
                    player?.seekTo(adBreakPeriods.getValue(lastAdBreakIndex).positionMs)
                }
            }
        }
    }

    /**
     * Returns true only when the option is on, the move crosses a break, and it does not land on
     * the last open period while edges are excluded. The caller stores the result as the active
     * flag.
     */
    private fun shouldDisableAntiFastForwardOnInitialSeek(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo): Boolean {
        var shouldDisableAntiFastForward = false
        if (antiFastForwardOnInitialSeek == true) {
             if (AdBreakPeriod.overlapsBreak(
                    adBreakPeriods,
                    oldPosition.periodIndex,
                    newPosition.periodIndex
                )
            ) {
                 if (disableOnAdBreaksAtEdges == true &&
                    AdBreakPeriod.isLastOpenPeriod(
                        adBreakPeriods,
                        newPosition.periodIndex
                    )
                ) {
                    reportEvent("aff_disabled_because_at_the_edges", affLabel(mediaStream))
                } else {
                     shouldDisableAntiFastForward = true
                }
            }
        }
        return shouldDisableAntiFastForward
    }

    @UiThread
    @UnstableApi
    private fun handlePlayerSeek(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo) {
        // A seek across a range that hasInvalidRange rejects is ignored entirely.
        if  (disableWhenLastAdBreaksAlreadyPlayed == true &&
                AdBreakPeriod.hasInvalidRange(
                    adBreakPeriods,
                    oldPosition.periodIndex,
                    newPosition.periodIndex
                )
        ) {
             return
        }

        if (movePlayheadToLastAdBreak == true) {
            // Landing on the last open period with edges excluded cancels any pending move back
            // instead of scheduling one.
            if (disableOnAdBreaksAtEdges != true || !AdBreakPeriod.isLastOpenPeriod(adBreakPeriods, newPosition.periodIndex)) {
                 scheduleSeekToAdBreak(oldPosition.periodIndex, newPosition.periodIndex)
            } else {
                handler.removeCallbacks(seekRunnable)
            }
        } else {
            if (isAntiFastForwardActive != true) {
                if (AdBreakPeriod.overlapsBreak(
                        adBreakPeriods,
                        oldPosition.periodIndex,
                        newPosition.periodIndex
                    ) ||
                    AdBreakPeriod.isWithinBreak(
                        adBreakPeriods,
                        oldPosition.periodIndex,
                        newPosition.periodIndex
                    )
                ) {
                    enableAntiFastForward()
                }
             }
        }

        if (isAntiFastForwardActive == true) {
            updateAdBreakState(newPosition.periodIndex, newPosition.positionMs)
        }
    }

    // A forward seek past the last known period is handled as a seek; anything else turns the anti fast forward off.
    @MainThread
    @UnstableApi
    private fun handleSeekDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo) {
        if (previousPeriodIndex > -1 && oldPosition.periodIndex > previousPeriodIndex && oldPosition.positionMs < newPosition.positionMs) {
            handlePlayerSeek(oldPosition, newPosition)
            return
        }
        val isActive = isAntiFastForwardActive
        if (isActive == null) {
            disableAntiFastForward()
            return
        }
        if (isActive == true) {
            disableAntiFastForward()
        }
    }

    @MainThread
    @UnstableApi
    private fun handlePositionChange(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo) {
        // The first position change after start decides whether the anti fast forward is on, from
        // its initial null state.
        if (isAntiFastForwardActive == null) {
            isAntiFastForwardActive = shouldDisableAntiFastForwardOnInitialSeek(oldPosition, newPosition)
        } else {
            if (isAntiFastForwardActive == true) {
               if (disableOnAdBreaksAtEdges == true && AdBreakPeriod.isLastOpenPeriod(adBreakPeriods, newPosition.periodIndex)) {
                    reportEvent("aff_disabled_because_at_the_edges", affLabel(mediaStream))
                    disableAntiFastForward()
                }
            } else {
                if (AdBreakPeriod.overlapsBreak(adBreakPeriods, oldPosition.periodIndex, newPosition.periodIndex)) {
                    enableAntiFastForward()
                }
            }
        }

        // getValue throws for a missing key, so both indexes are checked before they are used.
        if (oldPosition.periodIndex < adBreakPeriods.size &&
            adBreakPeriods.containsKey(newPosition.periodIndex) &&
            AdBreakPeriod.isValidState(adBreakPeriods.getValue(oldPosition.periodIndex).stateCode)
        ) {
            if (!AdBreakPeriod.isOpen(adBreakPeriods.getValue(newPosition.periodIndex).stateCode)) {
                if (disableOnAlreadyPlayedAdBreaks == true) {
                     AdBreakPeriod.updateStateBackwards(adBreakPeriods, oldPosition.periodIndex, 1, 2, true)

                     needsAdBreakRefresh = true
                }

                // After the break ends, playback jumps forward by the remembered offset. The
                // offset is then cleared so it is applied only once.
                if (isAntiFastForwardActive == true && pendingSeekOffsetMs > -1L) {
                    player?.let { ply ->
                        reportEvent("aff_resume_playback_at_desired_position", affLabel(mediaStream))
                        ply.seekTo(ply.currentPosition + pendingSeekOffsetMs)
                    }
                    pendingSeekOffsetMs = -1L
                }
            } else if (adBreakPeriods.getValue(oldPosition.periodIndex).id != adBreakPeriods.getValue(newPosition.periodIndex).id) {
                AdBreakPeriod.markStarted(adBreakPeriods, newPosition.periodIndex)

                 if (disableOnAlreadyPlayedAdBreaks == true) {
                        AdBreakPeriod.updateStateBackwards(adBreakPeriods, oldPosition.periodIndex, 1, 2, true)

                        needsAdBreakRefresh = true
                 }

            } else if (adBreakPeriods.getValue(oldPosition.periodIndex).stateCode == 1) {
                AdBreakPeriod.markStarted(adBreakPeriods, newPosition.periodIndex)
            }
        } else if (newPosition.periodIndex < adBreakPeriods.size &&
            AdBreakPeriod.isOpen(adBreakPeriods.getValue(newPosition.periodIndex).stateCode)
        ) {
            AdBreakPeriod.markStarted(adBreakPeriods, newPosition.periodIndex)
        }


        if (isAntiFastForwardActive == true) {
            updateAdBreakState(newPosition.periodIndex, newPosition.positionMs)
        }
    }

    private fun mergeAdBreaks(list: MutableList<AdBreak>): MutableList<AdBreak> {
        // An empty or single-element list is returned as the same instance, unsorted.
        if (list.size <= 1) return list

        // This sorts the caller's list in place by start time, then by end time.
        list.sortWith(compareBy({ it.startTime }, { it.endTime }))

        val listMerged: MutableList<AdBreak> = LinkedList<AdBreak>()
        var previous = list[0]
        for (adBreak in list) {
            // Touching or overlapping breaks merge only when the earlier label contains the later
            // one. The earlier AdBreak's endTime is changed in place. For example, "x" 0–100 and
            // "x" 50–150 become 0–150. The first pass compares list[0] with itself, which leaves
            // it unchanged.
            if (adBreak.startTime <= previous.endTime) {
                val merged = previous.label.contains(adBreak.label)
                if (merged) {
                    previous.endTime = max(previous.endTime, adBreak.endTime)
                } else {
                    listMerged.add(previous)
                    previous = adBreak
                }
            } else {
                listMerged.add(previous)
                previous = adBreak
            }
        }
        listMerged.add(previous)

        return listMerged
    }

    @AnyThread
    private fun abortAntiFastForwardProcessing(exMsg: String) {
        // Abort runs on main because release and disableAntiFastForward touch main-thread state
        // and listeners.
        CoroutineScope(dispatcherMain).launch {
            reportEvent("aff_abort_processing", exMsg)

            release()
            disableAntiFastForward()
        }
    }

    @MainThread
    @UnstableApi
    private fun parseDashManifest() {
        try {
            player?.let { ply ->
                val manifest = ply.currentManifest
                if (manifest is DashManifest) {
                    // Once set, the dynamic flag stays true until resetState.
                    if (manifest.dynamic) {
                        isDynamicManifest = true
                    }

                    // Timeline, index and position are read here on the main thread, because the
                    // player must not be used from the IO coroutine.
                    val timeline = ply.currentTimeline
                    val periodIndex = ply.currentPeriodIndex
                    val currentPositionMs = ply.contentPosition

                    CoroutineScope(dispatcherIO)
                        .launch( block = {
                            parseDashManifestInBackground(manifest, timeline, periodIndex, currentPositionMs)
                        })
                } else if (manifest != null) {
                    // A non-DASH manifest is reported; a null manifest is ignored.
                    reportEvent("aff_error_parse_dash_manifest", "aff_unknown_manifest_format")
                }
            }
        } catch (e: Exception) {
            abortAntiFastForwardProcessing("parseDashManifest:" + e.message)
        }
    }

    @WorkerThread
    @UnstableApi
    private suspend fun parseDashManifestInBackground(manifest: DashManifest, timeline: Timeline, periodIndex: Int, positionMs: Long) {
        try {
            val period = Timeline.Period()
            val newAdBreakPeriods = LinkedHashMap<Int, AdBreakPeriod>()
            val startTime = System.currentTimeMillis()

            // For a live manifest, offset between the new period indexes and the already known ones.
            var newAdBreaksStartIndex = C.INDEX_UNSET
            if (isDynamicManifest && adBreakPeriods.size > 0) {
                val lastAdBreakPeriod = adBreakPeriods.entries.last()
                val lastAdBreakPeriodIndex = timeline.getIndexOfPeriod(lastAdBreakPeriod.value.uid)
                if (lastAdBreakPeriodIndex != C.INDEX_UNSET) {
                    // For a live manifest this is how far the old indexes are shifted from the new
                    // ones. For example, with 10 known entries whose last period now sits at index
                    // 7, the offset is 2, so new period i reuses old key i + 2.
                    newAdBreaksStartIndex = adBreakPeriods.size - 1 - lastAdBreakPeriodIndex
                }
            }

            if (newAdBreaksStartIndex != C.INDEX_UNSET) {
                // Pending seek indexes are shifted by the same offset so they still point at the
                // same periods in the new timeline. A value of -1 or 0 is left as it is.
                if (pendingBreakStartIndex > 0) {
                    pendingBreakStartIndex -= newAdBreaksStartIndex
                }
                if (pendingBreakEndIndex > 0) {
                    pendingBreakEndIndex -= newAdBreaksStartIndex
                }
            }

            val periodCount: Int = manifest.periodCount
            var previousAdBreakPeriod: AdBreakPeriod? = null
            var pendingPrevAdBreakPeriod: AdBreakPeriod? = null
            for (i in 0..<periodCount) {
                val uid = timeline.getUidOfPeriod(i)!!
                timeline.getPeriod(i, period)

                // Every period starts with id -1 and state 4, and keeps them unless one of its
                // events below changes them.
                val adBreakPeriod = AdBreakPeriod(
                    uid,
                    -1L,
                    manifest.getPeriod(i).assetIdentifier?.value ?: "",
                    period.positionInWindowMs,
                    period.durationMs,
                    4,
                    mutableListOf()
                )


                // Periods already in the old map copy their id, state and cues instead of being
                // parsed again, so a break already marked as played keeps that state across
                // manifest refreshes.
                if (newAdBreaksStartIndex == C.INDEX_UNSET || newAdBreaksStartIndex + i >= adBreakPeriods.size) {
                    val breakCueList: MutableList<Scte35Cue> =
                        mutableListOf()

                    manifest.getPeriod(i).eventStreams.forEach { eventStream ->
                        eventStream.events.forEach { eventMessage: EventMessage ->
                            when (val message = SCTE35Parser.parseEventMessage(eventMessage, preferBinaryOverXml)) {
                                is SCTE35Message.SCTE35CueMessage -> {
                                    val type = message.typeValue
                                    when (type) {
                                        34 -> {
                                            val breakCue =
                                                Scte35Cue(
                                                    message.id,
                                                    type,
                                                    message.durationMsValue ?: 0L
                                                )
                                            adBreakPeriod.id = message.id
                                            // Only a cue of type 34 makes a period a break, with
                                            // state 0. Events are read in order, so a later
                                            // callback or unknown message in the same period
                                            // overwrites this state.
                                            adBreakPeriod.stateCode = 0
                                            if (!breakCueList.contains(breakCue))
                                                breakCueList.add(breakCue)
                                        }

                                        // These cue types are collected only in debug mode.
                                        // Otherwise they are dropped without a report.
                                        48, 50, 52, 54 -> {
                                            if (antiFastForwardInDebugMode == true) {
                                                val ppoCue = Scte35Cue(
                                                    message.id,
                                                    type,
                                                    message.durationMsValue ?: 0L
                                                )
                                                if (!breakCueList.contains(ppoCue))
                                                    breakCueList.add(ppoCue)
                                            }
                                        }

                                        // Type 16 is accepted silently and does not produce an
                                        // unknown-type report.
                                        16 -> {
                                        }

                                        else -> {
                                            reportEvent("aff_unknown_segmentation_type_id", type.toString())
                                        }
                                    }
                                }

                                is SCTE35Message.CallbackMessage -> {
                                    adBreakPeriod.stateCode = 3
                                }

                                else -> {
                                    adBreakPeriod.stateCode = 4
                                }
                            }
                        }
                    }

                    adBreakPeriod.cueList = breakCueList

                } else {
                    val prev = adBreakPeriods.getValue(newAdBreaksStartIndex + i)
                    adBreakPeriod.id = prev.id
                    adBreakPeriod.stateCode = prev.stateCode
                    adBreakPeriod.cueList = prev.cueList
                }

                // A break period is kept only when a neighbour shares its id; a lone short one is stored without cues.
                if (adBreakPeriod.stateCode == 0) {
                    if (removeSingleAdBreakPeriods == true) {

                        if (previousAdBreakPeriod != null && previousAdBreakPeriod?.id == adBreakPeriod.id) {
                            newAdBreakPeriods[i] = adBreakPeriod
                        } else {
                            // pendingPrevAdBreakPeriod holds a break period whose partner is not
                            // known yet. The next period decides whether it is stored as a pair,
                            // as a lone break, or downgraded.
                            if (pendingPrevAdBreakPeriod == null) {
                                pendingPrevAdBreakPeriod = adBreakPeriod
                                // The period is not stored yet and previousAdBreakPeriod is not
                                // updated; the next iteration stores it at i - 1.
                                continue
                            } else if (pendingPrevAdBreakPeriod.id == adBreakPeriod.id) {
                                newAdBreakPeriods[i - 1] = pendingPrevAdBreakPeriod
                                newAdBreakPeriods[i] = adBreakPeriod
                                pendingPrevAdBreakPeriod = null
                            } else {
                                // A lone break shorter than 20000 ms is stored as state 4 with no
                                // cues, so it is not treated as a break. A longer one is kept
                                // unchanged.
                                if (pendingPrevAdBreakPeriod.durationInMs < SHORT_AD_BREAK_MS) {
                                    newAdBreakPeriods[i - 1] = AdBreakPeriod(
                                        pendingPrevAdBreakPeriod.uid,
                                        -1L,
                                        pendingPrevAdBreakPeriod.descriptionText,
                                        pendingPrevAdBreakPeriod.positionMs,
                                        pendingPrevAdBreakPeriod.durationInMs,
                                        4,
                                        mutableListOf()
                                    )
                                } else {
                                    newAdBreakPeriods[i - 1] = pendingPrevAdBreakPeriod
                                }
                                pendingPrevAdBreakPeriod = adBreakPeriod
                                continue
                            }
                        }
                        previousAdBreakPeriod = adBreakPeriod
                    } else {
                        newAdBreakPeriods[i] = adBreakPeriod
                    }
                } else {
                    // A non-break period flushes any pending lone break into slot i - 1 before
                    // storing itself.
                    if (pendingPrevAdBreakPeriod != null) {
                        if (pendingPrevAdBreakPeriod.durationInMs < SHORT_AD_BREAK_MS) {
                            newAdBreakPeriods[i - 1] = AdBreakPeriod(
                                pendingPrevAdBreakPeriod.uid,
                                -1L,
                                pendingPrevAdBreakPeriod.descriptionText,
                                pendingPrevAdBreakPeriod.positionMs,
                                pendingPrevAdBreakPeriod.durationInMs,
                                4,
                                mutableListOf()
                            )
                        } else {
                            newAdBreakPeriods[i - 1] = pendingPrevAdBreakPeriod
                        }
                        pendingPrevAdBreakPeriod = null
                    }
                    newAdBreakPeriods[i] = adBreakPeriod
                }
            }
            // A break still pending after the last period is stored in the last slot.
            if (pendingPrevAdBreakPeriod != null) {
                if (pendingPrevAdBreakPeriod.durationInMs < SHORT_AD_BREAK_MS) {
                    newAdBreakPeriods[periodCount - 1] = AdBreakPeriod(
                        pendingPrevAdBreakPeriod.uid,
                        -1L,
                        pendingPrevAdBreakPeriod.descriptionText,
                        pendingPrevAdBreakPeriod.positionMs,
                        pendingPrevAdBreakPeriod.durationInMs,
                        4,
                        mutableListOf()
                    )
                } else {
                    newAdBreakPeriods[periodCount - 1] = pendingPrevAdBreakPeriod
                }
            }

            adBreakPeriods = newAdBreakPeriods

            // Later parses only refresh the ad-break list. The start-up handling and monitoring
            // run once per start.
            if (isManifestParsed == true) {
                calculateAdBreaks(manifest, positionMs)
                return
            } else {
                isManifestParsed = true
            }

            // Reported in whole seconds, so 1500 ms is reported as "1".
            reportEvent("aff_manifest_parsing_duration", ((System.currentTimeMillis() - startTime) / 1000).toString())

            // With no periods, position monitoring is never started.
            if (adBreakPeriods.isEmpty()) {
                return
            }
            needsAdBreakRefresh = true

            handleAFFDuringStreamStart(periodIndex, positionMs)
            withContext(dispatcherMain) { startMonitoringPlayerPosition() }

        } catch (e: SCTE35Parser.SCTE35Exception) {
            abortAntiFastForwardProcessing("scte35ParserException: " + e.message)
        } catch (e: XmlPullParserException) {
            abortAntiFastForwardProcessing("XmlPullParserException: $e")
        } catch (e: IllegalArgumentException) {
            abortAntiFastForwardProcessing("IllegalArgumentException: $e")
        } catch (e: UnsupportedEncodingException) {
            abortAntiFastForwardProcessing("UnsupportedEncodingException: $e")
        } catch (e: Exception) {
            abortAntiFastForwardProcessing("parseDashManifestInBackground:" + e.message)
        }
    }

    @UiThread
    private fun resetClientSideAdTracking() {
        clientSideAdTracking?.reset()
        clientSideAdTracking = null
    }

    @UiThread
    private fun resetState() {
        isAntiFastForwardActive = null
        if (adBreakStarted) {
            endAdBreak()
        }

        adBreakStarted = false
        adBreakDurationMs = 0
        remainingTimeMs = 0
        pendingSeekOffsetMs = -1L
        pendingBreakStartIndex = -1
        pendingBreakEndIndex = -1
        previousPeriodIndex = C.INDEX_UNSET
        isDynamicManifest = false
        lastPlayerPositionMs = 0L
        isManifestParsed = false
        needsAdBreakRefresh = false
        adBreaks = mutableListOf()
        adBreakPeriods = LinkedHashMap()

        mediaPlayerListenerDispatcher.onAdBreaksChanged(adBreaks)
    }

    @UiThread
    private fun seekToPendingAdBreak() {
        // This finds the last break start between the first and the latest seek source collected
        // by scheduleSeekToAdBreak.
        val lastAdBreakIndex =
            AdBreakPeriod.findLastBreakStart(adBreakPeriods, pendingBreakStartIndex, pendingBreakEndIndex)
        if (lastAdBreakIndex != null) {
            player?.let { ply ->

                if (resumePlaybackAfterAdBreak == true) {
                    // When the break has not been played yet, this remembers how far past the
                    // break end the user wanted to go. For example, a 600_000 ms position with a
                    // break at 300_000 ms and a 30_000 ms cue gives a 270_000 ms offset.
                    val isAdBreakDone =
                        !AdBreakPeriod.isOpen(adBreakPeriods.getValue(pendingBreakEndIndex).stateCode)
                    if (!isAdBreakDone) {
                        val adBreakPeriod = adBreakPeriods.getValue(lastAdBreakIndex)
                        val adBreakEnd = adBreakPeriod.positionMs + adBreakPeriod.cueList[0].durationMs
                        pendingSeekOffsetMs = ply.currentPosition - adBreakEnd
                    }
                }

                reportEvent("aff_move_playhead_to_start_of_last_break", affLabel(mediaStream))
                ply.seekTo(adBreakPeriods.getValue(lastAdBreakIndex).positionMs)
            }
        }

        // Cleared whether or not a seek happened, so the next seek starts a new range.
        pendingBreakStartIndex = -1
        pendingBreakEndIndex = -1

    }

    private fun scheduleSeekToAdBreak(startIndex: Int, endIndex: Int) {
        // The first start index is kept across rapid seeks, so a chain of seeks within 200 ms is
        // handled as one jump from the original position.
        if (pendingBreakStartIndex == -1)
            pendingBreakStartIndex = startIndex
        pendingBreakEndIndex = endIndex

        // Each new seek cancels the previous pending check, which debounces the move back to the
        // break.
        handler.removeCallbacks(seekRunnable)
        if (player != null && pendingBreakStartIndex != -1) {
            handler.postDelayed(seekRunnable, SEEK_CHECK_DELAY_MS)
        }
    }

    @UnstableApi
    private suspend fun startMonitoringPlayerPosition() {
        val ply = player ?: return
        currentPositionFlow(ply)
            .filter {
                // Positions are processed only while the stream is flagged as preloaded. release
                // clears that flag.
                mediaStream?.isPreload() == true
            }
            .collect { positionMs ->
                try {
                    if (isAntiFastForwardActive == true && adBreakStarted) {
                        player?.let { ply -> updateAdBreakRemainingTimeInMs(ply.currentPeriodIndex, positionMs) }
                    }

                    // return@collect skips only this emission; monitoring continues.
                    player?.currentManifest ?: return@collect

                    val manifest = player?.currentManifest as DashManifest
                    // The list is recomputed on every tick for live streams, after a state change,
                    // or when breaks are filtered against the current position.
                    if (isDynamicManifest || needsAdBreakRefresh || showOnlyFutureAdBreaks == true) {

                        calculateAdBreaks(manifest, positionMs)
                        needsAdBreakRefresh = false
                    }
                } catch (e: Exception) {
                    abortAntiFastForwardProcessing(e.message.toString())
                }
            }
    }

    @MainThread
    private fun updateAdBreakRemainingTimeInMs(periodIndex: Int, currentPositionMs: Long) {
        CoroutineScope(dispatcherIO).launch {
            if (isAntiFastForwardActive == true && adBreakStarted) {
                if (periodIndex >= adBreakPeriods.size) return@launch
                if (!AdBreakPeriod.isOpen(adBreakPeriods.getValue(periodIndex).stateCode)) return@launch

                val nextBreakStartIndex =
                    AdBreakPeriod.findNextBreakStart(adBreakPeriods, periodIndex)
                val prevBreakEndIndex =
                    AdBreakPeriod.findPreviousBreakEnd(adBreakPeriods, periodIndex)

                if (!isDynamicManifest) {
                    // Int.MAX_VALUE or Int.MIN_VALUE from the finders means there is no such
                    // break, so the last or the first period is used instead. The duration spans
                    // from the previous break-end period's start to the next break-start period's
                    // end.
                    var nextIndex =
                        if (nextBreakStartIndex == Int.Companion.MAX_VALUE) adBreakPeriods.size - 1 else nextBreakStartIndex
                    var previousIndex = prevBreakEndIndex
                    if (previousIndex == Int.Companion.MIN_VALUE)
                        previousIndex = 0

                    val nextBreakTime =
                        adBreakPeriods.getValue(nextIndex).positionMs + adBreakPeriods.getValue(nextIndex).durationInMs
                    val prevBreakTime =
                        adBreakPeriods.getValue(previousIndex).positionMs
                    adBreakDurationMs = nextBreakTime - prevBreakTime
                    remainingTimeMs = nextBreakTime - currentPositionMs
                } else {
                    // For a live stream the duration comes from the first cue of the current
                    // period, because later periods may not be known yet.
                    adBreakDurationMs = adBreakPeriods.getValue(periodIndex).cueList[0].durationMs
                    if (nextBreakStartIndex == Int.Companion.MAX_VALUE) {
                        var previousIndex = prevBreakEndIndex

                        if (previousIndex == Int.Companion.MIN_VALUE)
                            previousIndex = 0

                        val prevBreakTime =
                            adBreakPeriods.getValue(previousIndex).positionMs
                        // With no next break known, the remaining time is the cue duration minus
                        // the time elapsed since the previous break-end period's start.
                        remainingTimeMs =
                            adBreakDurationMs - (currentPositionMs - prevBreakTime)
                    } else {
                        val nextBreakTime =
                            adBreakPeriods.getValue(nextBreakStartIndex).positionMs + adBreakPeriods.getValue(nextBreakStartIndex).durationInMs
                        remainingTimeMs = nextBreakTime - currentPositionMs
                    }
                }
            }

            // This is also sent when the check above fails, with the current values. Only the
            // early returns skip it.
            withContext(dispatcherMain) {
                mediaPlayerListenerDispatcher.onAdPlaybackChanged(adBreakStarted, adBreakDurationMs, remainingTimeMs)
            }
        }
    }

    @UiThread
    @UnstableApi
    private fun updateAdBreakState(periodIndex: Int, currentPositionMs: Long) {
        if (periodIndex < adBreakPeriods.size &&
            AdBreakPeriod.isOpen(adBreakPeriods.getValue(periodIndex).stateCode)
        ) {
            // A break in the first period or in the last open period is ended rather than
            // enforced. The anti fast forward is turned off only if it was still undecided.
            if (disableOnAdBreaksAtEdges == true && (periodIndex == 0 || AdBreakPeriod.isLastOpenPeriod(adBreakPeriods, periodIndex))) {
                if (isAntiFastForwardActive == null)
                    disableAntiFastForward()
                reportEvent("aff_disabled_because_at_the_edges", affLabel(mediaStream))
                endAdBreak()
                return
            }

            // firstSeekPositionMs stays set until disableAntiFastForward clears it, so this rule
            // covers only the start of playback.
            if (antiFastForwardOnInitialSeek == false && firstSeekPositionMs != C.TIME_UNSET) {
                if (isAntiFastForwardActive == null)
                    disableAntiFastForward()
                reportEvent("aff_disabled_on_first_seek", affLabel(mediaStream))
                endAdBreak()
                return
            }

            if (!adBreakStarted) {
                adBreakStarted = true
                reportEvent("aff_adbreak_start", affLabel(mediaStream))
            }

            // Only an undecided state is switched on here; an explicit false is left as it is.
            if (isAntiFastForwardActive == null)
                enableAntiFastForward()
            updateAdBreakRemainingTimeInMs(periodIndex, currentPositionMs)
        } else {
            if (isAntiFastForwardActive == null)
                disableAntiFastForward()
            endAdBreak()
        }
    }

    @UiThread
    private fun endAdBreak() {
        // This can be called repeatedly; listeners hear the end only once per break.
        if (adBreakStarted) {
            mediaPlayerListenerDispatcher.onAdPlaybackChanged(false, 0, 0)

            reportEvent("aff_adbreak_end", affLabel(mediaStream))
            adBreakStarted = false
            remainingTimeMs = 0
            adBreakDurationMs = 0
        }
    }

    @UiThread
    private fun disableAntiFastForward() {
        isAntiFastForwardActive = false
        // Clearing the start position stops the first-seek rule from applying again.
        firstSeekPositionMs = C.TIME_UNSET

        // This cancels any pending move back to a break.
        handler.removeCallbacks(seekRunnable)
        endAdBreak()
    }

    private fun enableAntiFastForward() {
        isAntiFastForwardActive = true
    }

    private fun reportEvent(key: String, value: String) {
        val event = Event.newBuilder()
            .type("dalrera-player")
            .key(key)
            .value(value)
            .setExplicitReport(true)
            .build()

        reportSink?.addEvent(event)
    }

    private class PlayerListener(private val manager: SCTE35Manager): Player.Listener {

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            manager.clientSideAdTracking?.onPlayPauseChanged(isPlaying)
        }

        @OptIn(UnstableApi::class)
        override fun onMetadata(metadata: Metadata) {
            manager.clientSideAdTracking?.handleMetadata(metadata)
        }

        override fun onVolumeChanged(volume: Float) {
            // NOP
        }

        /**
         * Only the device volume is forwarded as an Int. Player volume changes are ignored.
         */
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            manager.clientSideAdTracking?.onVolumeChanged(volume)
        }

        override fun onPlayerError(error: PlaybackException) {
            manager.run {
                clientSideAdTracking?.onPlayerError(error.message)
                // The ad break state is reset on every player error. The tracking error is
                // reported only when tracking is enabled and the current stream is a preload one.
                resetAdBreakState()
                if (isTrackingEnabled) {
                    currentMediaStream?.takeIf { it.preload == true }?.let {
                        reportTrackingError("onPlayerError: " + error.message)
                    }
                }
            }
        }

        @UnstableApi
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            manager.run {
                // Only source updates of a preload stream with tracking enabled can stop the
                // timeline here. Any other reason or stream always reaches the client side
                // tracking below.
                if (isTrackingEnabled
                    && currentMediaStream?.preload == true
                    && reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE
                ) {
                    // an empty timeline is not forwarded to the client side tracking
                    if (timeline.isEmpty) {
                        return
                    }
                    onTimelineNotEmpty()
                }
                clientSideAdTracking?.onTimelineChanged(timeline, reason)
            }
        }

        @UnstableApi
        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            manager.run {
                currentMediaStream?.takeIf { it.preload == true }?.let {
                    // Other discontinuity reasons skip seek tracking but are still forwarded
                    // below.
                    if (isSeekTrackingActive
                        && reason in listOf(
                                Player.DISCONTINUITY_REASON_AUTO_TRANSITION,
                                Player.DISCONTINUITY_REASON_SEEK,
                                Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT
                            )) {
                        try {
                            // seek tracking must not disturb regular playback, keep it safe...
                            with(newPosition.periodIndex) {
                                val oldPeriodIndex = oldPosition.periodIndex
                                when {
                                    this == oldPeriodIndex ->
                                        handleSamePeriodSeek(oldPosition, newPosition)
                                    this < oldPeriodIndex -> {
                                        // A null pending flag counts as no pending rewind.
                                        if (isRewindPending == true) {
                                            onPeriodRewind()
                                        }
                                    }
                                    // The else branch is reached only when the new period index is
                                    // greater and the reason is a seek or a seek adjustment.
                                    reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION ->
                                        handleForwardJump(oldPosition, newPosition)
                                    else ->
                                        handleBackwardJump(oldPosition, newPosition)
                                }
                                // This also runs when a move to an earlier period finds no pending
                                // rewind.
                                updatePeriodIndex(newPosition.periodIndex)
                            }
                        } catch (ex: Exception){
                            // The exception is reported and swallowed, so playback callbacks keep
                            // running.
                            reportTrackingError("onPositionDiscontinuity:" + ex.message)
                        }
                    }
                }
                // This is forwarded for every stream and reason, even after a caught tracking
                // exception.
                clientSideAdTracking?.onPositionDiscontinuity(newPosition, reason)
            }
        }

    }

    /**
     * Body of the coroutine started by updateAdBreakRemainingTimeInMs:
     * forwards the current break values to the listener dispatcher.
     */
    private class RemainingTimeUpdateLambda(private val manager: SCTE35Manager) {

        fun invokeSuspend() {
            manager.run {
                mediaPlayerListenerDispatcher.onAdPlaybackChanged(
                    adBreakStarted,
                    adBreakDurationMs,
                    remainingTimeMs
                )
            }
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(SCTE35Manager::class.java)

        private const val POSITION_CHANGE_THRESHOLD_MS = 500L
        private const val SEEK_CHECK_DELAY_MS = 200L
        private const val SHORT_AD_BREAK_MS = 20000L

        private const val AFF_ERROR_PARSE_DASH_MANIFEST = "aff_error_parse_dash_manifest"
        private const val AFF_UNKNOWN_MANIFEST_FORMAT = "aff_unknown_manifest_format"
        private const val AFF_UNKNOWN_SEGMENTATION_TYPE_ID = "aff_unknown_segmentation_type_id"

        private const val AFF_ADBREAK_START = "aff_adbreak_start"
        private const val AFF_ADBREAK_END = "aff_adbreak_end"

        private const val AFF_DISABLED_AT_THE_EDGES = "aff_disabled_because_at_the_edges"
        private const val AFF_DISABLED_ON_FIRST_SEEK = "aff_disabled_on_first_seek"
        private const val AFF_RESUME_PLAYBACK = "aff_resume_playback_at_desired_position"
        private const val AFF_MOVE_PLAYHEAD_TO_LAST_BREAK = "aff_move_playhead_to_start_of_last_break"
        private const val AFF_DISABLE_ADBREAKS_BEFORE_POSITION = "aff_disable_adbreaks_before_position"

        private const val AFF_ABORT_PROCESSING = "aff_abort_processing"
        private const val AFF_MANIFEST_PARSING_DURATION = "aff_manifest_parsing_duration"

        private const val AFF_LIVE = "aff_live"
        private const val AFF_RESTART = "aff_restart"
        private const val AFF_CATCHUP = "aff_catchup"
        private const val AFF_NPVR = "aff_npvr"
        private const val AFF_OTHER = "aff_other"

        /**
         * Maps the stream type to a report label; a null stream or any other type gives aff_other.
         */
        fun affLabel(mediaStream: MediaStream?) : String {
            return when (mediaStream?.streamType) {
                MediaStream.StreamType.LIVE -> AFF_LIVE
                MediaStream.StreamType.LIVE_RESTART -> AFF_RESTART
                MediaStream.StreamType.REPLAY -> AFF_CATCHUP
                MediaStream.StreamType.NPVR -> AFF_NPVR
                else -> AFF_OTHER
            }
        }
    }
}
