/*
 * Holds what is needed to restart a sport broadcast: the stream group, start and end offsets in
 * milliseconds, an optional channel and program, and an end-boundary flag. All fields are mutable.
 */
package app.sport.restart

import com.dalrera.android.tv.live.model.Channel
import com.dalrera.android.tv.live.model.Program
import com.dalrera.android.tv.v2.model.MediaStream
import com.dalrera.android.tv.v2.model.MediaStreamGroup

data class SportRestartData(
        var multiDrmMediaStream: MediaStreamGroup,
        var startOffsetMs: Long,
        var endOffsetMs: Long,
        var channel: Channel?,
        var program: Program?,
        var hasEndBoundary: Boolean) {

        /**
         * True if the stream is a live restart stream
         */
        val isLiveRestart get() = multiDrmMediaStream.type == MediaStream.StreamType.LIVE_RESTART

        /**
         * Prints every constructor field under its own label.
         */
        override fun toString(): String =
                "RmcSportRestartData(multiDrmMediaStream=$multiDrmMediaStream, startOffsetMs=$startOffsetMs, endOffsetMs=$endOffsetMs, channel=$channel, program=$program, hasEndBoundary=$hasEndBoundary)"
    }
