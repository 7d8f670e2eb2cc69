package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.annotation.OptIn
import androidx.compose.runtime.internal.StabilityInferred
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.dash.manifest.EventStream
import androidx.media3.extractor.metadata.emsg.EventMessage
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser

/**
 * Advertising tracking declared in DASH with <EventStream>.
 * Each event message holds data like [value]:[url], where value is one of:
 *            - start
 *            - firstQuartile
 *            - midpoint
 *            - thirdQuartile
 *            - complete
 *            - mute
 *            - unmute
 * Any other value is reported as [Event.UNKNOWN].
 */
@StabilityInferred(parameters = 0)
data class SFRTracking(
    val event:Event,
    val id:Long,
    val url:String,
    val presentationTimeUs:Long, // presentation time position in the stream (in microseconds)
    val durationMs:Long?         // duration of the event in milliseconds, or null

)
{
    companion object {
        enum class Event {
            START,
            FIRST_QUARTILE,
            MIDPOINT,
            THIRD_QUARTILE,
            COMPLETE,
            PAUSE,
            RESUME,
            MUTE,
            UNMUTE,
            FULLSCREEN,
            SKIP,
            UNKNOWN
        }

        /**
         * Separator for message data like [value]:[url]
         */
        private const val SEPARATOR = ":"

        @OptIn(UnstableApi::class)
        fun parse(eventMessage: EventMessage, presentationTimeUs:Long): SFRTracking {
            val stringData = String(eventMessage.messageData, SCTE35Parser.getCharset())
            val value = stringData.substringBefore(SEPARATOR)
            val url = stringData.substringAfter(SEPARATOR)
            // Any value not matched below, including different letter case, becomes UNKNOWN; the
            // URL is kept either way.
            return SFRTracking(
                when(value) {
                    "start" -> Event.START
                    "firstQuartile" -> Event.FIRST_QUARTILE
                    "midpoint" -> Event.MIDPOINT
                    "thirdQuartile" -> Event.THIRD_QUARTILE
                    "complete" -> Event.COMPLETE
                    "mute" -> Event.MUTE
                    "unmute" -> Event.UNMUTE
                    else -> Event.UNKNOWN
                },
                eventMessage.id.toLong(),
                url,
                presentationTimeUs,
                eventMessage.durationMs
            )
        }

        @OptIn(UnstableApi::class)
        fun parseAll(eventStreams:List<EventStream>):List<SFRTracking> {
            val eventList = mutableListOf<SFRTracking>()
            for( eventStream in eventStreams ) {
                // A stream whose times and events lists differ in size is skipped entirely,
                // because index i pairs each event with its presentation time.
                if( eventStream.presentationTimesUs.size == eventStream.events.size ) {
                    for( i in 0 until eventStream.presentationTimesUs.size  ) {
                        eventList.add(
                            parse(
                                eventStream.events[i],
                                eventStream.presentationTimesUs[i],
                            )
                        )
                    }
                }
            }
            // Empty input, or input holding only mismatched streams, gives an empty list.
            return eventList
        }
    }

    /**
     * Raise whenever reported to the upper layer
     */
    var reported = false
}
