/*
 * Holds one offline license as cached by this package: the stream URI it belongs to, the key set
 * id bytes and two millisecond values. Equality and hashing are written by hand because the
 * generated data-class versions compare a ByteArray by reference. With them, two instances holding
 * equal bytes count as the same license.
 */
package com.welvelia.android.exoplayer.v2.offline.licenseCache

import android.net.Uri

data class LicenseCache(
    val mediaStreamUri: Uri,
    val offlineLicenseKeySetId: ByteArray,
    val licenseValidityMillis: Long,
    val licenseDurationMillis: Long
) {

    // Compares the key set id by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LicenseCache

        if (mediaStreamUri != other.mediaStreamUri) return false
        if (licenseValidityMillis != other.licenseValidityMillis) return false
        if (licenseDurationMillis != other.licenseDurationMillis) return false
        if (!offlineLicenseKeySetId.contentEquals(other.offlineLicenseKeySetId)) return false

        return true
    }

    /**
     * Folds the same four fields that equals compares. It uses contentHashCode for the bytes so
     * that arrays with equal content give equal hashes.
     */
    override fun hashCode(): Int {
        var result = mediaStreamUri.hashCode()
        result = 31 * result + licenseValidityMillis.hashCode()
        result = 31 * result + licenseDurationMillis.hashCode()
        result = 31 * result + offlineLicenseKeySetId.contentHashCode()
        return result
    }

}
