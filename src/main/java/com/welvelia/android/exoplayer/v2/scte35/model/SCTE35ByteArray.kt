/*
 * Holds bit-reader state: the byte source, the byte being read, and the count of bits consumed.
 */
package com.welvelia.android.exoplayer.v2.scte35.model

data class SCTE35ByteArray(var iterator: ByteIterator, var currentByte: Byte, var consumedBits: Int) {
    override fun toString(): String {
        return "SCTE35ByteArray(iterator=$iterator, currentByte=${currentByte.toInt()}, consumedBits=$consumedBits)"
    }
}
