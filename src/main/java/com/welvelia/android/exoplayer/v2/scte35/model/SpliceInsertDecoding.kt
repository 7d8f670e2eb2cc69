/*
 * Reads one splice insert command field by field from an SCTE35ByteArray whose position moves with
 * each read, so the reads must stay in this exact order. Splice time and break duration are handed
 * to their own decoders, which read from the same array. Component-level splicing is rejected with
 * SCTE35Exception.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser.SCTE35Exception
import org.slf4j.LoggerFactory

@UnstableApi
object SpliceInsertDecoding {
    private val logger = LoggerFactory.getLogger(SpliceInsertDecoding::class.java)

    /**
     * Receives the reserved bits, which are read only to move past them; this is state of the
     * singleton object, shared by every call.
     */
    private var lastReadValue: Int = 0

    @Throws(SCTE35Exception::class)
    fun decode(scte35ByteArray: SCTE35ByteArray): SpliceInsert {
        val spliceInsert = SpliceInsert()
        // The event id is read from four bytes as a long and then narrowed to Int.
        spliceInsert.spliceEventId = scte35ByteArray.readBytesAsLong(4).toInt()
        spliceInsert.spliceEventCancelIndicator = scte35ByteArray.readBoolean()
        lastReadValue = scte35ByteArray.readBits(7) //reserved

        // A cancelled event ends the command here, so the flags, times and avail fields are never
        // read.
        if (spliceInsert.spliceEventCancelIndicator == false) {
            spliceInsert.outOfNetworkIndicator = scte35ByteArray.readBoolean()
            spliceInsert.programSpliceFlag = scte35ByteArray.readBoolean()
            spliceInsert.durationFlag = scte35ByteArray.readBoolean()
            spliceInsert.spliceImmediateFlag = scte35ByteArray.readBoolean()
            spliceInsert.eventIdComplianceFlag = scte35ByteArray.readBoolean()
            lastReadValue = scte35ByteArray.readBits(3) //reserved

            // With splice_immediate set, no time is present, and spliceTime keeps its default
            // object.
            if (spliceInsert.programSpliceFlag == true) {
                if (spliceInsert.spliceImmediateFlag == false) {
                    spliceInsert.spliceTime = SpliceTimeDecoding.decode(scte35ByteArray)
                }
            }

            // Checked after the flags are read; because the splice-time block above needs
            // programSpliceFlag to be true, no splice time has been read when this throws.
            if (spliceInsert.programSpliceFlag == false) {
                throw SCTE35Exception(
                        "SpliceInsertDecoding",
                        "Invalid programSpliceFlag - Component segmentation is deprecated"
                )
            }

            if (spliceInsert.durationFlag == true) {
                spliceInsert.breakDuration = BreakDurationDecoding.decode(scte35ByteArray)
            }

            // These take the last four bytes: two for the program id and one each for the avail
            // number and the avails expected.
            spliceInsert.uniqueProgramId = scte35ByteArray.readBytes(2)
            spliceInsert.availNum = scte35ByteArray.readBytes(1)
            spliceInsert.availsExpected = scte35ByteArray.readBytes(1)
        }

        return spliceInsert
    }

}
