/*
 * Decodes a SCTE-35 segmentation descriptor from a shared bit cursor into a
 * SegmentationDescriptor. The single entry point reads fields in wire order from SCTE35ByteArray,
 * so each read also moves the cursor that the caller keeps using afterwards. The two lookup maps
 * act as allow-lists: a UPID type or segmentation type missing from them ends decoding with
 * SCTE35Exception. The object keeps one mutable field, which is overwritten by reserved-bit reads
 * and shared by all callers.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser
import org.slf4j.LoggerFactory

@UnstableApi
object SegmentationDescriptorDecoding {

    private val LOG = LoggerFactory.getLogger(SegmentationDescriptorDecoding::class.java)

    /**
     * Only the keys are consulted by decode: types 1, 2, 5 and anything above 13 have no entry, so
     * a descriptor carrying them is rejected.
     */
    private val upidTypeNames = mapOf(
        0 to "UPID Type = Not Used",

        3 to "UPID Type = Ad-ID",

        4 to "UPID Type = UMID SMPTE 330M",

        6 to "UPID Type = ISAN",

        7 to "UPID Type = Tribune ID",

        8 to "UPID Type = Turner Identifier",

        9 to "UPID Type = ADI",

        10 to "UPID Type = EIDR",

        11 to "UPID Type = ATSC Content Identifier",

        12 to "UPID Type = Managed Private UPID",

        13 to "UPID Type = Multiple UPID"
    )


    /**
     * Allow-list for segmentationTypeId; an id with no entry, such as 0x1B or 0x24, makes decode
     * throw.
     */
    private val segmentationTypeNames = mapOf(
        0 to "Type = Not Indicated",
        1 to "Type = Content Identification",
        2 to "Type = Private",
        0x10 to "Type = Program Start",
        0x11 to "Type = Program End",
        0x12 to "Type = Program Early Termination",
        0x13 to "Type = Program Breakaway",
        0x14 to "Type = Program Resumption",
        0x15 to "Type = Program Runover Planned",
        0x16 to "Type = Program Runover Unplanned",
        0x17 to "Type = Program Overlap Start",
        0x18 to "Type = Program Blackout Override",
        0x19 to "Type = Program Join",
        0x1A to "Type = Program Immediate Resumption",
        0x20 to "Type = Chapter Start",
        0x21 to "Type = Chapter End",
        0x22 to "Type = Break Start",
        0x23 to "Type = Break End",
        0x30 to "Type = Provider Advertisement Start",
        0x31 to "Type = Provider Advertisement End",
        0x32 to "Type = Distributor Advertisement Start",
        0x33 to "Type = Distributor Advertisement End",
        0x34 to "Type = Placement Opportunity Start",
        0x35 to "Type = Placement Opportunity End",
        0x36 to "Type = Distributor Placement Opportunity Start",
        0x37 to "Type = Distributor Placement Opportunity End",
        0x38 to "Type = Provider Overlay Placement Opportunity Start",
        0x39 to "Type = Provider Overlay Placement Opportunity End",
        0x3A to "Type = Distributor Overlay Placement Opportunity Start",
        0x3B to "Type = Distributor Overlay Placement Opportunity End",
        0x3C to "Type = Provider Promo Start",
        0x3D to "Type = Provider Promo End",
        0x3E to "Type = Distributor Promo Start",
        0x3F to "Type = Distributor Promo End",
        0x40 to "Type = Unscheduled Event Start",
        0x41 to "Type = Unscheduled Event End",
        0x42 to "Type = Alternate Content Opportunity Start",
        0x43 to "Type = Alternate Content Opportunity End",
        0x44 to "Type = Provider Ad Block Start",
        0x45 to "Type = Provider Ad Block End",
        0x46 to "Type = Distributor Ad Block Start",
        0x47 to "Type = Distributor Ad Block End",
        0x50 to "Type = Network Start",
        0x51 to "Type = Network End"
    )

    /**
     * Receives whichever reserved field was read last; because it lives on the object, every
     * decode call writes to this same field.
     */
    private var lastReadWidth: Int = 0


    /**
     * Reads the descriptor body from the cursor's current position and returns it filled in, or
     * throws SCTE35Exception partway, leaving the cursor just past the last field read.
     */
    fun decode(tableId: Int, sectionLength: Int, descriptorLoopLength: Int, scte35ByteArray: SCTE35ByteArray): SegmentationDescriptor {
        // Cursor position at entry, kept so the sub-segment check below can count only the bytes
        // this call has consumed.
        var consumedBitsValueLocal = scte35ByteArray.consumedBits

        val segmentationDescriptor = SegmentationDescriptor()

        // The three arguments are stored as given, without reading the stream.
        segmentationDescriptor.spliceDescriptorTag = tableId
        segmentationDescriptor.descriptorLength = sectionLength
        segmentationDescriptor.identifier = descriptorLoopLength

        segmentationDescriptor.segmentationEventId = scte35ByteArray.readBytes(4)
        segmentationDescriptor.segmentationEventCancelIndicator = scte35ByteArray.readBoolean()
        segmentationDescriptor.segmentationEventIdComplianceIndicator = scte35ByteArray.readBoolean()
        // The 32-bit event id, the two flags and these 6 reserved bits make 40 bits, five bytes; a
        // cancelled event reads nothing further.
        lastReadWidth = scte35ByteArray.readBits(6) // reserved

        if (segmentationDescriptor.segmentationEventCancelIndicator == false) {
            segmentationDescriptor.programSegmentationFlag = scte35ByteArray.readBoolean()
            segmentationDescriptor.segmentationDurationFlag = scte35ByteArray.readBoolean()
            segmentationDescriptor.deliveryNotRestricted = scte35ByteArray.readBoolean()
            // Both branches consume 5 bits, so together with the three flags above exactly one
            // byte is read whatever deliveryNotRestricted holds.
            if (segmentationDescriptor.deliveryNotRestricted == false) {
                segmentationDescriptor.webDeliveryAllowedFlag = scte35ByteArray.readBoolean()
                segmentationDescriptor.noRegionalBlackoutFlag = scte35ByteArray.readBoolean()
                segmentationDescriptor.archiveAllowed = scte35ByteArray.readBoolean()
                segmentationDescriptor.deviceRestrictions = scte35ByteArray.readBits(2)
            } else {
                lastReadWidth = scte35ByteArray.readBits(5) // reserved
            }

            // Decoding aborts with SCTE35Exception whenever componentSegmentationFlag is false.
            if (segmentationDescriptor.componentSegmentationFlag == false) {
                throw SCTE35Parser.SCTE35Exception(
                    "SegmentationDescriptor",
                    "Component segmentation is deprecated"
                )
            }
            // The duration is a 40-bit count of 90 kHz clock ticks; dividing by 90 gives
            // milliseconds, truncated, so 2,700,000 ticks becomes 30,000 ms.
            if (segmentationDescriptor.segmentationDurationFlag == true) {
                segmentationDescriptor.segmentationDuration = scte35ByteArray.readBytesAsLong(5)
                segmentationDescriptor.segmentationDuration = segmentationDescriptor.segmentationDuration / 90
            }
            segmentationDescriptor.segmentationUPIDtype = scte35ByteArray.readUnsignedByte()

            // Checked before the length byte is read, so an unknown type such as 5 throws with the
            // cursor just past the type byte.
            if (upidTypeNames[segmentationDescriptor.segmentationUPIDtype] == null) {
                throw SCTE35Parser.SCTE35Exception(
                    "SegmentationDescriptor",
                    "segmentationUPIDtype is unknown or deprecated"
                )
            }

            segmentationDescriptor.segmentationUPIDlength = scte35ByteArray.readUnsignedByte()

            // TODO ---- a faire en fonction du type !!!
            for (i in 0 until segmentationDescriptor.segmentationUPIDlength) {
                // Steps the cursor one byte per iteration over the segmentationUPIDlength UPID
                // bytes, so segmentationTypeId is read from the byte after them; a length of 0
                // reads nothing.
                val segmentationUpid = scte35ByteArray.readByte()
            }
            segmentationDescriptor.segmentationTypeId = scte35ByteArray.readUnsignedByte()
            if (segmentationTypeNames[segmentationDescriptor.segmentationTypeId] == null) {
                throw SCTE35Parser.SCTE35Exception(
                    "SegmentationDescriptor",
                    "segmentationTypeId is unknown"
                )
            }

            segmentationDescriptor.segmentNum = scte35ByteArray.readUnsignedByte()
            segmentationDescriptor.segmentsExpected = scte35ByteArray.readUnsignedByte()

            // These four ids are the Placement Opportunity Start variants listed in
            // segmentationTypeNames; only they may be followed by two sub-segment bytes.
            if (segmentationDescriptor.segmentationTypeId == 0x34
                || segmentationDescriptor.segmentationTypeId == 0x36
                || segmentationDescriptor.segmentationTypeId == 0x38
                || segmentationDescriptor.segmentationTypeId == 0x3a
            ) {
                // Whole bytes read since entry are compared with sectionLength minus 4; for
                // example 176 bits is 22 bytes, so with sectionLength 27 (limit 23) the two bytes
                // are read, and with 26 they are not.
                if ((scte35ByteArray.consumedBits - consumedBitsValueLocal) / 8 < sectionLength - 4) {
                    val subSegmentsExpected = scte35ByteArray.readUnsignedByte()
                    val subSegmentsNum = scte35ByteArray.readUnsignedByte()
                }
            }
        }

        // For a cancelled event only the event id and the two indicator flags have been set from
        // the stream.
        return segmentationDescriptor

    }

}
