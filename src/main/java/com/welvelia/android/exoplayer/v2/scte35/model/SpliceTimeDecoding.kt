/*
 * Decodes a splice time, reading one flag bit and then either six reserved bits and a 33-bit PTS,
 * or seven reserved bits.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser.SCTE35Exception
import org.slf4j.LoggerFactory

object SpliceTimeDecoding {
    private val logger = LoggerFactory.getLogger(SpliceTimeDecoding::class.java)

    @UnstableApi
    @Throws(SCTE35Exception::class)
    fun decode(scte35ByteArray: SCTE35ByteArray): SpliceTime {
        val spliceTime = SpliceTime()
        spliceTime.timeSpecifiedFlag = scte35ByteArray.readBoolean()

        // Both branches end on a byte boundary: 1+6+33 is 40 bits, and 1+7 is 8 bits.
        if (spliceTime.timeSpecifiedFlag == true) {
            scte35ByteArray.readBits(6)
            spliceTime.ptsTime = scte35ByteArray.readBitsAsLong(33) //PTS Time on 33 bits
            // For example, 900000 ticks / 90 gives 10000 ms; integer division drops any remainder.
            spliceTime.ptsTime = spliceTime.ptsTime / 90 // Converts from 90kHz to 1000Hz
        } else {
            scte35ByteArray.readBits(7)
        }

        return spliceTime
    }
}
