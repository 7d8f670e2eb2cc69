/*
 * Decodes the SCTE-35 break duration at the reader's current position: one auto-return bit, six
 * skipped bits, then a 33-bit 90 kHz tick count converted to milliseconds.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser
import org.slf4j.LoggerFactory

object BreakDurationDecoding {

    private val logger = LoggerFactory.getLogger(BreakDurationDecoding::class.java)

    @UnstableApi
    @Throws(SCTE35Parser.SCTE35Exception::class)
    fun decode(scte35ByteArray: SCTE35ByteArray): BreakDuration {
        val breakDuration = BreakDuration()
        breakDuration.autoReturn = scte35ByteArray.readBoolean()
        scte35ByteArray.readBits(6)
        // For example, 2,700,000 ticks divide to 30,000 ms; integer division drops any remainder
        // below one millisecond.
        breakDuration.duration = scte35ByteArray.readBitsAsLong(33)
        // 90 kHz clock ticks to milliseconds
        breakDuration.duration = breakDuration.duration / 90
        return breakDuration
    }
}
