/*
 * Turns playback events and player errors into analytics events and sends them through the
 * reporter's data repository. trackInit stores the stream spec of the new playback, and buffering
 * changes and session end clear it. While a spec is stored, onError routes fatal errors to
 * reportFatalError and stat or non-fatal ones to reportPlayerEvent. Once the spec is cleared, an
 * error is reported as a plain player event against its own stream, or dropped if it has none.
 * With trickMode set, event keys get a trickmode marker, and every error event also carries the
 * headers the reporter returns for its stream.
 */
package com.welvelia.android.exoplayer.v2.report

import com.dalrera.android.services.common.api.data.Event
import com.dalrera.android.tv.v2.media.MediaPlayer2
import com.dalrera.android.tv.v2.media.MediaPlayerListener
import com.dalrera.android.tv.v2.model.Criticality
import com.dalrera.android.tv.v2.model.MediaPlayerError
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.MediaStream.StreamType
import com.welvelia.android.exoplayer.v2.PlaybackConfig
import org.slf4j.LoggerFactory

class ErrorMediaTracker(
    private val exoMediaPlayerReporter: PlaybackConfig.PlaybackCallbacks, private val trickMode: Boolean = false
) : MediaPlayerListener {

    private var currentMediaInfo: MediaStream? = null
    private var sizeChangeCount = 0

    override fun onBufferingChanged(buffering: Boolean) {
        resetMediaInfo()
    }

    override fun onSelectionChanged(index: Int, itemId: Int?) {
        // Only indexes above 1 send an event. For example, index 3 with itemId 2 gives the value
        // "3:true", and a null itemId counts as -1, so it also gives "3:true".
        index.takeIf { it > 1 }?.let {
            exoMediaPlayerReporter.getDataRepository().sendEvent(
                Event.newBuilder().type("dalrera-player").key("unclosed_sessions")
                    .value("$it:${(itemId ?: -1) <= it}").build()
            )
        }
    }

    override fun onSessionEnd() {
        resetMediaInfo()
    }

    override fun onError(mediaPlayerError: MediaPlayerError) {
        // The stored spec takes priority over the stream carried by the error, so errors are
        // attributed to the playback set up in trackInit.
        currentMediaInfo?.also { previousMediaInfo ->
            when (mediaPlayerError.criticality) {
                Criticality.FATAL -> {
                    reportFatalError(previousMediaInfo, mediaPlayerError)
                }
                Criticality.STAT, Criticality.NON_FATAL -> {
                    reportPlayerEvent(previousMediaInfo, mediaPlayerError)
                }
            }
        } ?: run {
            // Without a stored spec, criticality is ignored and even a FATAL error goes out as a
            // plain player event.
            mediaPlayerError.mediaStream?.let { errorMediaStream ->
                reportPlayerEvent(errorMediaStream, mediaPlayerError)
            }
        }
    }

    override fun onVideoSizeChanged(newWidth: Int, newHeight: Int) {
        sizeChangeCount++
    }

    override fun trackInit(
        mediaInfo: MediaPlayerListener.MediaInfo, mediaPlayer: MediaPlayer2,
        reloadingType: MediaPlayer2.ReloadingType
    ) {
        // Clearing and then reassigning leaves the previous playback's spec unused for errors
        // arriving after this init.
        resetMediaInfo()
        currentMediaInfo = mediaInfo.streamSpec
        sizeChangeCount = 0
        // Only this reloading type emits the retry event; every other type just resets the state.
        if (reloadingType == MediaPlayer2.ReloadingType.RELOAD_WITHOUT_ERROR_COUNTER_RESET) {
            exoMediaPlayerReporter.getDataRepository().sendEvent(
                Event.newBuilder().type("dalrera-player").key("event").value("retry").build()
            )
        }
    }

    private fun resetMediaInfo() {
        currentMediaInfo = null
    }

    private fun reportPlayerMediaError(mediaStream: MediaStream, error: MediaPlayerError) {
        // Nothing is sent when the stream has no media content.
        mediaStream.mediaContent?.also { mediaContent ->
            val errorReturnCode = "${error.code}#${error.message}"
            // The key is "code#message", for example "trickmode:E42#timeout" in trick mode, and
            // the value pairs the content id and title.
            val event = Event.newBuilder().type(PLAYER_MEDIA_ERROR_TYPE)
                .key(prefixTrickmodeKey(errorReturnCode))
                .value("${mediaContent.id} - ${mediaContent.title}").kvStore(error.metadata)
            event.addInfoToKvStore(errorReturnCode)
            exoMediaPlayerReporter.getHeaders(mediaStream)?.also { headers ->
                addMapToKvStore(event, headers)
            }
            exoMediaPlayerReporter.getDataRepository().sendEvent(event.build())
        }
    }

    private fun reportFatalError(mediaStream: MediaStream, error: MediaPlayerError) {
        // The fatal event is sent only when the stream type maps to a play-type key. The
        // content-error report below runs independently, so it is sent even when the type is
        // unmapped.
        getPlayTypeKey(mediaStream)?.also { playTypeKey ->
            val errorReturnCode = "${error.code}#${error.message}"
            val event = Event.newBuilder().typeError().key(playTypeKey).value(errorReturnCode)
                .kvStore(error.metadata)
            error.exception?.message?.also {
                event.addInfoToKvStore(it)
            }
            // The exception is passed on even when it is null; how the builder handles null is up
            // to addToKvStore.
            event.addToKvStore(error.exception)
            exoMediaPlayerReporter.getHeaders(mediaStream)?.also { headers ->
                addMapToKvStore(event, headers)
            }
            exoMediaPlayerReporter.getDataRepository().sendEvent(event.build())
        }

        if (error.isContentError) {
            reportPlayerMediaError(mediaStream, error)
        }
    }

    private fun reportPlayerEvent(mediaStream: MediaStream, error: MediaPlayerError) {
        // The key is the error code, with the trickmode prefix added in trick mode, and the value
        // is the error message.
        val event = Event.newBuilder().type("dalrera-player")
            .key(prefixTrickmodeKey(error.code)).value(error.message)
            .kvStore(error.metadata)
        error.exception?.message?.also {
            event.addInfoToKvStore(it)
        }
        event.addToKvStore(error.exception)
        exoMediaPlayerReporter.getHeaders(mediaStream)?.also { headers ->
            addMapToKvStore(event, headers)
        }
        exoMediaPlayerReporter.getDataRepository().sendEvent(event.build())
    }

    private fun getPlayTypeKey(mediaStream: MediaStream): String? {
        // Stream types not listed yield null, which suppresses the fatal event. VOD in trick mode
        // becomes "vod_play_trickmode".
        val playTypeKey = when (mediaStream.streamType) {
            StreamType.LIVE -> LIVE_PLAY_TYPE
            StreamType.LIVE_RESTART -> RESTART_PLAY_TYPE
            StreamType.REPLAY -> CATCHUP_PLAY_TYPE
            StreamType.VOD -> VOD_PLAY_TYPE
            StreamType.NPVR -> NPVR_PLAY_TYPE
            StreamType.RADIO -> RADIO_PLAY_TYPE
            StreamType.TRAILER -> TRAILER_PLAY_TYPE
            StreamType.OTHER -> OTHER_PLAY_TYPE
            else -> null
        }
        return suffixTrickmodeKey(playTypeKey)
    }

    private fun addMapToKvStore(builder: Event.Builder, payload: Map<String, String>) {
        // Each header becomes its own kv entry under the header name.
        payload.keys.forEach {
            builder.addToKvStore(it, payload[it])
        }
    }

    private fun prefixTrickmodeKey(key: String?): String? {
        return key?.let {
            // Null and empty keys pass through unchanged, so they never become a bare
            // "trickmode:".
            if (trickMode && it.isNotEmpty()) "${TRICKMODE_SUFFIX}:${it}" else it
        }
    }

    private fun suffixTrickmodeKey(key: String?): String? {
        return key?.let {
            if (trickMode && it.isNotEmpty()) "${it}_${TRICKMODE_SUFFIX}" else it
        }
    }

    companion object {
        private const val LIVE_PLAY_TYPE = "live_play"
        private const val RESTART_PLAY_TYPE = "restart_play"
        private const val CATCHUP_PLAY_TYPE = "catchup_play"
        private const val VOD_PLAY_TYPE = "vod_play"
        private const val NPVR_PLAY_TYPE = "npvr_play"
        private const val RADIO_PLAY_TYPE = "radio_play"
        private const val TRAILER_PLAY_TYPE = "trailer_play"
        private const val OTHER_PLAY_TYPE = "other_play"
        private const val UNCLOSED_SESSIONS_KEY = "unclosed_sessions"
        private const val PLAYER_MEDIA_ERROR_TYPE = "player_media_error"
        private const val TRICKMODE_SUFFIX = "trickmode"
        private val LOG = LoggerFactory.getLogger(ErrorMediaTracker::class.java)
    }

}
