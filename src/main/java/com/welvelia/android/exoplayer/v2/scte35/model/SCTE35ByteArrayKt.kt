package com.welvelia.android.exoplayer.v2.scte35.model

import androidx.media3.common.util.UnstableApi
import com.welvelia.android.exoplayer.v2.scte35.SCTE35Parser
import org.slf4j.LoggerFactory

private const val BYTE_MASK = 0xff

private val logger = LoggerFactory.getLogger(SCTE35ByteArray::class.java)

/**
 * Read a single bit from the given byte array
 * @return The value of the bit
 */
fun SCTE35ByteArray.readBit(): Int {
    // A new byte is fetched only when consumedBits is a multiple of 8. nextByte throws
    // NoSuchElementException once the input is exhausted.
    if ((consumedBits % 8) == 0) {
        currentByte = iterator.nextByte()
    }
    // Bits are read most significant first. With consumedBits % 8 == 2 the mask is 128 shr 2 =
    // 0x20.
    val bit = if ((currentByte.toInt() and BYTE_MASK) and (128 shr (consumedBits % 8)) > 0) 1 else 0
    consumedBits++
    return bit
}

/**
 * Read nBits from the SCTE35 array (without regard to byte boundaries)
 * @param nBits The length of the bits
 * @return The value of the bits
 */
@UnstableApi
fun SCTE35ByteArray.readBits(nBits: Int): Int {
    // More than 32 bits would shift the first bits out of an Int.
    if (nBits in 1..32) {
        var res = 0
        for (i in 1 .. nBits) {
            // A 32-bit read whose first bit is 1 yields a negative Int.
            res = (res shl 1) or readBit()
        }
        return res
    } else throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                                    "getBits(...) - Requested nBits not in 1 .. 32")
}

/**
 * Read nBits from the SCTE35 array (without regard to byte boundaries)
 * @param nBits The length of the bits
 * @return The value of the bits as a Long
 */
@UnstableApi
fun SCTE35ByteArray.readBitsAsLong(nBits: Int): Long {
    if (nBits in 1..64) {
        var res = 0L
        for (i in 1 .. nBits) {
            // A 64-bit read whose first bit is 1 yields a negative Long.
            res = (res shl 1) or readBit().toLong()
        }
        return res
    } else throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                                "getBitsAsLong(...) - Requested nBits not in 1 .. 64")
}

/**
 * Read a single bit from the given byte array
 * @return The value of the bit represented by a boolean
 */
fun SCTE35ByteArray.readBoolean() = readBit() == 1

/**
 * Read the next byte from an SCTE35 byte array
 * @return The next byte
 */
@UnstableApi
fun SCTE35ByteArray.readByte(): Byte {
    if ((consumedBits % 8) == 0) {
        currentByte = iterator.nextByte()
        // Counts the whole byte, so the next bit read starts on the following byte.
        consumedBits += 8
        return currentByte
    } else throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray", "getByte() - Previous byte not fully consumed")
}

/**
 * Read the next byte from an SCTE35 byte array
 * @return The next byte
 */
@UnstableApi
fun SCTE35ByteArray.readUnsignedByte() = readByte().toInt() and BYTE_MASK

/**
 * Read nBytes from the SCTE35 array (and convert to Int).
 * @param nBytes The length of the bytes
 * @return The value of the bytes as an Int
 */
@UnstableApi
fun SCTE35ByteArray.readBytes(nBytes: Int): Int {
    // Byte reads must start on a boundary. The bytes 0x01 0x02 with nBytes = 2 give 0x0102 = 258.
    if ((nBytes in 1..4) && ((consumedBits % 8) == 0)) {
        var res = 0
        for (i in 1 .. nBytes) {
            currentByte = iterator.nextByte()
            consumedBits += 8
            // The mask stops sign extension, so byte 0x80 adds 128, not -128.
            res = (res shl 8) or (currentByte.toInt() and BYTE_MASK)
        }
        return res
    } else if (nBytes !in 1..4) {
        throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                                "getBytes(...) - Requested nBytes not in 1 .. 4")
    } else {
        throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                                "getBytes(...) - Previous byte not fully consumed")
    }
}

/**
 * Read nBytes from the SCTE35 array (and convert to Long).
 * @param nBytes The length of the bytes
 * @return The value of the bytes as a Long
 */
@UnstableApi
fun SCTE35ByteArray.readBytesAsLong(nBytes: Int): Long {
    if ((nBytes in 1..8) && ((consumedBits % 8) == 0)) {
        var res = 0L
        for (i in 1 .. nBytes) {
            currentByte = iterator.nextByte()
            consumedBits += 8
            // Same mask as in readBytes; without it a byte at or above 0x80 would set every higher
            // bit of the Long.
            res = (res shl 8) or (currentByte.toLong() and 0xFF)
        }
        return res
    } else if (nBytes !in 1..8) {
        throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                "getBytesAsLong(...) - Requested nBytes not in 1 .. 8")
    } else {
        throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
            "getBytesAsLong(...) - Previous byte not fully consumed")
    }
}

/**
 * Read the next nByte as string from an SCTE35 byte array
 * @param nBytes The number of byte to read
 * @return The ascii string
 */
@UnstableApi
fun SCTE35ByteArray.readString(nBytes: Int): String {
    // A zero or negative length throws instead of returning an empty string.
    if (nBytes > 0) {
        if ((consumedBits % 8) == 0) {
            val res = StringBuilder(nBytes)
            for (i in 1..nBytes) {
                // Each byte becomes the char with the same code 0..255; no UTF-8 decoding is done.
                res.append(readUnsignedByte().toChar())
            }
            return res.toString()
        } else {
            throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
                "getString(...) - Previous byte not fully consumed")
        }
    } else {
        throw SCTE35Parser.SCTE35Exception("SCTE35ByteArray",
            "getString(...) - Requested nBytes is null or negative")
    }
}
