package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser

/**
 * Decodes the binary splice_info_section of a SCTE-35 cue (the content of a Signal's Binary
 * element). Times are converted from 90 kHz ticks to milliseconds, like the other decoders.
 */
@UnstableApi
object BinarySpliceParser {

    private const val SPLICE_NULL = 0x00
    private const val SPLICE_INSERT = 0x05
    private const val TIME_SIGNAL = 0x06

    @Throws(SCTE35Parser.SCTE35Exception::class)
    fun parse(data: ByteArray): SpliceInfoSection {
        val bytes = SCTE35ByteArray(data.iterator(), 0, 0)
        val section = SpliceInfoSection()
        section.tableId = bytes.readUnsignedByte()
        section.sectionSyntaxIndicator = bytes.readBoolean()
        section.privateIndicator = bytes.readBoolean()
        section.sapType = bytes.readBits(2)
        section.sectionLength = bytes.readBits(12)
        section.protocolVersion = bytes.readUnsignedByte()
        section.encryptedPacket = bytes.readBoolean()
        section.encryptionAlgorithm = bytes.readBits(6)
        section.ptsAdjustment = bytes.readBitsAsLong(33) / 90
        section.cwIndex = bytes.readUnsignedByte()
        section.tier = bytes.readBits(12)
        section.spliceCommandLength = bytes.readBits(12)
        section.spliceCommandType = bytes.readUnsignedByte()
        if (section.encryptedPacket == true) {
            throw SCTE35Parser.SCTE35Exception("BinarySpliceParser", "Encrypted splice info section")
        }
        when (section.spliceCommandType) {
            SPLICE_NULL -> Unit
            SPLICE_INSERT -> section.spliceInsert = SpliceInsertDecoding.decode(bytes)
            TIME_SIGNAL -> section.timeSignal = TimeSignalDecoding.decode(bytes)
            else -> throw SCTE35Parser.SCTE35Exception("BinarySpliceParser", "Unsupported splice command type ${section.spliceCommandType}")
        }
        section.descriptorLoopLength = bytes.readBytes(2)
        val loopEnd = bytes.consumedBits + section.descriptorLoopLength * 8
        val descriptors = mutableListOf<SpliceDescriptor>()
        while (bytes.consumedBits < loopEnd) {
            descriptors.add(SpliceDescriptor.SpliceDescriptorDecoding.decode(bytes))
        }
        section.spliceDescriptors = descriptors
        return section
    }
}
