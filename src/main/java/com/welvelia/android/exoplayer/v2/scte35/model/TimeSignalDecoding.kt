/*
 * Decodes a time signal command, whose body is only a splice time, by passing the same array to
 * SpliceTimeDecoding; any SCTE35Exception it throws is not caught here.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser.SCTE35Exception
import org.slf4j.LoggerFactory

object TimeSignalDecoding {
    private val logger = LoggerFactory.getLogger(TimeSignalDecoding::class.java)

    @UnstableApi
    @Throws(SCTE35Exception::class)
    fun decode(scte35ByteArray: SCTE35ByteArray): TimeSignal {
        val timeSignal = TimeSignal()
        timeSignal.spliceTime = SpliceTimeDecoding.decode(scte35ByteArray)
        return timeSignal
    }
}
