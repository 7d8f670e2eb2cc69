/*
 * Gathers media player analytics callbacks and IMA ad events into one listener, and supplies
 * helpers that turn player objects into readable text. Most overrides pass straight through to the
 * AnalyticsListener defaults. onIsPlayingChanged is the only method that writes startRealtime, so
 * elapsed-time values count from the latest moment playback began. The companion formats role
 * flags, load events, event times and media load data. The instance helpers format metadata
 * entries, times in seconds and timeline change reasons. Two number formats are in play: a US one
 * with exactly two decimals and no grouping, and a French one whose decimal separator is a comma.
 */
package com.welvelia.android.exoplayer.v2

import android.os.SystemClock
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.ApicFrame
import androidx.media3.extractor.metadata.id3.CommentFrame
import androidx.media3.extractor.metadata.id3.GeobFrame
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.PrivFrame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.id3.UrlLinkFrame
import com.google.ads.interactivemedia.v3.api.AdEvent
import org.slf4j.LoggerFactory
import java.io.IOException
import java.text.NumberFormat
import java.util.Locale

/**
 * Implements both AnalyticsListener and AdEvent.AdEventListener, so one instance can be handed to
 * any code that expects either interface.
 */
class EventTracker : AnalyticsListener, AdEvent.AdEventListener {

    companion object {
        private val logger = LoggerFactory.getLogger(EventTracker::class.java)

        /**
         * Built once with Locale.US, so the decimal separator is always a dot. Fraction digits are
         * fixed at two and grouping is off, so large values print without thousands separators.
         * For example, 12345000 ms prints as "12345.00".
         */
        private val formatter = NumberFormat.getInstance(Locale.US).apply {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            isGroupingUsed = false
        }

        private fun formatSeconds(ms: Long) = if (ms < 0) "?" else formatter.format(ms / 1000f)

        /**
         * Tests each known role bit on its own, so a format can carry several roles at once. Every
         * match appends a leading space and the role name, in the fixed order of the checks below.
         * MAIN plus SUBTITLE gives " MAIN SUBTITLE". When no listed bit is set, the result is the
         * empty string. Bits that are not checked here are ignored without any notice.
         */
        fun describeRoles(format: Format): String {
            var string = ""
            if (format.roleFlags and C.ROLE_FLAG_MAIN != 0) {
                string += " MAIN"
            }
            if (format.roleFlags and C.ROLE_FLAG_ALTERNATE != 0) {
                string += " ALTERNATE"
            }
            if (format.roleFlags and C.ROLE_FLAG_SUPPLEMENTARY != 0) {
                string += " SUPPLEMENTARY"
            }
            if (format.roleFlags and C.ROLE_FLAG_COMMENTARY != 0) {
                string += " COMMENTARY"
            }
            if (format.roleFlags and C.ROLE_FLAG_DUB != 0) {
                string += " DUB"
            }
            if (format.roleFlags and C.ROLE_FLAG_EMERGENCY != 0) {
                string += " EMERGENCY"
            }
            if (format.roleFlags and C.ROLE_FLAG_CAPTION != 0) {
                string += " CAPTION"
            }
            if (format.roleFlags and C.ROLE_FLAG_SUBTITLE != 0) {
                string += " SUBTITLE"
            }
            if (format.roleFlags and C.ROLE_FLAG_SIGN != 0) {
                string += " SIGN"
            }
            if (format.roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO != 0) {
                string += " DESCRIBES_VIDEO"
            }
            if (format.roleFlags and C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND != 0) {
                string += " DESCRIBES_MUSIC_AND_SOUND"
            }
            if (format.roleFlags and C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY != 0) {
                string += " ENHANCED_DIALOG_INTELLIGIBILITY"
            }
            if (format.roleFlags and C.ROLE_FLAG_TRANSCRIBES_DIALOG != 0) {
                string += " TRANSCRIBES_DIALOG"
            }
            if (format.roleFlags and C.ROLE_FLAG_EASY_TO_READ != 0) {
                string += " EASY_TO_READ"
            }
            if (format.roleFlags and C.ROLE_FLAG_TRICK_PLAY != 0) {
                string += " TRICK_PLAY"
            }
            return string
        }

        /**
         * Writes the load's duration, its realtime stamp, the bytes loaded and the URI as one
         * line, in the order they appear.
         */
        private fun describeLoadEvent(info: LoadEventInfo) =
            "LoadEventInfo(loadDurationMs=${info.loadDurationMs} elapsedRealtimeMs=${info.elapsedRealtimeMs} bytesLoaded=${info.bytesLoaded} uri=${info.uri})"

        /**
         * Extension on EventTime. If mediaPeriodId is null it prints as "null"; the playback
         * position follows a semicolon with an "ms" suffix.
         */
        fun EventTime.describeEventTime() =
            "EventTime(mediaPeriodId=${mediaPeriodId};${eventPlaybackPositionMs}ms)"

        /**
         * Extension on MediaLoadData giving the media start and end times and the raw trackType
         * integer. The track type is printed as a number, not a name.
         */
        fun MediaLoadData.describeMediaLoadData() =
            "MediaLoadData(startMs=${mediaStartTimeMs} endMs=${mediaEndTimeMs} trackType=${trackType})"
    }

