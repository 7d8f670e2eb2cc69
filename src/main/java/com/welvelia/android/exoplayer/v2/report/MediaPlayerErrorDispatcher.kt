/*
 * Turns media3 player failures and playback statistics into MediaPlayerError reports for a
 * MediaPlayerErrorListener. Player errors enter through reportPlayerError or reportDrmCause, which
 * walk the exception and its causes through chains of type checks. Each step appends a tag
 * constant to the same error's code, so the final code reads like a path such as
 * playback:(N)renderer:drm:keyExpired, and steps may also overwrite its message, metadata,
 * errorType and errorKind. As an AnalyticsListener it feeds ErrorStatsCollector counters from
 * audio, frame and buffering callbacks and flushes them when playback goes idle or ends. As a
 * LoadEventListener it compares manifest load counts with limits read from configuration and sends
 * STAT events; the stream given to setStream is copied into the counters and into reports, so it
 * should be set before errors arrive.
 */
package com.welvelia.android.exoplayer.v2.report

import android.media.DeniedByServerException
import android.media.MediaCodec.CodecException
import android.media.MediaCodec.CryptoException
import android.media.MediaCryptoException
import android.media.MediaDrm.MediaDrmStateException
import android.media.MediaDrmResetException
import android.media.MediaPlayer.NoDrmSchemeException
import android.media.MediaPlayer.ProvisioningNetworkErrorException
import android.media.MediaPlayer.ProvisioningServerErrorException
import android.media.NotProvisionedException
import android.media.ResourceBusyException
import android.media.UnsupportedSchemeException
import android.os.Build
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.HttpDataSource.InvalidContentTypeException
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.decoder.DecoderException
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.dash.DashManifestStaleException
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession.DrmSessionException
import androidx.media3.exoplayer.drm.KeysExpiredException
import androidx.media3.exoplayer.drm.MediaDrmCallbackException
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer.DecoderInitializationException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException
import androidx.media3.extractor.text.SubtitleDecoderException
import com.dalrera.android.services.common.api.repository.DataRepository
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerErrorListener
import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.ErrorLocation
import com.dalrera.android.tv.v2.model.ErrorType
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.MediaStream
import com.welvelia.android.drm.PlayReadyLibrary.PlayReadyErrorType
import com.welvelia.android.drm.PlayReadyLibrary.PlayReadyException
import com.welvelia.android.exoplayer.v2.ExoMediaPlayerImpl
import com.welvelia.android.exoplayer.v2.drm.DrmComponents
import com.welvelia.android.exoplayer.v2.model.PlayerBehaviorException
import com.welvelia.android.exoplayer.v2.override.playready.PlayreadyOverrides
import com.welvelia.android.exoplayer.v2.utils.LoadEventListener
import app.lock.ConfigReader
import app.media.JwtError
import app.media.JwtErrorCode
import app.media.toInvalidResponseCodeError
import app.media.toSessionError
import okhttp3.HttpUrl
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.EOFException
import java.io.IOException
import java.util.Locale

