/*
 * Models the descriptors in an SCTE-35 splice section as a sealed class with one data class per
 * descriptor kind, and decodes them from an SCTE35ByteArray. decode reads the tag and length bytes
 * and then the four-byte identifier. It then dispatches on the tag to a private parse method or to
 * SegmentationDescriptorDecoding, and each parser reads its fields in order from the shared reader
 * position. Afterwards decode compares the bits consumed since the identifier with
 * descriptorLength and skips any unread remainder, so the next read starts after this descriptor.
 * A non-matching identifier or an unknown tag ends in an SCTE35Exception.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser
import org.slf4j.LoggerFactory

// -----------------
// Splice Descriptor
// -----------------
sealed class SpliceDescriptor {
    /**
     * decode compares the read identifier and tag against these values; tags other than 0x00 to
     * 0x04 are rejected there.
     */
    private companion object {

        // 'CUEI' == 0x43554549

        const val SPLICE_DESCRIPTOR_IDENTIFIER = 0x43554549

        // store our splice descriptor tags for comparison
        const val TAG_AVAIL = 0x00
        const val TAG_DTMF = 0x01
        const val TAG_SEGMENTATION = 0x02
        const val TAG_TIME = 0x03
        const val TAG_AUDIO = 0x04
    }

    /**
     * Fields are nullable with null defaults, but decode always fills tag, length and identifier
     * from the stream.
     */
    data class AvailableDescriptor(var spliceDescriptorTag: Int? = null, var descriptorLength: Int? = null, var identifier: Int? = null, var providerAvailId: Int? = null) : SpliceDescriptor()

    /**
     * dtmfChar has no default, so every instance needs it; its length comes from the 3-bit
     * dtmfCount, so at most 7 characters are read.
     */
    data class DTMFDescriptor(var spliceDescriptorTag: Int? = null, var descriptorLength: Int? = null, var identifier: Int? = null, var preroll: Int? = null, var dtmfCount: Int? = null, val dtmfChar: String) : SpliceDescriptor()

    /**
     * taiSeconds comes from a 48-bit field, which does not fit in an Int, hence Long.
     */
    data class TimeDescriptor(var spliceDescriptorTag: Int? = null, var descriptorLength: Int? = null, var identifier: Int? = null, var taiSeconds: Long? = null, var taiNs: Long? = null, var utcOffset: Int? = null) : SpliceDescriptor()

    data class AudioDescriptor (var spliceDescriptorTag: Int? = null, var descriptorLength: Int? = null, var identifier: Int? = null, var audioCount: Int? = null) : SpliceDescriptor()

    /**
     * decode builds this only for a non-matching identifier and discards it before throwing.
     */
    data class PrivateDescriptor (var spliceDescriptorTag: Int? = null, var descriptorLength: Int? = null, var identifier: Int? = null, var privateBytes: String) : SpliceDescriptor()

    // Splice Descriptor Decoding
    @UnstableApi
    object SpliceDescriptorDecoding {
        private val logger = LoggerFactory.getLogger(SpliceDescriptorDecoding::class.java)

        @Throws(SCTE35Parser.SCTE35Exception::class)
        fun decode(scte35ByteArray: SCTE35ByteArray): SpliceDescriptor {
            val spliceDescriptorTag: Int = scte35ByteArray.readUnsignedByte()
            val descriptorLength = scte35ByteArray.readUnsignedByte()

            // Position is taken before the identifier, so descriptorLength covers the identifier
            // plus the payload but not the tag and length bytes.
            val initialBitCount = scte35ByteArray.consumedBits
            val identifier = scte35ByteArray.readBytes(4)

            // if the identifier doesn't match, parse it as a private descriptor and reject it
            if (identifier != SPLICE_DESCRIPTOR_IDENTIFIER ) {
                // The private descriptor is read to advance the reader, and the exception follows
                // regardless.
                parsePrivate(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                throw SCTE35Parser.SCTE35Exception("SpliceDescriptor", "Unknown Splice Descriptor Identifier")
            } else {
                // The segmentation tag is delegated to SegmentationDescriptorDecoding, which reads
                // from the same reader.
                val spliceDescriptor = when (spliceDescriptorTag) {
                    TAG_AUDIO -> parseAudio(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                    TAG_AVAIL -> parseAvailable(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                    TAG_DTMF -> parseDtmf(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                    TAG_TIME -> parseTime(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                    TAG_SEGMENTATION -> SegmentationDescriptorDecoding.decode(spliceDescriptorTag, descriptorLength, identifier, scte35ByteArray)
                    else -> throw SCTE35Parser.SCTE35Exception("SpliceDescriptor", "Unknown Descriptor Tag")
                }

                // adjust reader position according to the given descriptor length if needed
                val delta = scte35ByteArray.consumedBits - initialBitCount
                // excess is the count of unread bits. For example, an audio descriptor with
                // descriptorLength 10 spans 80 bits, but the identifier and the count byte consume
                // only 40, so 40 bits are skipped.
                val excess = descriptorLength*8 - delta

                // An exact fit needs no adjustment, and a short read skips the excess; when more
                // bits than descriptorLength were consumed, the position is left where the parser
                // stopped.
                if (delta == descriptorLength*8) {
                // the bits pointer is well aligned
                } else if (delta < descriptorLength*8) {
                    // skip the bits left unread in this descriptor
                    scte35ByteArray.readBits(excess)
                } else {

                    // the parser may be dropped somewhere if delta > descriptor length
                }

                return spliceDescriptor
            }

        }

        @Throws(SCTE35Parser.SCTE35Exception::class)
        private fun parseTime(spliceDescriptorTag: Int, descriptorLength: Int, identifier: Int, scte35ByteArray: SCTE35ByteArray): TimeDescriptor {
            // The fields total 4+6+4+2 bytes, so a descriptorLength of 16 leaves nothing for
            // decode to skip.
            val taiSeconds: Long = scte35ByteArray.readBitsAsLong(48)
            val taiNs: Long = scte35ByteArray.readBitsAsLong(32)
            val utcOffset: Int = scte35ByteArray.readBytes(2)

            return TimeDescriptor(spliceDescriptorTag, descriptorLength, identifier, taiSeconds, taiNs, utcOffset)
        }

        @Throws(SCTE35Parser.SCTE35Exception::class)
        private fun parseAvailable(spliceDescriptorTag: Int, descriptorLength: Int, identifier: Int, scte35ByteArray: SCTE35ByteArray): AvailableDescriptor {
            val providerAvailId: Int = scte35ByteArray.readBytes(4)

            return AvailableDescriptor(spliceDescriptorTag, descriptorLength, identifier, providerAvailId)
        }

        @Throws(SCTE35Parser.SCTE35Exception::class)
        private fun parseDtmf(spliceDescriptorTag: Int, descriptorLength: Int, identifier: Int, scte35ByteArray: SCTE35ByteArray): DTMFDescriptor {
            val preroll: Int = scte35ByteArray.readUnsignedByte()
            // The top 3 bits of this byte give the character count, from 0 to 7. The low 5 bits
            // are read and dropped on the next line so the string starts byte-aligned.
            val dtmfCount: Int = scte35ByteArray.readBits(3)
            scte35ByteArray.readBits(5)
            val dtmfChar: String = scte35ByteArray.readString(dtmfCount)

            return DTMFDescriptor(spliceDescriptorTag, descriptorLength, identifier, preroll, dtmfCount, dtmfChar)
        }

        @Throws(SCTE35Parser.SCTE35Exception::class)
        private fun parseAudio(spliceDescriptorTag: Int, descriptorLength: Int, identifier: Int, scte35ByteArray: SCTE35ByteArray): AudioDescriptor {
            // audioCount takes the high 4 bits, and the next 4 are dropped, consuming one byte.
            // Any data after that byte stays unread here and is skipped by decode through
            // descriptorLength.
            val audioCount: Int = scte35ByteArray.readBits(4)
            scte35ByteArray.readBits(4)
            return AudioDescriptor(spliceDescriptorTag, descriptorLength, identifier, audioCount)
        }

        @Throws(SCTE35Parser.SCTE35Exception::class)
        private fun parsePrivate(spliceDescriptorTag: Int, descriptorLength: Int, identifier: Int, scte35ByteArray: SCTE35ByteArray): PrivateDescriptor {
            // The whole descriptorLength is read as a string, starting after the identifier that
            // decode has already consumed.
            val privateBytes: String = scte35ByteArray.readString(descriptorLength)
            return PrivateDescriptor(spliceDescriptorTag, descriptorLength, identifier, privateBytes)
        }
    }
}