    /**
     * Set at construction from SystemClock.elapsedRealtime(), a monotonic clock that keeps
     * counting through deep sleep. It is reset each time playback starts, and elapsedSinceStart
     * and onTimelineChanged measure from it.
     */
    private var startRealtime = SystemClock.elapsedRealtime()
    /**
     * Uses the default NumberFormat for Locale.FRANCE, so decimals use a comma and the default
     * maximum of three fraction digits applies. This differs from the companion's US formatter.
     */
    private val frenchFormat = NumberFormat.getInstance(Locale.FRANCE)

    /**
     * Builds one line per metadata entry, each starting with indent and ending with a newline.
     * Empty metadata yields the empty string.
     */
    private fun describeMetadata(metadata: Metadata, indent: String): String {
        val builder = StringBuilder()
        for (i in 0 until metadata.length()) {
            builder.append(indent)
            val entry = metadata[i]
            // Branch order matters. The specific Id3Frame subclasses must come before the plain
            // Id3Frame case, or they would all collapse to an id-only description. A
            // TextInformationFrame with no values prints "value=null", because firstOrNull returns
            // null and %s renders it as that text. EventMessage is formatted with Locale.ROOT so
            // that the %d id uses plain ASCII digits. Entry types not listed here become
            // "Unhandled metadata".
            val description = when (entry) {
                is TextInformationFrame -> String.format("%s: value=%s", entry.id, entry.values.firstOrNull())
                is UrlLinkFrame -> String.format("%s: url=%s", entry.id, entry.url)
                is PrivFrame -> String.format("%s: owner=%s", entry.id, entry.owner)
                is GeobFrame -> String.format("%s: mimeType=%s, filename=%s, description=%s", entry.id,
                    entry.mimeType, entry.filename, entry.description)
                is ApicFrame -> String.format("%s: mimeType=%s, description=%s", entry.id,
                    entry.mimeType, entry.description)
                is CommentFrame -> String.format("%s: language=%s, description=%s", entry.id,
                    entry.language, entry.description)
                is Id3Frame -> String.format("%s", entry.id)
                is EventMessage -> String.format(Locale.ROOT, "EMSG: scheme=%s, id=%d, value=%s",
                    entry.schemeIdUri, entry.id, entry.value)
                else -> "Unhandled metadata"
            }
            builder.append(description)
            builder.append("\n")
        }
        return builder.toString()
    }

    /**
     * Seconds since the last playback start, or since construction if playback never started,
     * printed with two decimals. The result can be "?" only if the difference is negative.
     */
    private fun elapsedSinceStart() = formatSeconds(SystemClock.elapsedRealtime() - startRealtime)