@Suppress("UNCHECKED_CAST")
internal class MediaPlayerErrorDispatcher(
    private val mediaErrorTracker: MediaPlayerErrorListener,
    private val configurationRepository: DataRepository,
    ) : AnalyticsListener, LoadEventListener {

    /**
     * Stream now being played, or null. Only setStream writes it. It goes into report metadata and
     * into the mediaStream of player errors.
     */
    private var currentStream: MediaStream? = null

    /**
     * Each collector is built with its event name and this dispatcher. Callbacks feed them through
     * recordError, and resetCounters flushes all six together.
     */
    private val audioSinkErrorCounter = ErrorStatsCollector(ERROR_AUDIO_SINK, this)
    private val audioUnderrunCounter = ErrorStatsCollector(ERROR_AUDIO_UNDERRUN, this)
    private val droppedFramesCounter = ErrorStatsCollector(ERROR_DROPPED_VIDEO_FRAMES, this)
    private val frameOffsetCounter = ErrorStatsCollector(ERROR_VIDEO_FRAME_PROCESSING_OFFSET, this)
    private val lowBandwidthCounter = ErrorStatsCollector(ERROR_LOW_BANDWITH, this)
    private val bufferingCounter = ErrorStatsCollector(ERROR_BUFFERING, this, 1)
    /**
     * Wall-clock time at which the current buffering period began. Zero means no period is open,
     * which is how recordBufferingTime knows whether there is anything to measure.
     */
    private var bufferingStartMs = 0L

    /**
     * Report stream 404 error analytics
     *
     * Stream404 error happened during manifest, audio fragment or video fragment request.
     * Creates one `stream404` event whose message is the type of request
     * - `video`
     * - `audio`
     * - `manifest`
     *
     * @param urlEvent URL of the failed request
     */
    fun reportStream404(
        count: Int,
        urlEvent: HttpUrl?
    ) {
        // The request kind comes from case-insensitive substring checks on the URL text, and the
        // first match wins. A URL containing both fragments(video and manifest is reported as
        // video. A null URL is rendered as the text "null", matches none of the checks and gets
        // the last branch's value.
        val type =
            if ("$urlEvent".lowercase(Locale.getDefault())
                    .contains("fragments(video")
            ) {
                "video"
            } else if ("$urlEvent"
                    .lowercase(Locale.getDefault())
                    .contains("fragments(audio")
            ) {
                "audio"
            } else if ("$urlEvent"
                    .lowercase(
                        Locale.getDefault()
                    )
                    .contains("manifest")
            ) {
                "manifest"
            } else {
                ""
            }

        // Protection and protocol are added only when a stream has been set. The URL is always
        // added, so the map has one entry with no stream and three with one.
        val metadata = HashMap<String, String>()
        currentStream?.let {
            metadata["protection"] = it.protection.name
            metadata["protocol"] = it.protocol.name
        }
        metadata["url"] = "$urlEvent"
        // Unlike the player-error path, this builds a fresh NON_FATAL error and sends it at once.
        dispatchError(
            MediaPlayerError(
                code = ERROR_404,
                message = type,
                metadata = metadata,
                criticality = Criticality.NON_FATAL,
            )
        )
    }

    /**
     * Forwards the error to the listener unchanged. reportStream404 and reportManifestEvent send
     * through here, while the exception-walking helpers only fill in fields.
     */
    fun dispatchError(mediaPlayerError: MediaPlayerError) {
        mediaErrorTracker.onError(mediaPlayerError)
    }

    /**
     * Keeps the dispatcher and all six counters pointing at the same stream. Passing null clears
     * it everywhere, and later 404 and manifest reports then carry no stream metadata.
     */
    fun setStream(stream: MediaStream?) {
        currentStream = stream
        audioSinkErrorCounter.currentMediaInfo = stream
        audioUnderrunCounter.currentMediaInfo = stream
        droppedFramesCounter.currentMediaInfo = stream
        frameOffsetCounter.currentMediaInfo = stream
        lowBandwidthCounter.currentMediaInfo = stream
        bufferingCounter.currentMediaInfo = stream
    }

    fun getCurrentStream() = currentStream

    /**
     * Fills in the given error in place and never calls dispatchError; only branches that end in
     * reportGenericError pass it on, through trackError. An invalid network overrides every
     * exception check. For example, code "E" becomes "EnoNetwork" with the NETWORK category.
     * Exception branches run only when the error already carries an exception, but they test the
     * separate throwable argument. ExoPlaybackException is checked before PlaybackException
     * because it is a subclass. The max-devices check comes before PlaybackException, so a plain
     * PlaybackException that matches it is classed as MAX_DEVICES.
     */
    fun reportPlayerError(mediaPlayerError: MediaPlayerError, networkValid: Boolean, throwable: Exception?) {
        mediaPlayerError.mediaStream = currentStream
        val playerError = mediaPlayerError.exception
        if (!networkValid) {
            mediaPlayerError.errorKind = ErrorType.NoNetworkError
            mediaPlayerError.errorType = MediaPlayer2.ErrorCategory.NETWORK
            mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_NO_NETWORK"
        } else if (playerError != null) {
            // Takes the detailed route that splits renderer, source and unexpected causes.
            if (throwable is ExoPlaybackException) {
                reportPlaybackError(mediaPlayerError, throwable)
            } else if (throwable is ExoMediaPlayerImpl.TimelineException) {
                // A timeline failure replaces the code outright instead of appending, and uses the
                // exception's class name as the message.
                mediaPlayerError.code = ERROR_UNABLE_TO_GET_CURRENT_WINDOW
                mediaPlayerError.message = (throwable.javaClass.name)
            } else if (ExoMediaPlayerImpl.isMaxDevicesError(playerError)) {
                mediaPlayerError.errorType = MediaPlayer2.ErrorCategory.MAX_DEVICES
                mediaPlayerError.code = ERROR_MAX_DEVICE
                mediaPlayerError.message = SOURCE_MAIN
            } else if (throwable is PlaybackException) {
                reportPlaybackException(mediaPlayerError, throwable)
            } else if (throwable is PlayerBehaviorException) {
                reportPlayerBehavior(mediaPlayerError, throwable)
            } else throwable?.let {
                reportGenericError(mediaPlayerError, it)
            }
        }
    }

    /**
     * Classifies the cause found inside a DRM session failure. It first stores that cause as the
     * error's exception, so it replaces any outer exception set earlier. Most branches append a
     * tag, for example "Xdrm:" becomes "Xdrm:keyExpired". UnsupportedSchemeException instead
     * replaces the whole code. Only some branches set errorKind, and the others keep whatever an
     * earlier step chose. The order matters only where types overlap; anything unmatched goes to
     * reportGenericError.
     */
    fun reportDrmCause(mediaPlayerError: MediaPlayerError, drmSessionCauseException: Exception) {
        mediaPlayerError.exception = drmSessionCauseException
        if (drmSessionCauseException is KeysExpiredException) {
            mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_KEY_EXPIRED"
            mediaPlayerError.errorKind = ErrorType.DrmFailureError
        } else if (drmSessionCauseException is DefaultDrmSessionManager.MissingSchemeDataException) {
            mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_MISSING_SCHEME_DATA"
            mediaPlayerError.message = "message=" + drmSessionCauseException.message
            mediaPlayerError.errorKind = ErrorType.DrmError
        } else if (drmSessionCauseException is InvalidResponseCodeException) {
            // reportInvalidResponseCode chooses its categories by errorLocation, so the location
            // must be set before that call.
            mediaPlayerError.errorLocation = ErrorLocation.DRM
            reportInvalidResponseCode(mediaPlayerError, drmSessionCauseException)
        } else if (drmSessionCauseException is UnsupportedSchemeException) {
            mediaPlayerError.code = ERROR_UNSUPPORTED_SCHEME
        } else if (drmSessionCauseException is DeniedByServerException) {
            mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_DENIED_BY_SERVER"
        } else if (drmSessionCauseException is NotProvisionedException) {
            mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_NOT_PROVISIONED"
        } else if (drmSessionCauseException is ResourceBusyException) {
            mediaPlayerError.code = "${mediaPlayerError.code}${ERROR_RESOURCE_BUSY}"
        } else if (drmSessionCauseException is MediaDrmStateException) {
            // MediaDrmStateException is an IllegalStateException, but here it goes straight to the
            // DRM-state handler.
            reportMediaDrmState(mediaPlayerError, drmSessionCauseException)
        } else if (drmSessionCauseException is MediaDrmCallbackException) {
            // License request failures are unwrapped once more by reportKeyError.
            reportKeyError(mediaPlayerError, drmSessionCauseException)
        } else if (drmSessionCauseException is MediaDrmResetException) {
            mediaPlayerError.code = "${mediaPlayerError.code}${ERROR_DRM_RESET}"
        } else if (drmSessionCauseException is NoDrmSchemeException) {
            mediaPlayerError.code = "${mediaPlayerError.code}${ERROR_NO_DRM_SCHEME}"
            mediaPlayerError.message = "message=" + drmSessionCauseException.message
        } else if (drmSessionCauseException is ProvisioningNetworkErrorException) {
            mediaPlayerError.code = "${mediaPlayerError.code}${ERROR_PROVISIONING_NETWORK_ERROR}"
        } else if (drmSessionCauseException is ProvisioningServerErrorException) {
            mediaPlayerError.code = "${ERROR_PROVISIONING_SERVER_ERROR}${mediaPlayerError.code}"
        } else if (drmSessionCauseException is IllegalArgumentException) {
            // reportIllegalArgument only tags the code and sets metadata, so errorKind is set here
            // afterwards.
            reportIllegalArgument(mediaPlayerError, drmSessionCauseException)
            mediaPlayerError.errorKind = ErrorType.DrmFailureError
        } else {
            reportGenericError(mediaPlayerError, drmSessionCauseException)
        }
    }

    /**
     * Each occurrence adds one to the audio-sink counter. The exception itself is not kept.
     */
    override fun onAudioSinkError(eventTime: EventTime, audioSinkError: Exception) {
        // The AnalyticsListener defaults are empty, but calling super keeps any added default
        // behaviour.
        super.onAudioSinkError(eventTime, audioSinkError)
        audioSinkErrorCounter.recordError()
    }

    override fun onAudioUnderrun(eventTime: EventTime, bufferSize: Int, bufferSizeMs: Long, elapsedSinceLastFeedMs: Long) {
        super.onAudioUnderrun(eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs)
        audioUnderrunCounter.recordError()
    }

    override fun onDroppedVideoFrames(eventTime: EventTime, droppedFrames: Int, elapsedMs: Long) {
        super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs)
        // The number of dropped frames is passed as the amount, so one callback reporting 12
        // frames adds 12.
        droppedFramesCounter.recordError(droppedFrames)
    }

    override fun onPlaybackStateChanged(eventTime: EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)
        // Buffering time is measured from BUFFERING to the next READY, IDLE or ENDED. For example,
        // BUFFERING at 1000 ms and READY at 3500 ms records 2500. Entering BUFFERING again before
        // that restarts the clock without recording. IDLE and ENDED also flush every counter,
        // after the pending buffering time has been recorded.
        when(state) {
            Player.STATE_BUFFERING -> bufferingStartMs = System.currentTimeMillis()
            Player.STATE_ENDED,
            Player.STATE_IDLE -> {
                recordBufferingTime()
                resetCounters()
            }
            Player.STATE_READY -> recordBufferingTime()
            else -> { }
        }
    }

    override fun onVideoFrameProcessingOffset(eventTime: EventTime, totalProcessingOffsetUs: Long, frameCount: Int) {
        super.onVideoFrameProcessingOffset(eventTime, totalProcessingOffsetUs, frameCount)
        // The frame count is recorded, not the processing offset.
        frameOffsetCounter.recordError(frameCount)
    }

    /**
     * Adds one low-bandwidth occurrence. Counters are cleared only by resetCounters.
     */
    fun resetLowBandwidthCounter() {
        lowBandwidthCounter.recordError()
    }

    /**
     * This is the fallback used by every classifier. It appends "unqualified" to the code and,
     * when an exception is given, also appends "#" and the class name of that exception's cause to
     * the message, then hands it to the tracker. For example, message "m" with a cause of
     * IOException becomes "m#java.io.IOException"; with no cause, the template writes "null".
     */
    private fun reportGenericError(mediaPlayerError: MediaPlayerError, throwable: Exception?) {
        mediaPlayerError.code = "${mediaPlayerError.code}$ERROR_UNQUALIFIED"
        if (throwable != null) {
            mediaPlayerError.message = "${mediaPlayerError.message}#${throwable.cause?.javaClass?.name}"
            trackError(mediaPlayerError, throwable)
        }
    }

    /**
     * Records the elapsed milliseconds narrowed to Int. It then sets the start back to zero, so a
     * second READY or IDLE without a new BUFFERING records nothing.
     */
    private fun recordBufferingTime() {
        if (bufferingStartMs != 0L) {
            bufferingCounter.recordError((System.currentTimeMillis() - bufferingStartMs).toInt())
            bufferingStartMs = 0
        }
    }

    /**
     * Called when the player goes IDLE or ENDED, so each playback session's statistics are flushed
     * together.
     */
    private fun resetCounters() {
        audioSinkErrorCounter.flush()
        audioUnderrunCounter.flush()
        droppedFramesCounter.flush()
        frameOffsetCounter.flush()
        lowBandwidthCounter.flush()
        bufferingCounter.flush()
    }

    /**
     * Builds a STAT event whose message is the count as text, with metadata from the stream, the
     * load event and the DASH manifest where each is present. Absent sources simply add no keys.
     */
    private fun reportManifestEvent(
        error: String,
        count: Int,
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo? = null,
        dashManifest: DashManifest? = null
    ) {
        val metadata = HashMap<String, String>()
        currentStream?.let {
            metadata["stream_uri"] = "${it.uri}"
            metadata["stream_content"] = "${it.mediaContent}"
        }
        loadEventInfo?.let {
            metadata["manifestUri"] = "${it.uri}"
            metadata["byteLoaded"] = "${it.bytesLoaded}"
        }
        dashManifest?.let {
            metadata["publishTimeMs"] = "${it.publishTimeMs}"
            metadata["availabilityStartTimeMs"] = "${it.availabilityStartTimeMs}"
            metadata["durationMs"] = "${it.durationMs}"
        }

        val dispatchError = MediaPlayerError(
            code = error,
            message = "$count",
            metadata = metadata,
            criticality = Criticality.STAT,
        )
        dispatchError(dispatchError)
    }

    /**
     * The limit is read from configuration on every callback. With the unset default of -1, or any
     * value of 0 or less, nothing is reported. With a limit of 3, every count from 3 through 60 is
     * reported, so one run can send many events.
     */
    override fun onManifestLoaded(count: Int, eventTime: EventTime, dashManifest: DashManifest) {
        val maxCount = getSamePublishTimeCountLimit()
        // Reported from the configured count on, as long as the count stays below 61
        if (maxCount > 0 && maxCount <= count && count < 61) {
            reportManifestEvent(
                MANIFEST_SAME_PUBLISHED_TIME_COUNT,
                count,
                eventTime,
                dashManifest = dashManifest
            )
        }
    }

    override fun onLoadStarted(count: Int, eventTime: EventTime, loadEventInfo: LoadEventInfo) {
        val maxCount = getWithoutFragmentLimit()
        // Only exact equality triggers a report, so a rising count sends one event when it reaches
        // the limit. With the default of 5, counts 1 to 7 send a single event with message "5".
        if (count == maxCount) {
            reportManifestEvent(
                MANIFEST_WITHOUT_FRAGMENT,
                maxCount,
                eventTime,
                loadEventInfo
            )
        }
    }

    override fun onLoadCompleted(count: Int, eventTime: EventTime, loadEventInfo: LoadEventInfo) {
        val maxCount = getSameByteLoadedCountLimit()

        // The unset default is -1, so unless configuration supplies a value, a report needs a
        // count of exactly -1.
        if (count == maxCount) {
            reportManifestEvent(
                MANIFEST_SAME_BYTE_LOADED_COUNT,
                maxCount,
                eventTime,
                loadEventInfo
            )
        }
    }

    /**
     * A missing value or one that is not an integer falls back to the default through toIntOrNull.
     */
    private fun getWithoutFragmentLimit(): Int {
        return ConfigReader.read(configurationRepository, WITHOUT_FRAGMENT_REPORT_KEY)?.toIntOrNull()
            ?: DEFAULT_WITHOUT_FRAGMENT_LIMIT
    }

    private fun getSamePublishTimeCountLimit(): Int {
        return ConfigReader.read(configurationRepository, SAME_PUBLISH_TIME_REPORT_KEY)?.toIntOrNull()
            ?: UNSET_PUBLISH_TIME_COUNT
    }

    private fun getSameByteLoadedCountLimit(): Int {
        return ConfigReader.read(configurationRepository, SAME_BYTE_REPORT_KEY)?.toIntOrNull()
            ?: UNSET_BYTE_LOADED_COUNT
    }

    /**
     * The codec crypto error code is appended to the message. Only insufficient output protection
     * is treated as an unauthorized HDCP problem; every other crypto code becomes a DRM failure.
     */
    private fun reportCryptoError(mediaError: MediaPlayerError, cause: CryptoException) {
        mediaError.code = "${mediaError.code}$ERROR_CRYPTO"
        mediaError.message = "${mediaError.message}errorCode=${cause.errorCode}"
        if (cause.errorCode == CryptoException.ERROR_INSUFFICIENT_OUTPUT_PROTECTION) {
            mediaError.errorKind = ErrorType.UnauthorizedError
            mediaError.errorType = MediaPlayer2.ErrorCategory.HDCP_CAPABILITIES
        } else {
            mediaError.errorKind = ErrorType.DrmFailureError
        }
    }

    private fun reportDecoderError(mediaError: MediaPlayerError, cause: DecoderException) {
        // Subtitle errors replace any earlier metadata with a map holding only the exception
        // message, or an empty text when the message is null.
        if (cause is SubtitleDecoderException) {
            mediaError.code = mediaError.code + ERROR_SUBTITLE_DECODER
            mediaError.metadata = HashMap<String, String>().apply {
                put("message", cause.message ?: "")
            }
        } else if (cause is MediaCodecDecoderException) {
            mediaError.code = mediaError.code + ERROR_MEDIA_CODEC_DECODER
            mediaError.message = "codecName=" + cause.codecInfo?.name
            // This relies on playbackErrorCode having been stored earlier by reportPlaybackError.
            // Only decoding failures that name a codec get a CodecError kind, and errorKind is
            // left alone otherwise.
            if (mediaError.playbackErrorCode == PlaybackException.ERROR_CODE_DECODING_FAILED) {
                cause.codecInfo?.name?.let { mediaError.errorKind = ErrorType.CodecError(it) }
            }
        } else {
            mediaError.code = mediaError.code + ERROR_DECODER
        }
    }

    /**
     * Marks this factory failure as a DRM error in the HDCP category. It appends the error code's
     * report text to the message, so the message built so far is kept as a prefix.
     */
    private fun reportDrmFactoryError(mediaError: MediaPlayerError, cause: DrmComponents.DrmException) {
        mediaError.code = mediaError.code + ERROR_DRM_FACTORY
        mediaError.message = mediaError.message + "errorCode=" + cause.errorCode.report
        mediaError.exception = cause
        mediaError.errorKind = ErrorType.DrmError
        mediaError.errorType = MediaPlayer2.ErrorCategory.HDCP_CAPABILITIES
    }

    /**
     * The message is replaced by the session exception's class name plus "#", and later steps may
     * append to it. The max-devices test runs on the session exception itself, before its cause is
     * examined. A cause that is null or is not an Exception goes to the generic handler.
     */
    private fun reportDrmSessionError(mediaError: MediaPlayerError, cause: DrmSessionException) {
        mediaError.code = mediaError.code + ERROR_DRM
        mediaError.exception = cause
        mediaError.message = "${cause::class.java.name}#"
        mediaError.errorType = MediaPlayer2.ErrorCategory.DRM
        val error = cause.cause
        if (ExoMediaPlayerImpl.isMaxDevicesError(cause)) {
            mediaError.errorType = MediaPlayer2.ErrorCategory.MAX_DEVICES
            mediaError.code = ERROR_MAX_DEVICE
            mediaError.message = SOURCE_DRM
            mediaError.errorKind = ErrorType.UnauthorizedError
        } else if (error is Exception) {
            reportDrmCause(mediaError, error)
        } else {
            reportGenericError(mediaError, cause)
        }
    }

    private fun reportPlaybackError(mediaError: MediaPlayerError, cause: ExoPlaybackException) {
        mediaError.playbackErrorCode = cause.errorCode
        // The numeric playback error code goes in parentheses, for example "E" becomes
        // "Eplayback:(N)".
        mediaError.code = "${mediaError.code}$ERROR_PLAYBACK(${cause.errorCode})"
        mediaError.exception = cause
        // Each of the exception's typed accessors is valid only for its own type, so each is read
        // only inside the matching branch.
        when (cause.type) {
            ExoPlaybackException.TYPE_RENDERER -> reportRendererError(mediaError, cause.rendererException)
            ExoPlaybackException.TYPE_SOURCE -> reportSourceError(mediaError, cause.sourceException)
            ExoPlaybackException.TYPE_UNEXPECTED -> reportUnexpectedError(mediaError, cause.unexpectedException)
            else -> reportGenericError(mediaError, cause)
        }
    }

    /**
     * The message is replaced by the timeout operation number, so any class name added before is
     * lost.
     */
    private fun reportTimeoutError(mediaError: MediaPlayerError, cause: ExoTimeoutException) {
        mediaError.code = mediaError.code + ERROR_EXO_TIMEOUT
        mediaError.message = "${cause.timeoutOperation}"
    }

    private fun reportIllegalArgument(mediaError: MediaPlayerError, cause: IllegalArgumentException) {
        mediaError.code = mediaError.code + ERROR_ILLEGAL_ARGUMENT
        mediaError.metadata = HashMap<String, String>().apply {
            put("message", cause.message ?: "")
        }
    }

    /**
     * Sub-cases are tested in order: a MediaDrm state error first, then a DRM factory failure
     * wrapped as the cause. Otherwise the code gets "illegalState:" plus the matched message
     * constant, for example "illegalState:Playback stuck buffering and not loading".
     */
    private fun reportIllegalState(mediaError: MediaPlayerError, cause: IllegalStateException) {
        if (cause is MediaDrmStateException) {
            reportMediaDrmState(mediaError, cause)
        } else if (cause.cause is DrmComponents.DrmException) {
            reportDrmFactoryError(mediaError, cause.cause as DrmComponents.DrmException)
        } else {
            mediaError.code = "${mediaError.code}$ERROR_ILLEGAL_STATE${classifyIllegalState(cause)}"
            mediaError.metadata = HashMap<String, String>().apply {
                put("message", cause.message ?: "")
            }
        }
    }

    /**
     * Every call marks the error as a content error. It stores the request URI and replaces the
     * message with the HTTP error value and the request type. The categories then depend on
     * errorLocation, which callers set just before: SOURCE from reportSourceError, DRM from
     * reportDrmCause and reportKeyError. A 403 from the source counts as VPN, and 498 counts as an
     * invalid JWT. At DRM the checks come in order: status 520, then the app exception id, then
     * the device error code. Any other location becomes a plain DRM error.
     */
    private fun reportInvalidResponseCode(mediaError: MediaPlayerError, cause: InvalidResponseCodeException) {
        mediaError.code = "${mediaError.code}$ERROR_INVALID_RESPONSE_CODE"
        val httpError = cause.toInvalidResponseCodeError()
        mediaError.message = "${httpError.toErrorValue()} type=${cause.type}"
        mediaError.metadata = HashMap<String, String>().apply {
            put("uri", cause.dataSpec.uri.toString())
        }
        mediaError.isContentError = true

        when {
            (mediaError.errorLocation == ErrorLocation.SOURCE) && (cause.responseCode == HTTP_FORBIDDEN) -> {
                mediaError.errorType = MediaPlayer2.ErrorCategory.VPN
                mediaError.errorKind = ErrorType.UnauthorizedError
            }
            (mediaError.errorLocation == ErrorLocation.SOURCE) && (cause.responseCode == TOKEN_EXPIRED_STATUS) -> {
                // When a session error can be parsed, its value replaces the message and its code
                // is added to the metadata map created above.
                val sessionError = cause.toSessionError()
                sessionError?.let {
                    mediaError.message = it.toErrorValue()
                    mediaError.metadata?.put("jwt", it.code)
                }
                // let runs even when the cast gives null, so a missing or differently typed
                // session error is classed as InvalidJwtError. Only EXPIRED_SESSION_ID gives
                // ExpiredSessionError.
                val category = (sessionError as? JwtError.JwtErrorTypeError)?.jwtErrorType.let { error ->
                    if (error == JwtErrorCode.EXPIRED_SESSION_ID) ErrorType.ExpiredSessionError
                    else ErrorType.InvalidJwtError
                }
                mediaError.errorType = MediaPlayer2.ErrorCategory.INVALID_JWT
                mediaError.errorKind = category
            }
            mediaError.errorLocation == ErrorLocation.DRM -> {
                when {
                    httpError.responseCode == COUNTRY_BLOCKED_STATUS -> {
                        mediaError.errorType = MediaPlayer2.ErrorCategory.COUNTRY
                        mediaError.errorKind = ErrorType.UnauthorizedError
                    }
                    httpError.appExceptionId == HEIMDALL_TOKEN_EXPIRED_CODE -> {
                        mediaError.errorType = MediaPlayer2.ErrorCategory.TOKEN_EXPIRED
                        mediaError.errorKind = ErrorType.UnauthorizedError
                    }
                    httpError.errorCode == DEVICE_NOT_AUTHORIZED_CODE -> {
                        mediaError.errorType = MediaPlayer2.ErrorCategory.DEVICE_NOT_AUTHORIZED
                        mediaError.errorKind = ErrorType.UnauthorizedError
                    }
                    else -> {
                        mediaError.errorKind = ErrorType.DrmError
                    }
                }
            }
            else -> mediaError.errorKind = ErrorType.DrmError
        }
    }

    /**
     * Unwraps the license callback failure. An HTTP status error is classed as a DRM-side
     * response. An IllegalStateException has its message appended to the code, which gives "null"
     * when there is none. A PlayReady failure records its type. Other exceptions go to the generic
     * handler, and a null or non-Exception cause leaves only the "key:" tag.
     */
    private fun reportKeyError(mediaError: MediaPlayerError, cause: MediaDrmCallbackException) {
        mediaError.code = mediaError.code + ERROR_KEY
        mediaError.exception = cause
        mediaError.message = cause.javaClass.name + '#'
        val error = cause.cause
        when (error) {
            is InvalidResponseCodeException -> {
                mediaError.errorLocation = ErrorLocation.DRM
                reportInvalidResponseCode(mediaError, error)
            }
            is IllegalStateException -> {
                mediaError.code = mediaError.code + error.message
            }
            is PlayReadyException -> {
                mediaError.code = mediaError.code + ERROR_PLAYREADY
                mediaError.message = "type=${error.type.name}"
                // Add content error in addition if Error is cannot execute license request
                if (error.type == PlayReadyErrorType.CANNOT_EXECUTE_LICENSE_REQUEST)
                    mediaError.isContentError = true
            }
            is Exception -> {
                reportGenericError(mediaError, error)
            }
        }
    }

    private fun reportMediaDrmState(mediaError: MediaPlayerError, cause: MediaDrmStateException) {
        mediaError.code = mediaError.code + ERROR_DRM_STATE
        // The DRM state error code is read only on API 31 and later. Older versions store the
        // exception message in metadata instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mediaError.message = "errorCode=" + cause.errorCode
        } else {
            mediaError.metadata = HashMap<String, String>().apply {
                put("message", cause.message ?: "")
            }
        }
        mediaError.errorKind = ErrorType.DrmFailureError
    }

    /**
     * Gives the same playback code prefix as reportPlaybackError, but with no type split. The
     * error always ends in the generic handler and so reaches the tracker.
     */
    private fun reportPlaybackException(mediaError: MediaPlayerError, cause: PlaybackException) {
        mediaError.playbackErrorCode = cause.errorCode
        mediaError.code = "${mediaError.code}$ERROR_PLAYBACK(${cause.errorCode})"
        mediaError.exception = cause
        reportGenericError(mediaError, cause)
    }

    /**
     * The order matters where types overlap. The PlayReady decoder exception is tested before
     * DecoderInitializationException, so it gets the extra tag and the code ends in
     * "renderer:playready:decoderInitialization". Codec branches replace the message that was just
     * prefixed with the class name. The audio-sink branches append to it instead.
     */
    private fun reportRendererError(mediaError: MediaPlayerError, cause: Exception) {
        mediaError.code = mediaError.code + ERROR_RENDERER
        mediaError.exception = cause
        mediaError.message = "${mediaError.message}${cause::class.java.name}#"
        if (cause is PlayreadyOverrides.PlayReadyDecoderException) {
            mediaError.code = "${mediaError.code}$ERROR_PLAYREADY:$ERROR_DECODER_INIT"
            mediaError.message = "codecName=" + cause.codecInfo?.name
            mediaError.metadata = HashMap<String, String>().apply {
                put("diagnostic", "diagnosticInfo=" + cause.diagnosticInfo)
            }
            // Without codec info the kind is UnknownCodecError rather than a codec-specific one.
            mediaError.errorKind =
                cause.codecInfo?.name?.let { ErrorType.DecoderInitCodecError(it) }
                    ?: ErrorType.UnknownCodecError
        } else if (cause is DecoderInitializationException) {
            mediaError.code = mediaError.code + ERROR_DECODER_INIT
            mediaError.message = "codecName=" + cause.codecInfo?.name
            mediaError.metadata = HashMap<String, String>().apply {
                put("diagnostic", "diagnosticInfo=" + cause.diagnosticInfo)
            }
            mediaError.errorKind =
                cause.codecInfo?.name?.let { ErrorType.DecoderInitCodecError(it) }
                    ?: ErrorType.UnknownCodecError
        } else if (cause is DrmSessionException) {
            reportDrmSessionError(mediaError, cause)
        } else if (cause is CryptoException) {
            reportCryptoError(mediaError, cause)
        } else if (cause is AudioSink.ConfigurationException) {
            mediaError.code = mediaError.code + ERROR_AUDIO_SYNC_CONFIGURATION
            mediaError.message = "${mediaError.message}message=${cause.message}"
        } else if (cause is AudioSink.InitializationException) {
            mediaError.code = mediaError.code + ERROR_AUDIO_SYNC_INITIALIZATION
            mediaError.message = "${mediaError.message}audioTrackState=${cause.audioTrackState}"
        } else if (cause is AudioSink.WriteException) {
            mediaError.code = mediaError.code + ERROR_AUDIO_SYNC_WRITE
            mediaError.message = "${mediaError.message}errorCode=${cause.errorCode}"
        } else if (cause is DecoderException) {
            reportDecoderError(mediaError, cause)
        } else if (cause is IllegalStateException) {
            reportIllegalState(mediaError, cause)
        } else if (cause is DecoderQueryException) {
            mediaError.code = mediaError.code + ERROR_DECODER_QUERY
            mediaError.message = (mediaError.message) + cause.cause?.javaClass?.name
        } else if (cause is MediaCryptoException) {
            mediaError.code = "${mediaError.code}$ERROR_MEDIA_CRYPTO"
        } else if (cause is ExoTimeoutException) {
            reportTimeoutError(mediaError, cause)
        } else {
            reportGenericError(mediaError, cause)
        }
    }

    /**
     * The order matters because the HTTP exceptions are related types. Content-type and
     * response-code failures are HttpDataSourceExceptions, which are in turn DataSourceExceptions,
     * so the more specific checks come first. Falling back to the broader type would lose the
     * status code and location handling.
     */
    private fun reportSourceError(mediaError: MediaPlayerError, cause: IOException) {
        mediaError.code = "${mediaError.code}$ERROR_SOURCE"
        mediaError.exception = cause
        mediaError.message = cause.javaClass.name + '#'
        if (cause is BehindLiveWindowException) {
            mediaError.code = "${mediaError.code}$ERROR_BEHIND_LIVE_WINDOW"
            mediaError.errorKind = ErrorType.BehindLiveWindowError
        } else if (cause is InvalidContentTypeException) {
            mediaError.code = mediaError.code + ERROR_INVALID_CONTENT_TYPE
            mediaError.message = "contentType=${cause.contentType} type=${cause.type}"
            mediaError.metadata = HashMap<String, String>().apply {
                put("uri", cause.dataSpec.uri.toString())
            }
        } else if (cause is InvalidResponseCodeException) {
            mediaError.errorLocation = ErrorLocation.SOURCE
            reportInvalidResponseCode(mediaError, cause)
        } else if (cause is HttpDataSourceException) {
            mediaError.code = mediaError.code + ERROR_HTTP_DATA_SOURCE
            mediaError.message = "type=${cause.type} cause=${cause.cause?.javaClass?.name}"
            mediaError.metadata = HashMap<String, String>().apply {
                put("uri", cause.dataSpec.uri.toString())
            }
        } else if (cause is ParserException) {
            mediaError.code = mediaError.code + ERROR_PARSER
        } else if (cause is DashManifestStaleException) {
            mediaError.code = mediaError.code + ERROR_DASH_MANIFEST_STALE
        } else if (cause is DataSourceException) {
            mediaError.code = mediaError.code + ERROR_DATA_SOURCE
            // Reading past the end of the range is spelled out; any other reason is written as its
            // number.
            mediaError.message = "reason=${
                if (cause.reason == PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE) "position out of range" else cause.reason
            }"
        } else if (cause is UnexpectedLoaderException) {
            mediaError.code = mediaError.code + ERROR_UNEXPECTED_LOADER
            mediaError.message = "message=${cause.message}"
        } else if (cause is DrmSessionException) {
            reportDrmSessionError(mediaError, cause)
        } else if (cause is EOFException) {
            mediaError.code = mediaError.code + ERROR_END_OF_STREAM_EXCEPTION
            // A stream that ended early is both tagged and flagged as a content error.
            mediaError.isContentError = true
        } else {
            reportGenericError(mediaError, cause)
        }
    }

    /**
     * The behaviour exception's own code value replaces the whole code, and its metadata replaces
     * any metadata built so far. This is the only branch shown that raises criticality to FATAL.
     */
    private fun reportPlayerBehavior(mediaError: MediaPlayerError, cause: PlayerBehaviorException) {
        mediaError.code = cause.code.value
        mediaError.errorType = MediaPlayer2.ErrorCategory.PLAYER_BEHAVIOR
        mediaError.metadata = cause.metadata
        mediaError.criticality = Criticality.FATAL
        mediaError.errorKind = ErrorType.UnauthorizedError
    }

    /**
     * CodecException is an IllegalStateException, so it must be checked before the
     * IllegalStateException branch. Otherwise it would be classified by its message and lose its
     * error code and diagnostic info.
     */
    private fun reportUnexpectedError(mediaError: MediaPlayerError, cause: RuntimeException) {
        mediaError.code = mediaError.code + ERROR_UNEXPECTED
        mediaError.exception = cause
        mediaError.message = "${mediaError.message}${cause::class.java.name} "
        if (cause is CryptoException) {
            reportCryptoError(mediaError, cause)
        } else if (cause is CodecException) {
            mediaError.code = mediaError.code + ERROR_CODEC
            mediaError.message = "errorCode=" + cause.errorCode
            mediaError.metadata = HashMap<String, String>().apply {
                put("diagnostic", cause.diagnosticInfo)
            }
        } else if (cause is IllegalArgumentException) {
            reportIllegalArgument(mediaError, cause)
        } else if (cause is IllegalStateException) {
            reportIllegalState(mediaError, cause)
        } else if (cause is ExoTimeoutException) {
            reportTimeoutError(mediaError, cause)
        } else {
            reportGenericError(mediaError, cause)
        }
    }

    /**
     * The tracker gets both the filled-in error and the exception. reportGenericError is the only
     * caller.
     */
    private fun trackError(mediaError: MediaPlayerError, throwable: Exception) {
        mediaErrorTracker.onErrorWithException(mediaError, throwable)
    }

    /**
     * Classify IllegalState exception using its message.
     * Returns the first known message the exception message contains, or `other`.
     */
    private fun classifyIllegalState(cause: IllegalStateException): String {
        // Checks run in the order listed, so a message containing two known texts gets the first
        // one. A null message fails every check and gives "other".
        return when {
            cause.message?.contains(MSG_NOT_MAIN_THREAD) == true -> MSG_NOT_MAIN_THREAD
            cause.message?.contains(MSG_MISSING_IMPLEMENTATION) == true -> MSG_MISSING_IMPLEMENTATION
            cause.message?.contains(MSG_SIMPLE_CACHE_IN_USE) == true -> MSG_SIMPLE_CACHE_IN_USE
            cause.message?.contains(MSG_NOT_ENOUGH_DATA) == true -> MSG_NOT_ENOUGH_DATA
            cause.message?.contains(MSG_PLAYBACK_STUCK_BUFFERING) == true -> MSG_PLAYBACK_STUCK_BUFFERING
            cause.message?.contains(MSG_CHILDREN_DIFFERENT_POSITIONS) == true -> MSG_CHILDREN_DIFFERENT_POSITIONS
            cause.message?.contains(MSG_UNEXPECTED_CHILD_SEEK) == true -> MSG_UNEXPECTED_CHILD_SEEK
            cause.message?.contains(MSG_CONFLICTING_DISCONTINUITIES) == true -> MSG_CONFLICTING_DISCONTINUITIES
            cause.message?.contains(MSG_UNEXPECTED_AUDIO_ENCODING) == true -> MSG_UNEXPECTED_AUDIO_ENCODING
            cause.message?.contains(MSG_MULTIPLE_MEDIA_CLOCKS) == true -> MSG_MULTIPLE_MEDIA_CLOCKS
            cause.message?.contains(MSG_NO_UNPLAYED_AD_GROUP) == true -> MSG_NO_UNPLAYED_AD_GROUP
            cause.message?.contains(MSG_SESSION_ID_NOT_UNIQUE) == true -> MSG_SESSION_ID_NOT_UNIQUE
            else -> ERROR_OTHER
        }
    }

    internal companion object {
        /** Logger */
        private val LOG: Logger = LoggerFactory.getLogger(MediaPlayerErrorDispatcher::class.java)
        /**
         * Tags appended to codes. The ones ending in a colon are prefixes that further tags
         * follow.
         */
        const val ERROR_DRM_STATE = "mediaDrmState"
        const val ERROR_DRM_RESET = "mediaDrmReset"
        const val ERROR_NO_DRM_SCHEME = "noDrmScheme"
        const val ERROR_PROVISIONING_NETWORK_ERROR = "provisioningNetworkError"
        const val ERROR_PROVISIONING_SERVER_ERROR = ""

        const val ERROR_404 = "stream404"
        const val ERROR_NO_NETWORK = "noNetwork"
        const val ERROR_MAX_DEVICE = "maxDevice"
        const val ERROR_UNABLE_TO_GET_CURRENT_WINDOW = "unableToGetCurrentWindow"

        const val ERROR_UNQUALIFIED = "unqualified"

        const val ERROR_DECODER = "decoder"
        const val ERROR_SUBTITLE_DECODER = "subtitleDecoder"
        const val ERROR_MEDIA_CODEC_DECODER = "mediaCodecDecoder"
        const val ERROR_EXO_TIMEOUT = "exoTimeout"

        const val ERROR_CRYPTO = "crypto"
        const val ERROR_DRM_FACTORY = "drmFactory"
        const val ERROR_ILLEGAL_STATE = "illegalState:"
        const val ERROR_ILLEGAL_ARGUMENT = "illegalArgument"
        const val ERROR_DRM = "drm:"
        const val ERROR_KEY = "key:"
        const val ERROR_PLAYREADY = "playready"
        const val ERROR_DECODER_INIT = "decoderInitialization"
        const val ERROR_MEDIA_CRYPTO = "mediaCrypto"
        const val ERROR_KEY_EXPIRED = "keyExpired"
        const val ERROR_MISSING_SCHEME_DATA = "missingSchemeData"
        const val ERROR_INVALID_RESPONSE_CODE = "invalidResponseCode"
        const val ERROR_PLAYBACK = "playback:"
        const val ERROR_SOURCE = "source:"
        const val ERROR_RENDERER = "renderer:"
        const val ERROR_UNSUPPORTED_SCHEME = "unsupportedScheme"
        const val ERROR_DENIED_BY_SERVER = "deniedByServer"
        const val ERROR_NOT_PROVISIONED = "notProvisioned"
        const val ERROR_RESOURCE_BUSY = "resourceBusy"

        /**
         * Compared with the parsed HTTP error only when the failing request was on the DRM side.
         */
        const val COUNTRY_BLOCKED_STATUS = 520
        const val HEIMDALL_TOKEN_EXPIRED_CODE = "HEIMDALL_TOKEN_EXPIRED"
        const val DEVICE_NOT_AUTHORIZED_CODE = "ASGWV0011"

        const val ERROR_BEHIND_LIVE_WINDOW = "behindLiveWindow"
        const val ERROR_INVALID_CONTENT_TYPE = "invalidContentType"
        const val ERROR_HTTP_DATA_SOURCE = "httpDataSource"
        const val ERROR_DASH_MANIFEST_STALE = "dashManifestStale"
        const val ERROR_PARSER = "parser"
        const val ERROR_DATA_SOURCE = "dataSource"
        const val ERROR_UNEXPECTED_LOADER = "unexpectedLoader"
        const val ERROR_END_OF_STREAM_EXCEPTION = "endOfStreamException"

        const val ERROR_AUDIO_SYNC_CONFIGURATION = "audioSyncConfiguration"
        const val ERROR_AUDIO_SYNC_INITIALIZATION = "audioSyncInitialization"
        const val ERROR_AUDIO_SYNC_WRITE = "audioSyncWrite"
        const val ERROR_DECODER_QUERY = "decoderQuery"
        const val ERROR_CODEC = "codec"
        const val ERROR_UNEXPECTED = "unexpected:"

        /**
         * Compared with the raw response code only when the failing request was on the media
         * source side.
         */
        const val HTTP_FORBIDDEN = 403
        const val TOKEN_EXPIRED_STATUS = 498

        /**
         * A limit of -1 means unset: it disables the same-publish-time report and only matches a
         * count of -1 for the same-bytes report.
         */
        const val UNSET_BYTE_LOADED_COUNT = -1
        const val UNSET_PUBLISH_TIME_COUNT = -1

        /**
         * Substrings searched for in IllegalStateException messages. The matched text becomes part
         * of the error code.
         */
        const val MSG_NOT_MAIN_THREAD = "Not in applications main thread"

        const val MSG_MISSING_IMPLEMENTATION = "Missing implementation to handle"

        const val MSG_SIMPLE_CACHE_IN_USE = "Another SimpleCache instance uses the folder"

        const val MSG_NOT_ENOUGH_DATA = "Not enough data could be read"

        const val MSG_PLAYBACK_STUCK_BUFFERING = "Playback stuck buffering and not loading"

        const val MSG_CHILDREN_DIFFERENT_POSITIONS = "Children enabled at different positions."

        const val MSG_UNEXPECTED_CHILD_SEEK = "Unexpected child seekToUs result."

        const val MSG_CONFLICTING_DISCONTINUITIES = "Conflicting discontinuities."

        const val MSG_UNEXPECTED_AUDIO_ENCODING = "Unexpected audio encoding"

        const val MSG_MULTIPLE_MEDIA_CLOCKS = "Multiple renderer media clocks enabled."

        const val MSG_NO_UNPLAYED_AD_GROUP = "No unplayed ad group found before or at the start"

        const val MSG_SESSION_ID_NOT_UNIQUE = "Session ID must be unique"

        const val ERROR_OTHER = "other"

        /**
         * Used as the message of max-device errors to tell whether the main player error or the
         * DRM session matched.
         */
        const val SOURCE_MAIN = "source=main"
        const val SOURCE_DRM = "source=drm"

        /**
         * Names given to the ErrorStatsCollector instances, one per counter.
         */
        const val ERROR_BUFFERING = "buffering"
        const val ERROR_AUDIO_SINK = "audioSink"
        const val ERROR_VIDEO_FRAME_PROCESSING_OFFSET = "videoFrameProcessingOffset"
        const val ERROR_LOW_BANDWITH = "lowBandwidth"
        const val ERROR_AUDIO_UNDERRUN = "audioUnderrun"
        const val ERROR_DROPPED_VIDEO_FRAMES = "droppedVideoFrames"

        /**
         * Configuration keys and defaults for the manifest load limits. The manifest constants
         * that follow are the codes of the STAT events sent when a limit is hit.
         */
        const val DEFAULT_WITHOUT_FRAGMENT_LIMIT = 5
        private const val WITHOUT_FRAGMENT_REPORT_KEY = "dalrera-player-manifest-without-fragment-report"
        private const val SAME_PUBLISH_TIME_REPORT_KEY = "dalrera-player-manifest-with-same-publishing-time-report"
        private const val SAME_BYTE_REPORT_KEY = "dalrera-player-manifest-with-same-byte-loaded-report"
        const val MANIFEST_WITHOUT_FRAGMENT = "manifestWithoutFragment"
        const val MANIFEST_SAME_BYTE_LOADED_COUNT = "manifestSameByteLoadedCount"
        const val MANIFEST_SAME_PUBLISHED_TIME_COUNT = "manifestSamePublishedTimeCount"
    }
}