    /**
     * Only the C.TIME_UNSET sentinel maps to "?". Any other value, negative ones included, is
     * divided by 1000 and printed with a comma decimal, so 1500 ms gives "1,5".
     */
    private fun formatTime(ms: Long) = when (ms) {
        C.TIME_UNSET -> "?"
        else -> frenchFormat.format(ms / 1000f)
    }

    /**
     * Maps only the two timeline change reasons listed below. Every other reason code gives "?".
     */
    private fun describeReason(reason: Int) = when (reason) {
        Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED -> "PLAYLIST_CHANGED"
        Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE -> "SOURCE_UPDATE"
        else -> "?"
    }

    override fun onAdEvent(adEvent: AdEvent) {
    }

    /**
     * Like most callbacks below, this override only delegates to the AnalyticsListener default,
     * whose methods have empty bodies. A new override here should keep the super call if the
     * default ever gains behaviour.
     */
    override fun onAudioAttributesChanged(eventTime: EventTime, audioAttributes: AudioAttributes) {
        super.onAudioAttributesChanged(eventTime, audioAttributes)
    }

    override fun onAudioCodecError(eventTime: EventTime, audioCodecError: Exception) {
        super.onAudioCodecError(eventTime, audioCodecError)
    }

    override fun onAudioDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        super.onAudioDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
    }

    override fun onAudioDecoderReleased(eventTime: EventTime, decoderName: String) {
        super.onAudioDecoderReleased(eventTime, decoderName)
    }

    override fun onAudioDisabled(eventTime: EventTime, counters: DecoderCounters) {
        super.onAudioDisabled(eventTime, counters)
    }

    override fun onAudioEnabled(eventTime: EventTime, counters: DecoderCounters) {
        super.onAudioEnabled(eventTime, counters)
    }

    override fun onAudioInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        evaluation: DecoderReuseEvaluation?
    ) {
        super.onAudioInputFormatChanged(eventTime, format, evaluation)
    }

    override fun onAudioPositionAdvancing(eventTime: EventTime, playoutStartSystemTimeMs: Long) {
        super.onAudioPositionAdvancing(eventTime, playoutStartSystemTimeMs)
    }

    override fun onAudioSessionIdChanged(eventTime: EventTime, audioSessionId: Int) {
        super.onAudioSessionIdChanged(eventTime, audioSessionId)
    }

    override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {
        super.onAudioSinkError(eventTime, audioSinkError)
    }

    override fun onAudioUnderrun(
        eventTime: EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
    }

    /**
     * Receives the total load time, the total bytes and the resulting bitrate estimate from the
     * player's bandwidth meter. It is passed through unchanged.
     */
    override fun onBandwidthEstimate(
        eventTime: EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)
    }

    override fun onDownstreamFormatChanged(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        super.onDownstreamFormatChanged(eventTime, mediaLoadData)
    }

    /**
     * The DRM key and session callbacks from here down to onDrmSessionReleased all forward
     * straight to the defaults.
     */
    override fun onDrmKeysLoaded(eventTime: EventTime) {
        super.onDrmKeysLoaded(eventTime)
    }

    override fun onDrmKeysRemoved(eventTime: EventTime) {
        super.onDrmKeysRemoved(eventTime)
    }

    override fun onDrmKeysRestored(eventTime: EventTime) {
        super.onDrmKeysRestored(eventTime)
    }

    override fun onDrmSessionAcquired(eventTime: EventTime, state: Int) {
        super.onDrmSessionAcquired(eventTime, state)
    }

    override fun onDrmSessionManagerError(eventTime: EventTime, error: java.lang.Exception) {
        super.onDrmSessionManagerError(eventTime, error)
    }

    override fun onDrmSessionReleased(eventTime: EventTime) {
        super.onDrmSessionReleased(eventTime)
    }

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
    }

    override fun onIsLoadingChanged(eventTime: EventTime, isLoading: Boolean) {
        super.onIsLoadingChanged(eventTime, isLoading)
    }

    /**
     * The super call runs first, then the clock is reset, but only when isPlaying turns true. A
     * pause leaves startRealtime unchanged, so elapsed times keep counting from the most recent
     * start rather than the most recent resume-or-pause.
     */
    override fun onIsPlayingChanged(eventTime: EventTime, isPlaying: Boolean) {
        super.onIsPlayingChanged(eventTime, isPlaying)
        if (isPlaying) {
            startRealtime = SystemClock.elapsedRealtime()
        }
    }

    /**
     * The load lifecycle callbacks that follow (canceled, completed, error, started) forward their
     * LoadEventInfo and MediaLoadData untouched. describeLoadEvent and describeMediaLoadData can
     * turn those arguments into text.
     */
    override fun onLoadCanceled(eventTime: EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        super.onLoadCanceled(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadCompleted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
    }

    override fun onLoadError(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onLoadStarted(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        retryCount: Int
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData, retryCount)
    }

    override fun onMediaItemTransition(eventTime: EventTime, mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(eventTime, mediaItem, reason)
    }

    override fun onMediaMetadataChanged(eventTime: EventTime, mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(eventTime, mediaMetadata)
    }

    /**
     * Timed metadata arrives here. describeMetadata can render it one entry per line.
     */
    override fun onMetadata(eventTime: EventTime, metadata: Metadata) {
        super.onMetadata(eventTime, metadata)
    }

    override fun onPlayWhenReadyChanged(eventTime: EventTime, playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
    }

    override fun onPlaybackParametersChanged(eventTime: EventTime, playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(eventTime, playbackParameters)
    }

    /**
     * state is one of the Player STATE_ constants. It is forwarded without being read.
     */
    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)
    }

    override fun onPlaybackSuppressionReasonChanged(eventTime: EventTime, playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason)
    }

    override fun onPlayerError(eventTime: EventTime, error: PlaybackException) {
        super.onPlayerError(eventTime, error)
    }

    override fun onPlayerReleased(eventTime: EventTime) {
        super.onPlayerReleased(eventTime)
    }

    override fun onPlaylistMetadataChanged(eventTime: EventTime, playlistMetadata: MediaMetadata) {
        super.onPlaylistMetadataChanged(eventTime, playlistMetadata)
    }

    /**
     * oldPosition and newPosition describe the jump, and reason tells why it happened. The
     * override only delegates.
     */
    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
    }

    override fun onRenderedFirstFrame(eventTime: EventTime, output: Any, renderTimeMs: Long) {
        super.onRenderedFirstFrame(eventTime, output, renderTimeMs)
    }

    override fun onRepeatModeChanged(eventTime: EventTime, repeatMode: Int) {
        super.onRepeatModeChanged(eventTime, repeatMode)
    }

    override fun onShuffleModeChanged(eventTime: EventTime, shuffleModeEnabled: Boolean) {
        super.onShuffleModeChanged(eventTime, shuffleModeEnabled)
    }

    override fun onSkipSilenceEnabledChanged(eventTime: EventTime, skipSilenceEnabled: Boolean) {
        super.onSkipSilenceEnabledChanged(eventTime, skipSilenceEnabled)
    }

    override fun onSurfaceSizeChanged(eventTime: EventTime, width: Int, height: Int) {
        super.onSurfaceSizeChanged(eventTime, width, height)
    }

    /**
     * Builds a location label from the event. It starts as "window=N" and grows to include the
     * period, plus the ad group and ad index when the period is an ad. For window 0, period 1 and
     * the second ad of group 0, the label reads "window=0, period=1, adGroup=0, ad=1".
     */
    override fun onTimelineChanged(eventTime: EventTime, reason: Int) {
        eventTime.timeline.periodCount
        eventTime.timeline.windowCount
        var windowText = "window=" + eventTime.windowIndex
        // mediaPeriodId is a final field of EventTime, so once this null check passes, the later
        // !! accesses see the same non-null value.
        if (eventTime.mediaPeriodId != null) {
            var periodText = windowText + ", period=" + eventTime.timeline.getIndexOfPeriod(eventTime.mediaPeriodId!!.periodUid)
            if (eventTime.mediaPeriodId!!.isAd) {
                periodText += ", adGroup=" + eventTime.mediaPeriodId!!.adGroupIndex
                periodText += ", ad=" + eventTime.mediaPeriodId!!.adIndexInAdGroup
            }
            windowText = periodText
        }
        // Subtracts startRealtime from the event's realtimeMs; both come from the elapsed-realtime
        // clock. formatTime then prints seconds with a comma decimal, and eventPlaybackPositionMs
        // goes through the same formatter.
        val realtimeMs = formatTime(eventTime.realtimeMs - startRealtime)
        val positionMs = formatTime(eventTime.eventPlaybackPositionMs)
        super.onTimelineChanged(eventTime, reason)
    }

    /**
     * Delegates first, then walks every format in every track group. For each format whose
     * selectionFlags has any bit set, it reads that format's metadata.
     */
    override fun onTracksChanged(eventTime: EventTime, tracks: Tracks) {
        super.onTracksChanged(eventTime, tracks)
        for (i in 0 until tracks.groups.size) {
            val groupInfo = tracks.groups[i]
            for (j in 0 until groupInfo.mediaTrackGroup.length) {
                val metadata = groupInfo.mediaTrackGroup.getFormat(j)
                if (metadata.selectionFlags != 0) {
                    val groupMetadata = groupInfo.mediaTrackGroup.getFormat(j).metadata
                }
            }
        }
    }

    /**
     * Called when buffered media ahead of the playhead is thrown away. The MediaLoadData describes
     * the discarded range, and the call is simply forwarded.
     */
    override fun onUpstreamDiscarded(eventTime: EventTime, mediaLoadData: MediaLoadData) {
        super.onUpstreamDiscarded(eventTime, mediaLoadData)
    }

    /**
     * The video callbacks from here to onVideoSizeChanged mirror the audio ones above and delegate
     * without further work.
     */
    override fun onVideoCodecError(eventTime: EventTime, videoCodecError: Exception) {
        super.onVideoCodecError(eventTime, videoCodecError)
    }

    override fun onVideoDecoderInitialized(
        eventTime: EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        super.onVideoDecoderInitialized(eventTime, decoderName, initializedTimestampMs, initializationDurationMs)
    }

    override fun onVideoDecoderReleased(eventTime: EventTime, decoderName: String) {
        super.onVideoDecoderReleased(eventTime, decoderName)
    }

    override fun onVideoDisabled(eventTime: EventTime, counters: DecoderCounters) {
        super.onVideoDisabled(eventTime, counters)
    }

    override fun onVideoEnabled(eventTime: EventTime, counters: DecoderCounters) {
        super.onVideoEnabled(eventTime, counters)
    }

    /**
     * totalProcessingOffsetUs is a sum over frameCount frames, so dividing the two gives the mean
     * offset per frame. The values are forwarded as they arrive.
     */
    override fun onVideoFrameProcessingOffset(
        eventTime: EventTime,
        totalProcessingOffsetUs: Long,
        frameCount: Int
    ) {
        super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount)
    }

    override fun onVideoInputFormatChanged(
        eventTime: EventTime,
        format: Format,
        evaluation: DecoderReuseEvaluation?
    ) {
        super.onVideoInputFormatChanged(eventTime, format, evaluation)
    }

    override fun onVideoSizeChanged(eventTime: EventTime, videoSize: VideoSize) {
        super.onVideoSizeChanged(eventTime, videoSize)
    }

    /**
     * volume is the player's output volume as a float. Like the other pass-through overrides, it
     * only reaches the default implementation.
     */
    override fun onVolumeChanged(eventTime: EventTime, volume: Float) {
        super.onVolumeChanged(eventTime, volume)
    }
}
